package com.jalvinor.horoscope;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

  final AboutActivity activity;

  FinishClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
