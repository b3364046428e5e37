/*
 * Reacts to Youmi banner ad events by writing one info-level log line under the same tag for each:
 * a failed request, a received ad, and a banner switch. Nothing else changes.
 */
package com.jalvinor.horoscope;

import android.util.Log;

import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewListener;

final class AdLogListener implements AdViewListener {

  final MatchResultHandler owner;

  AdLogListener(MatchResultHandler owner) {
    this.owner = owner;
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
