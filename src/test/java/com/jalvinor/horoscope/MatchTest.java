/*
 * Tests the match flow from end to end. It launches the app, taps the bottom menu's third item,
 * picks two signs, presses the button and starts the intent this produces as MatcheResultActivity.
 * The result screen is checked against the pair's tmatch row, read straight from Database, and
 * then against the arc menu's size and colour changes.
 */
package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;

import com.jalvinor.db.Database;

public class MatchTest extends AppTest {

	static String text(MatcheResultActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the views in ids that have a background, that is, the lit stars.
	 */
	static int stars(MatcheResultActivity activity, int[] ids) {
		int lit = 0;
		for (int id : ids) {
			lit += activity.findViewById(id).getBackground() == null ? 0 : 1;
		}
		return lit;
	}

	static MatcheResultActivity chooseAndMatch(int first, int second) throws Exception {
		YconstellationActivity activity = launch();
		// Position 2 is step 3, which posts message 3 and builds the match page.
		tap(activity.findViewById(R.id.gridview_blow), 2);
		await(() -> activity.findViewById(R.id.spinner1) != null);
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(first);
		((Spinner) activity.findViewById(R.id.spinner2)).setSelection(second);
		// Waits until ItemImage2 is back at scaleX 1.0 after the selections, before the button is
		// pressed.
		await(() -> activity.findViewById(R.id.ItemImage2).getScaleX() == 1.0f);
		activity.findViewById(R.id.btn).performClick();
		// Robolectric does not start requested activities by itself, so the intent is taken and
		// started here.
		Intent intent = nextStarted(activity);
		MatcheResultActivity result = start(MatcheResultActivity.class, intent);
		await(() -> !result.loadingDialog.isShowing());
		return result;
	}

	@Test
	public void twoChosenSignsReachTheirPairsRow() throws Exception {
		MatcheResultActivity activity = chooseAndMatch(2, 5);
		// Spinner indices 2 and 5 become types "3" and "6", each index plus one, held as strings.
		assertEquals("3", activity.types[0]);
		assertEquals("6", activity.types[1]);
		// The expected values are read from the same table row the activity shows.
		Map row = (Map) Database.query("select * from tmatch where ntype=3 and vtype=6", new Object[0]).get(0);
		// Names follow AppConfig.itemNames, so index 2 is 双子座 and index 5 is 处女座.
		assertEquals("双子座", text(activity, R.id.xzTxt1));
		assertEquals("处女座", text(activity, R.id.xzTxt2));
		// Each star row must light as many stars as the number stored in its column.
		assertEquals(Integer.parseInt((String) row.get("pdzh")), stars(activity, activity.pdImgIds));
		assertEquals(Integer.parseInt((String) row.get("lqxy")), stars(activity, activity.lqImgIds));
		assertEquals(Integer.parseInt((String) row.get("tcdj")), stars(activity, activity.tcImgIds));
		assertEquals(row.get("jgpy"), text(activity, R.id.jgTxt));
		assertEquals(row.get("advice"), activity.adviceView.getText().toString());
		assertEquals(row.get("attention"), activity.attentionView.getText().toString());
		// The screen must add exactly one view to adLayout, and the back image must finish it.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
		activity.findViewById(R.id.fbqk_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void arcMenuTogglesMusicSizesAndColoursTheTextsAndOpensFeedback() throws Exception {
		MatcheResultActivity activity = chooseAndMatch(0, 11);
		// Size index 6 and swatch 7, which is blue.
		useArcMenu(activity, () -> activity.loadingDialog, 6, 7);
		float sp = activity.getResources().getDisplayMetrics().scaledDensity;
		// Size index 6 must give 16 sp, turned into pixels with scaledDensity.
		assertEquals(16 * sp, activity.adviceView.getTextSize(), 0.01);
		assertEquals(16 * sp, activity.attentionView.getTextSize(), 0.01);
		assertEquals(Color.BLUE, activity.attentionView.getCurrentTextColor());
	}
}
