/*
 * Tests LuckActivity: the parsed daily page, today's screen and stepping a day forward and back,
 * the dialog when the server is unreachable, the back image, and the arc menu's effect on its
 * texts. It also tests DateUtil.addOneDay. Screens are compared with fetchLuckData's own reading
 * of the same URL, so the checks hold for whatever the server gives that day.
 */
package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import com.jalvinor.util.AppConfig;
import com.jalvinor.util.DateUtil;
import com.jalvinor.util.HttpException;

public class LuckTest extends AppTest {

	/**
	 * Opens the luck screen for sign index cdex and returns once the loading dialog has closed
	 * after the first page.
	 */
	static LuckActivity open(int cdex) throws InterruptedException {
		LuckActivity activity = start(LuckActivity.class, intent(LuckActivity.class).putExtra("cdex", cdex));
		await(() -> !activity.loadingDialog.isShowing());
		return activity;
	}

	static String shown(LuckActivity activity) {
		return ((TextView) activity.findViewById(R.id.xzTxt1)).getText().toString();
	}

	/**
	 * A star counts as lit when its view has a background, and this counts the lit ones among ids.
	 */
	static int stars(LuckActivity activity, int[] ids) {
		int lit = 0;
		for (int id : ids) {
			lit += activity.findViewById(id).getBackground() == null ? 0 : 1;
		}
		return lit;
	}

	/** The screen shows the day's page as fetchLuckData reads it. */
	static void assertShows(LuckActivity activity, String day) {
		// The URL is the sign's base followed by the date without dashes, so 2026-12-16 becomes
		// 20261216.
		Map<String, String> page = LuckActivity.fetchLuckData(activity.urls[activity.index] + day.replace("-", ""));
		// The title is the sign name with the date in brackets, for example 白羊座[2026-12-16].
		assertEquals(AppConfig.itemNames[activity.index] + "[" + day + "]", shown(activity));
		// Each star row must light as many stars as its page count: zhys, aqys, gzzk and lctz.
		assertEquals(Integer.parseInt(page.get("zhys")), stars(activity, activity.generalImgIds));
		assertEquals(Integer.parseInt(page.get("aqys")), stars(activity, activity.loveImgIds));
		assertEquals(Integer.parseInt(page.get("gzzk")), stars(activity, activity.workImgIds));
		assertEquals(Integer.parseInt(page.get("lctz")), stars(activity, activity.moneyImgIds));
		assertEquals(page.get("jkzs"), activity.healthView.getText().toString());
		assertEquals(page.get("con"), activity.todayView.getText().toString());
	}

	@Test
	public void fetchLuckDataReadsTheDailyPage() throws Exception {
		// The activity is only constructed, to read its urls, and is never started.
		Map<String, String> page = LuckActivity.fetchLuckData(new LuckActivity().urls[0] + "20261216");
		assertEquals("2026-12-16", page.get("date"));
		// The counts are read as text and joined, so zhys 2, aqys 5, gzzk 3 and lctz 1 give "2 5 3
		// 1".
		assertEquals("2 5 3 1", page.get("zhys") + " " + page.get("aqys") + " " + page.get("gzzk") + " " + page.get("lctz"));
		assertEquals("81% 63% 红色 2 处女座", page.get("jkzs") + " " + page.get("stzs") + " " + page.get("xyys") + " "
				+ page.get("xysz") + " " + page.get("spxz"));
		assertEquals("白羊座2026-12-16：宜静心整理，稳中求进。", page.get("con"));
		// A host that cannot be reached gives an empty map, not an exception.
		assertTrue(LuckActivity.fetchLuckData("http://unreachable.invalid/").isEmpty());
		// A page that ends after its date gives no part of a result either.
		HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		cut.createContext("/", ex -> {
			// Serves a page that has only the date item and none of the later fields.
			byte[] body = "<div><ul><li class=\"datea\">date:2026-12-16</li></ul></div>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		cut.start();
		// Even though the date is present, the missing rest makes the whole result empty.
		assertTrue(LuckActivity.fetchLuckData("http://localhost:" + cut.getAddress().getPort() + "/").isEmpty());
		// stop(0) closes the server at once, without waiting for open exchanges.
		cut.stop(0);
	}

	@Test
	public void todayRendersAndTheButtonsMoveToTheNextDayAndBack() throws Exception {
		LuckActivity activity = open(0);
		String today = LocalDate.now().toString();
		assertShows(activity, today);
		// The screen must add exactly one view to adLayout.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());

		String tomorrow = LocalDate.now().plusDays(1).toString();
		// btn2 moves to the next day and btn1 back, and each wait needs the new date in the title
		// and the dialog closed.
		activity.findViewById(R.id.btn2).performClick();
		await(() -> shown(activity).contains(tomorrow) && !activity.loadingDialog.isShowing());
		assertShows(activity, tomorrow);
		activity.findViewById(R.id.btn1).performClick();
		await(() -> shown(activity).contains(today) && !activity.loadingDialog.isShowing());
		assertShows(activity, today);
	}

	@Test
	public void noServerShowsTheNetworkDialogWhoseButtonFinishes() throws Exception {
		LuckActivity activity = open(0);
		// Points this sign's URL at a name that cannot resolve, so the next load fails.
		activity.urls[0] = "http://unreachable.invalid/";
		activity.findViewById(R.id.btn1).performClick();
		// The loading dialog may itself be the latest AlertDialog, so it is excluded from the
		// wait.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != activity.loadingDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's positive button must finish the activity.
		await(activity::isFinishing);
	}

	@Test
	public void backImageFinishes() throws Exception {
		// Sign index 3 is used, and any sign would do.
		LuckActivity activity = open(3);
		activity.findViewById(R.id.fbqk_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void arcMenuTogglesMusicSizesAndColoursTheTextsAndOpensFeedback() throws Exception {
		// The main activity is launched first because the music taps need AppConfig.player, which
		// is cleared before each test.
		launch();
		LuckActivity activity = open(1);
		// Size index 4 and swatch 2, which is red.
		useArcMenu(activity, () -> activity.loadingDialog, 4, 2);
		// Size index 4 must give 14 sp, turned into pixels with scaledDensity.
		float sp = activity.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(14 * sp, activity.healthView.getTextSize(), 0.01);
		assertEquals(14 * sp, activity.todayView.getTextSize(), 0.01);
		assertEquals(Color.RED, activity.matchSignView.getCurrentTextColor());
	}

	@Test
	public void addOneDayRollsOverMonthAndYearAndRefusesBadDates() {
		// Month end rolls to the first of the next month, and year end to the next year.
		assertEquals("2026-02-01", DateUtil.addOneDay("2026-01-31"));
		assertEquals("2027-01-01", DateUtil.addOneDay("2026-12-31"));
		try {
			// An empty date must throw HttpException.
			DateUtil.addOneDay("");
			fail();
		} catch (HttpException expected) {
		}
	}
}
