/*
 * Builds the system page inside the main activity: it swaps in the sys layout with a zoom-in
 * animation, fills a menu list from fixed entries plus ad rows read from the tad table, and fills
 * a music list whose checkbox mirrors AppConfig.musicState. Item clicks go to SysListItemClick and
 * MusicItemClick, which get this page. A background ConfigLoadTask is started last.
 */
package com.jalvinor.horoscope;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.nineoldandroids.animation.ObjectAnimator;

import com.jalvinor.db.Database;
import com.jalvinor.util.AppConfig;

public final class SystemPage {
  YconstellationActivity activity;
  String[] menu = {"精品推荐", "意见反馈", "升级检测", "关于作者", "在线升级"};
  Spinner spinner = null;
  ListView listView = null;
  String[] musicList = {"背景音乐"};
  /**
   * Replaced on every addMenuItems call with one address per ad row, in the same order as the ad
   * entries in the menu list.
   */
  String[] adUrls = new String[0];
  JSONObject json;
  JSONArray jsonArray;
  ListView musicListView = null;

  Dialog dialog = null;

  public SystemPage(YconstellationActivity activity) {
    this.activity = activity;
    // The media player lives in AppConfig and is created only if none exists yet, so later pages
    // reuse the same player.
    if (AppConfig.player == null) {
      AppConfig.player = MediaPlayer.create(activity, R.raw.bg);
    }
  }

  private void addMusicItems(List<HashMap<String, Object>> items) {
    for (int j = 0; j < musicList.length; j++) {
      String text = musicList[j];
      // Icon indices: the menu uses 0 to 4, music entries 6 onward and ad rows 7 onward, so
      // AppConfig.icons must hold at least 7 plus the ad row count.
      int resId = AppConfig.icons[j + 6];
      HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("img", resId);
      map.put("txt", text);
      if (j == 0) {
        // State 2, set right after playback starts, shows the pressed box; states 1 and 3 show the
        // plain box; any other state leaves img2 unset.
        if (AppConfig.musicState == 1) {
          map.put("img2", R.drawable.checkbox2_n);
        } else if (AppConfig.musicState == 2) {
          map.put("img2", R.drawable.checkbox2_p);
        } else if (AppConfig.musicState == 3) {
          map.put("img2", R.drawable.checkbox2_n);
        }
      } else {
        map.put("img2", R.drawable.checkbox2_n);
      }

      items.add(map);
    }
  }

  List items2 = new ArrayList();

  /**
   * 添加菜单项
   */
  private void addMenuItems(List<HashMap<String, Object>> items) {
    for (int j = 0; j < menu.length; j++) {
      String text = menu[j];
      int resId = AppConfig.icons[j];
      HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("txt", text);
      map.put("img", resId);
      items.add(map);
    }

    // Each tad row becomes one menu entry after the five fixed ones, labelled from aname, with its
    // aurl kept in adUrls at the same index.
    List<Map> list = Database.query("select * from tad ", new String[0]);
    adUrls = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      String name = (String) list.get(i).get("aname");
      adUrls[i] = (String) list.get(i).get("aurl");
      int resId = AppConfig.icons[i + 7];
      HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("txt", name);
      map.put("img", resId);
      items.add(map);

    }
    ListView lv = (ListView) activity.findViewById(R.id.sys_listview);
    ViewGroup.LayoutParams params = lv.getLayoutParams();
    // 改变高度
    params.height += list.size() * 60;
    lv.setLayoutParams(params);

  }

  public final void show() {

    View pageView = View.inflate(activity, R.layout.sys, null);
    activity.setContentView(pageView);
    ObjectAnimator.ofFloat(pageView, "scaleX", 0.0f, 1.4f, 1.0f).setDuration(1000L).start();
    ObjectAnimator.ofFloat(pageView, "scaleY", 0.0f, 1.4f, 1.0f).setDuration(1000L).start();
    ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
    String[] from = new String[] {"img", "txt"};

    // Must run after setContentView, because addMenuItems looks up sys_listview in the newly set
    // layout.
    addMenuItems(lstImageItem);

    listView = (ListView) activity.findViewById(R.id.sys_listview);
    SimpleAdapter adapter = new SimpleAdapter(activity, lstImageItem, R.layout.sys_view, from,
        new int[] {R.id.ItemImage, R.id.sys_lv_txt});
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new SysListItemClick(this));

    ArrayList<HashMap<String, Object>> lstImageItem2 = new ArrayList<HashMap<String, Object>>();
    addMusicItems(lstImageItem2);
    String[] from2 = new String[] {"img", "txt", "img2"};

    musicListView = (ListView) activity.findViewById(R.id.sys_listview2);
    SimpleAdapter adapterMusic = new SimpleAdapter(activity, lstImageItem2, R.layout.sys_view2,
        from2, new int[] {R.id.ItemImage, R.id.ItemText, R.id.musicImg});
    musicListView.setAdapter(adapterMusic);
    musicListView.setOnItemClickListener(new MusicItemClick(this));
    new Thread(new ConfigLoadTask(this)).start();

  }

}
