/*
 * Checks the main screen of a started App: the window flags, the loading message, the drawing and
 * colours of the grid, controls and menus, and the noise that moves only while playing. It also
 * checks a life cycle that frees and reloads the sounds, saves and restores the pattern, and
 * closes the database.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The main screen and its life cycle. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Scans the last drawn frame for one exact colour; left and top are truncated to ints, and the
	 * loops stop before right and bottom.
	 */
	private static boolean has(App app, RectF area, int color) {
		for (int x = (int) area.left; x < area.right; x++)
			for (int y = (int) area.top; y < area.bottom; y++)
				if (app.frame.getPixel(x, y) == color)
					return true;
		return false;
	}

	@Test
	public void drawsGridControlsAndMenusAndPlaysOnceLoaded() {
		App app = App.start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.activity.getRequestedOrientation());
		assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// as every resume does: the sound bank loads again in the background
		app.panel.initSoundBank();
		// A 200 by 40 band at the bottom left of the screen, where the test expects the loading
		// text in grey 50.
		RectF loadingText = new RectF(0, app.panel.getScreenHight() - 40, 200, app.panel.getScreenHight());

		app.draw(1);
		assertTrue("Loading soundbank...", has(app, loadingText, Color.rgb(50, 50, 50)));
		app.tapControl(0);
		assertFalse("play is refused while loading", app.<Boolean>field("running"));

		app.waitFor(() -> app.<Boolean>field("soundBankLoaded"));
		app.tapCell(4, 6);
		app.draw(30);
		assertFalse(has(app, loadingText, Color.rgb(50, 50, 50)));
		RectF cell = app.grid.getPositionFromIndex(4 * 16 + 6);
		// Cell 4,6 is index 4*16+6 = 70; a filled cell should read grey 80 four pixels below its
		// top.
		assertEquals(Color.rgb(80, 80, 80), app.frame.getPixel((int) cell.centerX(), (int) cell.top + 4));
		assertTrue("play button", has(app, app.controls.getPlayButton(), Color.WHITE));
		assertTrue("drum button", has(app, app.controls.getFourthLowerButton(), Color.WHITE));
		assertTrue("share menu icon", has(app, app.menus.getThirdMenuButton(), Color.WHITE));

		// the grid lines wobble while playing only
		float[] before = app.<Noise>field("noise").getNoiseArray(app.<Integer>field("noiseCounter")).clone();
		app.tapControl(0);
		assertTrue(app.<Boolean>field("running"));
		app.draw(5);
		// Each frame drawn while running advances noiseCounter by one, so five frames bring it to
		// 5; after stop, five more frames must leave it there.
		assertEquals(5, (int) app.<Integer>field("noiseCounter"));
		assertFalse(java.util.Arrays.equals(before, app.<Noise>field("noise").getNoiseArray(5)));
		app.tapControl(0);
		app.draw(5);
		assertEquals(5, (int) app.<Integer>field("noiseCounter"));
	}

	@Test
	public void lifeCycleFreesSoundsKeepsGridAndClosesDatabase() {
		App app = App.start();
		// Kept before pause, so that the reload on resume is checked on the same sound bank
		// object.
		Object soundBank = app.field("soundBank");
		app.controller.pause();
		assertNull(ReflectionHelpers.getField(soundBank, "_soundPool"));
		app.controller.resume();
		assertFalse(app.<Boolean>field("soundBankLoaded"));
		app.waitFor(() -> app.<Boolean>field("soundBankLoaded"));
		assertTrue(ReflectionHelpers.getField(soundBank, "_soundPool") != null);

		app.tapCell(2, 3);
		// Destroying the surface stores the filled cells in preferences: 2*16+3 = 35. After
		// clearPattern, the next layout pass must bring cell 35 back.
		app.panel.surfaceDestroyed(app.panel.getHolder());
		assertEquals("35;", new AppPreferences(app.activity).getPat());
		app.panel.clearPattern();
		app.panel.requestLayout();
		App.idle();
		assertEquals(1, app.<int[]>field("_mainPat")[35]);

		DataHelper db = app.field("dh");
		// Destroying the activity must close the helper's database.
		app.controller.pause().stop().destroy();
		assertFalse(ReflectionHelpers.<android.database.sqlite.SQLiteDatabase>getField(db, "db").isOpen());
	}
}
