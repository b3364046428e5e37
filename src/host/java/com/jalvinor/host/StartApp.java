/*
 * Launches the launcher activity the way the system does, with native graphics so views really
 * draw. It waits for the main grid and a dialog, then for the content view to stop scaling. It
 * then prints the title, the star grid, the bottom menu and any showing dialog. Last, it draws the
 * decor view into target/screen.png.
 */
package com.jalvinor.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.jalvinor.horoscope.R;
import com.jalvinor.horoscope.YconstellationActivity;

/**
 * Starts the app as Android does: the launcher activity, its start-up task, then prints what the
 * screen shows and saves it as target/screen.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), YconstellationActivity.class.getName());
		final Activity activity = Robolectric.buildActivity(YconstellationActivity.class, launch).setup().get();
		// The result is ignored, so after a timeout the run goes on with whatever exists.
		Host.idleUntil(() -> activity.findViewById(R.id.gridview) != null && ShadowDialog.getLatestDialog() != null);

		// The screen is printed and drawn only once the content view's first child is at scaleX
		// 1.0, so nothing is captured mid-scale.
		Host.idleUntil(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getScaleX() == 1.0f);
		System.out.println("== " + ((TextView) activity.findViewById(R.id.main_title)).getText() + " ==");
		// Each grid item is a Map, and the star grid prints ItemText and ItemText2 while the
		// bottom menu prints only ItemText.
		print((GridView) activity.findViewById(R.id.gridview), "ItemText2");
		System.out.print("menu:");
		print((GridView) activity.findViewById(R.id.gridview_blow), null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// getLatestDialog gives null when no dialog was ever shown, and a dismissed dialog is
		// skipped too.
		if (dialog != null && dialog.isShowing()) {
			TextView message = (TextView) dialog.findViewById(android.R.id.message);
			System.out.println("dialog: " + org.robolectric.Shadows.shadowOf(dialog).getTitle() + " - " + message.getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, as it does in a Maven build, and
		// try-with-resources closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/screen.png");
	}

	/**
	 * Prints one line per adapter item, adding the value under key second when second is not null;
	 * items that are not Maps throw ClassCastException.
	 */
	static void print(GridView grid, String second) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Map item = (Map) grid.getAdapter().getItem(i);
			System.out.println("  " + item.get("ItemText") + (second == null ? "" : "  " + item.get(second)));
		}
	}
}
