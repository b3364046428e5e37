/*
 * Posts message 5, the star page, before calling loadNotice, so that page is queued first whatever
 * loadNotice does.
 */
package com.jalvinor.horoscope;

/**
 * 启动: 显示星座页, 然后读取公告
 */
final class StartupTask implements Runnable {

	final YconstellationActivity activity;

	StartupTask(YconstellationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(5);
		YconstellationActivity.loadNotice(activity);
	}
}
