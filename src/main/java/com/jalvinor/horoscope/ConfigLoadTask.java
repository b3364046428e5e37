/*
 * Runs off the UI thread. It posts type=config to the server and keeps the JSON reply and its ads
 * array on the SystemPage. It then replaces every row of tad with each ad's aname and aurl.
 */
package com.jalvinor.horoscope;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.jalvinor.db.Database;
import com.jalvinor.util.JsonHttp;

/**
 * 读取服务器配置, 用其中的推荐列表更新 tad
 */
final class ConfigLoadTask implements Runnable {

	final SystemPage page;

	ConfigLoadTask(SystemPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("type", "config"));
			// Kept on page for the page's later use, and any failure from here down is only
			// printed.
			page.json = JsonHttp.postForJson("http://www.app-host.example/config.htm", params);
			page.jsonArray = page.json.getJSONArray("ads");
			// This delete runs only after the reply parsed and held an ads array, so a failed
			// request keeps the old rows; each insert is its own call, outside any transaction.
			Database.execute("delete from tad", new Object[0]);
			for (int i = 0; i < page.jsonArray.length(); i++) {
				JSONObject ad = page.jsonArray.getJSONObject(i);
				Database.execute("insert into tad (aname, aurl) values (?, ?)",
						new Object[] { ad.getString("aname"), ad.getString("aurl") });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
