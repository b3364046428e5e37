/*
 * Renders a two-sign match result on the UI thread. Message 1 takes the first entry of the
 * activity's items, then fills both sign icons and names, three rows of heart icons and three text
 * fields. Whether or not data arrived, it dismisses loadingDialog, fills the ArcMenu with one item
 * per iconId and sends message 10. Message 10 adds a banner ad to adLayout.
 */
package com.jalvinor.horoscope;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.capricorn.ArcMenu;

import com.jalvinor.util.AppConfig;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

final class MatchResultHandler extends Handler {

	final MatcheResultActivity activity;
	
	MatchResultHandler(MatcheResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// These hold the parsed sign indexes, the three icon counts and the three text values
		// taken from the result map.
		int nindex, vindex, pdcount, lqcount, tccount;
		String jgpy, laTxt, zyTxt;
		switch (msg.what) {
		case 1:
			// Only the first entry is shown. A null or empty list skips rendering but still
			// reaches the dismiss, menu and ad steps below.
			if (activity.items != null && activity.items.size() > 0) {
				activity.resultMap = activity.items.get(0);
				// ntype and vtype are 1-based, so "1" selects index 0 of icons and itemNames.
				// A missing or non-numeric value throws NumberFormatException.
				nindex = Integer.parseInt(activity.resultMap.get("ntype")) - 1;
				vindex = Integer.parseInt(activity.resultMap.get("vtype")) - 1;
				// The three counts are parsed the same way and are used below as loop bounds over
				// the icon id arrays.
				pdcount = Integer.parseInt(activity.resultMap.get("pdzh"));
				lqcount = Integer.parseInt(activity.resultMap.get("lqxy"));
				tccount = Integer.parseInt(activity.resultMap.get("tcdj"));
				jgpy = activity.resultMap.get("jgpy");
				laTxt = activity.resultMap.get("advice");
				zyTxt = activity.resultMap.get("attention");
				// update
				((ImageView) activity.findViewById(R.id.xzImg1))
						.setImageResource(AppConfig.icons[nindex]);
				((TextView) activity.findViewById(R.id.xzTxt1)).setText(AppConfig.itemNames[nindex]);
				((ImageView) activity.findViewById(R.id.xzImg2))
						.setImageResource(AppConfig.icons[vindex]);
				((TextView) activity.findViewById(R.id.xzTxt2)).setText(AppConfig.itemNames[vindex]);
				// Each loop marks the first count icons of its row; pdzh "4" marks pdImgIds[0] to
				// pdImgIds[3].
				for (int i = 0; i < pdcount; i++) {
					((ImageView) activity.findViewById(activity.pdImgIds[i]))
							.setBackgroundResource(R.drawable.ic_add_fav_sel);
				}
				for (int i = 0; i < lqcount; i++) {
					((ImageView) activity.findViewById(activity.lqImgIds[i]))
							.setBackgroundResource(R.drawable.ic_add_fav_sel);
				}
				for (int i = 0; i < tccount; i++) {
					((ImageView) activity.findViewById(activity.tcImgIds[i]))
							.setBackgroundResource(R.drawable.ic_add_fav_sel);
				}
				((TextView) activity.findViewById(R.id.jgTxt)).setText(jgpy);
				// The advice and attention views are stored on the activity as well as filled.
				activity.adviceView = (TextView) activity.findViewById(R.id.laTxt);
				activity.adviceView.setText(laTxt);

				activity.attentionView = (TextView) activity.findViewById(R.id.zyTxt);
				activity.attentionView.setText(zyTxt);
				// The back image finishes the activity through MatchBackClickListener.
				ImageView backView = (ImageView) activity.findViewById(R.id.fbqk_back);
				backView.setOnClickListener(new MatchBackClickListener(this));
			}
			// The dialog is dismissed on both the data and the no-data paths.
			activity.loadingDialog.dismiss();
			// 创建ArcMenu
			ArcMenu menu = (ArcMenu) activity.findViewById(R.id.arc_menu);
			// Each menu item's listener gets its position i, so item order follows
			// MatcheResultActivity.iconIds.
			for (int i = 0, len = MatcheResultActivity.iconIds.length; i < len; i++) {
				ImageView item = new ImageView(activity);
				item.setImageResource(MatcheResultActivity.iconIds[i]);
				menu.addItem(item, new SettingsClickListener(activity, i));
			}
			// The banner request is posted as message 10, so the banner is built in a later pass
			// of the message loop.
			activity.handler.sendEmptyMessage(10);
			break;
		// Builds a full-width banner at content height and appends it to adLayout.
		case 10:
			// 创建广告View
			FrameLayout.LayoutParams placementParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout layout = (LinearLayout) activity
					.findViewById(R.id.adLayout);
			AdView adView = new AdView(activity, AdSize.FIT_SCREEN);

			// 将广告条加入到布局中
			layout.addView(adView, placementParams);
			
			// 监听广告条接口
			adView.setAdListener(new AdLogListener(this));
			break;
		}
	}
}
