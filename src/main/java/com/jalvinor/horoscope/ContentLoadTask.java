/*
 * Reads the tconstel rows for activity.index into activity.items, then sends message 1. The items
 * are set before the message, so ContentHandler sees them.
 */
package com.jalvinor.horoscope;

import com.jalvinor.db.Database;

/**
 * 从本地数据库读取星座资料
 */
final class ContentLoadTask implements Runnable {

	final ContentActivity activity;

	ContentLoadTask(ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.items = Database.query("select * from tconstel where cdex=?", new Object[] { activity.index });
		activity.handler.sendEmptyMessage(1);
	}
}
