/*
 * Loads match rows for the activity's sign pair off the UI thread, stores them on the activity,
 * then sends message 1 to its handler.
 */
package com.jalvinor.horoscope;

import com.jalvinor.db.Database;

final class QueryRunnable implements Runnable {
  final MatcheResultActivity activity;

  QueryRunnable(MatcheResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.items = Database.query("select * from tmatch where ntype=? and vtype=?", activity.types);
    activity.handler.sendEmptyMessage(1);
  }
}
