/*
 * Receives banner ad callbacks and writes one info log line under the tag YoumiAdDemo when a
 * request fails, when an ad arrives, and when the banner switches.
 */
package com.jalvinor.horoscope;

import android.util.Log;

import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewListener;

final class AdLoggingListener implements AdViewListener {
	
	private final LuckResultHandler handler;
	
	AdLoggingListener(LuckResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onFailedToReceivedAd(AdView adView) {
		Log.i("YoumiAdDemo", "请求广告失败");
	}

	@Override
	public final void onReceivedAd(AdView adView) {
		Log.i("YoumiAdDemo", "请求广告成功");
	}

	@Override
	public final void onSwitchedAd(AdView adView) {
		Log.i("YoumiAdDemo", "广告条切换");
	}
}
