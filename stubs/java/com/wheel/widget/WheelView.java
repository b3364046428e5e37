// Stand-in for the wheel widget library: a list picker instead of a spinning wheel. a(c) sets its
// items, a(b) its listener, and d() is the index of the last choice.
package com.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class WheelView extends ListView {
	private int current = 0;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(com.wheel.widget.a.c adapter) {
		setAdapter(adapter);
	}

	public void a(final b listener) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.a();
				current = position;
				listener.b();
			}
		});
	}

	public int d() {
		return current;
	}
}
