/*
 * Receives the colour of the tapped swatch, called just before ColorPickerDialog closes.
 */
package com.jalvinor.horoscope;

/**
 * 颜色选择器的回调
 */
interface ColorSelectedListener {
	void onColorSelected(int color);
}
