package com.jalvinor.horoscope;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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
    selection.secondType = (position + 1) + "";
    com.nineoldandroids.animation.ObjectAnimator.ofFloat(selection.rightImage, "scaleX", new float[] {1.0f, 0.5f, 1.0f})
        .setDuration(selection.animDuration).start();
    com.nineoldandroids.animation.ObjectAnimator.ofFloat(selection.rightImage, "scaleY", new float[] {1.0f, 0.5f, 1.0f})
        .setDuration(selection.animDuration).start();
  }

  @Override
  public final void onNothingSelected(AdapterView parent) {}

}
