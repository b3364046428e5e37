/*
 * Supplies images for HTML text shown in MainActivity. For each img source it opens the URL, reads
 * the stream into a Drawable and sizes its bounds by screen type. The download blocks whichever
 * thread calls getDrawable.
 */
package com.jalvinor.horoscope;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.jalvinor.util.AppConfig;
import com.jalvinor.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * get image drawable
 * 
 */
final class HtmlImageGetter implements Html.ImageGetter {

	private final MainActivity activity;
	
	HtmlImageGetter(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final Drawable getDrawable(String source) {
		Drawable mDrawable = null;
		URL imgURL = null;
		InputStream mInputStream = null;
		try {

			imgURL = new URL(source);
			URLConnection mconnection = imgURL.openConnection();
			mconnection.connect();
			mInputStream = mconnection.getInputStream();
			// The current time from DateUtil is passed as the drawable's source name.
			mDrawable = Drawable.createFromStream(mInputStream, DateUtil.now());
			mInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
		// A failed download or decode yields null. Otherwise bounds start one pixel down; for a
		// 100x40 image a large screen gets 250x190, other screens 190x40.
		if (mDrawable == null)
			return null;
		// 设置显示方式

		if (AppConfig.largeScreen)
			mDrawable.setBounds(0, 1, mDrawable.getIntrinsicWidth() + 150,
					mDrawable.getIntrinsicHeight() + 150);
		else
			mDrawable.setBounds(0, 1, mDrawable.getIntrinsicWidth() + 90,
					mDrawable.getIntrinsicHeight());

		return mDrawable;
	}

}
