// Stand-in for the wheel widget library: the listener of a WheelView choice.
package com.wheel.widget;

public interface b {
	/** A choice starts. */
	void a();

	/** A choice is made; WheelView.d() holds it. */
	void b();
}
