/*
 * Base for the app's Robolectric tests. Before each test the host starts and AppConfig.player is
 * cleared. Helpers launch the main activity, start others from intents, tap adapter items and wait
 * on conditions through Host.idleUntil. useArcMenu exercises the arc menu shown on result screens.
 * nextStarted polls for the next requested activity, since many starts follow background work.
 */
package com.jalvinor.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.capricorn.ArcMenu;
import com.jalvinor.host.Host;
import com.jalvinor.util.AppConfig;

/** Shared start for the app's tests: the host set-up and the launcher with its first page. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void host() throws Exception {
		Host.setUp();
		// AppConfig is static and outlives each test's activities, so clearing it keeps an earlier
		// test's player out.
		AppConfig.player = null;
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Turns a timeout into a failure, so a false from idleUntil is never ignored.
		assertTrue("timed out", Host.idleUntil(done));
	}

	static YconstellationActivity launch() throws InterruptedException {
		final YconstellationActivity activity = Robolectric.buildActivity(YconstellationActivity.class).setup().get();
		// The main screen counts as ready once its bottom menu grid exists.
		await(() -> activity.findViewById(R.id.gridview_blow) != null);
		return activity;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent intent(Class type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** Taps item position of a list or grid. */
	static void tap(View view, int position) {
		AdapterView list = (AdapterView) view;
		// populateItems creates the child views, so getChildAt can find the item.
		shadowOf(list).populateItems();
		// Children are numbered from the first visible position, so position 2 with nothing
		// scrolled is child 2.
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(item, position, position);
	}

	/**
	 * Taps the arc menu's items: music off and on, the font size at index size, the colour
	 * swatch at index swatch, then feedback.
	 */
	static void useArcMenu(Activity activity, Supplier<Dialog> dialog, int size, int swatch) throws InterruptedException {
		// As the asserts show, children 0 to 3 are the music toggle, font size, colour and
		// feedback.
		ArcMenu menu = (ArcMenu) activity.findViewById(R.id.arc_menu);
		menu.getChildAt(0).performClick();
		// The first tap must pause and the second restart, so music has to be playing when this is
		// called.
		assertFalse(AppConfig.player.isPlaying());
		menu.getChildAt(0).performClick();
		assertTrue(AppConfig.player.isPlaying());
		menu.getChildAt(1).performClick();
		// The supplier must give the dialog now showing, and callers pass the activity's
		// loadingDialog field; the tap lands at index size in its R.id.hour list.
		tap(dialog.get().findViewById(R.id.hour), size);
		menu.getChildAt(2).performClick();
		Dialog picker = dialog.get();
		// The swatch row is the root layout's second child, after the current-colour strip, and
		// index 2 is red.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) swatches.getChildAt(1)).getChildAt(swatch).performClick();
		// Choosing a colour must close the picker.
		assertFalse(picker.isShowing());
		menu.getChildAt(3).performClick();
		assertEquals(AdviceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	/** The next activity the app asked to start, waiting for background threads. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so it is kept in a one-element
		// array the lambda can write.
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
