/*
 * Handles a pick in the second sign spinner: it shows that sign's icon in the right image, records
 * the pick in the shared MatchSelector, and plays a shrink-and-grow pulse on the icon.
 */
package com.jalvinor.horoscope;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import com.jalvinor.util.AppConfig;

final class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {

  final MatchSelector selection;

  SecondSpinnerListener(MatchSelector selection) {
    this.selection = selection;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    selection.rightImage = (ImageView) selection.activity.findViewById(R.id.ItemImage2);
    selection.rightImage.setImageResource(AppConfig.icons[position]);
    // Positions are zero-based but sign types are one-based strings, so position 0 is stored as
    // "1" and position 11 as "12".
    selection.secondType = (position + 1) + "";
    ObjectAnimator.ofFloat(selection.rightImage, "scaleX", 1.0f, 0.5f, 1.0f)
        .setDuration(selection.animDuration).start();
    ObjectAnimator.ofFloat(selection.rightImage, "scaleY", 1.0f, 0.5f, 1.0f)
        .setDuration(selection.animDuration).start();
  }

  @Override
  public final void onNothingSelected(AdapterView parent) {}

}
