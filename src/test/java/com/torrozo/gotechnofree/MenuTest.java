/*
 * Drives the pattern and recording menus by tapping the menu boards and clicking in the dialogs
 * they open, then checks toasts, board state and the arrays Panel keeps. A pattern saved with a
 * cell, a lead and a lead row must come back whole after a clear. Deletion by exact name and the
 * free version's gates are checked as well.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.torrozo.gotechnofree.board.LogicalBoard;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pattern menu and the recording menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Positions of the items in the open pattern menu, as passed to tapMenuItem.
	 */
	private static final int SAVE = 0, LOAD = 1, DELETE = 2, CLEAR = 3, QUIT = 4;

	/**
	 * Opens save, picks new and confirms the typed name; the outcome shows only as a toast.
	 */
	private static void saveNew(App app, String name) {
		app.openMenu(0);
		app.tapMenuItem(SAVE);
		App.click(R.id.button_new);
		App.type(R.id.editTextName, name);
		App.click(R.id.positiveButton);
	}

	@Test
	public void patternsSaveLoadDeleteClearAndQuit() {
		App app = App.start();
		app.tapCell(1, 1);
		// Lead mode is turned on, a lead and its row 7 are chosen, and lead mode is turned off
		// again, so the saved pattern carries lead state as well as cell 1,1 (index 17).
		app.tapControl(1);
		app.tapControl(4);                  // lead 3
		app.tapCell(7, 0);                  // lead row 7
		app.tapControl(1);

		saveNew(app, "bad/name");
		assertEquals("Name contains an illegal character or is too short", ShadowToast.getTextOfLatestToast());
		// A rejected name keeps the dialog open, so the name can be retyped and confirmed.
		assertTrue(App.dialog().isShowing());
		App.type(R.id.editTextName, "my beat");
		App.click(R.id.positiveButton);
		assertEquals("my beat saved", ShadowToast.getTextOfLatestToast());
		saveNew(app, "my beat");
		assertEquals("Save failed. Name not unique", ShadowToast.getTextOfLatestToast());

		// Cell 2,2 is index 34; saving by tapping the existing name overwrites it, which the later
		// load shows as 17;34;.
		app.tapCell(2, 2);                  // overwrite by tapping the saved name
		app.openMenu(0);
		app.tapMenuItem(SAVE);
		App.clickRow("my beat");

		app.openMenu(0);
		app.tapMenuItem(CLEAR);
		LogicalBoard board = app.field("_logicalBoard");
		assertEquals("", board.getAllFilledPositions());
		assertEquals(-1, board.getFilledRow());
		// Lead 1 is chosen after the clear, so the load must restore lead 3 rather than keep the
		// current lead.
		app.tapControl(1);
		app.tapControl(2);                  // lead 1
		app.tapControl(1);

		app.openMenu(0);
		app.tapMenuItem(LOAD);
		App.clickRow("my beat");
		assertEquals("my beat loaded", ShadowToast.getTextOfLatestToast());
		board = app.field("_logicalBoard");
		assertEquals("17;34;", board.getAllFilledPositions());
		assertEquals(1, app.<int[]>field("_mainPat")[34]);
		assertEquals(7, board.getFilledRow());
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, app.<int[]>field("lead"));

		app.openMenu(0);
		app.tapMenuItem(DELETE);
		App.clickRow("my beat");
		assertEquals("my beat deleted", ShadowToast.getTextOfLatestToast());
		app.openMenu(0);
		app.tapMenuItem(LOAD);
		ListView list = App.dialog().findViewById(R.id.dialoglist);
		assertEquals("- No saved patterns -", list.getAdapter().getItem(0));
		// The placeholder row can be clicked, but it must leave the list dialog open.
		App.clickRow("- No saved patterns -");
		assertTrue("the placeholder does nothing", App.dialog().isShowing());
		App.click(R.id.button_cancel);

		app.openMenu(0);
		app.tapMenuItem(QUIT);
		Dialog exit = App.dialog();
		App.click(R.id.negativeButton);
		assertFalse(exit.isShowing());
		assertFalse(app.activity.isFinishing());
		// Cancel on the exit dialog keeps the activity running; back must open a fresh exit
		// dialog, and confirming that one finishes the activity.
		assertTrue("back opens the exit dialog", app.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(App.dialog() != exit && App.dialog().isShowing());
		App.click(R.id.positiveButton);
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void deletingAPatternLeavesOtherNamesAlone() {
		App app = App.start();
		DataHelper db = new DataHelper(app.activity);
		// The two names differ only in case and in space versus underscore; deleting one must keep
		// the other.
		db.insertSaved("my beat", "v2;1;1000;-1;5;");
		db.insertSaved("My_beat", "v2;1;1000;-1;6;");
		app.openMenu(0);
		app.tapMenuItem(DELETE);
		App.clickRow("My_beat");
		assertEquals(Arrays.asList("my beat"), app.panel.getAllSavedPatternName());
	}

	@Test
	public void recordingMenuIsGatedAndGoProOpensTheStore() {
		App app = App.start();
		for (int item = 0; item < 4; item++) {
			// Reset so that each item is checked against its own toast, not an earlier one.
			ShadowToast.reset();
			app.openMenu(1);
			app.tapMenuItem(item);
			assertEquals("Not available in free version", ShadowToast.getTextOfLatestToast());
		}
		assertTrue("nothing was recorded", app.panel.getAllSavedRecordingName().isEmpty());
		app.openMenu(1);
		app.tapMenuItem(4);
		Intent store = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torrozo.gotechno", store.getDataString());

		// Options menu item 1 must open the same store page.
		assertTrue(shadowOf(app.activity).clickMenuItem(1));
		assertEquals(store.getDataString(), shadowOf(app.activity).getNextStartedActivity().getDataString());
	}
}
