/*
 * Starts the match: spins the button and the left icon two turns one way and the right icon two
 * turns the other, then hands off to a thread that opens the result screen after a delay.
 */
package com.jalvinor.horoscope;

import android.view.View;
import android.widget.Button;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class MatchClickListener implements View.OnClickListener {

  private final Button button;
  final MatchSelector selection;

  MatchClickListener(MatchSelector selection, Button button) {
    this.selection = selection;
    this.button = button;
  }

  @Override
  public final void onClick(View v) {
    ViewPropertyAnimator.animate(button).rotation(720f);
    ViewPropertyAnimator.animate(selection.leftImage).rotation(720f);
    ViewPropertyAnimator.animate(selection.rightImage).rotation(-720f);
    new Thread(new DelayedStartRunnable(selection)).start();

  }

}
