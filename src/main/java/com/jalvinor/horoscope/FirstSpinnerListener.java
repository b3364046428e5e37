/*
 * Handles a pick in the first sign spinner: it shows that sign's icon in the left image, records
 * the pick in the shared MatchSelector, and plays a shrink-and-grow pulse on the icon.
 */
package com.jalvinor.horoscope;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import com.jalvinor.util.AppConfig;

final class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {

  final MatchSelector selection;

  FirstSpinnerListener(MatchSelector selection) {
    this.selection = selection;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {

    selection.leftImage = (ImageView) selection.activity.findViewById(R.id.ItemImage1);
    selection.leftImage.setImageResource(AppConfig.icons[position]);
    // Positions are zero-based but sign types are one-based strings, so position 0 is stored as
    // "1" and position 11 as "12".
    selection.firstType = (position + 1) + "";
    ObjectAnimator.ofFloat(selection.leftImage, "scaleX", 1.0f, 0.5f, 1.0f)
        .setDuration(selection.animDuration).start();
    ObjectAnimator.ofFloat(selection.leftImage, "scaleY", 1.0f, 0.5f, 1.0f)
        .setDuration(selection.animDuration).start();

  }

  @Override
  public final void onNothingSelected(AdapterView parent) {}

}
