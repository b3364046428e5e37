/*
 * Click handler for the match result screen's buttons; the action code given at construction picks
 * the effect: 0 toggles background music, 1 opens a font size wheel dialog, 2 opens a color
 * picker, 3 opens the advice screen.
 */
package com.jalvinor.horoscope;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wheel.widget.WheelView;

import com.jalvinor.util.AppConfig;

final class SettingsClickListener implements View.OnClickListener {

  final MatcheResultActivity activity;
  
  public int action;

  public SettingsClickListener(MatcheResultActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        // States 1 and 3 start playback and state 2 pauses it, so one button acts as play/pause;
        // any other state does nothing.
        if (AppConfig.musicState == 1 || AppConfig.musicState == 3) {
          AppConfig.startMusic();
        } else if (AppConfig.musicState == 2) {
          AppConfig.pauseMusic();
        }
        break;
      case 1:
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View layout = View.inflate(activity, R.layout.time_layout, null);
        final WheelView fontSizeWheel = (WheelView) layout.findViewById(R.id.hour);
        builder.setView(layout);
        // The wheel gets its value adapter first, then a listener bound to this screen, so turning
        // it resizes the advice and attention texts.
        fontSizeWheel.a(new com.wheel.widget.a.c(activity));
        fontSizeWheel.a(new FontSizeWheelListener(this, fontSizeWheel));
        builder.setTitle("  字体大小");
        activity.loadingDialog = builder.show();
        break;
      case 2:
        // The picker opens on the advice view's current default color, and the dialog is kept in
        // loadingDialog like the font dialog.
        activity.loadingDialog =
            new ColorPickerDialog(activity, activity.adviceView.getTextColors()
                .getDefaultColor(), "颜色选择器", new ColorListener(this));
        activity.loadingDialog.show();
        break;
      case 3:
        Intent intent = new Intent(activity, AdviceActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        break;
    }
  }

}
