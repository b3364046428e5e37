/*
 * Runs on the UI thread and renders a horoscope fetched by DataLoadTask. Message 1 reads the
 * activity's resultMap and fills the title, four rows of five star icons and six text fields. It
 * stores those text views on the activity for TextColorListener, then dismisses loadingDialog and
 * sends message 10. Message 10 adds a banner ad to adLayout. An empty map shows an error dialog
 * that finishes the activity, and no ad is added.
 */
package com.jalvinor.horoscope;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvinor.util.AppConfig;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

final class LuckResultHandler extends Handler {

	final LuckActivity activity;
	
	LuckResultHandler(LuckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1 :
			// The title view is looked up before the size check but is used only on the success
			// path.
			TextView xzTxt1 = (TextView) activity.findViewById(R.id.xzTxt1);

			// An empty resultMap dismisses loadingDialog and shows the network dialog instead. Its
			// break skips sending message 10.
			if (activity.resultMap.size() > 0) {
				// Only the first successful load copies its date into content, which
				// QueryClickListener later uses as the base for the stored-date and next-day
				// queries; later loads leave it unchanged.
				if (activity.enabled) {
					activity.content = activity.resultMap.get("date");// 日期
					activity.enabled = false;
				}
				// The title joins the selected sign's name and the returned date, for example a
				// name followed by [date].
				xzTxt1.setText(AppConfig.itemNames[activity.index] + "["
						+ activity.resultMap.get("date") + "]");
				
				/*-----------show star image----------*/
				for (int i = 0; i < 5; i++) {
					((ImageView) activity.findViewById(activity.generalImgIds[i])).setBackgroundResource(0);
					((ImageView) activity.findViewById(activity.loveImgIds[i])).setBackgroundResource(0);
					((ImageView) activity.findViewById(activity.workImgIds[i])).setBackgroundResource(0);
					((ImageView) activity.findViewById(activity.moneyImgIds[i])).setBackgroundResource(0);
				}

				// All twenty icons were cleared above, so a reload with a lower count leaves no
				// stars from earlier. Each count is parsed from a string: "3" lights indexes 0 to
				// 2, and a missing or non-numeric value throws NumberFormatException.
				for (int i = 0; i < Integer.parseInt(activity.resultMap.get("zhys")); i++) {
					((ImageView) activity.findViewById(activity.generalImgIds[i]))
							.setBackgroundResource(R.drawable.star);
				}

				for (int i = 0; i < Integer.parseInt(activity.resultMap.get("aqys")); i++) {
					((ImageView) activity.findViewById(activity.loveImgIds[i]))
							.setBackgroundResource(R.drawable.star);
				}

				for (int i = 0; i < Integer.parseInt(activity.resultMap.get("gzzk")); i++) {
					((ImageView) activity.findViewById(activity.workImgIds[i]))
							.setBackgroundResource(R.drawable.star);
				}

				for (int i = 0; i < Integer.parseInt(activity.resultMap.get("lctz")); i++) {
					((ImageView) activity.findViewById(activity.moneyImgIds[i]))
							.setBackgroundResource(R.drawable.star);
				}
				
				/*-----------show text----------*/
				activity.healthView = (TextView) activity.findViewById(R.id.jkTxt);
				// These views are kept on the activity so TextColorListener and the font-colour
				// picker can reach them after rendering.
				activity.negotiationView = (TextView) activity.findViewById(R.id.stTxt);
				activity.luckyColorView = (TextView) activity.findViewById(R.id.xyysTxt);
				activity.luckyNumberView = (TextView) activity.findViewById(R.id.xyszTxt);
				activity.matchSignView = (TextView) activity.findViewById(R.id.spxzTxt);
				activity.todayView = (TextView) activity.findViewById(R.id.mysTxt);

				activity.healthView.setText(activity.resultMap.get("jkzs"));
				activity.negotiationView.setText(activity.resultMap.get("stzs"));
				activity.luckyColorView.setText(activity.resultMap.get("xyys"));
				activity.luckyNumberView.setText(activity.resultMap.get("xysz"));
				activity.matchSignView.setText(activity.resultMap.get("spxz"));
				// Each text field shows its map value directly, so a missing key sets null text.
				activity.todayView.setText(activity.resultMap.get("con"));
				
				((ImageView) activity.findViewById(R.id.fbqk_back)).setOnClickListener(new FinishOnClickListener(this));
			}else {
				activity.loadingDialog.dismiss();
				new AlertDialog.Builder(activity).setTitle("信息消息")
						.setMessage("星座运势需要联网访问，数据加载失败，请确定网络已经连接后重试！")
						.setPositiveButton("知道了？", new ConfirmExitListener(this))
						.create().show();
				break;
			}
			// The dialog is dismissed only after every view has been filled, so the user never
			// sees a half-rendered screen.
			activity.loadingDialog.dismiss();
			// The banner is requested through a separate message, so it is built in a later pass
			// of the message loop and only after a successful render.
			activity.handler.sendEmptyMessage(10);
			break;
		// Builds a full-width banner at content height, appends it to adLayout and attaches a
		// listener that only logs ad events.
		case 10:
			// 创建广告View
			FrameLayout.LayoutParams placementParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout layout = (LinearLayout) activity
					.findViewById(R.id.adLayout);
			AdView adView = new AdView(activity, AdSize.FIT_SCREEN);

			// 将广告条加入到布局中
			layout.addView(adView, placementParams);
			
			// 监听广告条接口
			adView.setAdListener(new AdLoggingListener(this));
			break;
		// Message codes other than 1 and 10 are ignored.
		default :
				break;
		}
	}
}
