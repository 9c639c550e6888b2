/*
 * Runs the app against a share server process started once for the class by App.startShareServer,
 * whose URL is kept. Before each test every listed track is deleted and the URL property is set
 * back, since the last test points it elsewhere. Helpers call the server directly to publish as
 * other users and to read its JSON, while the app is driven by taps, dialogs and direct Panel or
 * MenuDialog calls and checked through fields read by reflection.
 */
package com.torrozo.gotechnofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share menu, playing a shared track, rating, my tracks and publishing, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static final String TRACK = "[\"v1\",\"880f800\",\"880f800\",\"880f800\"]";
	private static Process shareServer;
	private static String shareUrl;

	@BeforeClass
	public static void startShareServer() throws IOException {
		shareServer = App.startShareServer();
		shareUrl = System.getProperty(WebService.SHARE_URL_PROPERTY);
	}

	@AfterClass
	public static void stopShareServer() {
		shareServer.destroy();
	}

	@Before
	public void emptyShareServer() throws Exception {
		// Reset first, as a system property set by one test stays for the whole process.
		System.setProperty(WebService.SHARE_URL_PROPERTY, shareUrl);
		for (JSONObject track : list("tracks"))
			call("delete", "id=" + track.getInt("id"));
	}

	/** As another user's app would publish, or the service answers. */
	private static String call(String path, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(shareUrl + path).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			return body.toString("UTF-8");
		}
	}

	private static int publish(String name, String user) throws IOException {
		return Integer.parseInt(call("publish", "tname=" + URLEncoder.encode(name, "UTF-8") + "&user=" + user
				+ "&track=" + URLEncoder.encode(TRACK, "UTF-8")));
	}

	private static JSONObject[] list(String path) throws Exception {
		String body = call(path, null);
		// The server answers the word null when no track matches, read here as an empty list.
		JSONArray array = new JSONArray(body.equals("null") ? "[]" : body);
		JSONObject[] tracks = new JSONObject[array.length()];
		for (int i = 0; i < tracks.length; i++)
			tracks[i] = array.getJSONObject(i);
		return tracks;
	}

	private static TrackItemList rightList(App app) {
		return app.field("rightList");
	}

	/** Opens the share menu and waits for both lists. */
	private static void openShare(App app) {
		app.openMenu(2);
		// Both lists load by separate calls, so both are waited for; the frames drawn after put
		// the rows on the bitmap checked for stars.
		app.waitFor(() -> rightList(app).listIsPopulated() && app.<TrackItemList>field("myTrackList").listIsPopulated());
		app.draw(2);
	}

	private static void waitForList(App app, String first) {
		app.waitFor(() -> !rightList(app).isEmpty() && rightList(app).get(0).getName().equals(first));
	}

	@Test
	public void shareMenuListsPagesAndFiltersTracks() throws Exception {
		// Thirteen tracks, M-track down to A-track, plus Best beat and Mine make the fifteen
		// counted below; only Best beat has a vote, which puts it first.
		for (int i = 0; i < 13; i++)
			publish((char) ('M' - i) + "-track", "other");
		int best = publish("Best beat", "other");
		call("vote", "id=" + best + "&star=5");
		publish("Mine", "dj_1");
		App app = App.start();
		openShare(app);

		assertEquals(1, app.<TrackItemList>field("myTrackList").size());
		assertEquals(15, rightList(app).size());
		assertEquals("Best beat", rightList(app).get(0).getName());
		assertEquals(1, rightList(app).get(0).getVotes());
		// Index 11 is the right column's first row; the gold pixel is looked for from its centre
		// to its right edge.
		RectF firstRow = app.menus.getAllTracksPosition()[11];
		boolean gold = false;
		for (int x = (int) firstRow.centerX(); x < firstRow.right; x++)
			gold |= app.frame.getPixel(x, (int) firstRow.centerY()) == Color.rgb(255, 200, 0);
		assertTrue("five full stars", gold);

		// Paging control 3 moves to the next page; the second tap shows that page 1 is the last
		// for fifteen tracks.
		app.tap(app.menus.getPageingControl()[3]);
		assertEquals(1, rightList(app).getPage());
		app.tap(app.menus.getPageingControl()[3]);
		assertEquals("no page past the last", 1, rightList(app).getPage());

		// Shifting right filters by letter from A: only A-track is listed and the page goes back
		// to 0.
		app.tap(app.menus.getListShiftRight());
		waitForList(app, "A-track");
		assertEquals(0, rightList(app).getPage());
		assertEquals(1, rightList(app).size());
		app.tap(app.menus.getListShiftLeft());
		app.tap(app.menus.getListShiftLeft());
		// Populated is checked with empty, so the wait cannot pass before the Z answer comes.
		app.waitFor(() -> rightList(app).listIsPopulated() && rightList(app).isEmpty());
		app.draw(1);
		assertEquals("Z", app.<String[]>field("rightListTitle")[app.<Integer>field("rightListTitleIndex")]);

		// A point 5 pixels from the right edge at mid height lies outside the share container, so
		// the menu slides shut over the drawn frames.
		app.tap(app.panel.getScreenWidth() - 5, app.panel.getScreenHight() / 2);
		app.draw(12);
		assertFalse("a tap outside closes it", app.<boolean[]>field("menuIsOpen")[2]);
	}

	@Test
	public void sharedTrackPlaysThenIsRatedAndRatedAgain() throws Exception {
		int id = publish("Acid", "other");
		App app = App.start();
		app.tapCell(5, 5);
		openShare(app);
		// The first row of the right list opens the track dialog for Acid.
		app.tap(app.menus.getAllTracksPosition()[11]);
		assertEquals("Acid", ((TextView) App.view(R.id.track_text_track)).getText().toString());
		assertEquals("BY: other", ((TextView) App.view(R.id.track_text_user)).getText().toString());
		App.click(R.id.track_button_play);
		int[] pat = app.field("_mainPat");
		// The grid shows the track in place of the user's cell 85 and gets it back when playback
		// ends, after which the rating dialog is up.
		app.waitFor(() -> pat[0] == 1);
		assertTrue(app.<Boolean>field("playback"));
		assertEquals(0, pat[85]);
		app.waitFor(() -> !app.<Boolean>field("playback"));
		assertEquals("the user's grid comes back", 1, pat[85]);

		assertEquals("Acid", ((TextView) App.view(R.id.rank_text_track)).getText().toString());
		RatingBar stars = (RatingBar) App.view(R.id.dialog_ratingbar);
		// With no vote stored yet the bar starts at 3.
		assertEquals(3f, stars.getRating(), 0);
		stars.setRating(4);
		App.click(R.id.rank_button_rate);
		// The vote is kept locally and sent in the background, so both are waited for.
		app.waitFor(() -> new DataHelper(app.activity).ratingExist(id) == 4);
		app.waitFor(() -> call("track?id=" + id, null).contains("\"votes\":1"));
		assertEquals(4.0, list("track?id=" + id)[0].getDouble("rate"), 0);

		// Playing the same id again opens the rating dialog at the stored 4; rating 2 then
		// replaces the vote, leaving one vote at 2.0.
		app.panel.playTrackFromList(id);
		app.waitFor(() -> App.view(R.id.rank_button_rate) != null && App.dialog().isShowing());
		stars = (RatingBar) App.view(R.id.dialog_ratingbar);
		assertEquals("starts at the stars given before", 4f, stars.getRating(), 0);
		stars.setRating(2);
		App.click(R.id.rank_button_rate);
		app.waitFor(() -> list("track?id=" + id)[0].getDouble("rate") == 2.0);
		assertEquals("a second vote changes the first", 1, list("track?id=" + id)[0].getInt("votes"));
	}

	@Test
	public void myTrackIsDeletedFromTheService() throws Exception {
		publish("Mine", "dj_1");
		App app = App.start();
		openShare(app);
		// Index 0 is the first row of the left list, the user's own tracks.
		app.tap(app.menus.getAllTracksPosition()[0]);
		assertEquals("Mine", ((TextView) App.view(R.id.track_text_track)).getText().toString());
		App.click(R.id.track_button_delete);
		// The server has nothing left for dj_1 once the delete lands.
		app.waitFor(() -> call("tracks?user=dj_1", null).equals("null"));
	}

	@Test
	public void recordingIsPublishedOnceUnderTheUsername() throws Exception {
		App app = App.start();
		new DataHelper(app.activity).insertRecording("take one", TRACK);
		MenuDialog menu = app.field("menuDialog");
		menu.openOptionsDialogPublishRecording();
		App.clickRow("take one");
		app.waitFor(() -> list("tracks?user=dj_1").length == 1);
		assertEquals("take one", list("tracks?user=dj_1")[0].getString("tname"));
		assertEquals(TRACK, list("track?id=" + list("tracks?user=dj_1")[0].getInt("id"))[0].getString("track"));

		// Publishing first fetches the user's tracks to check the name, so this attempt is refused
		// with a toast and the server still holds one track.
		menu.openOptionsDialogPublishRecording();
		App.clickRow("take one");
		app.waitFor(() -> "Track name already exists".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, list("tracks").length);
	}

	@Test
	public void unreachableServiceIsToldAndChangesNothing() {
		// An address with no share server, set before start so the WebService built then reads it.
		System.setProperty(WebService.SHARE_URL_PROPERTY, "http://localhost:9/");
		App app = App.start();
		app.openMenu(2);
		app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Share service not available, try again later", ShadowToast.getTextOfLatestToast());
		assertFalse(rightList(app).listIsPopulated());
	}
}
