// Stand-in for the Youmi ad SDK's offers wall: an ad service that is not rebuilt here. It shows
// no offers.
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
	private static final OffersManager INSTANCE = new OffersManager();

	public static OffersManager getInstance(Context context) {
		return INSTANCE;
	}

	public void onAppLaunch() {
	}

	public void showOffersWall() {
	}
}
