/*
 * Listens to a font size wheel and resizes text on one of two screens, chosen by the constructor
 * used: each constructor sets one of parent and settings and nulls the other, and the callbacks
 * test parent to pick the screen. a() raises the started flag on that screen; b() clears it, reads
 * the wheel value and applies that value plus 10 as the new text size.
 */
package com.jalvinor.horoscope;

import com.wheel.widget.WheelView;

final class FontSizeWheelListener implements com.wheel.widget.b {

	private final WheelView wheel;
	
	final MenuClickListener parent;

	/** Set instead of parent when the wheel belongs to the match result screen. */
	final SettingsClickListener settings;
	
	FontSizeWheelListener(MenuClickListener parent, WheelView wheel) {
		this.parent = parent;
		this.settings = null;
		this.wheel = wheel;
	}

	FontSizeWheelListener(SettingsClickListener settings, WheelView wheel) {
		this.parent = null;
		this.settings = settings;
		this.wheel = wheel;
	}

	/**
	 * Only flips the started flag on the owning screen; b() clears it again.
	 */
	@Override
	public final void a() {
		if (parent == null) {
			settings.activity.started = true;
			return;
		}
		parent.activity.started = true;
	}
	
	@Override
	public final void b() {
		if (parent == null) {
			settings.activity.started = false;
			settings.activity.loaded = true;
			// The result screen uses the same mapping as the menu screen, wheel value plus 10, but
			// resizes only the advice and attention views.
			float fontSize = wheel.d();
			settings.activity.adviceView.setTextSize(fontSize + 10.0f);
			settings.activity.attentionView.setTextSize(fontSize + 10.0f);
			settings.activity.loaded = false;
			return;
		}
		// started and loaded bracket the resize: loaded is true only while the six sizes are
		// applied.
		parent.activity.started = false;
		parent.activity.loaded = true;
		float curSize = wheel.d();
		
		// Size is d() plus 10 in sp, so a d() of 4 gives 14.
		parent.activity.healthView.setTextSize(curSize + 10);
		parent.activity.negotiationView.setTextSize(curSize + 10);
		parent.activity.luckyColorView.setTextSize(curSize + 10);
		parent.activity.luckyNumberView.setTextSize(curSize + 10);
		parent.activity.matchSignView.setTextSize(curSize + 10);
		parent.activity.todayView.setTextSize(curSize + 10);
		
		parent.activity.loaded = false;
	}
}
