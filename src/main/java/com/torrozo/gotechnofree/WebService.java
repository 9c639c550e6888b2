package com.torrozo.gotechnofree;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * Client of the share service. Every call runs off the UI thread and hands the answer, on the UI
 * thread, to the Panel method that reads it. An answer is a JSON array of tracks (id, tname,
 * user, rate, votes, and track for a recording) or the body null when there is none. A failed
 * call shows a toast and changes nothing.
 */
public class WebService {

	/**
	 * The service's address is this system property; by default the stand-in
	 * (stubs/ShareServer.java) on this machine.
	 */
	public static final String SHARE_URL_PROPERTY = "gotechno.share.url";
	private static final String DEFAULT_SHARE_URL = "http://localhost:8080/";
	private static final int TIMEOUT = 10000;

	private Context context;
	private String shareUrl;

	public WebService(Context context) {
		this.context = context;
		shareUrl = System.getProperty(SHARE_URL_PROPERTY, DEFAULT_SHARE_URL);
	}

	/**
	 * My tracks are those published under the username in AppPreferences.
	 */
	public void runGetMyTracks(final Panel panel) {
		new ServiceCall(panel, null) {
			void onAnswer(String body) throws JSONException {
				panel.populateMyTracks(body);
			}
		}.execute(myTracksPath());
	}

	/**
	 * Fetches my tracks to check that the name is not taken before publishing.
	 */
	public void runGetMyTracks(final Panel panel, final String checkForTrack) {
		new ServiceCall(panel, null) {
			void onAnswer(String body) throws JSONException {
				panel.checkJsonIncludesTrack(body, checkForTrack);
			}
		}.execute(myTracksPath());
	}

	/**
	 * The top list, ordered by rating.
	 */
	public void runGetRightList(Panel panel) {
		getRightList(panel, "tracks");
	}

	/**
	 * The tracks whose names start with the letter.
	 */
	public void runGetRightList(Panel panel, String letter) {
		getRightList(panel, "tracks?letter=" + encode(letter));
	}

	public void runPublishRecordings(Panel panel, String tname, String user, String trackJson) {
		new ServiceCall(panel, "tname=" + encode(tname) + "&user=" + encode(user) + "&track="
				+ encode(trackJson)).execute("publish");
	}

	public void runPutStarRating(Panel panel, int star, int id) {
		new ServiceCall(panel, "id=" + id + "&star=" + star).execute("vote");
	}

	/**
	 * Replaces the stars of an earlier vote, so the vote is not counted twice.
	 */
	public void runUpdateStarRating(Panel panel, int oldStar, int newStar, int id) {
		new ServiceCall(panel, "id=" + id + "&old=" + oldStar + "&star=" + newStar).execute("vote");
	}

	public void runGetSingelRecording(final Panel panel, int id) {
		new ServiceCall(panel, null) {
			void onAnswer(String body) throws JSONException {
				panel.addTrackToListItem(body);
			}
		}.execute("track?id=" + id);
	}

	public void runDeleteRecording(Panel panel, int id) {
		new ServiceCall(panel, "id=" + id).execute("delete");
	}

	private String myTracksPath() {
		return "tracks?user=" + encode(new AppPreferences(context).getUserName());
	}

	private void getRightList(final Panel panel, String path) {
		new ServiceCall(panel, null) {
			void onAnswer(String body) throws JSONException {
				panel.populateRightList(body);
			}
		}.execute(path);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * One request: a GET of the path, or a POST of the form when there is one.
	 */
	private class ServiceCall extends AsyncTask<String, Integer, String> {
		private Panel panel;
		private String form;

		ServiceCall(Panel panel, String form) {
			this.panel = panel;
			this.form = form;
		}

		/**
		 * Null when the call failed.
		 */
		@Override
		protected String doInBackground(String... path) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(shareUrl + path[0])
						.openConnection();
				connection.setConnectTimeout(TIMEOUT);
				connection.setReadTimeout(TIMEOUT);
				try {
					if (form != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						OutputStream out = connection.getOutputStream();
						out.write(form.getBytes("UTF-8"));
						out.close();
					}
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
						return null;
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						body.write(buffer, 0, read);
					}
					in.close();
					return body.toString("UTF-8");
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String body) {
			if (body == null) {
				panel.showToast("Share service not available, try again later");
				return;
			}
			try {
				onAnswer(body);
			} catch (JSONException e) {
				e.printStackTrace();
				panel.showToast("Share service gave an answer that can't be read");
			}
		}

		/**
		 * Calls that only send something read nothing back.
		 */
		void onAnswer(String body) throws JSONException {
		}
	}
}
