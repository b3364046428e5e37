/*
 * Shared state for the sign matching page: the spinner listeners write the images and picks, and
 * the match click and the delayed start read them.
 */
package com.jalvinor.horoscope;

import android.widget.ArrayAdapter;
import android.widget.ImageView;

public final class MatchSelector {

  ArrayAdapter adapter = null;
  YconstellationActivity activity;
  ImageView leftImage;
  ImageView rightImage;
  String firstType = "1";
  String secondType = "1";
  int animDuration = 2000;

  public MatchSelector(YconstellationActivity activity) {
    this.activity = activity;
  }

}
