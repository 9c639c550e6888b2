/*
 * Drives the started app through App to check recording, the stored step format and the local
 * recording menus. The record helper sets the panel's recording flag by reflection, starts play
 * with control 0, waits on the play task's bar position and stops with control 0 again, which
 * leaves the name dialog up for the test to fill in. Stored steps are read back through
 * DataHelper, and playback is watched through the panel's _mainPat array and its playback flag.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Recording, and playing and deleting stored recordings. The free edition's recording menu
 * refuses these (MenuTest); the tests begin behind that gate, where the menu would have set
 * recording on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

	/** Records from a stopped start until the given steps have run, then stops. */
	private static void record(App app, int steps) {
		ReflectionHelpers.setField(app.panel, "recording", true);
		app.tapControl(0);
		// The task is fetched once after play starts, so the wait polls that task's playBarPos.
		Object task = app.field("playTask");
		app.waitFor(() -> ReflectionHelpers.<Integer>getField(task, "playBarPos") >= steps);
		app.tapControl(0);
	}

	private static MenuDialog menu(App app) {
		return app.field("menuDialog");
	}

	@Test
	public void recordingAddsAStepEntryAndIsStoredUnderAUniqueName() throws Exception {
		App app = App.start();
		app.tapCell(0, 0);
		app.tapCell(11, 0);
		record(app, 3);
		App.type(R.id.editTextName, "take one");
		App.click(R.id.positiveButton);
		assertEquals("take one saved", ShadowToast.getTextOfLatestToast());

		JSONArray steps = new JSONArray(new DataHelper(app.activity).selectOneRecording("take one"));
		assertEquals("v1", steps.getString(0));
		// pad 1, lead 1, no drums, no lead row, rows 0 and 11 lit
		assertEquals("880f801", steps.getString(1));
		// One version tag plus at least the three steps waited for; more may run before the stop
		// lands.
		assertTrue(steps.length() >= 4);
		// Every entry after the tag is seven lowercase hex digits, like 880f801.
		for (int i = 1; i < steps.length(); i++)
			assertTrue(steps.getString(i).matches("[0-9a-f]{7}"));

		// A second take under the same name is refused and its name dialog stays open, so another
		// name can still be typed and saved.
		record(app, 1);
		Dialog name = App.dialog();
		App.type(R.id.editTextName, "take one");
		App.click(R.id.positiveButton);
		assertEquals("Save failed. Name not unique", ShadowToast.getTextOfLatestToast());
		assertTrue(name.isShowing());
	}

	@Test
	public void recordingStopsByItselfAfterItsLastBar() {
		App app = App.start();
		app.panel.recCountPos = 1;          // the last of the 48 bars
		ReflectionHelpers.setField(app.panel, "recording", true);
		app.tapControl(0);
		// Only play is started; the wait ends when the panel stops by itself, after which the
		// counter reads 48 and the name dialog is up.
		app.waitFor(() -> !app.<Boolean>field("running"));
		assertEquals(48, app.panel.recCountPos);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.editTextName) != null);
	}

	@Test
	public void storedRecordingPlaysBackOnTheGridAndIsDeleted() {
		App app = App.start();
		new DataHelper(app.activity).insertRecording("take one", "[\"v1\",\"880f800\",\"880f800\",\"880f800\"]");
		// The second name differs only in case; deleting take one below leaves it listed, so names
		// are matched with case.
		new DataHelper(app.activity).insertRecording("Take one", "[\"v1\"]");
		// Cell 5*16+5 = 85, the one checked while and after the recording plays.
		app.tapCell(5, 5);
		menu(app).openOptionsDialogLoadRecording();
		App.clickRow("take one");
		int[] pat = app.field("_mainPat");
		assertTrue(app.<Boolean>field("playback"));
		assertEquals("take one", app.<TrackItem>field("activeTrack").getName());
		assertEquals("dj_1", app.<TrackItem>field("activeTrack").getUser());
		// The lambdas read the array fetched above, so these waits rely on playback writing into
		// that same array.
		app.waitFor(() -> pat[0] == 1);
		assertEquals("the user's grid is put aside", 0, pat[85]);
		app.waitFor(() -> !app.<Boolean>field("playback"));
		assertEquals("and comes back", 1, pat[85]);
		assertEquals(0, pat[0]);
		// The check is on the latest dialog, which would be the rating dialog had one opened.
		assertFalse("no rating for a local recording", App.dialog().findViewById(R.id.rank_button_rate) != null);

		menu(app).openOptionsDialogDeleteRecording();
		App.clickRow("take one");
		assertEquals("take one deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Take one"), app.panel.getAllSavedRecordingName());
	}
}
