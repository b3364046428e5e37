package com.jalvinor.horoscope;

import com.wheel.widget.WheelView;

final class FontSizeWheelListener implements com.wheel.widget.b {

  private final WheelView wheel;
  final SettingsClickListener parent;

  FontSizeWheelListener(SettingsClickListener parent, WheelView wheel) {
    this.parent = parent;
    this.wheel = wheel;
  }

  @Override
  public final void a() {
    parent.activity.started = true;
  }

  @Override
  public final void b() {
    parent.activity.started = false;
    parent.activity.loaded = true;
    float fontSize = wheel.d();
    parent.activity.titleView.setTextSize(fontSize + 10.0f);
    parent.activity.contentView.setTextSize(fontSize + 10.0f);
    parent.activity.loaded = false;
  }

}
