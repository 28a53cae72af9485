// Stand-in for the phone's DoJa runtime: the i-appli base class, and the start the phone's application manager does.
package com.nttdocomo.ui;

public abstract class IApplication {
	public abstract void start();

	// The application manager creates the class the application names and starts it.
	public static void main(String[] args) throws Exception {
		((IApplication)Class.forName(args[0]).getDeclaredConstructor().newInstance()).start();
	}
}
