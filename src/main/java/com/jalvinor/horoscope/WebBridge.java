/*
 * Serves the topic page's script and is the page's WebChromeClient. topics returns the fetched
 * list text as it is. open starts TopicContentActivity with a copy of the opening extras plus vo.
 * WebView calls @JavascriptInterface methods on a background thread, not the UI thread.
 */
package com.jalvinor.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import com.jalvinor.util.HttpUtil;

/**
 * 星话页面的 WebChromeClient, 也是页面里的 js 接口: 读取话题列表, 打开话题
 */
public final class WebBridge extends WebChromeClient {

	final WebActivity activity;
	/** 打开星话页时的参数, 随话题一起传给 TopicContentActivity */
	Bundle extras;

	WebBridge(WebActivity activity) {
		this.activity = activity;
	}

	WebBridge(WebActivity activity, Bundle extras) {
		this(activity);
		this.extras = extras;
	}

	/** 话题列表(JSON数组) */
	@JavascriptInterface
	public String topics() {
		return HttpUtil.fetchText("http://www.app-host.example/topics.htm");
	}

	/** 打开话题, vo 为话题的JSON */
	@JavascriptInterface
	public void open(String vo) {
		// A copy, so adding vo leaves the shared extras unchanged for the next topic.
		Bundle b = new Bundle(extras);
		b.putString("vo", vo);
		Intent intent = new Intent(activity, TopicContentActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
