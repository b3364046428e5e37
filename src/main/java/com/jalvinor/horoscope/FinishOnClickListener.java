/*
 * Closes the luck screen when its back image is clicked, by finishing the activity the wrapped
 * LuckResultHandler holds.
 */
package com.jalvinor.horoscope;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	
	private final LuckResultHandler handler;
	
	FinishOnClickListener(LuckResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View v) {
		handler.activity.finish();
	}
}
