/*
 * Holds static state that all activities share: the one background player and its state code, the
 * sign icons and names, and screen flags. startMusic and pauseMusic keep musicState in step with
 * the player, and player must be set before either is called.
 */
package com.jalvinor.util;

import android.media.MediaPlayer;

import com.jalvinor.horoscope.R;

/**
 * 全局配置: 背景音乐, 星座图标和名称, 屏幕大小
 */
public final class AppConfig {
	/** 背景音乐 */
	public static MediaPlayer player;
	/** 音乐状态 1:未播放 2:播放中 3:已暂停 */
	public static int musicState = 1;
	/** 十二星座图标, 从白羊座到双鱼座 */
	public static int[] icons = { R.drawable.c1, R.drawable.c2, R.drawable.c3,
			R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
			R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11,
			R.drawable.c12 };
	/**
	 * Same order as icons, so index 0 names the sign drawn by R.drawable.c1, and cdex values index
	 * both arrays.
	 */
	public static String[] itemNames = new String[] { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	/** 屏幕高度超过800 */
	public static boolean largeScreen = false;
	public static boolean arcMenuEnabled = false;

	public static void startMusic() {
		// musicState changes only after the player call returns, so if the call throws the state
		// stays as it was.
		player.start();
		musicState = 2;
	}

	public static void pauseMusic() {
		player.pause();
		musicState = 3;
	}
}
