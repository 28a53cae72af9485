// Stand-in for the phone's DoJa runtime: the current canvas, shown in a desktop window and fed by its keys.
package com.nttdocomo.ui;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Display {
	public static final int KEY_PRESSED_EVENT=0;
	// The digit keys carry their own digit.
	public static final int KEY_2=2,KEY_4=4,KEY_5=5,KEY_6=6,KEY_8=8;
	public static final int KEY_LEFT=16,KEY_UP=17,KEY_RIGHT=18,KEY_DOWN=19,KEY_SELECT=20;

	static Canvas current;

	public static Canvas getCurrent() {
		return current;
	}

	public static void setCurrent(Canvas canvas) {
		current=canvas;
		// When headless, the canvas is only recorded and never shown, whereas DoJa's setCurrent
		// puts it on the phone's screen.
		if(GraphicsEnvironment.isHeadless())return;
		Frame frame=new Frame("FlagDrop");
		frame.addWindowListener(new WindowAdapter(){
			@Override public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		canvas.addKeyListener(new KeyAdapter(){
			@Override public void keyPressed(KeyEvent e) {
				int key=switch(e.getKeyCode()){
					case KeyEvent.VK_LEFT -> KEY_LEFT;
					case KeyEvent.VK_UP -> KEY_UP;
					case KeyEvent.VK_RIGHT -> KEY_RIGHT;
					case KeyEvent.VK_DOWN -> KEY_DOWN;
					case KeyEvent.VK_ENTER -> KEY_SELECT;
					default -> "24568".indexOf(e.getKeyChar())>=0 ? e.getKeyChar()-'0' : -1;
				};
				if(key>=0)canvas.processEvent(KEY_PRESSED_EVENT,key);
			}
		});
		frame.add(canvas);
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		canvas.requestFocus();
	}
}
