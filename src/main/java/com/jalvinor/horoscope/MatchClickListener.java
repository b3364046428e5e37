package com.jalvinor.horoscope;

import android.view.View;
import android.widget.Button;

final class MatchClickListener implements View.OnClickListener {

  private final Button button;
  final MatchSelector selection;

  MatchClickListener(MatchSelector selection, Button button) {
    this.selection = selection;
    this.button = button;
  }

  @Override
  public final void onClick(View v) {
    com.a.c.a_2.a(button).a(720f);
    com.a.c.a_2.a(selection.leftImage).a(720f);
    com.a.c.a_2.a(selection.rightImage).a(-720f);
    new Thread(new DelayedStartRunnable(selection)).start();

  }

}
