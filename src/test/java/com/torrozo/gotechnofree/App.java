package com.torrozo.gotechnofree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrozo.gotechnofree.board.ControlBoard;
import com.torrozo.gotechnofree.board.LogicalBoard;
import com.torrozo.gotechnofree.board.MenuBoard;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: starts the main screen as the splash screen's intent does, and touches Panel at the
 * places its own boards give.
 */
class App {
	final ActivityController<GoTechnoFreeActivity> controller;
	final GoTechnoFreeActivity activity;
	final Panel panel;
	final LogicalBoard grid;
	final ControlBoard controls;
	final MenuBoard menus;
	final Bitmap frame;

	/** Starts the main screen with a username already entered, and waits for the sound bank. */
	static App start() {
		return start(null);
	}

	/** As above, with the intent that starts the main screen. */
	static App start(Intent intent) {
		new AppPreferences(RuntimeEnvironment.getApplication()).setUserNameFlag(1);
		new AppPreferences(RuntimeEnvironment.getApplication()).setUserName("dj_1");
		App app = new App(intent);
		app.waitFor(() -> app.<Boolean>field("soundBankLoaded"));
		return app;
	}

	App(Intent intent) {
		controller = Robolectric.buildActivity(GoTechnoFreeActivity.class, intent).setup();
		activity = controller.get();
		panel = activity.mPanel;
		// Robolectric resizes the activity's window once, when the first dialog window is added,
		// and so measures Panel again, which rebuilds its boards; let that happen before any touch.
		Dialog first = new Dialog(activity);
		first.show();
		idle();
		first.dismiss();
		ShadowDialog.reset();
		int splitWidth = panel.getScreenWidth() / 19;
		int splitHeight = (panel.getScreenHight() - 4) / 14;
		grid = new LogicalBoard(splitWidth, splitHeight, 16, 12, splitWidth);
		controls = new ControlBoard(splitWidth, splitHeight, 16, 12);
		menus = new MenuBoard(splitWidth, splitHeight);
		frame = Bitmap.createBitmap(panel.getScreenWidth(), panel.getScreenHight(), Bitmap.Config.ARGB_8888);
	}

	<T> T field(String name) {
		return ReflectionHelpers.getField(panel, name);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as background work and timers come in. */
	void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!holds(condition)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(5);
			idle();
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	private static boolean holds(Condition condition) {
		try {
			return condition.holds();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		panel.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(RectF place) {
		tap(place.centerX(), place.centerY());
	}

	void tapCell(int row, int col) {
		tap(grid.getPositionFromIndex(row * 16 + col));
	}

	/** Control buttons: 0 play, 1 pad/lead, 2-5 pads or leads, 6-9 drums. */
	void tapControl(int index) {
		RectF[] buttons = { controls.getPlayButton(), controls.getClearButton(), controls.getThirdButton(),
				controls.getFourthButton(), controls.getFifthButton(), controls.getSixthButton(),
				controls.getFirstLowerButton(), controls.getSecondLowerButton(), controls.getThirdLowerButton(),
				controls.getFourthLowerButton() };
		tap(buttons[index]);
	}

	/** Draws n frames, as ViewThread does. */
	Canvas draw(int n) {
		Canvas canvas = new Canvas(frame);
		try {
			for (int i = 0; i < n; i++)
				panel.doDraw(canvas);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return canvas;
	}

	/** Taps a menu icon (0 pattern, 1 recording, 2 share) and draws until it has slid open. */
	void openMenu(int menu) {
		RectF[] icons = { menus.getFirstMenuButton(), menus.getSecondMenuButton(), menus.getThirdMenuButton() };
		tap(icons[menu]);
		draw(12);
	}

	/** Taps an item of the open pattern or recording menu. */
	void tapMenuItem(int item) {
		RectF[] items = { menus.getFirstOpenMenuButton(), menus.getSecondOpenMenuButton(),
				menus.getThirdOpenMenuButton(), menus.getFourthOpenMenuButton(), menus.getFifthOpenMenuButton() };
		tap(items[item]);
		draw(12);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}

	static void type(int id, String text) {
		((TextView) dialog().findViewById(id)).setText(text);
	}

	/** Clicks the list row with that text in the latest list dialog. */
	static void clickRow(String text) {
		ListView list = dialog().findViewById(R.id.dialoglist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).equals(text)) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	static View view(int id) {
		return dialog().findViewById(id);
	}

	/** The share service stand-in, started as the README says, on a free port. */
	static Process startShareServer() throws IOException {
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/ShareServer.java", "0").redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty(WebService.SHARE_URL_PROPERTY, "http://localhost:" + line.replaceAll("\\D", "") + "/");
		return server;
	}
}
