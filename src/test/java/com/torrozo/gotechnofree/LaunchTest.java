/*
 * Runs the launcher's SplashScreen under Robolectric and checks both ways out of it: a touch
 * starts the main screen through an action intent that the manifest resolves to
 * GoTechnoFreeActivity, while back followed by destroy starts nothing. A share server process runs
 * for the whole class so the share menu can fill its list, and the first test saves two PNG
 * snapshots of drawn frames.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (README): the launcher's SplashScreen hands over to the main screen,
 * whose frames are written to target/screen.png and, with the share menu open, target/share.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private static Process shareServer;

	/**
	 * Runs once for the class, and must set the share URL property before any activity starts,
	 * because WebService reads that property in its constructor.
	 */
	@BeforeClass
	public static void startShareServer() throws IOException {
		shareServer = App.startShareServer();
	}

	@AfterClass
	public static void stopShareServer() {
		shareServer.destroy();
	}

	@Test
	public void splashStartsMainScreenOnTouch() throws Exception {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		android.view.ViewGroup content = splash.get().findViewById(android.R.id.content);
		TextView title = (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(splash.get().getString(R.string.app_name), title.getText().toString());
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		splash.get().onTouchEvent(down);
		App.sleep(400);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertNotNull("a touch ends the splash at once", next);
		assertTrue(splash.get().isFinishing());
		assertEquals("com.torrozo.gotechnofree.MAINACTIVITYFREE", next.getAction());
		// Resolving through the package manager checks that the manifest maps this action to the
		// main activity.
		ResolveInfo target = splash.get().getPackageManager().resolveActivity(next, 0);
		assertEquals(GoTechnoFreeActivity.class.getName(), target.activityInfo.name);

		App app = App.start(next);
		// Columns 0, 3, 6, 9, 12 and 15 get rows 11, 10, 8, 7, 5 and 4, a stair of filled cells
		// for the snapshot.
		for (int col = 0; col < 16; col += 3)
			app.tapCell(11 - col / 2, col);
		app.draw(30);
		save(app.frame, "target/screen.png");
		app.openMenu(2);
		App.sleep(300);
		// The list fills only after the server's answer has been handled on the main looper, so
		// the looper is run until then.
		app.waitFor(() -> ((TrackItemList) app.field("rightList")).listIsPopulated());
		app.draw(2);
		save(app.frame, "target/share.png");
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// A real-time wait that gives any pending hand-over time to run before the check.
		App.sleep(2400);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	private static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
