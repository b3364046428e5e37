/*
 * Builds one text per label from topicJson, and a missing key gives the empty string through
 * optString. Only the content label is parsed as HTML with imageGetter. The list is assigned whole
 * before message 1, so TopicHandler never reads a half-built list.
 */
package com.jalvinor.horoscope;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成话题各项文字, 正文经 Html.fromHtml 并由 imageGetter 取图片(网络, 不在UI线程)
 */
final class TopicLoadTask implements Runnable {

	final TopicContentActivity activity;

	TopicLoadTask(TopicContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List texts = new ArrayList();
		for (int i = 0; i < activity.labels.length; i++) {
			String value = activity.topicJson.optString(activity.labels[i]);
			if ("content".equals(activity.labels[i])) {
				texts.add(Html.fromHtml(value, activity.imageGetter, null));
			} else {
				texts.add(value);
			}
		}
		activity.items = texts;
		activity.handler.sendEmptyMessage(1);
	}
}
