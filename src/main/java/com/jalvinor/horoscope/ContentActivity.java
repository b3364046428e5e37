/*
 * Opens the content page for the entry chosen by the "cdex" extra. It shows a loading dialog, then
 * loads data on a background thread. ContentLoadTask and ContentHandler both receive this
 * activity, so the fields here are what they can reach. The handler is set before the thread
 * starts.
 */
package com.jalvinor.horoscope;

import android.app.Activity;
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

/**
 * 星座内容
 */
public class ContentActivity extends Activity {
	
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
	Handler handler;
	/** ARCMENU的图片ID*/
	static final int[] iconIds = new int[] {
		R.drawable.composer_music,
		R.drawable.composer_hao,
		R.drawable.composer_se,
		R.drawable.composer_thought,
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.constel_content);
		// getExtras() is null when the starting intent carries no extras, so this activity must be
		// started with extras. A missing "cdex" key reads as 0.
		index=this.getIntent().getExtras().getInt("cdex");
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
		loadingDialog=builder.show();
		// When the arc menu is on, its left and bottom margins become -90, which pulls the menu
		// partly past its parent's lower-left edge.
		if(AppConfig.arcMenuEnabled){
			ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
			ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) arcMenu.getLayoutParams();
			marginLayoutParams.setMargins(-90,0,0,-90);
			arcMenu.setLayoutParams(marginLayoutParams);
		}
		//加载内容数据,并更新UI
		handler=new ContentHandler(this);
		// handler is assigned on the line above before this thread starts, so the field is already
		// set when the task runs.
		new Thread(new ContentLoadTask(this)).start();
	}
 
	
}
