/*
 * Runs off the UI thread to fetch luck data into the activity's resultMap, then posts message 1 so
 * the handler renders it.
 */
package com.jalvinor.horoscope;

final class DataLoadTask implements Runnable {
	
	private final LuckActivity activity;
	
	DataLoadTask(LuckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Dashes are stripped from the chosen date before it is appended to the sign's URL, so
		// 1-2-3 becomes 123.
		activity.resultMap = LuckActivity.fetchLuckData(activity.urls[activity.index]	+ activity.lastContent.replace("-", ""));
		activity.handler.sendEmptyMessage(1);
	}
}
