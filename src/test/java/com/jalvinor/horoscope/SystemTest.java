package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalvinor.db.Database;
import com.jalvinor.util.AppConfig;

public class SystemTest extends AppTest {

	/**
	 * Opens the system page through item 4 of the bottom menu and waits for its list.
	 */
	static YconstellationActivity systemPage() throws Exception {
		YconstellationActivity activity = launch();
		tap(activity.findViewById(R.id.gridview_blow), 4);
		await(() -> activity.findViewById(R.id.sys_listview) != null);
		return activity;
	}

	static AlertDialog dialogAfterTap(YconstellationActivity activity, int position) throws Exception {
		// Clearing the record means the wait succeeds only for a dialog opened by this tap, not by
		// an earlier one.
		ShadowDialog.reset();
		tap(activity.findViewById(R.id.sys_listview), position);
		await(() -> ShadowDialog.getLatestDialog() != null);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void menuOpensFeedbackAboutAndTheVersionDialogs() throws Exception {
		YconstellationActivity activity = systemPage();
		// Items 1 and 3 start activities; items 2 and 4 open dialogs, which are checked below.
		tap(activity.findViewById(R.id.sys_listview), 1);
		assertEquals(AdviceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		tap(activity.findViewById(R.id.sys_listview), 3);
		assertEquals(AboutActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		AlertDialog check = dialogAfterTap(activity, 2);
		// The message is version.text from the server's settings, returned for params_sp.htm with
		// type=2.
		assertEquals("新增星座配对解读，修正已知问题。", message(check));
		check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button opens version.url with ACTION_VIEW.
		Intent download = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.app-host.example/download/horoscope-1.1.apk", download.getDataString());
		// Item 4 shows the same version text in its own dialog.
		assertEquals("新增星座配对解读，修正已知问题。", message(dialogAfterTap(activity, 4)));
	}

	@Test
	public void versionComparison() {
		// Parts compare as numbers, so 1.10 is newer than 1.9, where a string compare would say
		// otherwise. Equal versions are not newer, and 1.0 is not newer than 1.0.1.
		assertTrue(SysListItemClick.isNewer("1.1", "1.0"));
		assertTrue(SysListItemClick.isNewer("1.10", "1.9"));
		assertFalse(SysListItemClick.isNewer("1.0", "1.0"));
		assertFalse(SysListItemClick.isNewer("1.0", "1.0.1"));
	}

	@Test
	public void configRefreshesTadAndAnAdRowOpensItsAddress() throws Exception {
		// With tad emptied, the wait below shows that the system page refills it from config.htm,
		// which returns the ads of ads.json: two rows.
		Database.execute("delete from tad", new Object[0]);
		YconstellationActivity activity = systemPage();
		await(() -> Database.query("select * from tad", new Object[0]).size() == 2);
		// Tapping the system item again rebuilds the list, now seven rows with the ads in it.
		tap(activity.findViewById(R.id.gridview_blow), 4);
		await(() -> ((ListView) activity.findViewById(R.id.sys_listview)).getCount() == 7);
		Map row = (Map) ((ListView) activity.findViewById(R.id.sys_listview)).getItemAtPosition(6);
		assertEquals("星座商城", row.get("txt"));
		AlertDialog ad = dialogAfterTap(activity, 6);
		// An ad row's dialog shows its address, and the positive button opens that address.
		assertEquals("http://www.app-host.example/ads/shop.htm", message(ad));
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("http://www.app-host.example/ads/shop.htm", nextStarted(activity).getDataString());
	}

	@Test
	public void musicItemTogglesTheMusicAndItsCheckbox() throws Exception {
		YconstellationActivity activity = systemPage();
		ListView music = (ListView) activity.findViewById(R.id.sys_listview2);
		tap(music, 0);
		// The checkbox image is read from the first child of the list, and the same view is
		// checked after both taps.
		ImageView check = (ImageView) music.getChildAt(0).findViewById(R.id.musicImg);
		// One tap stops the looping music, sets state 3 and shows the unchecked image; a second
		// tap undoes all three.
		assertEquals(3, AppConfig.musicState);
		assertFalse(AppConfig.player.isPlaying());
		assertEquals(R.drawable.checkbox2_n, shadowOf(check.getDrawable()).getCreatedFromResId());
		tap(music, 0);
		assertTrue(AppConfig.player.isPlaying());
		assertEquals(R.drawable.checkbox2_p, shadowOf(check.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
		AdviceActivity activity = start(AdviceActivity.class, intent(AdviceActivity.class));
		// With the box empty, a toast appears and no loading dialog is created, so nothing is
		// sent.
		activity.findViewById(R.id.btn).performClick();
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		assertNull(activity.loadingDialog);

		// nanoTime makes the text unique, since the server appends to target/feedback.log and
		// lines from earlier runs stay.
		String content = "星座很准 " + System.nanoTime();
		((EditText) activity.findViewById(R.id.edTxt)).setText(content);
		activity.findViewById(R.id.btn).performClick();
		// Sending runs behind a loading dialog, and its closing marks the answer.
		await(() -> !activity.loadingDialog.isShowing());
		assertEquals("提交成功！感谢您的宝贵意见！( ^_^ )", ShadowToast.getTextOfLatestToast());
		String log = new String(Files.readAllBytes(Paths.get("target/feedback.log")), StandardCharsets.UTF_8);
		// The test sets only the content, so nick and email come from the app; the server decodes
		// the content a second time, so the logged text equals what was typed.
		assertTrue(log.contains("nick=Android email=someone(example) content=" + content));
	}

	@Test
	public void backImagesFinishFeedbackAndAbout() {
		AdviceActivity advice = start(AdviceActivity.class, intent(AdviceActivity.class));
		// The fbqk_back image finishes each of the two screens.
		advice.findViewById(R.id.fbqk_back).performClick();
		assertTrue(advice.isFinishing());
		AboutActivity about = start(AboutActivity.class, intent(AboutActivity.class));
		about.findViewById(R.id.fbqk_back).performClick();
		assertTrue(about.isFinishing());
	}
}
