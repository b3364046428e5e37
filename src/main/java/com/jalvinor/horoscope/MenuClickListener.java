package com.jalvinor.horoscope;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wheel.widget.WheelView;

import com.jalvinor.util.AppConfig;

/**
 * 点击监听
 * 
 */
final class MenuClickListener implements View.OnClickListener {
	
	final LuckActivity activity;
	
	// mode 0:switch 1:fontSize 2:fontColor 3:feedback
	public int mode;
	
	public MenuClickListener(LuckActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {

		switch (mode){

			case 0:// status switcher
				// Which toggle runs depends on the global AppConfig.musicState. Any other value makes
				// this click do nothing.
				if (AppConfig.musicState == 1 || AppConfig.musicState == 3)
					AppConfig.startMusic();
				else if (AppConfig.musicState == 2)
					AppConfig.pauseMusic(); 
				break;
				
			case 1:
				// 改变字体大小
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				final View layout = View.inflate(activity,
						R.layout.time_layout, null);
				WheelView fontSizeWheel = (WheelView) layout
						.findViewById(R.id.hour);


				builder.setView(layout);

				fontSizeWheel
						.a(new com.wheel.widget.a.c(activity));

				fontSizeWheel.a(new FontSizeWheelListener(this, fontSizeWheel));

				builder.setTitle("  字体大小");
				// The size dialog is stored in loadingDialog, replacing whatever dialog it held,
				// so a later dismiss() on it closes this one.
				activity.loadingDialog = builder.show();
				break;
			// The picker opens with todayView's current colour, so todayView must already be set
			// by a rendered result.
			case 2:
				// 改变字体颜色
				activity.loadingDialog = new ColorPickerDialog(activity, activity.todayView
						.getTextColors().getDefaultColor(), "颜色选择器",
						new TextColorListener(this));
				activity.loadingDialog.show();
				break;
			case 3:
				// 进入留言板
				Intent intent = new Intent(activity, AdviceActivity.class);
				activity.startActivity(intent);
				// A fade replaces the default transition when the advice board opens.
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			default :
				break;
		}
	}
}
