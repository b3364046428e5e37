// Stand-in for the wheel widget library: the font-size steps a WheelView offers (10 to 30 sp).
package com.wheel.widget.a;

import android.content.Context;
import android.widget.ArrayAdapter;

public class c extends ArrayAdapter<String> {

	public c(Context context) {
		super(context, android.R.layout.simple_list_item_1);
		for (int size = 10; size <= 30; size++) {
			add(size + "sp");
		}
	}
}
