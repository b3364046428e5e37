// Stand-in for the Youmi ad SDK: banner events. The stand-in banner sends none.
package net.youmi.android.banner;

public interface AdViewListener {
	void onFailedToReceivedAd(AdView adView);

	void onReceivedAd(AdView adView);

	void onSwitchedAd(AdView adView);
}
