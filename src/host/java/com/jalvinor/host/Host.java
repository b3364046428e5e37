/*
 * Starts StandInServer and gives every media source an empty MediaInfo for ShadowMediaPlayer, then
 * lets tests wait on a condition by stepping the main looper's clock. setUp must run before the
 * app starts, and idleUntil follows any action whose effect lands later.
 */
package com.jalvinor.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * What the host gives the app under Robolectric: the stand-in servers, media info for the
 * player, and a main looper that runs while background tasks finish.
 */
public final class Host {

	public static void setUp() throws Exception {
		StandInServer.start();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Runs the main looper, its clock moving on, until done holds, for 10 s at most; returns done's last answer. */
	public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give at most 10 s of looper time, plus about 10 s of real sleep,
		// before false is returned.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			// A real sleep lets background threads post their results, because idling moves only
			// the looper's clock.
			Thread.sleep(50);
		}
		return false;
	}
}
