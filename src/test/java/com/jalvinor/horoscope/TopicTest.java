package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class TopicTest extends AppTest {

	@Test
	public void webActivityLoadsThePageWhoseBridgeListsAndOpensTopics() throws Exception {
		WebActivity activity = start(WebActivity.class, intent(WebActivity.class).putExtras(new Bundle()));
		WebView web = (WebView) activity.findViewById(R.id.webview);
		// The page is a local asset, not a server address.
		assertEquals("file:///android_asset/content.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebChromeClient() instanceof WebBridge);
		WebBridge js = (WebBridge) shadowOf(web).getJavascriptInterface("js");
		// Robolectric runs no page script, so checking the page text ties it to the bridge methods
		// that are called by hand below.
		try (InputStream page = activity.getAssets().open("content.html")) {
			String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html.contains("js.topics()") && html.contains("js.open("));
		}

		JSONArray topics = new JSONArray(js.topics());
		assertEquals(2, topics.length());
		// open takes a topic as JSON text and passes it on unchanged as the vo extra, whose title
		// is checked below.
		String vo = topics.getJSONObject(0).toString();
		js.open(vo);
		Intent next = nextStarted(activity);
		assertEquals(TopicContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("十二星座的守护星", new JSONObject(next.getStringExtra("vo")).getString("title"));
	}

	@Test
	public void topicShowsItsTextsAndTheServersImage() throws Exception {
		JSONObject vo = new JSONObject().put("title", "守护星").put("publishTime", "2026-12-01").put("browseNum", "7")
				.put("content", "<p>火星</p><img src=\"http://www.app-host.example/img/topic.png\"/>");
		TopicContentActivity activity = start(TopicContentActivity.class,
				intent(TopicContentActivity.class).putExtra("vo", vo.toString()));
		// The texts and the image load behind a loading dialog.
		await(() -> !activity.loadingDialog.isShowing());
		assertEquals("守护星", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
		assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
		assertEquals("7", ((TextView) activity.findViewById(R.id.text_browse)).getText().toString());
		// The content HTML becomes a Spanned: the paragraph text comes first, and the img tag
		// becomes an ImageSpan.
		Spanned content = (Spanned) ((TextView) activity.findViewById(R.id.text1)).getText();
		assertTrue(content.toString().startsWith("火星"));
		ImageSpan image = content.getSpans(0, content.length(), ImageSpan.class)[0];
		assertEquals(100 + 90, image.getDrawable().getBounds().width());
	}
}
