/*
 * Opens a detail activity for a tapped grid cell. The target defaults to ContentActivity, and
 * subclasses pass another class. The intent and bundle are stored in the activity's page and b
 * fields before starting, so tapping the fourth cell sends cdex 3.
 */
package com.jalvinor.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 星座格子: 打开所选星座的资料, 序号放在 cdex
 */
class StarItemClickListener implements AdapterView.OnItemClickListener {

	final YconstellationActivity activity;
	final Class target;

	StarItemClickListener(YconstellationActivity activity) {
		this(activity, ContentActivity.class);
	}

	StarItemClickListener(YconstellationActivity activity, Class target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.page = new Intent(activity, target);
		activity.b = new Bundle();
		activity.b.putInt("cdex", position);
		activity.page.putExtras(activity.b);
		activity.startActivity(activity.page);
	}
}
