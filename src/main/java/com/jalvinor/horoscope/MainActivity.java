/*
 * Base activity for MatcheResultActivity and TopicContentActivity. Each onCreate that passes
 * through it keeps the screen on while the window shows, and each instance builds an
 * HtmlImageGetter bound to itself.
 */
package com.jalvinor.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;

public class MainActivity extends Activity {
	
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
