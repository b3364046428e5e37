/*
 * Posts a GBK form to a URL and parses the reply body as a JSONObject. Any failure, checked or
 * not, reaches the caller unchanged through sneakyThrow.
 */
package com.jalvinor.util;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class JsonHttp {
	
	
	public static JSONObject postForJson(String url, List params){
		HttpClient httpclient = new DefaultHttpClient();
		try{
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "GBK");
			HttpPost post = new HttpPost(url);
			post.setEntity(formEntity);
			HttpResponse response = httpclient.execute(post);
			HttpEntity entity = response.getEntity();
			String repReturn = EntityUtils.toString(entity);
			// The body is read into a string before the finally block shuts the connection manager
			// down.
			return new JSONObject(repReturn);
		}catch(Throwable e){
			throw sneakyThrow(e);
		}finally{
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
	
}
