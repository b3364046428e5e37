/*
 * Takes message 1 from ContentLoadTask on its looper's thread. It fills the title with name and
 * period, and the body with feature, love and career, from the first row of activity.items. Then
 * it closes the loading dialog.
 */
package com.jalvinor.horoscope;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Map;

/**
 * 显示星座资料, 关闭加载框
 */
final class ContentHandler extends Handler {

	final ContentActivity activity;

	ContentHandler(ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// With no row for the index the texts stay as they were, but the dialog is still
			// dismissed.
			if (activity.items != null && activity.items.size() > 0) {
				activity.dataMap = (Map) activity.items.get(0);
				activity.titleView = (TextView) activity.findViewById(R.id.text_title);
				activity.titleView.setText(activity.dataMap.get("name") + " " + activity.dataMap.get("period"));
				((TextView) activity.findViewById(R.id.text1)).setText("性格特点\n" + activity.dataMap.get("feature")
						+ "\n\n爱情\n" + activity.dataMap.get("love") + "\n\n事业\n" + activity.dataMap.get("career"));
			}
			activity.loadingDialog.dismiss();
		}
	}
}
