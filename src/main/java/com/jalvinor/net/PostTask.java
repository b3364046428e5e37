/*
 * Runnable that posts a form to a URL. run encodes the given name-value list as GBK form data,
 * sends it, then reads the whole reply and discards it. The client is shut down in a finally
 * block, so its connections close after success or failure.
 */
package com.jalvinor.net;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 运行的网络操作线程
 */
public final class PostTask implements Runnable {
	List params;
	String url;

	public PostTask(String url, List params) {
		this.params = params;
		this.url = url;

	}

	public final void run() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "GBK");
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpEntity httpentity = client.execute(post).getEntity();
			EntityUtils.toString(httpentity);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
