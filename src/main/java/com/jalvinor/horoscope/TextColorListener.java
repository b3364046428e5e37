package com.jalvinor.horoscope;

final class TextColorListener implements ColorSelectedListener {
	
	final MenuClickListener parent;
	
	TextColorListener(MenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onColorSelected(int mColor) {
		// One colour goes to all six result views, which must already be set by LuckResultHandler.
		parent.activity.dateView.setTextColor(mColor);
		parent.activity.loveView.setTextColor(mColor);
		parent.activity.careerView.setTextColor(mColor);
		parent.activity.healthView.setTextColor(mColor);
		parent.activity.moneyView.setTextColor(mColor);
		parent.activity.luckyView.setTextColor(mColor);
	}
}
