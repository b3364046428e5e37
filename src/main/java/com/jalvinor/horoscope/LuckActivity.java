/*
 * Fetches and shows a daily luck reading for one of twelve signs. onCreate reads the "cdex" extra,
 * shows the sign icon and a loading dialog, and then starts DataLoadTask on a new thread with
 * LuckResultHandler already in handler. fetchLuckData downloads a page, joins the HTML of every
 * div through parseContent, and cuts labelled sections out of it by string search into a map. The
 * views, image rows and fields below are what the task, handler and listeners can reach through
 * this activity.
 */
package com.jalvinor.horoscope;

import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.jalvinor.util.AppConfig;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * #星座运势 座型/时间#
 * 
 * 每天12个星座的运程都不一样。<br>
 * 数据来自新浪星座
 *
 */
public class LuckActivity  extends Activity{
	TextView healthView,negotiationView,luckyColorView,luckyNumberView,matchSignView,todayView;
	/**
	 * Each of these four arrays holds five image view IDs, numbered 1 to 5 in their ID names.
	 */
	int[] generalImgIds=new int[]{R.id.zhImg1,R.id.zhImg2,R.id.zhImg3,R.id.zhImg4,R.id.zhImg5};
	int[] loveImgIds=new int[]{R.id.aqImg1,R.id.aqImg2,R.id.aqImg3,R.id.aqImg4,R.id.aqImg5};
	int[] workImgIds=new int[]{R.id.hzImg1,R.id.hzImg2,R.id.hzImg3,R.id.hzImg4,R.id.hzImg5};
	int[] moneyImgIds=new int[]{R.id.lcImg1,R.id.lcImg2,R.id.lcImg3,R.id.lcImg4,R.id.lcImg5};
	/**
	 * Twelve page addresses, one per sign in zodiac order starting with aries, so a position from
	 * 0 to 11 picks one sign's daily page.
	 */
	String[] urls=new String[]{
			"http://vip.astro.sina.com.cn/iframe/astro/view/aries/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/taurus/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/gemini/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/cancer/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/leo/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/virgo/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/libra/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/scorpio/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/sagittarius/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/capricorn/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/aquarius/day/",
			"http://vip.astro.sina.com.cn/iframe/astro/view/pisces/day/",
			};
	
	List items = null;
	int index = 0;
	Map<String, String> resultMap=null;
	/** 加载框*/
	Dialog loadingDialog = null;
	/** 是否加载完成*/
	boolean loaded=false;
	/** 是否开始加载数据*/
	boolean started=false;
	
	Handler handler;
	String content = "";
	 String lastContent = "";
	boolean enabled = true;
	/**
	* 解析URL
	*/
	private static String parseContent(URLConnection urlConn,NodeFilter nodeFilter)throws ParserException  {
		// Concatenates the HTML of every node the filter matches, in the order the parser returns
		// them, with nothing between them. If no node matches, the result is an empty string.
		StringBuffer sb=new StringBuffer();
		// The parser reads the page straight from the open connection, so building it and
		// extracting nodes performs the network fetch.
		Parser htmlParser=new Parser(urlConn);
		NodeList nodeList = htmlParser.extractAllNodesThatMatch(nodeFilter);
		if(nodeList!=null){
		
			
			for(int i=0;i<nodeList.size();i++){
				sb.append(nodeList.elementAt(i).toHtml());
			}
		}
		return sb.toString();
	}
	
	
	
	
	

