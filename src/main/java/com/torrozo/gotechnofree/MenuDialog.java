/*
 * Builds and shows the app's modal dialogs for saving, loading, deleting, playing and publishing
 * patterns and recordings, plus dialogs for rating a track, viewing track details and exiting.
 * Each public method fills a fresh Dialog from a layout in the FullHeightDialog style, applies the
 * shared quasitron typeface, wires its buttons and list, and calls show, keeping no reference
 * afterwards. The user's choices go back into Panel, which supplies the name lists and does the
 * actual save, load, delete, play and rating work. DataHelper is used only to reject a recording
 * name that is already taken. The list dialogs put a placeholder row in an empty list and ignore
 * taps on it.
 */
package com.torrozo.gotechnofree;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the Panel and Context given by the caller, and every dialog built here calls back into
 * that same Panel.
 */
public class MenuDialog {
	private Panel panel;
	private Context context;
	/**
	 * Name rule for both save-as prompts: letters, digits, underscore, any whitespace and hyphen,
	 * repeated any number of times. Because * also matches the empty string, callers add a
	 * separate length check. For example "beat 2-b" matches, while "beat!" or "a/b" does not.
	 */
	private static final String PATTERN = "[a-zA-Z0-9_\\s-]*";
	private DataHelper dataHelper;
	/**
	 * Static, so every instance shares the typeface loaded by the most recent constructor call. It
	 * stays null until a MenuDialog has been constructed.
	 */
	private static Typeface quasitron;

	/**
	 * Every dialog method relies on the typeface and helper set here, so an instance must be built
	 * with a Context that can reach the app assets.
	 */
	public MenuDialog(Context c, Panel p) {
		this.panel = p;
		this.context = c;
		quasitron = Typeface.createFromAsset(context.getAssets(), "fonts/quasitron.ttf");
		dataHelper = new DataHelper(context);
	}

	public void openOptionDialogSave() {
		// The list is shown as it comes. Unlike the load and delete dialogs, no placeholder is
		// added, so with nothing saved the list is empty and only New or Cancel can be used.
		List<String> listContent = panel.getAllSavedPatternName();
		
		// Each call builds a new Dialog, so opening this twice gives two independent windows.
		final Dialog saveDialog = new Dialog(context, R.style.FullHeightDialog);
		saveDialog.setContentView(R.layout.save_dialog);
		saveDialog.setCancelable(true);
		saveDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) saveDialog.findViewById(R.id.title);
		dialogTitle.setText("SAVE AS");
		dialogTitle.setTypeface(quasitron);

