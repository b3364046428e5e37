/*
 * On message 1, puts items[i] into the view whose id is labelIds[i], then closes the loading
 * dialog. items must hold at least as many entries as labelIds, in the order TopicLoadTask built
 * them.
 */
package com.jalvinor.horoscope;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 把 labels 的各项放入 labelIds 对应的控件, 关闭加载框
 */
final class TopicHandler extends Handler {

	final TopicContentActivity activity;

	TopicHandler(TopicContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			for (int i = 0; i < activity.labelIds.length; i++) {
				((TextView) activity.findViewById(activity.labelIds[i])).setText((CharSequence) activity.items.get(i));
			}
			activity.loadingDialog.dismiss();
		}
	}
}
