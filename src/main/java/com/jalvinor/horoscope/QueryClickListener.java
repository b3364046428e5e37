/*
 * Starts a horoscope query when a button is clicked. It shows the loading dialog, picks the date
 * to query from the stored content and the mode, and starts DataLoadTask on a new thread.
 */
package com.jalvinor.horoscope;

import android.view.View;

import com.jalvinor.util.DateUtil;

/**
 * 点击监听
 *
 */
final class QueryClickListener implements View.OnClickListener {
    final LuckActivity activity;
    // mode 1:stored date 2:following day
    public int mode;

    public QueryClickListener(LuckActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading();
        switch (mode) {
            case 1:
                // The query repeats the date saved from the first successful load.
                activity.lastContent = activity.content;
                break;
            case 2:
                // The query asks for the day after the saved date. Any other mode leaves
                // lastContent as it was.
                activity.lastContent = DateUtil.addOneDay(activity.content);
        }
        // A new thread is started for each click, and its result reaches the screen only through
        // message 1.
        new Thread(new DataLoadTask(activity)).start();
    }
}
