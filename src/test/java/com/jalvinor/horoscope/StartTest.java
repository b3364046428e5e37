/*
 * Robolectric tests of the start screen. They launch YconstellationActivity and check its star
 * page, the notice dialog, the looping background music, how the database is built on a first
 * start and mended later, the bottom menu's pages and its restart, sign taps that start
 * ContentActivity or LuckActivity, and the two-step back exit. The notice text and flag come from
 * stubs/server/settings.properties, which one test edits and then restores. AppConfig.player and
 * AppConfig.musicState are static, so they are shared with the music test in SystemTest.
 */
package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalvinor.db.Database;
import com.jalvinor.util.AppConfig;

public class StartTest extends AppTest {

	/**
	 * Callers check that main_title exists before calling this: during a page switch the view can
	 * be absent (the waits test for null first), and getText on a missing view would throw.
	 */
	static String title(YconstellationActivity activity) {
		return ((TextView) activity.findViewById(R.id.main_title)).getText().toString();
	}

	@Test
	public void launchShowsStarPageNoticeAndMusic() throws Exception {
		YconstellationActivity activity = launch();
		// Waits for the notice dialog, which may not exist yet when launch returns; the page and
		// music checks run after it.
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("云星座", title(activity));
		Map first = (Map) ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getItem(0);
		// Item 0 is the first sign, and its date range sits under the key ItemText2 of the
		// adapter's row map.
		assertEquals("3月21日~4月19日", first.get("ItemText2"));
		TextView notice = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals("欢迎使用云星座！每日运势已更新。", notice.getText().toString());
		assertTrue(AppConfig.player.isPlaying() && AppConfig.player.isLooping());
		// State 2 goes with playing music here; after the music item is tapped, SystemTest sees
		// state 3 and a stopped player.
		assertEquals(2, AppConfig.musicState);
	}

	@Test
	public void noticeFlagThreeShowsNothing() throws Exception {
		Path settings = Paths.get("stubs/server/settings.properties");
		String saved = new String(Files.readAllBytes(settings), StandardCharsets.UTF_8);
		try {
			// Only the flag changes, so the missing dialog is due to flag 3 alone.
			Files.write(settings, saved.replace("notice.flag=1", "notice.flag=3").getBytes(StandardCharsets.UTF_8));
			// loadNotice is run again on the launched activity, and the main looper is drained so
			// that any dialog it posts would already exist for the check.
			YconstellationActivity.loadNotice(launch());
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			// Restores the saved text even when an assertion fails, so later tests get flag 1
			// again.
			Files.write(settings, saved.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	public void databaseIsMadeOnFirstStartAndMendedWhenTablesAreMissing() throws Exception {
		// Removing the file makes the next launch take the first-start path, which builds and
		// fills the database.
		new File("/data/data/com.jalvinor.xq/sys.db").delete();
		launch();
		// A first start fills tmatch with 144 rows and tconstel with 12.
		assertEquals(144, Database.query("select * from tmatch", new Object[0]).size());
		assertEquals(12, Database.query("select * from tconstel", new Object[0]).size());
		assertEquals("tmatch", ((Map) Database.query("select * from sqlite_master where name=?", new Object[] { "tmatch" }).get(0)).get("tblName"));

		// Dropping two tables tests the second path: the next launch must notice that they are
		// missing and create them.
		Database.execute("drop table tad", new Object[0]);
		Database.execute("drop table tconstel", new Object[0]);
		launch();
		// Mended tables come back empty, unlike on a first start, which fills them.
		assertEquals(0, Database.query("select * from tad", new Object[0]).size());
		assertEquals(0, Database.query("select * from tconstel", new Object[0]).size());
		// Deleted again so the mended copy doesn't carry over; the next launch builds the database
		// afresh.
		new File("/data/data/com.jalvinor.xq/sys.db").delete();
	}

	@Test
	public void bottomMenuShowsEachPageAndRestartShowsItAgain() throws Exception {
		YconstellationActivity activity = launch();
		// In gridview_blow, 0 is the star page, 1 the fortune page, 2 a page with spinner1, 3
		// starts WebActivity and 4 is the system page.
		tap(activity.findViewById(R.id.gridview_blow), 1);
		await(() -> activity.findViewById(R.id.main_title) != null && "云运势".equals(title(activity)));
		// step records the page shown; the fortune page sets it to 2.
		assertEquals(2, activity.step);
		tap(activity.findViewById(R.id.gridview_blow), 2);
		await(() -> activity.findViewById(R.id.spinner1) != null);
		tap(activity.findViewById(R.id.gridview_blow), 4);
		await(() -> activity.findViewById(R.id.sys_listview) != null);
		// The bottom menu stays while the content above it changes, so later taps still find it.
		assertNotNull(activity.findViewById(R.id.gridview_blow));
		tap(activity.findViewById(R.id.gridview_blow), 3);
		// Item 3 starts another activity instead of swapping the page.
		assertEquals(WebActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		tap(activity.findViewById(R.id.gridview_blow), 0);
		await(() -> activity.findViewById(R.id.main_title) != null && "云星座".equals(title(activity)));

		// Setting step by hand shows that onRestart rebuilds the page from step, not from the star
		// page that was last shown.
		activity.step = 2;
		activity.onRestart();
		await(() -> activity.findViewById(R.id.main_title) != null && "云运势".equals(title(activity)));
	}

	@Test
	public void starTapShowsThatSignsProfile() throws Exception {
		YconstellationActivity activity = launch();
		tap(activity.findViewById(R.id.gridview), 4);
		Intent intent = nextStarted(activity);
		// The tapped position goes along as cdex; position 4 is 狮子座, whose title and date range
		// follow.
		assertEquals(4, intent.getIntExtra("cdex", -1));
		ContentActivity content = start(ContentActivity.class, intent);
		// The profile loads behind a loading dialog; once the dialog closes, the title and text
		// are in place.
		await(() -> !content.loadingDialog.isShowing());
		assertEquals("狮子座 7月23日~8月22日", content.titleView.getText().toString());
		assertTrue(((TextView) content.findViewById(R.id.text1)).getText().toString().contains("自信大方"));
	}

	@Test
	public void fortuneTapStartsLuckActivity() throws Exception {
		YconstellationActivity activity = launch();
		tap(activity.findViewById(R.id.gridview_blow), 1);
		await(() -> activity.findViewById(R.id.main_title) != null && "云运势".equals(title(activity)));
		// On the fortune page the same grid starts LuckActivity and passes the position as cdex.
		tap(activity.findViewById(R.id.gridview), 7);
		Intent intent = nextStarted(activity);
		assertEquals(LuckActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(7, intent.getIntExtra("cdex", -1));
	}

	@Test
	public void backOnceToastsBackTwiceExits() throws Exception {
		YconstellationActivity activity = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only warns with a toast and leaves the activity running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The second back can end in System.exit. A manager that throws on checkExit keeps the
		// test JVM alive, and its empty checkPermission lets every other check pass, including
		// restoring the old manager.
		SecurityManager saved = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(saved);
		}
		// finish() ran before the exit attempt, so the activity is marked finishing.
		assertTrue(activity.isFinishing());
	}
}
