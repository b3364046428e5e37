/*
 * Applies a color chosen in the picker dialog to both the advice and the attention text views of
 * the match result screen.
 */
package com.jalvinor.horoscope;

final class ColorListener implements ColorSelectedListener {

  final SettingsClickListener parent;

  ColorListener(SettingsClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onColorSelected(int color) {
    parent.activity.adviceView.setTextColor(color);
    parent.activity.attentionView.setTextColor(color);
  }

}
