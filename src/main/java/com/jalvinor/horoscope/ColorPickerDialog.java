/*
 * Builds its whole view in code: a 60-pixel strip in the current colour above a row of equal-width
 * swatches, one per COLORS entry. Tapping a swatch passes its colour to the listener and then
 * dismisses the dialog. The strip itself does nothing on a tap.
 */
package com.jalvinor.horoscope;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 颜色选择器: 上面是当前颜色, 下面一排色块, 点一个即选中并关闭
 */
final class ColorPickerDialog extends Dialog {

	/**
	 * Array order is the swatch order in the row, so index 2 is red and index 7 is blue.
	 */
	static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED, 0xFFFF8800, Color.YELLOW,
			Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };

	final ColorSelectedListener listener;

	ColorPickerDialog(Context context, int color, String title, ColorSelectedListener listener) {
		super(context);
		this.listener = listener;
		setTitle(title);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		View current = new View(context);
		current.setBackgroundColor(color);
		layout.addView(current, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < COLORS.length; i++) {
			// Copied into a final local so each anonymous listener keeps its own colour.
			final int swatchColor = COLORS[i];
			View swatch = new View(context);
			swatch.setBackgroundColor(swatchColor);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before dismiss, while the dialog is still showing.
					ColorPickerDialog.this.listener.onColorSelected(swatchColor);
					dismiss();
				}
			});
			// Width 0 with weight 1 shares the row evenly among all swatches, and the height of 60
			// is in pixels.
			row.addView(swatch, new LinearLayout.LayoutParams(0, 60, 1));
		}
		layout.addView(row);
		setContentView(layout);
	}
}
