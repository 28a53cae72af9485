// Stand-in for the phone's DoJa runtime: drawing calls handed to java.awt.Graphics.
package com.nttdocomo.ui;

public class Graphics {
	final java.awt.Graphics g;

	public Graphics(java.awt.Graphics g) {
		this.g=g;
	}

	public void setColor(int argb) {
		g.setColor(new java.awt.Color(argb,true));
	}

	public void fillRect(int x,int y,int w,int h) {
		g.fillRect(x,y,w,h);
	}

	// y is the text's baseline, as in AWT.
	public void drawString(String text,int x,int y) {
		g.drawString(text,x,y);
	}
}
