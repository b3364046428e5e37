/*
 * Shows the bundled content.html page in a WebView with JavaScript on, and lets page scripts reach
 * a WebBridge built with this intent's extras.
 */
package com.jalvinor.horoscope;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebActivity extends MainActivity {
	private WebView webView;
	private int requestCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_html_info);
		// Extras can be null if the intent carries none.
		Bundle b=getIntent().getExtras();
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
	
		settings.setJavaScriptEnabled(true); // 支持js  
		settings.setBuiltInZoomControls(true); // 显示放大缩小 controler
	
		// A different WebBridge instance from the one exposed to scripts below.
		webView.setWebChromeClient(new  WebBridge(this));

		webView.addJavascriptInterface(new WebBridge(this,b), "js");
		
			// Loaded last, so the settings and bridges are in place before page scripts run.
			webView.loadUrl("file:///android_asset/content.html");
	
	}
}
