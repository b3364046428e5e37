package com.jalvinor.horoscope;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final AdviceActivity activity;

	BackClickListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
