/*
 * Taps the grid and controls of a started App and checks Panel's arrays, the lead row and the
 * drums. It then plays the sequencer and counts each sample's playbacks in Robolectric's shadow
 * SoundPool. Play runs in real time on playTask, so the tests wait on its step counter and sleep,
 * and the expected counts are derived from how many steps actually ran. The wake lock is checked
 * around play and around the options menu.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.Window;

import com.torrozo.gotechnofree.board.LogicalBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The grid, the controls and the sequencer. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

	private static LogicalBoard board(App app) {
		return app.field("_logicalBoard");
	}

	private static Panel.DrumSound drum(App app, int i) {
		return app.<Panel.DrumSound[]>field("drum")[i];
	}

	/**
	 * Counts the shadow pool's playbacks of one raw resource.
	 */
	private static int played(App app, int resId) {
		SoundPool pool = ReflectionHelpers.getField(app.field("soundBank"), "_soundPool");
		ShadowSoundPool shadow = shadowOf(pool);
		return shadow.getResourcePlaybacks(resId).size();
	}

	/** Plays until the given number of steps has run, then stops; returns the steps run. */
	private static int playSteps(App app, int steps) {
		app.tapControl(0);
		Object task = app.field("playTask");
		// playTask steps on its own timing, so the looper is run until playBarPos reaches the
		// count; the returned value may pass it.
		app.waitFor(() -> ReflectionHelpers.<Integer>getField(task, "playBarPos") >= steps);
		app.tapControl(0);
		// The wait lets a step already under way finish before the count is read.
		App.sleep(300);
		App.idle();
		return ReflectionHelpers.getField(task, "playBarPos");
	}

	@Test
	public void gridTapsFillAndClearDragsClearAndLeadRowFollows() {
		App app = App.start();
		int[] pat = app.field("_mainPat");
		// Cell 2,5 is index 37; a second tap empties it.
		app.tapCell(2, 5);
		assertEquals(1, pat[37]);
		assertTrue(board(app).isPositionFilled(37));
		app.tapCell(2, 5);
		assertEquals(0, pat[37]);

		app.tapCell(3, 1);
		app.tapCell(3, 2);
		app.tapCell(3, 3);
		// Cells 49 to 51 of row 3 are filled. A press on 49 dragged through to 52 must empty them
		// all and leave 52 empty.
		app.touch(MotionEvent.ACTION_DOWN, app.grid.getPositionFromIndex(49).centerX(), app.grid.getPositionFromIndex(49).centerY());
		for (int col = 2; col <= 4; col++)
			app.touch(MotionEvent.ACTION_MOVE, app.grid.getPositionFromIndex(48 + col).centerX(), app.grid.getPositionFromIndex(48 + col).centerY());
		app.touch(MotionEvent.ACTION_UP, app.grid.getPositionFromIndex(52).centerX(), app.grid.getPositionFromIndex(52).centerY());
		assertEquals("a drag clears and never fills", "", board(app).getAllFilledPositions());

		app.tapControl(1);
		app.tapCell(4, 0);
		assertEquals(4, board(app).getFilledRow());
		// In lead mode, a drag from row 4 (index 64) to row 6 (index 96) moves the lead row and
		// fills no cell.
		app.touch(MotionEvent.ACTION_DOWN, app.grid.getPositionFromIndex(64).centerX(), app.grid.getPositionFromIndex(64).centerY());
		app.touch(MotionEvent.ACTION_MOVE, app.grid.getPositionFromIndex(96).centerX(), app.grid.getPositionFromIndex(96).centerY());
		app.touch(MotionEvent.ACTION_UP, app.grid.getPositionFromIndex(96).centerX(), app.grid.getPositionFromIndex(96).centerY());
		assertEquals("a drag moves the lead row", 6, board(app).getFilledRow());
		assertFalse(board(app).isRowFilled(4));
		assertEquals("lead mode leaves the cells alone", 0, pat[96]);
		// A tap inside the lead row must clear the lead row.
		app.tapCell(6, 9);
		assertEquals("a short tap clears the lead row", -1, board(app).getFilledRow());
		assertFalse(board(app).isRowFilled(6));
	}

	@Test
	public void controlsSwitchPlayModeSoundsAndDrums() {
		App app = App.start();
		app.tapControl(0);
		assertTrue(app.<Boolean>field("running"));
		app.tapControl(0);
		assertFalse(app.<Boolean>field("running"));

		app.tapControl(3);
		assertArrayEquals(new int[] { 0, 1, 0, 0 }, app.<int[]>field("pad"));
		// A second tap on the chosen pad selects no pad.
		app.tapControl(3);
		assertArrayEquals("tap again for none", new int[] { 0, 0, 0, 0 }, app.<int[]>field("pad"));
		app.tapControl(1);
		assertEquals(1, (int) app.<Integer>field("_mode"));
		app.tapControl(5);
		assertArrayEquals(new int[] { 0, 0, 0, 1 }, app.<int[]>field("lead"));
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, app.<int[]>field("pad"));
		app.tapControl(1);
		assertEquals(0, (int) app.<Integer>field("_mode"));

		// Control 8 is the third drum button, drum index 2.
		app.tapControl(8);
		assertTrue(drum(app, 2).reqPlaying);
		assertEquals("a drum waits for the bar's start", 0, drum(app, 2).playing);
		app.tapControl(0);
		app.waitFor(() -> drum(app, 2).playing == 1);
		app.tapControl(8);
		assertFalse(drum(app, 2).reqPlaying);
		assertEquals(0, drum(app, 2).playing);
		app.tapControl(0);
	}

	@Test
	public void sequencerPlaysCellsLeadAndDrumsOnTheirSteps() {
		App app = App.start();
		app.tapControl(3);                 // pad 2
		app.tapCell(0, 0);
		app.tapCell(5, 1);
		app.tapControl(1);
		app.tapCell(3, 8);                 // lead 1 on row 3
		app.tapControl(1);
		for (int i = 6; i <= 9; i++)
			app.tapControl(i);             // all four drums

		// A run of 5 to 15 steps stays in the first bar of 16. even counts the even steps that
		// ran: 5 steps give steps 0, 2 and 4, so even is 3, while steps/2 = 2 counts the odd steps
		// used for the cymbal.
		int steps = playSteps(app, 5);
		assertTrue(steps >= 5 && steps < 16);
		int even = (steps + 1) / 2;
		// Pad 2's cells at steps 0 and 1 each play once; pad_killer_c3 is not the chosen pad and
		// never plays.
		assertEquals(1, played(app, R.raw.insomn_c3));
		assertEquals(1, played(app, R.raw.insomn_eb2));
		assertEquals(0, played(app, R.raw.pad_killer_c3));
		assertTrue(board(app).isPositionFlash(0));
		assertEquals(even, played(app, R.raw.l1_spudge_g2));
		assertEquals(even, played(app, R.raw.daftdrum1) + played(app, R.raw.daftdrum2));
		// The test expects half of the drum's even steps to use its second sample, 1 of 3 when
		// even is 3.
		assertEquals(even / 2, played(app, R.raw.daftdrum2));
		assertEquals(even, played(app, R.raw.clave1) + played(app, R.raw.clave2));
		assertEquals(steps / 2, played(app, R.raw.cym));
		assertEquals(even, played(app, R.raw.hh_shrug_1) + played(app, R.raw.hh_shrug_2) + played(app, R.raw.hh_shrug_3));
		assertEquals("samba steps through its samples", 1, played(app, R.raw.hh_shrug_3));
	}

	@Test
	public void wakeLockIsHeldWhilePlayingAndTheOptionsMenuStopsPlay() {
		App app = App.start();
		app.tapControl(0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Opening the options menu stops play but keeps the lock; the test expects the lock to be
		// released on the next touch.
		app.activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, null);
		assertFalse(app.<Boolean>field("running"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		app.tapCell(0, 0);
		assertFalse("let go on the first touch after stop", ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