	/**
	 * 加载内容
	 * @param route 运势页面地址
	 * @return 运势数据
	 */
	static Map fetchLuckData(String route){
		Map map=new HashMap();
		try{
			URL url = new URL(route);
			URLConnection connection = url.openConnection();
			
			NodeFilter cFilter=new TagNameFilter("div") ;
			String dataStr=parseContent(connection,cFilter);
			// Each step finds a marker with indexOf and cuts at it. A missing marker gives -1, and
			// substring with -1 throws, which lands in the catch and empties the map.
			int index=dataStr.indexOf("datea");
			String dateStr=dataStr.substring(index);
			index=dateStr.indexOf("</li>");
			String date=dateStr.substring(0,index);
			// The date value is the text after the first 12 characters, counted from "datea" up to
			// the first </li>.
			date=date.substring(12);
			map.put("date", date);
			
			// zhStr starts at this first label, and each later label is searched only from the
			// previous match onward. The labels must therefore appear in this order in the page; a
			// label that comes earlier is not found and throws.
			index=dateStr.indexOf("综合运势");
			String zhStr=dateStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			// Each star image tag becomes one #, so the stored value is a length. For example, a
			// section body of three star tags becomes "###" and stores "3".
			dateStr=dateStr.replace("<img src=\"http://image2.sina.com.cn/ast/2007index/tmp/star_php/star.gif\" width=\"18\" height=\"18\" />", "#");
			// This skips past the first "p>", the end of the paragraph's opening tag, so only the
			// body is kept. If "p>" is missing, index is -1 and index+2 is 1, so this does not
			// throw and drops only the first character.
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("zhys", dateStr.length()+"");
			
			index=zhStr.indexOf("爱情运势");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			dateStr=dateStr.replace("<img src=\"http://image2.sina.com.cn/ast/2007index/tmp/star_php/star.gif\" width=\"18\" height=\"18\" />", "#");
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("aqys", dateStr.length()+"");
			
			index=zhStr.indexOf("工作状况");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			dateStr=dateStr.replace("<img src=\"http://image2.sina.com.cn/ast/2007index/tmp/star_php/star.gif\" width=\"18\" height=\"18\" />", "#");
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("gzzk", dateStr.length()+"");
			
			index=zhStr.indexOf("理财投资");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			dateStr=dateStr.replace("<img src=\"http://image2.sina.com.cn/ast/2007index/tmp/star_php/star.gif\" width=\"18\" height=\"18\" />", "#");
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("lctz", dateStr.length()+"");
			
			// From this label on, the text after "p>" is stored as it is, with no star replacement
			// or length counting.
			index=zhStr.indexOf("健康指数");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("jkzs", dateStr);
			
			index=zhStr.indexOf("商谈指数");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("stzs", dateStr);
			
			index=zhStr.indexOf("幸运颜色");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("xyys", dateStr);
			
			index=zhStr.indexOf("幸运数字");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("xysz", dateStr);
			
			index=zhStr.indexOf("速配星座");
			zhStr=zhStr.substring(index);
			index=zhStr.indexOf("</p>");
			dateStr=zhStr.substring(0,index);
			index=dateStr.indexOf("p>");
			dateStr=dateStr.substring(index+2);
			map.put("spxz", dateStr);
			
			// The main text starts 10 characters after "lotconts" and runs to the next </div>.
			index=zhStr.indexOf("lotconts");
			zhStr=zhStr.substring(index);
			String con=zhStr.substring(10,zhStr.indexOf("</div>"));
			map.put("con", con);
		}catch(Exception e){
			e.printStackTrace();
			map.clear();
		}
		// Never null. On failure the map is empty.
		return map;
	}

	/**
	 * Builds the loading dialog from the load layout with the tip animation on its icon. The
	 * dialog is kept in loadingDialog so another step can dismiss it.
	 */
	public final void showLoading() {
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
		loadingDialog = builder.show();
	}
	
	
	/**
	 * Four arc menu icons; each MenuClickListener receives its icon's position, from 0 to 3.
	 */
	private static final int[] iconIds = new int[] {
		R.drawable.composer_music,
		R.drawable.composer_hao,
		R.drawable.composer_se,
		R.drawable.composer_thought,
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luck_res);
		
		// Needs a "cdex" int extra. It indexes AppConfig.icons, so it must fall
		// within that array's range.
		index=this.getIntent().getExtras().getInt("cdex");
		((ImageView) findViewById(R.id.xzImg1)).setImageResource(AppConfig.icons[index]);
		// Both buttons share QueryClickListener and differ only by the number they pass, 1 or 2.
		Button btn1=(Button)findViewById(R.id.btn1);
		Button btn2=(Button)findViewById(R.id.btn2);
		btn1.setOnClickListener(new QueryClickListener(this,1));
		btn2.setOnClickListener(new QueryClickListener(this,2));
		// The dialog goes up before the load thread starts, so loadingDialog is already set when
		// the thread runs.
		this.showLoading();
		// When the arc menu is on, its left and bottom margins become -90, which pulls it partly
		// past its parent's lower-left edge.
		if(AppConfig.arcMenuEnabled){
			ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
			ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams) arcMenu.getLayoutParams();
			marginLayoutParams.setMargins(-90,0,0,-90);
			arcMenu.setLayoutParams(marginLayoutParams);
		}
		handler=new LuckResultHandler(this);
		// handler is assigned on the line above first, so the task finds it set.
		new Thread(new DataLoadTask(this)).start();
		
		
		// This runs whether or not arcMenuEnabled is set. Each icon in iconIds is passed to
		// arcMenu.addItem with a MenuClickListener that holds its position, from 0 to 3.
		ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		final int itemCount = iconIds.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(iconIds[i]);
			final int position = i;
			arcMenu.addItem(item, new MenuClickListener(this,position));
		}
		
	}

}
