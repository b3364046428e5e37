/*
 * Shows the match result for two signs passed as the "ntype" and "vtype" extras. onCreate stores
 * them in types, shows a loading dialog, and runs QueryRunnable on a new thread that reports to
 * MatchResultHandler. Because it extends MainActivity, its window also keeps the screen on. The
 * three five-entry image ID arrays, the two text views and resultMap are fields the runnable and
 * handler can reach through this activity.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.jalvinor.util.AppConfig;

import java.util.List;
import java.util.Map;

/**
 * 星座匹配结果页面
 *
 */
public class MatcheResultActivity  extends MainActivity{
	/** 恋爱建议*/
	TextView adviceView;
	/** 注意事项*/
	TextView attentionView;
	ArrayAdapter adapter = null;
	/** 评分的图片ID*/
	int[] pdImgIds=new int[]{R.id.pdImg1,R.id.pdImg2,R.id.pdImg3,R.id.pdImg4,R.id.pdImg5};
	/** 恋情的图片ID*/
	int[] lqImgIds=new int[]{R.id.lqImg1,R.id.lqImg2,R.id.lqImg3,R.id.lqImg4,R.id.lqImg5};
	/** 同床的图片ID*/
	int[] tcImgIds=new int[]{R.id.tcImg1,R.id.tcImg2,R.id.tcImg3,R.id.tcImg4,R.id.tcImg5};
	List<Map<String, String>> items = null;
	/** 匹配的类型*/
	String[] types=null;
	Map<String, String> resultMap=null;
	/** 加载框*/
	Dialog loadingDialog = null;
	/** 是否加载完成*/
	boolean loaded=false;
	/** 是否开始加载数据*/
	boolean started=false;
	/** ARCMENU的图片ID*/
	static final int[] iconIds = new int[] {
		R.drawable.composer_music,
		R.drawable.composer_hao,
		R.drawable.composer_se,
		R.drawable.composer_thought,
	};
	/** 处理消息*/
	Handler handler;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_res);
		Bundle extras=this.getIntent().getExtras();
		// Order matters here: position 0 holds the "ntype" value and position 1 the "vtype" value.
		// A missing key gives null, and an intent with no extras makes getExtras() null, so this
		// line fails.
		types=new String[]{extras.getString("ntype"),extras.getString("vtype")};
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
		// The dialog is shown before the query thread starts, so loadingDialog is already set when
		// the thread runs.
		loadingDialog=builder.show();
		// When the arc menu is on, its left and bottom margins become -90, which pulls it partly
		// past its parent's lower-left edge.
		if(AppConfig.arcMenuEnabled){
			ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
			ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) arcMenu.getLayoutParams();
			marginLayoutParams.setMargins(-90,0,0,-90);
			arcMenu.setLayoutParams(marginLayoutParams);
		}
		// The query runs off the UI thread and reports to handler, so handler is made first.
		handler=new MatchResultHandler(this);
		new Thread(new QueryRunnable(this)).start();
		
		
		
	}
}
