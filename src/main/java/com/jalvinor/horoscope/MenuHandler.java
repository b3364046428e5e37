/*
 * Builds the main screen's pages on the handler's thread from message numbers. StartupTask and
 * BottomMenuClickListener post these numbers. Each page case swaps the layout through showPage,
 * wires that page's widgets, then calls initBottomMenu so the new layout's bottom menu works.
 * Message 0 changes no page and shows an alert with the notice text.
 */
package com.jalvinor.horoscope;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.jalvinor.util.HttpUtil;

/**
 * 主界面消息: 0 公告, 1 运势, 3 配对, 4 更多, 5 星座
 */
final class MenuHandler extends Handler {

	final YconstellationActivity activity;

	MenuHandler(YconstellationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The notice text is read from the message's Bundle under the key data.
			HttpUtil.showAlert("公告", msg.getData().getString("data"), "知道了", activity);
			break;
		case 1:
			YconstellationActivity.showPage(activity, R.layout.constel_main);
			YconstellationActivity.initFortuneGrid(activity);
			YconstellationActivity.initBottomMenu(activity);
			break;
		case 3:
			YconstellationActivity.showPage(activity, R.layout.match);
			// One MatchSelector is shared by both spinner listeners and the button, so each sees
			// the other's choice. Both spinners also share one adapter over activity.names.
			MatchSelector selection = new MatchSelector(activity);
			selection.adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.names);
			Spinner first = (Spinner) activity.findViewById(R.id.spinner1);
			first.setAdapter(selection.adapter);
			first.setOnItemSelectedListener(new FirstSpinnerListener(selection));
			Spinner second = (Spinner) activity.findViewById(R.id.spinner2);
			second.setAdapter(selection.adapter);
			second.setOnItemSelectedListener(new SecondSpinnerListener(selection));
			Button button = (Button) activity.findViewById(R.id.btn);
			button.setOnClickListener(new MatchClickListener(selection, button));
			YconstellationActivity.initBottomMenu(activity);
			break;
		case 4:
			// SystemPage sets up the "more" page itself, and only the bottom menu is wired here.
			new SystemPage(activity).show();
			YconstellationActivity.initBottomMenu(activity);
			break;
		case 5:
			YconstellationActivity.showPage(activity, R.layout.constel_main);
			YconstellationActivity.initStarGrid(activity);
			YconstellationActivity.initBottomMenu(activity);
			break;
		default:
			break;
		}
	}
}
