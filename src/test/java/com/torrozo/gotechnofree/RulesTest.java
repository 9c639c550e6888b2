/*
 * Checks plain rules: Recorder's hex step encoding, the hit tests of the three boards at fixed
 * cell sizes, loading a pattern saved without a version tag, and opening a version-1 database
 * through DataHelper. Only the pattern test starts the app; the others call the classes directly
 * or build the old database by hand.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torrozo.gotechnofree.board.ControlBoard;
import com.torrozo.gotechnofree.board.LogicalBoard;
import com.torrozo.gotechnofree.board.MenuBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Step encoding, hit tests, pattern formats and the database upgrade. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void recorderEncodesAndDecodesSteps() {
		// 5 is 101 in binary, padded on the left to the eight bits asked for.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1, 0, 1 }, Recorder.getBinaryFromRecList("5", 8));
		// 0x1f is 11111; asking for four bits keeps the low four.
		assertArrayEquals("higher bits are dropped", new int[] { 1, 1, 1, 1 }, Recorder.getBinaryFromRecList("1f", 4));
		// 1010 is a, padded with zeros to three hex digits.
		assertEquals("00a", Recorder.binToHexWidthZeros("1010"));
		assertEquals("f", Recorder.decToHex(-1));
		// The parts give 8, 4, a, 3 and 801, since 100000000001 is 0x801; the last three digits
		// decode back to the twelve bits, and the fourth digit back to 3.
		String step = Recorder.binToHex("1000") + Recorder.binToHex("0100") + Recorder.binToHex("1010")
				+ Recorder.decToHex(3) + Recorder.binToHexWidthZeros("100000000001");
		assertEquals("84a3801", step);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 },
				Recorder.getBinaryFromRecList(step.substring(4, 7), 12));
		assertEquals(3, Recorder.hexToDec(step.substring(3, 4)));
	}

	@Test
	public void boardsHitTestCellsRowsButtonsAndMenus() {
		LogicalBoard grid = new LogicalBoard(40, 30, 8, 3, 0);
		// With 8 columns, index 10 is row 1, column 2, by the row*columns+column numbering
		// App.tapCell also uses.
		assertEquals(10, grid.getPositionIndex(100, 40));
		assertEquals("a shared edge belongs to the next cell", 11, grid.getPositionIndex(122, 40));
		// Points outside the cells give -1.
		assertEquals(-1, grid.getPositionIndex(1, 1));
		assertEquals(-1, grid.getPositionIndex(400, 40));
		assertEquals(2, grid.getRowIndex(300, 70));
		grid.fillRow(1);
		grid.fillPosition(3);
		grid.fillPosition(10);
		assertEquals(1, grid.getFilledRow());
		assertEquals("3;10;", grid.getAllFilledPositions());
		grid.clearRow(2);
		assertEquals(-1, grid.getFilledRow());

		ControlBoard controls = new ControlBoard(40, 30, 16, 12);
		assertEquals(1, controls.getControlPanelIndex(700, 90));
		assertEquals(9, controls.getControlPanelIndex(700, 400));
		assertEquals(6, controls.getControlPanelIndex(470, 400));
		assertEquals("the inset between buttons", -1, controls.getControlPanelIndex(685, 90));

		MenuBoard menus = new MenuBoard(40, 30);
		assertEquals(2, menus.getMenuPanelIndex(10, 150));
		assertEquals(4, menus.getOpenMenuPanelIndex(100, 250));
		assertEquals(0, menus.getOpenMenuPanelIndexShare(100, 70));
		assertEquals("the right column starts at the divider", 11, menus.getOpenMenuPanelIndexShare(360, 70));
		assertEquals(3, menus.getPageingControlIndex(610, 400));
		assertEquals(1, menus.getListShiftIndex(680, 10));
		assertTrue(!menus.insideFullShareContainer(730, 100));
		for (android.graphics.RectF container : menus.getPageingContainer())
			assertTrue(!container.contains(10, 10));
	}

	@Test
	public void patternsOfTheOldFormatStillLoad() throws Exception {
		App app = App.start();
		// The old format has no tag: the first number, 2, becomes the sound and the rest, 3 and
		// 17, the filled cells, as the checks below show.
		new DataHelper(app.activity).insertSaved("old", "2;3;17;");
		app.panel.loadPattern("old");
		assertEquals("3;17;", app.<LogicalBoard>field("_logicalBoard").getAllFilledPositions());
		assertEquals(2, (int) app.<Integer>field("activeSoundInt"));
		assertArrayEquals("the leads are left as they were", new int[] { 1, 0, 0, 0 }, app.<int[]>field("lead"));
	}

	@Test
	public void aFirstVersionDatabaseGetsRecordingsAndRatings() {
		Context context = RuntimeEnvironment.getApplication();
		// A version-1 file under the name DataHelper opens, holding only the saved table; opening
		// it through DataHelper must keep the saved row and make recordings and ratings usable.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("gotablefree2.db"), null);
		old.execSQL("CREATE TABLE saved(name TEXT PRIMARY KEY, pattern TEXT)");
		old.execSQL("INSERT INTO saved VALUES ('kept', 'v2;1;1000;-1;5;')");
		old.setVersion(1);
		old.close();
		DataHelper db = new DataHelper(context);
		assertEquals("v2;1;1000;-1;5;", db.selectOnePattern("kept"));
		db.insertRecording("rec", "[\"v1\"]");
		db.insertRating(7, 4);
		// ratingExist gives the stars stored for an id, or -1 when that id has none.
		assertEquals(4, db.ratingExist(7));
		assertEquals(-1, db.ratingExist(8));
	}
}
