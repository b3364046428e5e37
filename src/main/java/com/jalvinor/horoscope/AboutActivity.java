/*
 * Shows the about screen laid out by sys_view_about and passes taps on its back image to a
 * FinishClickListener given this activity.
 */
package com.jalvinor.horoscope;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 关于我们页面
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_view_about);
		//返回按钮
		ImageView fbqkBack = (ImageView) this.findViewById(R.id.fbqk_back);
		fbqkBack.setOnClickListener(new FinishClickListener(this));
	}
}
