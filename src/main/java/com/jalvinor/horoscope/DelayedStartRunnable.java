/*
 * Runs on a background thread after the match button is pressed: it sleeps one second, during
 * which the click's rotation plays, then opens the match result screen with both sign picks and a
 * fade.
 */
package com.jalvinor.horoscope;

import android.content.Intent;
import android.os.Bundle;

final class DelayedStartRunnable implements Runnable {
  final MatchSelector selection;

  DelayedStartRunnable(MatchSelector selection) {
    this.selection = selection;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(1000);
      Intent page = new Intent(selection.activity, MatcheResultActivity.class);
      Bundle b = new Bundle();
      // The picks are crossed over here: the second pick goes in as vtype and the first as ntype.
      b.putString("vtype", selection.secondType);
      b.putString("ntype", selection.firstType);
      page.putExtras(b);

      selection.activity.startActivity(page);
      selection.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
