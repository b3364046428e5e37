/*
 * Opens LuckActivity instead of ContentActivity, passing the tapped position as cdex.
 */
package com.jalvinor.horoscope;

/**
 * 运势格子: 打开所选星座的今日运势
 */
final class FortuneItemClickListener extends StarItemClickListener {

	FortuneItemClickListener(YconstellationActivity activity) {
		super(activity, LuckActivity.class);
	}
}
