/*
 * Applies a colour picked in the font-colour dialog to the six horoscope text views that
 * LuckResultHandler stores on the activity.
 */
package com.jalvinor.horoscope;

final class TextColorListener implements ColorSelectedListener {
	
	final MenuClickListener parent;
	
	TextColorListener(MenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onColorSelected(int mColor) {
		// These views are assigned only after a successful render, so a pick made before that
		// throws NullPointerException.
		parent.activity.healthView.setTextColor(mColor);
		parent.activity.negotiationView.setTextColor(mColor);
		parent.activity.luckyColorView.setTextColor(mColor);
		parent.activity.luckyNumberView.setTextColor(mColor);
		parent.activity.matchSignView.setTextColor(mColor);
		parent.activity.todayView.setTextColor(mColor);
	}
}
