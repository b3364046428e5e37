/*
 * Main activity: on create it prepares the local SQLite database, flags tall screens, starts a
 * background startup task and looping background music. Static helpers inflate pages with a zoom
 * animation and fill grids of the twelve signs or the five bottom menu entries. The step field
 * records the current page; onRestart turns it into a message code for the MenuHandler. Back must
 * be pressed twice within three seconds to exit.
 */
package com.jalvinor.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

import com.nineoldandroids.animation.ObjectAnimator;

import com.jalvinor.db.Database;
import com.jalvinor.util.AppConfig;
import com.jalvinor.util.HttpUtil;

public class YconstellationActivity extends Activity {
	/**
	 * Set by the first Back press and cleared three seconds later by a helper thread.
	 */
	boolean isexit = false;
	View pageView = null;
	/**
	 * SimpleAdapter keys and their view ids: items with ids bind icon, name and date; items2 with
	 * ids2 bind only icon and name.
	 */
	String[] items = { "ItemImage", "ItemText", "ItemText2" };

	String[] items2 = { "ItemImage", "ItemText" };
	int[] ids = { R.id.ItemImage, R.id.ItemText, R.id.ItemText2 };
	int[] ids2 = { R.id.ItemImage, R.id.ItemText };
	/**
	 * Current page code; 1 and 2 also choose the grid title, and onRestart maps 1, 2, 3 and 5 to
	 * handler messages 5, 1, 3 and 4.
	 */
	int step = 1;
	/**
	 * images, names and date are parallel twelve-entry arrays indexed by sign, so grid position i
	 * always shows sign i.
	 */
	int[] images = { R.drawable.c1, R.drawable.c2, R.drawable.c3,
			R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
			R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11,
			R.drawable.c12 };
	String[] names = new String[] { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	String[] date = new String[] { "3月21日~4月19日", "4月20日~5月20日", "5月21日~6月21日",
			"6月22日~7月22日", "7月23日~8月22日", "8月23日~9月22日", "9月23日~10月23日",
			"10月24日~11月22日", "11月23日~12月21日", "12月22日~1月19日", "1月20日~2月18日",
			"2月19日~3月20日" };

	GridView gv;

	Handler handler;
	Bundle b;
	Intent page;

	/**
	 * Blocks on a network fetch before posting; the reply is split on "@@", and any failure,
	 * including fewer than four fields or an empty fourth field, is only printed.
	 */
	static void loadNotice(YconstellationActivity activity) {
		try {
			String[] parts = HttpUtil.fetchText("http://www.app-host.example/params_sp.htm?type=3").split("@@");
			// Posts the second field to the handler unless the fourth one starts with "3"
			if (!parts[3].substring(0, 1).equals("3")) {
				Message message = activity.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("data", parts[1]);
				message.setData(bundle);
				message.what = 0;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the whole content view with a freshly inflated layout kept in pageView; both axes
	 * scale from 0 past 1.4 back to 1 over one second.
	 */
	static void showPage(YconstellationActivity activity, int layoutId) {
		activity.pageView = View.inflate(activity, layoutId, null);
		activity.setContentView(activity.pageView);
		ObjectAnimator.ofFloat(activity.pageView, "scaleX", 0.0f, 1.4f, 1.0f).setDuration(1000L).start();
		ObjectAnimator.ofFloat(activity.pageView, "scaleY", 0.0f, 1.4f, 1.0f).setDuration(1000L).start();
	}

	/**
	 * Builds the five bottom menu entries, pairing each icon with the label at the same index.
	 */
	static void loadMenuItems(ArrayList<HashMap<String, Object>> lstImageItem) {
		int[] icons = { R.drawable.ic_share, R.drawable.ic_smile,
				R.drawable.fun_ic_xingzuo, R.drawable.fun_ic_jieri,
				R.drawable.fun_ic_more };

		String[] texts = new String[] { "星座", "运势", "配对", "星话", "更多" };
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", icons[i]);// 添加图像资源的ID
			map.put("ItemText", texts[i]);// 按序号做ItemText
			lstImageItem.add(map);
		}

	}

	/**
	 * Needs the current content to contain gridview_blow; entries bind through items2 and ids2, so
	 * only icon and label show.
	 */
	static void initBottomMenu(YconstellationActivity activity) {
		GridView bottomGrid = (GridView) activity.findViewById(R.id.gridview_blow);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		loadMenuItems(lstImageItem);
		bottomGrid.setAdapter(new SimpleAdapter(activity, lstImageItem,
				R.layout.constel_main_blow_item, activity.items2, activity.ids2));
		bottomGrid.setOnItemClickListener(new BottomMenuClickListener(activity));
	}

	final void loadItems(ArrayList<HashMap<String, Object>> lstImageItem) {

		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", images[i]);// 添加图像资源的ID
			map.put("ItemText", names[i]);// 按序号做ItemText
			map.put("ItemText2", date[i]);// 按序号做ItemText
			lstImageItem.add(map);
		}

	}

	/**
	 * Binds the twelve signs with name and date into gridview and sets the title from step; other
	 * steps leave the layout's own title.
	 */
	static void initStarGrid(YconstellationActivity activity) {
		activity.gv = (GridView) activity.findViewById(R.id.gridview);
		TextView title = (TextView) activity.findViewById(R.id.main_title);
		switch (activity.step) {
		case 1:
			title.setText("云星座");
			break;
		case 2:
			title.setText("云运势");
			break;
		default:
			break;
		}
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		activity.loadItems(lstImageItem);
		SimpleAdapter adapter = new SimpleAdapter(activity, lstImageItem,
				R.layout.constel_main_item, activity.items, activity.ids);
		activity.gv.setAdapter(adapter);
		activity.gv.setOnItemClickListener(new StarItemClickListener(activity));
	}

	/**
	 * Same as initStarGrid, but uses an item layout binding only icon and name and routes clicks
	 * to FortuneItemClickListener.
	 */
	static void initFortuneGrid(YconstellationActivity activity) {
		activity.gv = (GridView) activity.findViewById(R.id.gridview);
		TextView title = (TextView) activity.findViewById(R.id.main_title);
		switch (activity.step) {
		case 1:
			title.setText("云星座");
			break;
		case 2:
			title.setText("云运势");
			break;
		default:
			break;
		}
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		activity.loadItems(lstImageItem);
		SimpleAdapter adapter = new SimpleAdapter(activity, lstImageItem,
				R.layout.constel_main_item1, activity.items2, activity.ids2);
		activity.gv.setAdapter(adapter);
		activity.gv.setOnItemClickListener(new FortuneItemClickListener(activity));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title window feature must be requested before any content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false); 
	
		OffersManager.getInstance(this).onAppLaunch();
		handler = new MenuHandler(this);
		try {
			// A missing database file means a first run, so the database is created and filled
			// from the bundled match.sql script.
			File file = new File("/data/data/com.jalvinor.xq/sys.db");
			if (!file.exists()) {

				Database.createDatabase();
				InputStream is = this.getAssets().open("match.sql");
				Database.executeScript(is);
			} else {
				List tables = Database.query("select * from SQLITE_MASTER ", new Object[0]);
				// An existing file with three or fewer SQLITE_MASTER entries gets createDatabase
				// again, without running the script.
				if (tables.size() <= 3) {

					Database.createDatabase();

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Screens taller than 800 pixels set the shared largeScreen flag; 854 sets it, 800 does
		// not.
		int height = this.getWindowManager().getDefaultDisplay().getHeight();

		if (height > 800) {
			AppConfig.largeScreen = true;

		}

		new Thread(new StartupTask(this)).start();

		if (AppConfig.player == null) {
			AppConfig.player = MediaPlayer.create(this, R.raw.bg);
		}

		// State 2 marks the music as playing, which the music toggle and the system page checkbox
		// read.
		AppConfig.musicState = 2;
		AppConfig.player.setLooping(true);
		AppConfig.player.start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
		if (isexit)
		{
		finish();
		System.exit(0);
		} 
		else {
		Toast.makeText(this.getApplicationContext(), "再按一次退出程序",
		Toast.LENGTH_SHORT).show();
		isexit = true;
		// Because isexit resets after three seconds, two presses further apart just show the toast
		// again.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				isexit =  false;
			}
		}).start();
		}
		return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Step 4 and unknown values send no message, so that page is not redrawn on return.
		switch (step) {
		case 1:
			handler.sendEmptyMessage(5);
			break;
		case 2:
			handler.sendEmptyMessage(1);
			break;
		case 3:
			handler.sendEmptyMessage(3);
			break;
		case 5:
			handler.sendEmptyMessage(4);
			break;
		default:
			break;
		}

	}
}
