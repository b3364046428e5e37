/*
 * Handles taps on the system list. The first five positions are fixed actions, and later positions
 * are ads read from page.adUrls. Version checks fetch a text reply on a new thread, then go back
 * to the UI thread. There they compare it with the installed versionName and show a download
 * dialog through page.dialog.
 */
package com.jalvinor.horoscope;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

import net.youmi.android.offers.OffersManager;

import com.jalvinor.util.HttpUtil;

/**
 * 系统菜单: 精品推荐, 意见反馈, 升级检测, 关于作者, 在线升级, 然后是 tad 的每一行
 */
final class SysListItemClick implements AdapterView.OnItemClickListener {

	final SystemPage page;

	SysListItemClick(SystemPage page) {
		this.page = page;
	}

	/** 按点分的数字比较版本 */
	static boolean isNewer(String latest, String current) {
		// Parts are compared as integers and a missing part counts as 0. "1.10" against "1.9"
		// gives 10 > 9, true, and "2.0" against "2" is equal, false. A non-numeric part throws
		// NumberFormatException.
		String[] a = latest.trim().split("\\.");
		String[] b = current.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	/** 读取最新版本(版本@@说明@@下载地址@@标志); always 为 true 时不比较版本, 直接提示下载 */
	void checkVersion(final boolean always) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Network calls are not allowed on the UI thread, so the fetch runs here and the
				// reply is split on "@@".
				final String[] parts = HttpUtil.fetchText("http://www.app-host.example/params_sp.htm?type=2").split("@@");
				// Toasts and dialogs must be made on the UI thread, so showVersion is posted
				// there.
				page.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showVersion(parts, always);
					}
				});
			}
		}).start();
	}

	void showVersion(String[] parts, boolean always) {
		// An empty reply splits into one part, so it lands here and is reported as a connection
		// failure.
		if (parts.length < 3) {
			Toast.makeText(page.activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			String current = page.activity.getPackageManager().getPackageInfo(page.activity.getPackageName(), 0).versionName;
			// With always false, an equal or older server version stops here. If the package name
			// isn't found, the download dialog is still shown.
			if (!always && !isNewer(parts[0], current)) {
				Toast.makeText(page.activity, "已是最新版本", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		page.dialog = new AlertDialog.Builder(page.activity).setTitle("新版本 " + parts[0]).setMessage(parts[1])
				.setPositiveButton("下载", new OpenUrlClickListener(page, parts))
				.setNegativeButton("取消", new NoOpClickListener(page)).create();
		page.dialog.show();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			OffersManager.getInstance(page.activity).showOffersWall();
			break;
		case 1:
			page.activity.startActivity(new Intent(page.activity, AdviceActivity.class));
			break;
		case 2:
			checkVersion(false);
			break;
		case 3:
			page.activity.startActivity(new Intent(page.activity, AboutActivity.class));
			break;
		case 4:
			checkVersion(true);
			break;
		default:
			// Ad rows follow the fixed entries in adUrls order, so with five menu entries position
			// 5 reads adUrls[0].
			String url = page.adUrls[position - page.menu.length];
			page.dialog = new AlertDialog.Builder(page.activity)
					.setTitle((String) ((Map) parent.getItemAtPosition(position)).get("txt")).setMessage(url)
					.setPositiveButton("打开", new IntentUriClickListener(this, url))
					.setNegativeButton("取消", new NoOpClickListener(page)).create();
			page.dialog.show();
			break;
		}
	}
}
