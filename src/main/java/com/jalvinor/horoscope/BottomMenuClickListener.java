/*
 * Turns a bottom-menu tap into a page. It stores position plus one in activity.step, then either
 * posts a MenuHandler message or starts WebActivity with an empty bundle.
 */
package com.jalvinor.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 底部菜单: 星座, 运势, 配对, 星话, 更多
 */
final class BottomMenuClickListener implements AdapterView.OnItemClickListener {

	final YconstellationActivity activity;

	BottomMenuClickListener(YconstellationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, position 2 gives step 3, which posts message 3, the match page.
		activity.step = position + 1;
		switch (activity.step) {
		case 1:
			// Message numbers differ from steps: step 1 posts 5 and step 5 posts 4, to fit
			// MenuHandler's cases.
			activity.handler.sendEmptyMessage(5);
			break;
		case 2:
			activity.handler.sendEmptyMessage(1);
			break;
		case 3:
			activity.handler.sendEmptyMessage(3);
			break;
		case 4:
			activity.page = new Intent(activity, WebActivity.class);
			activity.b = new Bundle();
			activity.page.putExtras(activity.b);
			activity.startActivity(activity.page);
			break;
		case 5:
			activity.handler.sendEmptyMessage(4);
			break;
		default:
			break;
		}
	}
}
