// Stand-in for the phone's DoJa runtime: a screen-sized canvas drawn through AWT.
package com.nttdocomo.ui;

public abstract class Canvas extends java.awt.Canvas {
	public Canvas() {
		setSize(240,240); // the phone's screen
	}

	public abstract void paint(Graphics g);

	public void processEvent(int kind,int key) {}

	@Override public void paint(java.awt.Graphics g) {
		paint(new Graphics(g));
	}

	// The canvas paints every pixel, so clearing first would only flicker.
	@Override public void update(java.awt.Graphics g) {
		paint(g);
	}
}
