/*
 * Shows one topic passed as a JSON string in the "vo" extra. onCreate parses it into topicJson,
 * shows a loading dialog, and starts TopicLoadTask on a new thread with TopicHandler already in
 * handler. labels and labelIds form a lookup, paired by position, from a JSON field name to the
 * view that shows it; for example, "title" pairs with text_title.
 */
package com.jalvinor.horoscope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.jalvinor.util.AppConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicContentActivity extends MainActivity {
	JSONObject topicJson;
	List items = null;
	int index = 0;
	TextView titleView = null;
	Map dataMap=null;
	/** 加载框*/
	Dialog loadingDialog = null;
	/** 是否加载完成*/
	boolean loaded=false;
	/** 是否开始加载数据*/
	boolean started=false;
	/** 消息处理句柄*/
	Handler handler;
	/** ARCMENU的图片ID*/
	static final int[] iconIds = new int[] {
		R.drawable.composer_music,
		R.drawable.composer_hao,
		R.drawable.composer_se,
		R.drawable.composer_thought,
	};
	/** VO属性*/
	String[] labels=new String[]{"title","publishTime","browseNum","content"};
	/** 对应VO属性的控件ID*/
	int[] labelIds=new int[]{R.id.text_title,R.id.text_date,R.id.text_browse,R.id.text1};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_content);
		Bundle extras=this.getIntent().getExtras();
		String vo=extras.getString("vo");
		// A bad or missing "vo" string is only logged. topicJson then stays null and loading still
		// goes ahead, so later steps can see a null object.
		try {
			topicJson=new JSONObject(vo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//加载框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.load, null);
		builder.setView(view);
		ImageView im = (ImageView) view.findViewById(R.id.ItemImage);
		Animation hyperspaceJumpAnimation = AnimationUtils
				.loadAnimation(this, R.anim.tip);
		hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
		if (hyperspaceJumpAnimation != null)
			im.startAnimation(hyperspaceJumpAnimation);
		TextView tv = (TextView) view.findViewById(R.id.ItemText);
		tv.setText("数据加载中...请稍后...");
		// The dialog is assigned before the load thread starts, so loadingDialog is set when the
		// thread runs.
		loadingDialog=builder.show();
		// When the arc menu is on, its left and bottom margins become -90, which pulls it partly
		// past its parent's lower-left edge.
		if(AppConfig.arcMenuEnabled){
			ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
			ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) arcMenu.getLayoutParams();
			marginLayoutParams.setMargins(-90,0,0,-90);
			arcMenu.setLayoutParams(marginLayoutParams);
		}
		//加载内容数据,并更新UI
		handler=new TopicHandler(this);
		new Thread(new TopicLoadTask(this)).start();
		
	}
}
