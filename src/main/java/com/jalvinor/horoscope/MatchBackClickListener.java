/*
 * Closes the match result screen when its back image is clicked, by finishing the activity the
 * wrapped MatchResultHandler holds.
 */
package com.jalvinor.horoscope;

import android.view.View;

final class MatchBackClickListener implements View.OnClickListener {
	
	private final MatchResultHandler handler;
	
	MatchBackClickListener(MatchResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.finish();
	}
}
