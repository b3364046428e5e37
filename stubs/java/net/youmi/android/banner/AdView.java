// Stand-in for the Youmi ad SDK's banner: an ad service that is not rebuilt here. An empty view
// that requests and shows no ads.
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	AdViewListener listener;

	public AdView(Context context, AdSize size) {
		super(context);
	}

	public void setAdListener(AdViewListener listener) {
		this.listener = listener;
	}
}