		Button cancelButton = (Button) saveDialog.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) saveDialog.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Display the selected item text on Toast
				Toast.makeText(context,
						parent.getItemAtPosition(position).toString() + " saved",
						Toast.LENGTH_SHORT).show();
				// Tapping an existing name hands it to the panel to overwrite that pattern. The
				// toast is shown before updatePattern runs, so it appears even if that call
				// throws.
				panel.updatePattern(parent.getItemAtPosition(position).toString());
				saveDialog.dismiss();
			}
		});

		Button newButton = (Button) saveDialog.findViewById(R.id.button_new);
		newButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name prompt opens before this list closes. The two are separate Dialog
				// objects, so dismissing the list does not affect the prompt.
				openOptionDialogSaveAs();
				saveDialog.dismiss();
			}

		});
		newButton.setTypeface(quasitron);

		saveDialog.show();
	}

	/**
	 * Asks for a new pattern name and saves only if it passes the name rule. On rejection the
	 * dialog stays open so the user can correct the text.
	 */
	public void openOptionDialogSaveAs() {

		final Dialog newDialog = new Dialog(context, R.style.FullHeightDialog);
		newDialog.setContentView(R.layout.new_dialog);
		newDialog.setCancelable(true);

		TextView title = (TextView) newDialog.findViewById(R.id.title);
		title.setTypeface(quasitron);
		final EditText userText = (EditText) newDialog.findViewById(R.id.editTextName);
		
		Button cancelButton = (Button) newDialog.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);

		final Button okButton = (Button) newDialog.findViewById(R.id.positiveButton);
		okButton.setTypeface(quasitron);
		okButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means spaces around the name are neither saved nor counted. An
				// input of only spaces becomes empty and fails the length test.
				String input = userText.getText().toString().trim();
				
				// matches() needs the whole string to fit PATTERN, not just a prefix. For example
				// "kick_1" passes and "kick#1" fails.
				Pattern pattern = Pattern.compile(PATTERN);
				Matcher matcher = pattern.matcher(input);
				// check the name length and pattern
				if (!matcher.matches() || (input.length()<=0)) {
					Toast.makeText(context,
							"Name contains an illegal character or is too short",
							Toast.LENGTH_SHORT).show();
				} else {
					// No uniqueness check is made on this path, so what happens with an existing
					// name is decided inside saveAsNewPattern.
					panel.saveAsNewPattern(input);
					newDialog.dismiss();
				}
			}
		});
		newDialog.show();
	}
	
	/**
	 * Uses the same prompt layout and name rule as the pattern save-as, and adds a check against
	 * stored recordings before saving.
	 */
	public void openOptionDialogSaveRecordingAs() {
		final Dialog newDialog = new Dialog(context, R.style.FullHeightDialog);
		newDialog.setContentView(R.layout.new_dialog);
		newDialog.setCancelable(true);

		TextView title = (TextView) newDialog.findViewById(R.id.title);
		title.setTypeface(quasitron);
		final EditText userText = (EditText) newDialog.findViewById(R.id.editTextName);
		
		Button cancelButton = (Button) newDialog.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);

		final Button okButton = (Button) newDialog.findViewById(R.id.positiveButton);
		okButton.setTypeface(quasitron);
		okButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = userText.getText().toString().trim();
				Pattern pattern = Pattern.compile(PATTERN);
				Matcher matcher = pattern.matcher(input);
				// check the name length and pattern
				if (!matcher.matches() || (input.length()<=0)) {
					Toast.makeText(context,
							"Name contains an illegal character or is too short",
							Toast.LENGTH_SHORT).show();
				} else {
					// A true result means a recording with this name is already stored. The dialog
					// then stays open with a toast instead of saving, so the user can choose
					// another name.
					boolean exists = dataHelper.selectRecordingWhere(input);
					if (exists){
						Toast.makeText(context,
								"Save failed. Name not unique",
								Toast.LENGTH_SHORT).show();
					} else {
						panel.saveAsNewRecording(input);
						newDialog.dismiss();
					}
				}
			}
		});
		newDialog.show();
		
	}

	/**
	 * Lists saved pattern names under LOAD and loads the tapped one into the panel.
	 */
	public void openOptionsDialogLoad() {
		List<String> listContent = panel.getAllSavedPatternName();
		// in case nothing is saved, add a placeholder entry to the list
		if (listContent.isEmpty()) {
			// The placeholder is added to the list the panel returned, so that list must accept
			// add. It keeps the ListView from looking blank and is also the marker the click
			// handler tests.
			listContent.add("- No saved patterns -");
		}

		final Dialog loadDialog = new Dialog(context, R.style.FullHeightDialog);
		loadDialog.setContentView(R.layout.list_dialog);
		loadDialog.setCancelable(true);
		loadDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) loadDialog.findViewById(R.id.title);
		dialogTitle.setText("LOAD");
		dialogTitle.setTypeface(quasitron);

		Button cancelButton = (Button) loadDialog.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) loadDialog.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// This literal and the one added above are the same interned string, so this
				// reference test is false only when the placeholder was added. Tapping the
				// placeholder then does nothing and the dialog stays open.
				if (listContent.get(0) != "- No saved patterns -") {
					try {
						// If loading throws, the trace is printed, a failure toast appears, and
						// the dialog still closes.
						panel.loadPattern(parent.getItemAtPosition(
								position).toString());
						// This comes after loadPattern, so the success toast appears only when
						// loading returns normally.
						Toast.makeText(context,
								parent.getItemAtPosition(position).toString()
										+ " loaded", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Load failed", Toast.LENGTH_SHORT).show();
					}
					loadDialog.dismiss();
				}
			}
		});
		loadDialog.show();
	}
	
	/**
	 * Lists saved recordings under the title PLAY and passes the tapped name to the panel for
	 * playback.
	 */
	public void openOptionsDialogLoadRecording() {
		List<String> listContent = panel.getAllSavedRecordingName();
		// in case nothing is saved, add a placeholder entry to the list
		if (listContent.isEmpty()) {
			listContent.add("- No saved recordings -");
		}

		final Dialog loadRecDialog = new Dialog(context, R.style.FullHeightDialog);
		loadRecDialog.setContentView(R.layout.list_dialog);
		loadRecDialog.setCancelable(true);
		loadRecDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) loadRecDialog.findViewById(R.id.title);
		dialogTitle.setText("PLAY");
		dialogTitle.setTypeface(quasitron);

		Button cancelButton = (Button) loadRecDialog.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadRecDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) loadRecDialog.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Uses the same placeholder guard as the load dialog, keyed on the recordings
				// placeholder text.
				if (listContent.get(0) != "- No saved recordings -") {
					try {
						// Any exception is printed and toasted, and the dialog still closes.
						panel.loadRecording(parent.getItemAtPosition(
								position).toString());
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Play failed", Toast.LENGTH_SHORT).show();
					}
					loadRecDialog.dismiss();
				}
			}
		});
		loadRecDialog.show();
	}

	/**
	 * Lists saved pattern names under DELETE and removes the tapped one through the panel.
	 */
	public void openOptionsDialogDelete() {
		List<String> listContent = panel.getAllSavedPatternName();
		// in case nothing is saved, add a placeholder entry to the list
		if (listContent.isEmpty()) {
			listContent.add("- No saved patterns -");
		}

		final Dialog deleteDialog = new Dialog(context, R.style.FullHeightDialog);
		deleteDialog.setContentView(R.layout.list_dialog);
		deleteDialog.setCancelable(true);
		deleteDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) deleteDialog.findViewById(R.id.title);
		dialogTitle.setText("DELETE");
		dialogTitle.setTypeface(quasitron);

		// define the cancel button
		Button cancelButton = (Button) deleteDialog
				.findViewById(R.id.button_cancel);
		cancelButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) deleteDialog
				.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The placeholder check works by reference as in the load dialog, so taps on the
				// placeholder row leave the dialog open.
				if (listContent.get(0) != "- No saved patterns -") {
					try {
						// If deleting throws, the trace is printed, a failure toast appears, and
						// the dialog still closes.
						panel.deletePattern(parent.getItemAtPosition(
								position).toString());
						// This is reached only when deletePattern returned normally, so the toast
						// confirms a completed delete.
						Toast.makeText(context,
								parent.getItemAtPosition(position).toString()
										+ " deleted", Toast.LENGTH_SHORT)
								.show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Delete failed", Toast.LENGTH_SHORT).show();
					}
					deleteDialog.dismiss();
				}
			}
		});
		deleteDialog.show();
	}
	
	/**
	 * Lists saved recordings under DELETE and removes the tapped one through the panel.
	 */
	public void openOptionsDialogDeleteRecording() {
		List<String> listContent = panel.getAllSavedRecordingName();
		// in case nothing is saved, add a placeholder entry to the list
		if (listContent.isEmpty()) {
			listContent.add("- No saved recordings -");
		}

		final Dialog deleteRecDialog = new Dialog(context, R.style.FullHeightDialog);
		deleteRecDialog.setContentView(R.layout.list_dialog);
		deleteRecDialog.setCancelable(true);
		deleteRecDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) deleteRecDialog.findViewById(R.id.title);
		dialogTitle.setText("DELETE");
		dialogTitle.setTypeface(quasitron);

		// define the cancel button
		Button cancelButton = (Button) deleteRecDialog
				.findViewById(R.id.button_cancel);
		cancelButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteRecDialog.dismiss();
					}
				});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) deleteRecDialog
				.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// With no saved recordings only the placeholder row exists, and tapping it does
				// nothing.
				if (listContent.get(0) != "- No saved recordings -") {
					try {
						// If deleting throws, the trace is printed and a failure toast shown
						// instead of the success one. The dialog closes either way.
						panel.deleteRecording(parent.getItemAtPosition(
								position).toString());
						Toast.makeText(context,
								parent.getItemAtPosition(position).toString()
										+ " deleted", Toast.LENGTH_SHORT)
								.show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Delete failed", Toast.LENGTH_SHORT).show();
					}
					deleteRecDialog.dismiss();
				}
			}
		});
		deleteRecDialog.show();
	}
	
	/**
	 * Lists saved recordings under PUBLISH and hands the tapped name to the panel, which carries
	 * out the rest of the publish step.
	 */
	public void openOptionsDialogPublishRecording() {
		List<String> listContent = panel.getAllSavedRecordingName();
		// in case nothing is saved, add a placeholder entry to the list
		if (listContent.isEmpty()) {
			listContent.add("- No saved recordings -");
		}

		final Dialog publishRecDialog = new Dialog(context, R.style.FullHeightDialog);
		publishRecDialog.setContentView(R.layout.list_dialog);
		publishRecDialog.setCancelable(true);
		publishRecDialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) publishRecDialog.findViewById(R.id.title);
		dialogTitle.setText("PUBLISH");
		dialogTitle.setTypeface(quasitron);

		// define the cancel button
		Button cancelButton = (Button) publishRecDialog
				.findViewById(R.id.button_cancel);
		cancelButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						publishRecDialog.dismiss();
					}
				});
		cancelButton.setTypeface(quasitron);

		ListView dialog_ListView = (ListView) publishRecDialog
				.findViewById(R.id.dialoglist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, listContent);
		// assign the list adapter
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (listContent.get(0) != "- No saved recordings -") {
					try {
						panel.checkIfTrackAlreadyExists(parent.getItemAtPosition(
								position).toString());
					} catch (Exception e) {
						// An exception here is only printed, with no toast, and the dialog still
						// closes.
						e.printStackTrace();
					}
					publishRecDialog.dismiss();
				}
			}
		});
		publishRecDialog.show();
	}
	
	/**
	 * Shows a rating dialog for a published track, preset to the user's earlier rating if there is
	 * one, and sends the chosen stars to the panel.
	 */
	public void rankingDialog(final TrackItem trackItem){
		final Dialog rankDialog = new Dialog(context, R.style.FullHeightDialog);
		rankDialog.setContentView(R.layout.rank_dialog);
		rankDialog.setCancelable(true);
		rankDialog.setCanceledOnTouchOutside(true);
		
		final RatingBar ratingBar = (RatingBar) rankDialog.findViewById(R.id.dialog_ratingbar);
		int alreadyRatedStars = panel.getRatedStars(trackItem.getId());
		// A value of -1 from getRatedStars takes the else branch, where the bar starts at 3 stars.
		// Any other value is shown as the earlier rating.
		if(alreadyRatedStars != -1){
			Log.v("Dialog", String.valueOf(alreadyRatedStars));
			ratingBar.setRating(alreadyRatedStars);
		}	else {
			Log.v("Dialog", String.valueOf(alreadyRatedStars));
			ratingBar.setRating(3f);
		}
		
		TextView trackText = (TextView) rankDialog.findViewById(R.id.rank_text_track);
		trackText.setText(trackItem.getName());
		trackText.setTypeface(quasitron);
		
		TextView userText = (TextView) rankDialog.findViewById(R.id.rank_text_user);
		userText.setText("BY: " + trackItem.getUser());
		userText.setTypeface(quasitron);
		
		Button rateButton = (Button) rankDialog.findViewById(R.id.rank_button_rate);
		rateButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getRating returns a float and the cast truncates, so a bar showing 3.5 sends 3.
				int stars = (int) ratingBar.getRating();
				panel.addStarsRating(stars, trackItem.getId());
				rankDialog.dismiss();
			}
		});
		rateButton.setTypeface(quasitron);
		
		Button cancelButton = (Button) rankDialog.findViewById(R.id.rank_button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rankDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);
		
		rankDialog.show();
		
	}
	

	/**
	 * Shows one of the user's own tracks with play, delete and cancel actions. The bar shows the
	 * track's stored rate and nothing here reads it back.
	 */
	public void myTrackHighlight(final TrackItem trackItem){
		final Dialog trackDialog = new Dialog(context, R.style.FullHeightDialog);
		trackDialog.setContentView(R.layout.mytrack_dialog);
		trackDialog.setCancelable(true);
		trackDialog.setCanceledOnTouchOutside(true);

		RatingBar ratingBar = (RatingBar) trackDialog.findViewById(R.id.dialog_ratingbar);
		// The rate is converted to float for the bar, with no rounding done here.
		ratingBar.setRating((float) trackItem.getStarRate());
		
		TextView trackText = (TextView) trackDialog.findViewById(R.id.track_text_track);
		trackText.setText(trackItem.getName());
		trackText.setTypeface(quasitron);
		
		TextView userText = (TextView) trackDialog.findViewById(R.id.track_text_user);
		userText.setText("BY: " + trackItem.getUser());
		userText.setTypeface(quasitron);
		
		Button playButton = (Button) trackDialog.findViewById(R.id.track_button_play);
		playButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				panel.playTrackFromList(trackItem.getId());
				trackDialog.dismiss();
			}
		});
		playButton.setTypeface(quasitron);
		
		Button deleteButton = (Button) trackDialog.findViewById(R.id.track_button_delete);
		deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This call takes no track argument, so the track to remove is chosen inside
				// Panel, not from trackItem.
				panel.deletePublishedRecording();
				trackDialog.dismiss();
			}
		});
		deleteButton.setTypeface(quasitron);
		
		Button cancelButton = (Button) trackDialog.findViewById(R.id.track_button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trackDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);
		trackDialog.show();
		
	}
	
	/**
	 * Uses the same layout pattern as the own-track dialog, but offers only play and cancel.
	 */
	public void topListHighlight(final TrackItem trackItem){
		final Dialog topListDialog = new Dialog(context, R.style.FullHeightDialog);
		topListDialog.setContentView(R.layout.toplist_dialog);
		topListDialog.setCancelable(true);
		topListDialog.setCanceledOnTouchOutside(true);
		
		// Only displays the track's stored rate, and no listener reads the bar back.
		final RatingBar ratingBar = (RatingBar) topListDialog.findViewById(R.id.dialog_ratingbar);
		ratingBar.setRating((float) trackItem.getStarRate());

		TextView trackText = (TextView) topListDialog.findViewById(R.id.track_text_track);
		trackText.setText(trackItem.getName());
		trackText.setTypeface(quasitron);
		
		TextView userText = (TextView) topListDialog.findViewById(R.id.track_text_user);
		userText.setText("BY: " + trackItem.getUser());
		userText.setTypeface(quasitron);
		
		Button playButton = (Button) topListDialog.findViewById(R.id.track_button_play);
		playButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				panel.playTrackFromList(trackItem.getId());
				topListDialog.dismiss();
			}
		});
		playButton.setTypeface(quasitron);
		
		Button cancelButton = (Button) topListDialog.findViewById(R.id.track_button_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topListDialog.dismiss();
			}
		});
		cancelButton.setTypeface(quasitron);
		topListDialog.show();
	}

	/**
	 * Asks for confirmation before closing the app.
	 */
	public void showExitDialog() {
		// to start a new dialog
				final Dialog exitDialog = new Dialog(context,
						R.style.FullHeightDialog);
				exitDialog.setContentView(R.layout.exit_dialog);
				exitDialog.setCancelable(true);
				// Touching outside does not close it, but setCancelable(true) still lets the back
				// key dismiss it.
				exitDialog.setCanceledOnTouchOutside(false);

				//dialog title
				TextView title = (TextView) exitDialog.findViewById(R.id.title);
				title.setTypeface(quasitron);
				//dialog subtitle 
				TextView subTitle = (TextView) exitDialog.findViewById(R.id.subtitle);
				subTitle.setTypeface(quasitron);
				
				// when the user press the OK button
				Button yesButton = (Button) exitDialog
						.findViewById(R.id.positiveButton);
				yesButton.setTypeface(quasitron);
				// The cast requires the constructor's context to be the GoTechnoFreeActivity, or a
				// tap throws ClassCastException. finish is called before dismiss, so the activity
				// begins closing and then this dialog is removed.
				yesButton
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								((GoTechnoFreeActivity) context).finish(); // finish apps
								exitDialog.dismiss();
							}
						});

				// when the user press the CANCEL button
				Button noButton = (Button) exitDialog
						.findViewById(R.id.negativeButton);
				noButton.setTypeface(quasitron);
				noButton
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// cancel the dialog box
								exitDialog.dismiss();
							}
						});
				exitDialog.show();
	}
	
}
