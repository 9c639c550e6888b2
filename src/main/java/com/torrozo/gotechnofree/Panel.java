/*
 * Runs a step sequencer drawn on a SurfaceView, with a grid of 16 columns by 12 rows. Touches
 * toggle grid cells, pick pad and lead instruments, switch drums and open three slide-in menus. A
 * Timer fires every 230 ms and posts one step to a Handler, and that step plays the column under
 * the play bar through SoundBank. The step task, the touch handler and doDraw all share the same
 * state: the _mainPat array, the LogicalBoard, the pad, lead and drum selections, and the running,
 * recording and playback flags. While recording, each step is encoded as a short hex string;
 * playback decodes those strings back into that same state. Patterns are kept in AppPreferences
 * and DataHelper, and shared tracks travel through WebService as JSON that the populate and add
 * methods parse.
 */
package com.torrozo.gotechnofree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.torrozo.gotechnofree.board.ControlBoard;
import com.torrozo.gotechnofree.board.LogicalBoard;
import com.torrozo.gotechnofree.board.MenuBoard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all sequencer state. onMeasure must run before doDraw or any touch handling, because it
 * builds the boards, buttons and noise that those methods dereference.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = Panel.class.getSimpleName();
	private Timer mTimer;
	/**
	 * Bound to the looper of the thread that built the panel. Every play step is posted here, so
	 * the step logic runs on that thread and not on the Timer thread.
	 */
	private final Handler handler;
	/**
	 * Replaced in surfaceCreated once the old thread has finished, because a Java thread object
	 * cannot be started a second time.
	 */
	private ViewThread mThread;
	protected AppPreferences appPrefs;

	/**
	 * Builds every Paint, bitmap and helper up front. View sizes are not known yet, so board
	 * geometry and the sizes of the menu and track text are set later in onMeasure.
	 */
	public Panel(Context context) {
		super(context);
		getHolder().addCallback(this);

		appPrefs = new AppPreferences(context);

		_paintStrokePlay = new Paint();
		_paintStrokePlay.setColor(Color.rgb(42, 42, 42));
		_paintStrokePlay.setStrokeMiter(5);
		_paintStrokePlay.setStrokeWidth(2);
		_paintStrokePlay.setStyle(Style.STROKE);

		padColor = new Paint();
		padColor.setColor(Color.rgb(rgbPadColor[0], rgbPadColor[1], rgbPadColor[2]));
		padColor.setStyle(Style.FILL);

		select = new Paint();
		select.setColor(Color.rgb(rgbSelColor[0], rgbSelColor[1], rgbSelColor[2]));
		select.setStyle(Style.FILL);
		// An OUTER blur draws only a glow around the shape. select marks active leads and filled
		// lead rows in blue, while selWhite marks pads, drums and the running state in grey.
		select.setMaskFilter(new BlurMaskFilter(30, Blur.OUTER));

		selWhite = new Paint();
		selWhite.setColor(Color.rgb(128, 128, 128));
		selWhite.setStyle(Style.FILL);
		selWhite.setMaskFilter(new BlurMaskFilter(25, Blur.OUTER));

		play = new Paint();
		play.setColor(Color.rgb(rgbMainColor[0], rgbMainColor[1], rgbMainColor[2]));
		play.setStyle(Style.FILL);

		blur = new Paint();
		blur.setColor(Color.rgb(200, 200, 200));
		blur.setMaskFilter(new BlurMaskFilter(5, Blur.OUTER));

		// create the Typeface from Assets
		Typeface escape = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/usuziv2.ttf");
		logoMedium = new Paint();
		logoMedium.setColor(Color.rgb(50, 50, 50));
		logoMedium.setTextSize(29);
		logoMedium.setTypeface(escape);

		quasitron = Typeface.createFromAsset(getContext().getAssets(), "fonts/quasitron.ttf");

		menuText = new Paint();
		menuText.setTextAlign(Align.LEFT);
		menuText.setColor(Color.rgb(255, 255, 255));
		menuText.setTypeface(quasitron);

		menuTextShare = new Paint();
		menuTextShare.setTextAlign(Align.CENTER);
		menuTextShare.setColor(Color.rgb(255, 255, 255));
		menuTextShare.setTypeface(quasitron);

		menuTextShareTrack = new Paint();
		menuTextShareTrack.setTextAlign(Align.LEFT);
		menuTextShareTrack.setColor(Color.rgb(255, 255, 255));
		menuTextShareTrack.setTypeface(quasitron);

		menuTextShareVotes = new Paint();
		menuTextShareVotes.setTextAlign(Align.RIGHT);
		menuTextShareVotes.setColor(Color.rgb(255, 255, 255));
		menuTextShareVotes.setTypeface(quasitron);

		menuTextModalTitle = new Paint();
		menuTextModalTitle.setTextAlign(Align.LEFT);
		menuTextModalTitle.setColor(Color.rgb(255, 255, 255));
		menuTextModalTitle.setTypeface(quasitron);

		menuTextDisable = new Paint();
		menuTextDisable.setTextAlign(Align.LEFT);
		menuTextDisable.setColor(Color.rgb(92, 92, 92));
		menuTextDisable.setTypeface(quasitron);

		recCountText = new Paint();
		recCountText.setTextAlign(Align.RIGHT);
		recCountText.setColor(Color.rgb(92, 92, 92));
		recCountText.setTextSize(40);
		recCountText.setTypeface(quasitron);

		lineBg = new Paint();
		lineBg.setColor(Color.rgb(22, 77, 97));
		lineBg.setStyle(Style.STROKE);
		lineBg.setStrokeWidth(2);

		lineBgDark = new Paint();
		lineBgDark.setColor(Color.rgb(255, 255, 255));
		lineBgDark.setStyle(Style.STROKE);

		filledRect = new Paint();
		filledRect.setColor(Color.rgb(0, 0, 0));
		filledRect.setStyle(Style.FILL);

		filledRectAlpha = new Paint();
		filledRectAlpha.setColor(Color.argb(192, 0, 0, 0));
		filledRectAlpha.setStyle(Style.FILL);

		// drawTracksList uses these two bitmaps to fade the middle of each track row and to blank
		// its right part behind the votes and stars.
		fadeToBlack = BitmapFactory.decodeResource(getResources(), R.drawable.fade);
		black = BitmapFactory.decodeResource(getResources(), R.drawable.black);

		mThread = new ViewThread(this);
		mTimer = new Timer();
		handler = new Handler();
		soundBank = new SoundBank();
		dh = new DataHelper(getContext());

		// Starts on sound 1 and stores lead bits "1000", which restorePattern reads as the first
		// lead. initSoundBank later replaces the sound with the stored one.
		activeSoundInt = 1;
		appPrefs.setLead("1000");
		Arrays.fill(_mainPat, 0);
		menuDialog = new MenuDialog(context, this);
		webService = new WebService(context);

		// Four drum slots in the order the step task plays them: drum, cymbal, clave, samba.
		drum[0] = new DrumSound();
		drum[1] = new DrumSound();
		drum[2] = new DrumSound();
		drum[3] = new DrumSound();
		// recList collects encoded steps while recording; playbackList holds the steps being
		// replayed.
		recList = new ArrayList<String>();
		playbackList = new ArrayList<String>();
		activeTrack = new TrackItem();
		myTrackList = new TrackItemList();
		rightList = new TrackItemList();

	}

	/**
	 * Called from initSound.onPostExecute after loading ends, whether it succeeded or not.
	 * onTouchEvent starts or stops play only while soundBankLoaded is true; the play button stroke
	 * turns from dark grey to white.
	 */
	public void loadingDone() {
		soundBankLoaded = true;
		_paintStrokePlay.setColor(Color.rgb(255, 255, 255));
	}

	/**
	 * Clears the loaded flag and dims the play button before loading starts, so play taps are
	 * ignored until loadingDone runs. The sounds themselves load on an AsyncTask background
	 * thread.
	 */
	public void initSoundBank() {
		soundBankLoaded = false;
		_paintStrokePlay.setColor(Color.rgb(32, 32, 32));
		activeSoundInt = appPrefs.getSound();
		soundBank.initSounds(getContext());
		new initSound(soundBank).execute();
	}

	/**
	 * Only records the choice; the value is written into saved patterns and preferences and is not
	 * passed to SoundBank here.
	 */
	public void changeSound(int sound) {
		activeSoundInt = sound;
	}

	/**
	 * Turns the wake lock on and schedules the step task, starting immediately. When recording,
	 * recList is restarted with the header "v1", which is why playback begins at index 1.
	 */
	public void runPlayTask() throws Exception {
		GoTechnoFreeActivity.wakeLockOn();
		Log.v(TAG, "WakeLock On");
		running = true;
		if (recording) {
			recList.clear();
			recList.add("v1");
		}
		// State carried from step to step lives in the anonymous task's fields, so each
		// runPlayTask call starts again at column 0 and playback index 1.
		playTask = new TimerTask() {
			int playBarPos = 0;
			int playBackIndex = 1;
			// The last lead row played. It carries over odd steps, and every recorded step stores
			// it as the lead row.
			int leadIndex = -1;
			int filledLeadRow;
			int[] drumBin;
			int[] filledInColumnBinary;
			// Read once when the task is built, so steps appended to playbackList afterwards are
			// not counted.
			int noOfItemsInPlaybackList = playbackList.size();

			boolean playBarPositionIsEven;
			String recListItem;
			String padRecIndex;

			public void run() {
				handler.post(new Runnable() {
					// Runs on the handler's thread, so the urgent-audio priority set first applies
					// to that thread.
					@Override
					public void run() {
						// --------------------------------------------
						android.os.Process
								.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
						// --------------------------------------------
						// wrap the play bar back to the first column
						if (playBarPos == noOfColums) {
							playBarPos = 0;
						}
						// In playback, one recorded step first overwrites this column, the pad and
						// lead selections, the drums and the lead row. The normal playing code
						// below then sounds it as it was recorded.
						if (playback) {
							// Plays items 1 to size minus 2, since index 0 is the header, and
							// stops once the index reaches size minus 1. Step layout: char 0 pad
							// bits, char 1 lead bits, char 2 drum bits, char 3 lead row, chars 4
							// to 6 the row flags for the column.
							if (playBackIndex < noOfItemsInPlaybackList - 1) {
								recListItem = playbackList.get(playBackIndex);
								pad = Recorder.getBinaryFromRecList(
										recListItem.substring(0, 1), 4);
								lead = Recorder.getBinaryFromRecList(
										recListItem.substring(1, 2), 4);
								// Three hex characters give noOfRows (12) flags, one per grid row
								// at this column. For example, a flag at row 3 with the bar at
								// column 5 sets _mainPat[3*16+5], which is _mainPat[53].
								filledInColumnBinary = Recorder
										.getBinaryFromRecList(
												recListItem.substring(4, 7),
												noOfRows);
								for (innerIndex = 0; innerIndex < noOfRows; innerIndex++) {
									if (filledInColumnBinary[innerIndex] == 1) {
										// playback previous item in list
										_mainPat[(innerIndex * noOfColums)
												+ playBarPos] = 1;
									} else {
										// remove visual when it playes itself
										// out
										_mainPat[(innerIndex * noOfColums)
												+ playBarPos] = 0;
									}
								}
								drumBin = Recorder.getBinaryFromRecList(
										recListItem.substring(2, 3), 4);
								for (innerIndex = 0; innerIndex < drum.length; innerIndex++) {
									drum[innerIndex].playing = drumBin[innerIndex];
									// Resetting drum counts at column 0 keeps the sample variants
									// aligned to each bar.
									if (playBarPos == 0)
										drum[innerIndex].count = 0;
								}
								// One hex digit, so the value runs 0 to 15. NO_FILLED_LEAD leaves
								// every row clear.
								filledLeadRow = Recorder.hexToDec(recListItem
										.substring(3, 4));
								_logicalBoard.clearAllRows();
								if (filledLeadRow != NO_FILLED_LEAD) {
									_logicalBoard.fillRow(filledLeadRow);
								}
								playBackIndex++;
							} else {
								try {
									// Ends playback after the last played item; the rest of this
									// step still runs.
									stopPlayTask();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// A drum switched on by touch only sets reqPlaying. It starts here when
						// the bar wraps to column 0, so it always enters on the first column.
						if (playBarPos == 0) {// start requested drums at counter 0
							if (drum[0].reqPlaying)
								drum[0].playing = 1;
							if (drum[1].reqPlaying)
								drum[1].playing = 1;
							if (drum[2].reqPlaying)
								drum[2].playing = 1;
							if (drum[3].reqPlaying)
								drum[3].playing = 1;
						}
						// Even columns carry drum, clave, samba and lead hits; odd columns carry
						// the cymbal.
						if (playBarPos % 2 == 0)
							playBarPositionIsEven = true;
						else
							playBarPositionIsEven = false;
						// Drum 1
						if (drum[0].playing == 1 && playBarPositionIsEven) {
							try {
								soundBank.playDrum(drum[0].count);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// count picks the sample variant, going 0,1,0,1 over even columns, so
							// a two-sample cycle spans four columns. The clave below works the
							// same way.
							drum[0].count++;
							if (drum[0].count >= 2)
								drum[0].count = 0;
						}
						// Drum 2 (cymbal)
						if (drum[1].playing == 1 && !playBarPositionIsEven) {
							try {
								soundBank.playCym();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Drum 3 (clave)
						if (drum[2].playing == 1 && playBarPositionIsEven) {
							try {
								soundBank.playClave(drum[2].count);
							} catch (Exception e) {
								e.printStackTrace();
							}
							drum[2].count++;
							if (drum[2].count >= 2)
								drum[2].count = 0;
						}
						// Drum 4 (samba)
						if (drum[3].playing == 1 && playBarPositionIsEven) {
							try {
								soundBank.playSamba(drum[3].count);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The samba cycles through counts 0,1,2,3 on even columns, so one
							// cycle spans eight columns.
							drum[3].count++;
							if (drum[3].count >= 4)
								drum[3].count = 0;
						}
						// Lead 1
						if (playBarPositionIsEven) {
							// Only the first active lead plays, because the checks form an else-if
							// chain. getFilledRow gives -1 when no row is filled, and then no lead
							// sounds.
							if (lead[0] == 1) {
								leadIndex = _logicalBoard.getFilledRow();
								if (leadIndex != -1) {
									try {
										soundBank.playLead1(leadIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Lead 2
							else if (lead[1] == 1) {
								leadIndex = _logicalBoard.getFilledRow();
								if (leadIndex != -1) {
									try {
										soundBank.playLead2(leadIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Lead 3
							else if (lead[2] == 1) {
								leadIndex = _logicalBoard.getFilledRow();
								if (leadIndex != -1) {
									try {
										soundBank.playLead3(leadIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Lead 4
							else if (lead[3] == 1) {
								leadIndex = _logicalBoard.getFilledRow();
								if (leadIndex != -1) {
									try {
										soundBank.playLead4(leadIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						// Gains one character per grid row, 12 in all: "1" where the cell at this
						// column is filled, else "0".
						padRecIndex = "";
						// Pads
						for (innerIndex = 0; innerIndex < noOfRows; innerIndex++) {
							// Cells are stored row by row; row 2, column 5 is index 2*16+5 = 37.
							int index = (innerIndex * noOfColums) + playBarPos;
							if (_mainPat[index] == 1) {
								// The row picks the note and the first active pad picks the
								// instrument. With no pad active, the cell still flashes and is
								// recorded but makes no sound.
								if (pad[0] == 1) {
									try {
										soundBank.playPad1(innerIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// pad 2
								else if (pad[1] == 1) {
									try {
										soundBank.playPad2(innerIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// pad 3
								else if (pad[2] == 1) {
									try {
										soundBank.playPad3(innerIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// pad 4
								else if (pad[3] == 1) {
									try {
										soundBank.playPad4(innerIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								_logicalBoard.flashPosition(index);
								padRecIndex += "1";
							} else {
								padRecIndex += "0";
							}
						}
						// recSTR = "pppplllldddd[leadIndex][padRecIndex]"
						if (recording) {
							// Builds the seven characters that playback reads as chars 0 to 6. The
							// pad, lead and drum bits each become one hex digit, leadIndex becomes
							// one, and the 12 row flags fill the last three.
							recHex = Recorder.binToHex("" + pad[0] + pad[1]
									+ pad[2] + pad[3])
									+ Recorder.binToHex("" + lead[0] + lead[1]
											+ lead[2] + lead[3])
									+ Recorder.binToHex(""
											+ drum[0].playing
											+ drum[1].playing
											+ drum[2].playing
											+ drum[3].playing)
									+ Recorder.decToHex(leadIndex)
									+ Recorder.binToHexWidthZeros(padRecIndex);
							// Counts down once per bar, at column 0. From REC_LENGTH 48 the first
							// step makes it 47, and the 48th return to column 0 makes it 0 and
							// stops the task; this step is still appended below.
							if (playBarPos == 0) {
								recCountPos--;
								if (recCountPos == 0) {
									try {
										stopPlayTask();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							recList.add(recHex);
						}
						// Advanced last, so the wrap check at the top of the next step turns
						// column 16 back into 0.
						playBarPos++;
					}
				});
			}
		};
		// A 230 ms period with no delay, so a 16-column bar lasts 3.68 seconds.
		mTimer.schedule(playTask, 0, 230);
	}

	/**
	 * Cancels the step task and resets state. The wake lock is not released here;
	 * checkToTurnOffWakeLock acts on the flag at the next touch event.
	 */
	public void stopPlayTask() throws Exception {
		accuireWakeLockOff = true;
		playTask.cancel();
		drum[0].count = 0;
		// Rearms the recording countdown for the next take.
		recCountPos = REC_LENGTH;
		running = false;
		// Leaving playback brings back the user's own grid, which startPlayBack saved to
		// preferences before clearing it.
		if (playback) {
			playback = false;
			clearPattern();
			restorePattern();
			playbackList.clear();
			// A rating is asked for only when the active track's id is not -1 and the track is not
			// one of the user's own.
			if (activeTrack.getId() != -1 && !activeTrack.isMyTrack())
				menuDialog.rankingDialog(activeTrack);
		}
		// A finished take opens the save dialog whether it was stopped by hand or by the
		// countdown; saveAsNewRecording then stores recList.
		if (recording) {
			menuDialog.openOptionDialogSaveRecordingAs();
			recording = false;
		}
	}

	/**
	 * Paints one frame and advances each animation by one step per call: the noise offset, the
	 * startup slide and the menu slides. The grid, controls and lead rows are drawn first, then
	 * the menu shade and text, then the menu icons and borders on top.
	 */
	public void doDraw(Canvas canvas) throws Exception {
		canvas.drawColor(Color.argb(192, rgbBgColor[0], rgbBgColor[1],
				rgbBgColor[2]));

		// Shown until loadingDone sets soundBankLoaded.
		if (!soundBankLoaded) {
			canvas.drawText("Loading soundbank...", 0, mSplitHeight * 14, logoMedium);
		}
		noiseGrid = noise.getNoiseArray(noiseCounter);
		if (running) {
			// noiseCounter bounces between 0 and 99 only while running, so the wobbling lines move
			// during play and freeze where they are when play stops.
			if (noiseCounter >= 99 && noiseCountUp == true)
				noiseCountUp = false;
			else if (noiseCounter <= 0 && noiseCountUp == false)
				noiseCountUp = true;
			if (noiseCountUp)
				noiseCounter++;
			else
				noiseCounter--;
		}

		// Visits all 192 cells. Filled cells get a glow and a fill; in pad mode they also get a
		// line across the cell, offset vertically by twice the cell's noise value. That line is
		// drawn only while centerX plus the same offset stays between the cell's left and right
		// edges.
		for (loopIndex = 0; loopIndex < noOfRows * noOfColums; loopIndex++) {
			if (_mainPat[loopIndex] == 1) {
				RectF position = _logicalBoard.getPositionFromIndex(loopIndex);
				canvas.drawRoundRect(position, 5, 5, blur);
				canvas.drawRoundRect(position, 5, 5, padColor);
				if (_mode == 0
						&& (position.centerX() + noiseGrid[loopIndex] * 2 > position.left)
						&& (position.centerX() + noiseGrid[loopIndex] * 2 < position.right)) {
					canvas.drawLine(position.left, position.centerY()
							+ noiseGrid[loopIndex] * 2, position.right,
							position.centerY() + noiseGrid[loopIndex] * 2,
							lineBgDark);
				}
			}
			// Cells flashed by the step task are painted over in white.
			if (_logicalBoard.isPositionFlash(loopIndex)) {
				RectF positionF = _logicalBoard.getPositionFromIndex(loopIndex);
				canvas.drawRoundRect(positionF, 7, 7, play);
			}
		}

		// Selection dots sit 2 split widths to the right of their button, or below it for drums,
		// with a radius of 1.5 split widths.
		double radieOfSelectionSercle = 1.5;
		double posOfSelectionCircle = 2;

		// animate the slide in at startup
		if (startup) {
			// Each frame moves the right and lower button columns in by a fifth of a split. From
			// the 4-split start set in onMeasure this takes 20 frames; with mSplitWidth 40 that is
			// 160 px in steps of 8 px.
			menuSlideOffset[RIGHT_BUTTON] -= (mSplitWidth / 5);
			menuSlideOffset[LOWER_BUTTON] -= (mSplitHeight / 5);
			// The slide ends when either column arrives, and the else branch then pins both
			// offsets to 0.
			if (menuSlideOffset[RIGHT_BUTTON] <= 0 || menuSlideOffset[LOWER_BUTTON] <= 0) {
				startup = false;
			}
		} else {
			menuSlideOffset[RIGHT_BUTTON] = 0;
			menuSlideOffset[LOWER_BUTTON] = 0;
		}

		// fornt panel controller
		playButton = _controlBoard.getPlayButton();
		// Playback and record symbols are drawn over the play button. During the last 16 bars of a
		// recording, the bars left are shown at 17 split widths across.
		if(playback)
			controlButton.drawPlaybackSymbol(canvas, playButton);
		if(recording){
			controlButton.drawRecordSymbol(canvas, playButton);
			if(recCountPos <= 16){
				canvas.drawText(String.valueOf(recCountPos), mSplitWidth * 17, mSplitHeight, recCountText);
			}
		}

		controlButton.drawFirstButton(canvas, playButton, _paintStrokePlay, menuSlideOffset[RIGHT_BUTTON]);

		secondButton = _controlBoard.getClearButton();
		controlButton.drawSecondButton(canvas, secondButton, _mode, menuSlideOffset[RIGHT_BUTTON]);

		thirdButton = _controlBoard.getThirdButton();
		controlButton.drawThirdButton(canvas, thirdButton, _mode, menuSlideOffset[RIGHT_BUTTON]);

		fourthButton = _controlBoard.getFourthButton();
		controlButton.drawFourthButton(canvas, fourthButton, _mode, menuSlideOffset[RIGHT_BUTTON]);

		fifthButton = _controlBoard.getFifthButton();
		controlButton.drawFifthButton(canvas, fifthButton, _mode, menuSlideOffset[RIGHT_BUTTON]);

		sixthButton = _controlBoard.getSixthButton();
		controlButton.drawSixthButton(canvas, sixthButton, _mode, menuSlideOffset[RIGHT_BUTTON]);

		firstLowerButton = _controlBoard.getFirstLowerButton();
		controlButton.drawFirstLowerButton(canvas, firstLowerButton, menuSlideOffset[LOWER_BUTTON]);

		secondLowerButton = _controlBoard.getSecondLowerButton();
		controlButton.drawSecondLowerButton(canvas, secondLowerButton, menuSlideOffset[LOWER_BUTTON]);

		thirdLowerButton = _controlBoard.getThirdLowerButton();
		controlButton.drawThirdLowerButton(canvas, thirdLowerButton, menuSlideOffset[LOWER_BUTTON]);

		fourthLowerButton = _controlBoard.getFourthLowerButton();
		controlButton.drawFourthLowerButton(canvas, fourthLowerButton, menuSlideOffset[LOWER_BUTTON]);

		// During playback a rectangle covers the controller and the playing track's name is shown
		// on top.
		if(playback){
			controlButton.drawRectOntopOfController(canvas);
			menuButton.drawTrackArtistName(canvas, activeTrack, menuTextShareTrack);
		}
		
		// Each filled lead row is drawn as four wobbling lines from fixed noise samples 1, 3, 6
		// and 9, plus a glowing circle at 14 split widths across.
		for (rowCounter = 0; rowCounter < noOfRows; rowCounter++) {
			if (_logicalBoard.isRowFilled(rowCounter)) {
				row = _logicalBoard.getRowRectFromIndex(rowCounter);
				canvas.drawLine(row.left, row.centerY() + noiseGrid[1],
						row.right, row.centerY() + noiseGrid[1], lineBg);
				canvas.drawLine(row.left, row.centerY() + noiseGrid[3],
						row.right, row.centerY() + noiseGrid[3], lineBg);
				canvas.drawLine(row.left, row.centerY() + noiseGrid[6],
						row.right, row.centerY() + noiseGrid[6], lineBg);
				canvas.drawLine(row.left, row.centerY() + noiseGrid[9],
						row.right, row.centerY() + noiseGrid[9], lineBg);
				// In lead mode a line runs from the row to a point at 5, 7, 9 or 11 split heights,
				// for leads one to four. With no lead active, no line is drawn.
				if (_mode == 1) {
					int _conLineHight = 0;
					if (lead[0] == 1) {
						_conLineHight = 5;
					} else if (lead[1] == 1) {
						_conLineHight = 7;
					} else if (lead[2] == 1) {
						_conLineHight = 9;
					} else if (lead[3] == 1) {
						_conLineHight = 11;
					}
					if (_conLineHight != 0) {
						canvas.drawLine(mSplitWidth * 14, row.centerY()
								+ noiseGrid[1], row.right + (mSplitWidth * 1.5f),
								_conLineHight * mSplitHeight + 1
								* noiseGrid[1], lineBg);
					}
				}
				canvas.drawCircle(mSplitWidth * 14, row.centerY()
						+ noiseGrid[1], mSplitWidth * 1.2f, select);
			}
		}

		// Selection dots stay hidden until the startup slide has finished.
		if (!startup) {
			// RUNNING
			if (running) {
				canvas.drawCircle((float) (playButton.centerX() + mSplitWidth
						* posOfSelectionCircle), playButton.centerY(),
						(float) (mSplitWidth * radieOfSelectionSercle),
						selWhite);
			}
			// PADS AND LEADS
			if (_mode == 0) {
				// Pad mode marks active pads with grey dots, lead mode marks active leads with
				// blue dots; both use the third to sixth buttons.
				if (pad[0] == 1) {
					canvas.drawCircle((float) (thirdButton.centerX() + mSplitWidth
							* posOfSelectionCircle), thirdButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							selWhite);
				}
				if (pad[1] == 1) {
					canvas.drawCircle((float) (fourthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), fourthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							selWhite);
				}
				if (pad[2] == 1) {
					canvas.drawCircle((float) (fifthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), fifthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							selWhite);
				}
				if (pad[3] == 1) {
					canvas.drawCircle((float) (sixthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), sixthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							selWhite);
				}
			} else {
				if (lead[0] == 1) {
					canvas.drawCircle((float) (thirdButton.centerX() + mSplitWidth
							* posOfSelectionCircle), thirdButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							select);
				}
				if (lead[1] == 1) {
					canvas.drawCircle((float) (fourthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), fourthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							select);
				}
				if (lead[2] == 1) {
					canvas.drawCircle((float) (fifthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), fifthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							select);
				}
				if (lead[3] == 1) {
					canvas.drawCircle((float) (sixthButton.centerX() + mSplitWidth
							* posOfSelectionCircle), sixthButton.centerY(),
							(float) (mSplitWidth * radieOfSelectionSercle),
							select);
				}
			}
			// DRUMS
			if (drum[0].reqPlaying || drum[0].playing == 1) {
				// A drum is marked as on as soon as it is requested, before it actually starts at
				// the next column 0.
				canvas.drawCircle(firstLowerButton.centerX(), (float) (firstLowerButton
						.centerY() + mSplitWidth * posOfSelectionCircle),
						(float) (mSplitWidth * radieOfSelectionSercle),
						selWhite);
			}
			if (drum[1].reqPlaying || drum[1].playing == 1) {
				canvas.drawCircle(secondLowerButton.centerX(), (float) (secondLowerButton
						.centerY() + mSplitWidth * posOfSelectionCircle),
						(float) (mSplitWidth * radieOfSelectionSercle),
						selWhite);
			}
			if (drum[2].reqPlaying || drum[2].playing == 1) {
				canvas.drawCircle(thirdLowerButton.centerX(), (float) (thirdLowerButton
						.centerY() + mSplitWidth * posOfSelectionCircle),
						(float) (mSplitWidth * radieOfSelectionSercle),
						selWhite);
			}
			if (drum[3].reqPlaying || drum[3].playing == 1) {
				canvas.drawCircle(fourthLowerButton.centerX(), (float) (fourthLowerButton
						.centerY() + mSplitWidth * posOfSelectionCircle),
						(float) (mSplitWidth * radieOfSelectionSercle),
						selWhite);
			}
		}
		// Shading rectangle during opening of menu		
		drawRectWhenMenuSlideIn(canvas);	
		// All text for menuesets 
		drawMenuText(canvas);	
		// Menu open button - left
		menuFirstButton = _menuBoard.getFirstMenuButton();
		// Each menu icon is hidden while either other menu is open or opening, so only the active
		// menu's icon slides with its panel.
		if (!menuIsOpen[MENU_1] && !openMenu[MENU_1] && !menuIsOpen[MENU_2]
				&& !openMenu[MENU_2])
			menuButton.drawFirstMenuIcon(canvas, menuFirstButton, menuSlideOffset[MENU_0]);
		// Border open menuset
		if (menuIsOpen[MENU_0] || openMenu[MENU_0])
			canvas.drawLine(0 + menuSlideOffset[MENU_0], 0 * mSplitHeight, 0
					+ menuSlideOffset[MENU_0], 14 * mSplitHeight, lineBgDark);

		// Menu open button - middle
		menuSecondButton = _menuBoard.getSecondMenuButton();
		if (!menuIsOpen[MENU_0] && !openMenu[MENU_0] && !menuIsOpen[MENU_2]
				&& !openMenu[MENU_2])
			menuButton.drawSecondMenuIcon(canvas, menuSecondButton,
					menuSlideOffset[MENU_1]);
		// Border open menuset
		if (menuIsOpen[MENU_1] || openMenu[MENU_1])
			canvas.drawLine(0 + menuSlideOffset[MENU_1], 0 * mSplitHeight, 0
					+ menuSlideOffset[MENU_1], 14 * mSplitHeight, lineBgDark);

		// Menu open button - right
		menuThirdButton = _menuBoard.getThirdMenuButton();
		if (!menuIsOpen[MENU_1] && !openMenu[MENU_1] && !menuIsOpen[MENU_0]
				&& !openMenu[MENU_0])
			menuButton.drawThirdMenuIcon(canvas, menuThirdButton,
					menuSlideOffset[MENU_2]);
		// Border open menuset
		if (menuIsOpen[MENU_2] || openMenu[MENU_2])
			canvas.drawLine(0 + menuSlideOffset[MENU_2], 0 * mSplitHeight, 0
					+ menuSlideOffset[MENU_2], 14 * mSplitHeight, lineBgDark);

		// animate opening of menu
		openMenuCheck();

		// animate closing of menu
		closingMenuCheck();

	}

	/**
	 * Moves each opening menu right once per frame until it is fully open. Menus 0 and 1 move one
	 * split per frame and open after 7 frames at 7 splits. The share menu moves 3 splits per
	 * frame, opens after 6 frames at 18 splits, and is clamped to exactly that width.
	 */
	private void openMenuCheck() {
		for (menuIndex = 0; menuIndex < openMenu.length; menuIndex++) {
			if (openMenu[menuIndex] && !menuIsOpen[menuIndex]) {
				if (menuIndex != MENU_2) {
					menuSlideOffset[menuIndex] += mSplitWidth;
					if (menuSlideOffset[menuIndex] >= mSplitWidth * MENU_SLIDE_LENGTH) {
						menuIsOpen[menuIndex] = true;
						openMenu[menuIndex] = false;
					}
				} else {
					menuSlideOffset[menuIndex] += mSplitWidth * 3;
					if (menuSlideOffset[menuIndex] >= mSplitWidth
							* MENU_SLIDE_LENGTH_SHARE) {
						menuSlideOffset[menuIndex] = (int) (mSplitWidth * MENU_SLIDE_LENGTH_SHARE);
						menuIsOpen[menuIndex] = true;
						openMenu[menuIndex] = false;
					}
				}
			}
		}
	}

	/**
	 * Slides closing menus back: one split per frame for menus 0 and 1, two for the share menu,
	 * which then takes 9 frames. Both flags clear at offset 0. Only a fully open menu closes, so a
	 * close asked for mid-opening waits until the opening completes.
	 */
	private void closingMenuCheck() {
		for (menuIndex = 0; menuIndex < openMenu.length; menuIndex++) {
			if (closingMenu[menuIndex] && menuIsOpen[menuIndex] == true) {
				// the share menu is wider and closes faster
				if (menuIndex != MENU_2) {
					menuSlideOffset[menuIndex] -= mSplitWidth;
				} else {
					menuSlideOffset[menuIndex] -= (mSplitWidth * 2);
				}
				if (menuSlideOffset[menuIndex] <= 0) {
					menuSlideOffset[menuIndex] = 0;
					menuIsOpen[menuIndex] = false;
					closingMenu[menuIndex] = false;
				}
			}
		}
	}

	/**
	 * For each open or opening menu, blacks out the area up to its offset and dims the whole
	 * screen. It runs before drawMenuText so the text sits on the shade.
	 */
	private void drawRectWhenMenuSlideIn(Canvas canvas) {
		for (menuIndex = 0; menuIndex < menuIsOpen.length; menuIndex++) {
			if (menuIsOpen[menuIndex] || openMenu[menuIndex]) {
				canvas.drawRect(0, 0, menuSlideOffset[menuIndex],
						mHeight, filledRect);
				canvas.drawRect(0, 0, mWidth, mHeight,
						filledRectAlpha);
			}
		}		
	}

	/**
	 * Text shows only once a menu is fully open and not closing, so nothing is drawn mid-slide.
	 * The share lists appear only after populateMyTracks has marked the left list populated, even
	 * when it is empty.
	 */
	private void drawMenuText(Canvas canvas) {
		// Menuset "save pattern"
		if (menuIsOpen[MENU_0] && !closingMenu[MENU_0]) {
			canvas.drawText("SAVE",
					_menuBoard.getFirstOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFirstOpenMenuButton().centerY(), menuText);
			canvas.drawText("LOAD",
					_menuBoard.getSecondOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getSecondOpenMenuButton().centerY(), menuText);
			canvas.drawText("DELETE",
					_menuBoard.getThirdOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getThirdOpenMenuButton().centerY(), menuText);
			canvas.drawText("CLEAR",
					_menuBoard.getFourthOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFourthOpenMenuButton().centerY(), menuText);
			canvas.drawText("QUIT",
					_menuBoard.getFifthOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFifthOpenMenuButton().centerY(), menuText);
		}
		// Menuset "save recording"
		if (menuIsOpen[MENU_1] && !closingMenu[MENU_1]) {
			// The four grey items only raise a toast when tapped in onTouchEvent; GO PRO is drawn
			// in white.
			canvas.drawText("RECORD",
					_menuBoard.getFirstOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFirstOpenMenuButton().centerY(), menuTextDisable);
			canvas.drawText("PLAY",
					_menuBoard.getSecondOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getSecondOpenMenuButton().centerY(), menuTextDisable);
			canvas.drawText("DELETE",
					_menuBoard.getThirdOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getThirdOpenMenuButton().centerY(), menuTextDisable);
			canvas.drawText("PUBLISH",
					_menuBoard.getFourthOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFourthOpenMenuButton().centerY(), menuTextDisable);
			canvas.drawText("GO PRO",
					_menuBoard.getFifthOpenMenuButton().left + (mSplitWidth * 2),
					_menuBoard.getFifthOpenMenuButton().centerY(), menuText);
		}
		// Menuset "GoTechno share" recordings
		if (menuIsOpen[MENU_2] && !closingMenu[MENU_2]) {
			canvas.drawLine((mSplitWidth * 9), (mSplitHeight * 1),
					(mSplitWidth * 9), (mSplitHeight * 13),
					selWhite);
			// Column titles are centred at one quarter and three quarters of the share panel's
			// 18-split width.
			canvas.drawText(".:MY TRACKS:.", (float)((mSplitWidth * MENU_SLIDE_LENGTH_SHARE)*(1.0/4)), mSplitHeight,
					menuTextShare);
			canvas.drawText(".:" + rightListTitle[rightListTitleIndex] + ":.", (float)((mSplitWidth * MENU_SLIDE_LENGTH_SHARE)*(3.0/4)), mSplitHeight,
					menuTextShare);
			canvas.drawText("<", _menuBoard.getListShiftLeft().centerX(),
					_menuBoard.getListShiftLeft().bottom, menuTextShare);
			canvas.drawText(">", _menuBoard.getListShiftRight().centerX(),
					_menuBoard.getListShiftRight().bottom, menuTextShare);	
			// DRAW THE LIST' ITEMS
			if (myTrackList.listIsPopulated()) {	
				// LEFT LIST (MY TRACKS)
				drawTracksList(canvas, MY_TRACK_COLUMN_INDEX, myTrackList, myTrackList.getPage());
				// RIGHT LIST
				drawTracksList(canvas, RIGHT_LIST_COLUMN_INDEX, rightList, rightList.getPage());
				// PAGING ICONS
				menuButton.drawPageingIconsAtPoint(
						_menuBoard.getPageingContainer()[RIGHT_LIST_COLUMN_INDEX]
								.centerX(),
						_menuBoard.getPageingContainer()[RIGHT_LIST_COLUMN_INDEX]
								.centerY(),
								getTotalNumberOfPages(rightList),
						rightList.getPage(), canvas);
				menuButton.drawPageingControl(
						_menuBoard.getPageingControl(), canvas, menuTextShareTrack);
			}
		}
	}
	
	/**
	 * Always at least one page; 25 items give 25/11 + 1 = 3 pages, and an empty list gives 1.
	 */
	private int getTotalNumberOfPages(ArrayList<TrackItem> list) {
		return (list.size()/ROWS_OF_COLUMN)+1;
	}	

	/**
	 * The left column shows two fixed lines instead of tracks. The right column fills screen slots
	 * 11 to 21 with items page*11 to page*11+10. For example, on page 1, item 13 lands in slot 13
	 * + 11 - 11 = 13 and is labelled "14.".
	 */
	private void drawTracksList(Canvas canvas, int columnNumaber, TrackItemList trackItemList, int page) {
		if(columnNumaber == MY_TRACK_COLUMN_INDEX){
			canvas.drawText("GET PRO VERSION TO",
					_menuBoard.getAllTracksPosition()[0].left + mSplitWidth,
					_menuBoard.getAllTracksPosition()[0].centerY() + (menuTextShareTrackHeight/2), menuTextShareTrack);
			canvas.drawText("PUBLISH TRACKS",
					_menuBoard.getAllTracksPosition()[1].left + mSplitWidth,
					_menuBoard.getAllTracksPosition()[1].centerY() + (menuTextShareTrackHeight/2), menuTextShareTrack);
		}else {
			skipRows = columnNumaber * ROWS_OF_COLUMN;
			// starSize is mSplitWidth / 2.2, for example 40 / 2.2 ≈ 18.2 px. Votes end six stars
			// in from the row's right edge and the stars start five stars in.
			starSize = (float) (mSplitWidth / SIZE_OF_STAR);
			
			pagening = page*ROWS_OF_COLUMN;
			for(loopIndex = pagening+0; loopIndex < pagening+(ROWS_OF_COLUMN) && loopIndex < trackItemList.size(); loopIndex++) {
				canvas.drawText((String.valueOf(loopIndex + 1) + "."), 
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].left + mSplitWidth/4,
								_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerY()+(menuTextShareTrackHeight/2), menuTextShareTrack);
				canvas.drawText(trackItemList.get(loopIndex).getName(),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].left + (float) (mSplitWidth * 1.2),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerY()+(menuTextShareTrackHeight/2), menuTextShareTrack);
				// fade out the right half of the row behind votes and stars
				canvas.drawBitmap(fadeToBlack, null, new RectF(_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerX(),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].top,
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerX()+mSplitHeight,
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].top+mSplitHeight), null);
				canvas.drawBitmap(black, null, new RectF(_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerX()+mSplitHeight,
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].top,
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].right,
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].top+mSplitHeight), null);
				canvas.drawText(String.valueOf(trackItemList.get(loopIndex).getVotes()),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].right - (starSize * 6),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerY()+(menuTextShareTrackHeight/2), menuTextShareVotes);
				menuButton.drawStarsAtPoint(
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].right - (starSize * 5),
						_menuBoard.getAllTracksPosition()[loopIndex + skipRows - pagening].centerY(), 
						trackItemList.get(loopIndex).getStarRate(),
						starSize, 
						canvas);
			}
		}
	}
	
	/**
	 * Replaces the left list from a JSON array; a reply of "null" means no tracks, and the list is
	 * still marked populated. Each object needs id, tname, user, rate and votes. If one is
	 * missing, a JSONException leaves only the earlier items in the list.
	 */
	public void populateMyTracks(String resultJson) throws JSONException {
		myTrackList.clear();
		myTrackList.setListPopulated(true);
		if(!(resultJson.trim().equals("null"))) {
			JSONArray jArray = new JSONArray(resultJson);
			for (int i = 0; i < jArray.length(); i++) {
				TrackItem trackItem = new TrackItem();
				JSONObject json_data = jArray.getJSONObject(i);
				// id
				trackItem.setId(json_data.getInt("id"));
				// trackname
				trackItem.setName(json_data.getString("tname"));
				// user
				trackItem.setUser(json_data.getString("user"));
				// starRate
				trackItem.setStarRate(json_data.getDouble("rate"));
				//votes
				trackItem.setVotes(json_data.getInt("votes"));
				//this is one of the users own tracks
				trackItem.setMyTrack(true);
				myTrackList.add(trackItem);
			}
		}
	}
	
	/**
	 * Publishes only when no returned track has the same name, checked by exact string equality; a
	 * "null" reply counts as no tracks. A duplicate just shows a toast.
	 */
	public void checkJsonIncludesTrack(String resultJson, String checkForTrack) throws JSONException {
		if(!(resultJson.trim().equals("null"))) {
			ArrayList<String> list = new ArrayList<String>();
			JSONArray jArray = new JSONArray(resultJson);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				list.add(json_data.getString("tname"));
			}
			if(list.contains(checkForTrack)){
				Toast.makeText(getContext(), 
						"Track name already exists", 
						Toast.LENGTH_SHORT)
						.show();
			} else {
				publishRecording(checkForTrack);			}
		} else {
			publishRecording(checkForTrack);}
	}

	/**
	 * Parses like populateMyTracks but marks each item as not the user's own; stopPlayTask reads
	 * that mark to decide whether to ask for a rating.
	 */
	public void populateRightList(String resultJson) throws JSONException {
		rightList.clear();
		rightList.setListPopulated(true);
		if(!(resultJson.trim().equals("null"))) {
			JSONArray jArray = new JSONArray(resultJson);
			for (int i = 0; i < jArray.length(); i++) {
				TrackItem trackItem = new TrackItem();
				JSONObject json_data = jArray.getJSONObject(i);
				// id
				trackItem.setId(json_data.getInt("id"));
				// trackname
				trackItem.setName(json_data.getString("tname"));
				// user
				trackItem.setUser(json_data.getString("user"));
				// starRate
				trackItem.setStarRate(json_data.getDouble("rate"));
				//votes
				trackItem.setVotes(json_data.getInt("votes"));
				//this is not one of the users own tracks
				trackItem.setMyTrack(false);
				rightList.add(trackItem);
			}
		}
	}

	/**
	 * Reads the "track" field of the first array element, itself a JSON array of encoded steps,
	 * appends them to playbackList and starts playback. An empty array makes getJSONObject(0)
	 * throw JSONException before anything changes.
	 */
	public void addTrackToListItem(String resultJson) throws JSONException {
		JSONArray jArray = new JSONArray(resultJson);
		JSONObject json_data = jArray.getJSONObject(0);
		// trackname
		activeTrack.setTrack(json_data.getString("track"));
		loadStringToPlayBackList(activeTrack.getTrack());
		try {
			startPlayBack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Stores "v2;sound;leadBits;leadRow;" followed by the board's filled positions, for example
	 * "v2;1;0100;5;..." for sound 1, second lead and row 5. loadPattern reads the same fields. An
	 * existing name is refused with a toast and nothing is written.
	 */
	public void saveAsNewPattern(String _name) {
		String _leadStr = lead[0] + String.valueOf(lead[1])
				+ String.valueOf(lead[2]) + String.valueOf(lead[3]);
		// getFilledRow gives -1 when no row is filled, and loadPattern then leaves all rows empty.
		String _leadRowStr = Integer.valueOf(_logicalBoard.getFilledRow())
				.toString();
		String _activeSoundStr = Integer.valueOf(activeSoundInt).toString();
		String patternStr = "v2" + ";" + _activeSoundStr + ";" + _leadStr
				+ ";" + _leadRowStr + ";" + _logicalBoard.getAllFilledPositions();
		if (!dh.selectPatternWhere(_name)) {
			dh.insertSaved(_name, patternStr);
			Toast.makeText(getContext(), _name + " saved", Toast.LENGTH_SHORT)
					.show();
		} else
			Toast.makeText(getContext(), "Save failed. Name not unique",
					Toast.LENGTH_SHORT).show();
	}

	public List<String> getAllSavedPatternName() {
		return dh.selectAllPatterns();
	}

	public List<String> getAllSavedRecordingName() {
		return dh.selectAllRecordings();
	}

	public void deletePattern(String name) {
		dh.deleteOnePattern(name);
	}

	public void deleteRecording(String name) {
		dh.deleteOneRecording(name);
	}

	/**
	 * Clears the grid, then reads either format. "v2" patterns hold sound, lead bits and lead row
	 * in fields 1 to 3 and cell indexes from field 4; older ones hold only the sound in field 0
	 * and indexes from field 1. A non-numeric sound keeps the previous one. Each index fills both
	 * the LogicalBoard and _mainPat so drawing and playing agree.
	 */
	public void loadPattern(String name) throws Exception {
		clearPattern();
		String patternStr = dh.selectOnePattern(name);
		String[] indexStr = patternStr.split(";");
		boolean newFormat = false;
		int activeSoundPos = 0;
		int restorPatPos = 1;
		if(indexStr[0].contains("v2")){
			newFormat = true;
			activeSoundPos=1;
			restorPatPos=4;
		}
		try {
			activeSoundInt = Integer.parseInt(indexStr[activeSoundPos]);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		changeSound(activeSoundInt);
		if (newFormat) {
			// Only the first "1" in the lead bits is kept; "0000" gives -1 and turns every lead
			// off.
			int setOnePos = indexStr[2].indexOf("1");
			for (int i = 0; i < lead.length; i++) {
				if (setOnePos == i)
					lead[i] = 1;
				else
					lead[i] = 0;
			}
			int rowIndex = -1;
			try {
				rowIndex = Integer.parseInt(indexStr[3]);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
			if (rowIndex != -1) {
				_logicalBoard.clearAllRows();
				_logicalBoard.fillRow(rowIndex);
			}
		}
		int indexInt = -1;
		for (int i = restorPatPos; i < indexStr.length; i++) {
			try {
				indexInt = Integer.parseInt(indexStr[i]);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
			if (indexInt != -1) {
				_logicalBoard.fillPosition(indexInt);
				_mainPat[indexInt] = 1;
			}
		}
	}

	/**
	 * Replays a locally saved recording. The active track is reset to defaults, then given the
	 * recording's name and the stored user name before playback starts.
	 */
	public void loadRecording(String name) throws Exception {
		String playBackStr = dh.selectOneRecording(name);
		loadStringToPlayBackList(playBackStr);
		activeTrack.loadDefaultValues();
		activeTrack.setName(name);
		activeTrack.setUser(appPrefs.getUserName());
		startPlayBack();
	}

	/**
	 * Appends without clearing; stopPlayTask empties playbackList when playback ends, so the next
	 * playback begins from an empty list.
	 */
	private void loadStringToPlayBackList(String playBackStr) throws JSONException {
		JSONArray playBackJson;
		playBackJson = new JSONArray(playBackStr);
		for (int i = 0; i < playBackJson.length(); i++) {
			playbackList.add(playBackJson.getString(i));
		}
	}
	
	/**
	 * savePattern must run before clearPattern, because stopPlayTask later calls restorePattern to
	 * read the user's grid back from preferences. Drums are cleared so only recorded drum bits
	 * sound, and pad mode is forced.
	 */
	private void startPlayBack() throws Exception {
		_mode = PAD;// playback always runs in pad mode
		savePattern();
		clearPattern();
		clearDrum();
		recording = false;
		playback = true;
		runPlayTask();
	}

	/**
	 * Turns every drum off, both running and requested, so none joins at the next bar; the sample
	 * counts are left as they are.
	 */
	private void clearDrum() {
		for (int i = 0; i < drum.length; i++) {
			drum[i].playing = 0;
			drum[i].reqPlaying = false;
		}
	}

	public void checkIfTrackAlreadyExists(String nameToCheck) {
		webService.runGetMyTracks(this, nameToCheck);
		
	}

	/**
	 * Sends the recording's stored JSON with its name and the stored user name.
	 */
	public void publishRecording(String tname) throws JSONException {
		String trackJson = dh.selectOneRecording(tname);
		webService.runPublishRecordings(this, tname, appPrefs.getUserName(), trackJson);
	}
	
	/**
	 * Serialises recList, header "v1" included, as a JSON array of strings, then empties it for
	 * the next take.
	 */
	public void saveAsNewRecording(String recName) {
		// used when saving to DB
		JSONArray recJson = new JSONArray(recList);
		dh.insertRecording(recName, recJson.toString());
		Toast.makeText(getContext(), recName + " saved", Toast.LENGTH_SHORT).show();
		recList.clear();
	}

	/**
	 * Writes the same v2 string as saveAsNewPattern over the named entry, with no uniqueness
	 * check.
	 */
	public void updatePattern(String name) {
		String _leadStr = lead[0] + String.valueOf(lead[1])
				+ String.valueOf(lead[2]) + String.valueOf(lead[3]);
		String _leadRowStr = String.valueOf(_logicalBoard.getFilledRow());
		String _activeSoundStr = String.valueOf(activeSoundInt);
		String strUpd = "v2" + ";" + _activeSoundStr + ";" + _leadStr + ";"
				+ _leadRowStr + ";" + _logicalBoard.getAllFilledPositions();
		dh.updateWhere(name, strUpd);
	}

	/**
	 * Keeps the working grid in preferences, not the database. restorePattern reads it back after
	 * playback and on every onMeasure; surfaceDestroyed also saves it.
	 */
	public void savePattern() {
		String _leadStr = lead[0] + String.valueOf(lead[1])
				+ String.valueOf(lead[2]) + String.valueOf(lead[3]);
		appPrefs.setLead(_leadStr);
		appPrefs.setLeadRow(_logicalBoard.getFilledRow());
		appPrefs.setSound(activeSoundInt);
		appPrefs.setPat(_logicalBoard.getAllFilledPositions());
	}

	/**
	 * Rebuilds the lead selection, lead row and cells from preferences without clearing the grid
	 * first, so callers needing a clean grid call clearPattern before it, as stopPlayTask does.
	 */
	public void restorePattern() throws Exception {
		int setOnePos = appPrefs.getLead().indexOf("1");
		for (int i = 0; i < lead.length; i++) {
			if (setOnePos == i)
				lead[i] = 1;
			else
				lead[i] = 0;
		}
		int rowIndex = appPrefs.getLeadRow();
		if (rowIndex != -1) {
			_logicalBoard.clearAllRows();
			_logicalBoard.fillRow(rowIndex);
		}
		String patternStr = appPrefs.getPat();
		String[] indexStr;
		int indexInt = -1;
		indexStr = patternStr.split(";");
		if (indexStr[0] != "") {
			for (int i = 0; i < indexStr.length; i++) {
				try {
					indexInt = Integer.parseInt(indexStr[i]);
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
				if (indexInt != -1) {
					_logicalBoard.fillPosition(indexInt);
					_mainPat[indexInt] = 1;
				}
			}
		}
	}

	/**
	 * ratingExist gives the earlier star count for a track, or -1 when there is none. A re-vote
	 * updates the local row and sends both old and new counts; a first vote inserts a row and
	 * sends only the new count.
	 */
	public void addStarsRating(int newStar, int id) {
		int oldStar = dh.ratingExist(id);
		if(oldStar != -1){
			// already voted so we need to change
			dh.updateRating(id, newStar);
			webService.runUpdateStarRating(this, oldStar, newStar, id);
		} else {
			// first time we have voted
			dh.insertRating(id, newStar);
			webService.runPutStarRating(this, newStar, id);
		}
	}

	public int getRatedStars(int id) {
		return dh.ratingExist(id);
	}

	/**
	 * Refuses while sounds are still loading. Otherwise it starts closing the share menu and
	 * requests the recording of activeTrack, which was set when its row was tapped in
	 * onTouchEvent.
	 */
	public void playTrackFromList(int id) {
		if(!soundBankLoaded) {
			showToast("All sounds not loaded yet, try again in a moment");
		}else {
			closingMenu[MENU_2] = true;
			webService.runGetSingelRecording(this, activeTrack.getId());
		}
	}
	
	public void deletePublishedRecording(){
		webService.runDeleteRecording(this, activeTrack.getId());
	}

	/**
	 * Empties _mainPat and the board's cells and rows, but leaves pads, leads and drums unchanged.
	 */
	public void clearPattern() {
		Arrays.fill(_mainPat, 0);
		_logicalBoard.clearAllRows();
		_logicalBoard.clearAllPositions();
	}

	public int getScreenWidth() {
		return mWidth;
	}

	public int getScreenHight() {
		return mHeight;
	}

	/**
	 * Derives the layout unit from the measured size: height minus 4 split into 14 parts, width
	 * into 19. For example, 800 x 480 gives 476 / 14 = 34 and 800 / 19 = 42 px. Boards, buttons,
	 * noise and text sizes are rebuilt on every measure, and the grid is restored onto the new
	 * board from preferences.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(mWidth, mHeight);
		mSplitHeight = ((mHeight - 4) / NO_OF_ROWS);
		mSplitWidth = (mWidth / 19);
		int leftPadding = mSplitWidth;
		_logicalBoard = new LogicalBoard(mSplitWidth, mSplitHeight, noOfColums, noOfRows, leftPadding);
		_controlBoard = new ControlBoard(mSplitWidth, mSplitHeight, noOfColums, noOfRows);
		_menuBoard = new MenuBoard(mSplitWidth, mSplitHeight);
		controlButton = new ControlButton(mSplitWidth, mSplitHeight);
		menuButton = new MenuButton(mSplitWidth, mSplitHeight, this);
		noise = new Noise(null, 3, 100, noOfColums * noOfRows);
		noise.initialise();
		setupTextSizes();
		try {
			restorePattern();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first measure puts the button columns four splits off screen, so later measures
		// do not restart the slide-in.
		if(firstTimeOnMeasure){
			menuSlideOffset[RIGHT_BUTTON] = mSplitWidth * 4;
			menuSlideOffset[LOWER_BUTTON] = mSplitHeight * 4;
			firstTimeOnMeasure = false;
		}
	}
	
	/**
	 * Each size is chosen so the word "record" spans a set number of split widths: 4 for menu
	 * text, 2 for track names, 1.5 for votes. The height of "X" is kept so text can be centred
	 * vertically on rows.
	 */
	private void setupTextSizes(){
		Rect bounds = new Rect();
		// Modal menu box text
		int textSizeMenu = determineMaxTextSize(CALIBRATE_SIZE_STRING, (mSplitWidth * RELATIVE_TEXT_SIZE_MENU));
		menuText.setTextSize(textSizeMenu);
		menuTextShare.setTextSize(textSizeMenu);
		menuTextDisable.setTextSize(textSizeMenu);
		menuTextShare.getTextBounds("X", 0, 1, bounds);
		menuTextShareHeight = bounds.height();
		menuTextModalTitle.setTextSize(textSizeMenu);
		// GoTechno Share Track name
		int textSizeTrack = determineMaxTextSize(CALIBRATE_SIZE_STRING, (mSplitWidth * RELATIVE_TEXT_SIZE_TRACK));
		menuTextShareTrack.setTextSize(textSizeTrack);
		menuTextShareTrack.getTextBounds("X", 0, 1, bounds);
		menuTextShareTrackHeight = bounds.height();
		// GoTechno Share Votes
		int textSizeVotes = determineMaxTextSize(CALIBRATE_SIZE_STRING, (float)(mSplitWidth * RELATIVE_TEXT_SIZE_VOTES));
		menuTextShareVotes.setTextSize(textSizeVotes);
	}

	/**
	 * Counts up from size 1 and returns the first size at which str is at least maxWidth wide. If
	 * "record" measures 158 px at size 29 and 163 px at size 30 against a 160 px target, it
	 * returns 30. A target of 0 or less returns 1.
	 */
	private int determineMaxTextSize(String str, float maxWidth) {
		int size = 0;
		Typeface quasitron = Typeface.createFromAsset(getContext().getAssets(), "fonts/quasitron.ttf");
		Paint calibrate = new Paint();
		calibrate.setTypeface(quasitron);
		do {
			size++;
			calibrate.setTextSize(size);
		} while (calibrate.measureText(str) < maxWidth);
		return size;
	}

	/**
	 * Every event first releases a wake lock left pending by stopPlayTask. A press goes to the
	 * open menu if there is one, otherwise to the menu icons, the grid or the control panel. A
	 * drag edits the grid, and a release finishes a tap on a lead row.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float _x, _y;

		int posIndexDown = -1;
		int posIndexMove;
		int rowIndexMove;

		checkToTurnOffWakeLock();

		switch (event.getAction()) {
		// Press
		case MotionEvent.ACTION_DOWN:
			_x = event.getX();
			_y = event.getY();
			downPoint.set((int) _x, (int) _y);
			if (!menuIsOpen[MENU_0] && !menuIsOpen[MENU_1] && !menuIsOpen[MENU_2]) {
				// Presses outside both the control panel and the grid are tested against the menu
				// icons.
				if (_controlBoard.getControlPanelIndex(_x, _y) == -1
						&& _logicalBoard.getPositionIndex(_x, _y) == -1) {
					int menuPanelIndex = _menuBoard.getMenuPanelIndex(_x, _y);
					if(menuPanelIndex != -1){
						// Opening any menu stops the player, so no menu slides open over a running
						// sequence.
						if (!menuIsOpen[menuPanelIndex] || !openMenu[menuPanelIndex])
							openMenu[menuPanelIndex] = true;
						// must stop player
						if(running)
							try { stopPlayTask();
							} catch (Exception e) { e.printStackTrace(); }
						// when menuset 2 open, populate both lists
						if (menuPanelIndex == MENU_2){
							// The right list's first title asks for the default list; any other
							// title is sent by name.
							webService.runGetMyTracks(this);
							if(rightListTitleIndex == 0)
								webService.runGetRightList(this);
							else
								webService.runGetRightList(this, rightListTitle[rightListTitleIndex]);
						}
					}
				} else {
					// toggle position on logical board
					if (_mode == PAD && !playback) {
						// In pad mode a press toggles one cell and records it in globalPosIndex,
						// so a drag starting here does not clear it again.
						posIndexDown = _logicalBoard.getPositionIndex(_x, _y);
						if (posIndexDown != -1) {
							if (_logicalBoard.isPositionFilled(posIndexDown)) {
								_mainPat[posIndexDown] = 0;
								_logicalBoard.clearPosition(posIndexDown);
								globalPosIndex = posIndexDown;
							} else {
								_mainPat[posIndexDown] = 1;
								_logicalBoard.fillPosition(posIndexDown);
								globalPosIndex = posIndexDown;
							}
						}
					} else if (!playback) {
						// In lead mode, tapping a filled row clears it and sets flagForLeadClear
						// for the release; tapping any other row makes it the only filled row.
						posIndexDown = _logicalBoard.getRowIndex(_x, _y);
						if (posIndexDown != -1) {
							if (_logicalBoard.isRowFilled(posIndexDown)) {
								_logicalBoard.clearRow(posIndexDown);
								flagForLeadClear = true;
							} else {
								_logicalBoard.clearAllRows();
								_logicalBoard.fillRow(posIndexDown);
							}
						}
					}
					// posIndexDown stays -1 on a grid miss and during playback, so control buttons
					// still respond then; while playing back, only play/stop acts.
					if(posIndexDown == -1){
						int controlPanelIndex = _controlBoard.getControlPanelIndex(_x, _y);
						if(controlPanelIndex != -1){
							switch (controlPanelIndex) {
							// Play/Stop
							case 0:
								if (!running && soundBankLoaded) {
									try {runPlayTask();
									} catch (Exception e) {e.printStackTrace();}
								} else if (soundBankLoaded) {
									try {stopPlayTask();
									} catch (Exception e) {e.printStackTrace();}
								}
								break;
							// PAD/LEAD
							case 1:
								if(!playback)
									_mode = EventHelper.stepMode(_mode);
								break;
							case 2:
								// Tapping the active pad or lead turns every one off; tapping
								// another selects that one. The same rule holds for cases 3 to 5.
								if (!playback) {
									if (_mode == PAD) {
										if (pad[0] == 0)
											pad = EventHelper.setFirstPadActive();
										else
											pad = EventHelper.setNoPadActive();
									} else {
										if (lead[0] == 0)
											lead = EventHelper.setFirstLeadActive();
										else
											lead = EventHelper.setNoLeadActive();
									}
								}
								break;
							case 3:
								if (!playback) {
									if (_mode == PAD) {
										if (pad[1] == 0)
											pad = EventHelper.setSecondPadActive();
										else
											pad = EventHelper.setNoPadActive();
									} else {
										if (lead[1] == 0)
											lead = EventHelper.setSecondLeadActive();
										else
											lead = EventHelper.setNoLeadActive();
									}
								}
								break;
							case 4:
								if (!playback) {
									if (_mode == PAD) {
										if (pad[2] == 0)
											pad = EventHelper.setThirdPadActive();
										else
											pad = EventHelper.setNoPadActive();
									} else {
										if (lead[2] == 0)
											lead = EventHelper.setThirdLeadActive();
										else
											lead = EventHelper.setNoLeadActive();
									}
								}
								break;
							case 5:
								if (!playback) {
									if (_mode == PAD) {
										if (pad[3] == 0)
											pad = EventHelper.setFourthPadActive();
										else
											pad = EventHelper.setNoPadActive();
									} else {
										if (lead[3] == 0)
											lead = EventHelper.setFourthLeadActive();
										else
											lead = EventHelper.setNoLeadActive();
									}
								}
								break;
							// Switching a drum on only requests it, and the step task starts it at
							// the next column 0. Switching it off stops it at once and resets its
							// sample count; the cymbal has no count to reset.
							case 6:
								if (!playback) {
									if (!drum[0].reqPlaying)
										drum[0].reqPlaying = true;
									else {
										drum[0].reqPlaying = false;
										drum[0].playing = 0;
										drum[0].count = 0;
									}
								}
								break;
							case 7:
								if (!playback) {
									if (!drum[1].reqPlaying)
										drum[1].reqPlaying = true;
									else {
										drum[1].reqPlaying = false;
										drum[1].playing = 0;
									}
								}
								break;
							case 8:
								if (!playback) {
									if (!drum[2].reqPlaying)
										drum[2].reqPlaying = true;
									else {
										drum[2].reqPlaying = false;
										drum[2].playing = 0;
										drum[2].count = 0;
									}
								}
								break;
							case 9:
								if (!playback) {
									if (!drum[3].reqPlaying)
										drum[3].reqPlaying = true;
									else {
										drum[3].reqPlaying = false;
										drum[3].playing = 0;
										drum[3].count = 0;
									}
								}
								break;
						}// EO CASE
					}}// EO if index != -1
				}
			} else if (menuIsOpen[MENU_0]) {
				// A tap outside the items only closes the menu; a tap on an item runs it and then
				// closes the menu too.
				int openMenuPanelIndex = _menuBoard.getOpenMenuPanelIndex(_x, _y);
				if (openMenuPanelIndex == -1) {
					closingMenu[MENU_0] = true;
				} else {
					switch (openMenuPanelIndex) {
					case 0:
						menuDialog.openOptionDialogSave();
						break;
					case 1:
						menuDialog.openOptionsDialogLoad();
						break;
					case 2:
						menuDialog.openOptionsDialogDelete();
						break;
					case 3:
						clearPattern();
						break;
					case 4:
						menuDialog.showExitDialog();
						break;
					default:
						break;
					}
					closingMenu[MENU_0] = true;
				}
			} else if (menuIsOpen[MENU_1]) {
				int openMenuPanelIndex = _menuBoard.getOpenMenuPanelIndex(_x, _y);
				if (openMenuPanelIndex == -1) {
					closingMenu[MENU_1] = true;
				} else {
					switch (openMenuPanelIndex) {
					case 0:
						// The first four items only show a toast; the fifth opens a store page
						// through the activity.
						showToast("Not available in free version");
						break;
					case 1:
						showToast("Not available in free version");
						break;
					case 2:
						showToast("Not available in free version");
						break;
					case 3:
						showToast("Not available in free version");
						break;
					case 4:
						((GoTechnoFreeActivity) getContext())
								.openBrowser("market://details?id=com.torrozo.gotechno");
						break;
					default:
						break;
					}
					closingMenu[MENU_1] = true;
				}
			} else if (menuIsOpen[MENU_2]) {
				// Slots, paging controls and shift arrows are all computed first, and a tap
				// outside the whole share container closes the menu.
				int openMenuPanelIndex = _menuBoard.getOpenMenuPanelIndexShare(_x, _y);
				int pageingControlIndex = _menuBoard.getPageingControlIndex(_x, _y);
				int rightListShiftIndex = _menuBoard.getListShiftIndex(_x,	_y);
				if(!_menuBoard.insideFullShareContainer(_x, _y)) {
					closingMenu[MENU_2] = true;
					// break leaves the switch, so the share-menu paths that break return
					// super.onTouchEvent instead of true.
					break;
				}
				if (openMenuPanelIndex != -1) {
					// Slots 0 to 10 are the left list and 11 to 21 the right; for example, slot 14
					// on right page 2 is item 14 - 11 + 22 = 25. Taps past the end of a list are
					// ignored.
					if (openMenuPanelIndex <= ROWS_OF_COLUMN-1) {
						int index = (openMenuPanelIndex + (myTrackList.getPage() * (ROWS_OF_COLUMN)));
						if (index > myTrackList.size()-1)
							break;
						activeTrack = myTrackList.get(index);
						menuDialog.myTrackHighlight(activeTrack);
					}
					if (openMenuPanelIndex > ROWS_OF_COLUMN-1) {
						int index = (openMenuPanelIndex) - (ROWS_OF_COLUMN) + (rightList.getPage() * (ROWS_OF_COLUMN));
						if (index <= rightList.size()-1) {
							activeTrack = rightList.get(index);
							menuDialog.topListHighlight(activeTrack);
						}
					}
					break;
				}
				// The arrows step through rightListTitle with wrap-around, so left from index 0
				// goes to the last title. The list is emptied and set to page 0 before the new
				// request is made.
				if (rightListShiftIndex != -1){
					rightList.setPage(0);
					rightList.clear();
					if (rightListShiftIndex == 0){
						if(rightListTitleIndex == 0)
							rightListTitleIndex = rightListTitle.length-1;
						else rightListTitleIndex -= 1; 
					}if (rightListShiftIndex == 1){
						if(rightListTitleIndex == rightListTitle.length-1)
							rightListTitleIndex = 0;
						else rightListTitleIndex += 1; 
					}
					if(rightListTitleIndex == 0) {
						webService.runGetRightList(this);
						break;
					}
					webService.runGetRightList(this, rightListTitle[rightListTitleIndex]);				
				}
				// Handle page shift in top lists
				if (pageingControlIndex != -1) {
					// Controls 0 and 1 page the left list back and forward, and 2 and 3 the right
					// list; paging stops at the first and last page.
					switch (pageingControlIndex) {
					case MY_TRACK_COLUMN_INDEX:
						if (myTrackList.getPage() > 0) {
							myTrackList.removeOnePage();
						}
						break;
					case 1:
						if (myTrackList.getPage() < getTotalNumberOfPages(myTrackList) - 1) {
							myTrackList.addOnePage();
						}
						break;
					case 2:
						if (rightList.getPage() > 0) {
							rightList.removeOnePage();
						}
						break;
					case 3:
						if (rightList.getPage() < getTotalNumberOfPages(rightList) - 1) {
							rightList.addOnePage();
						}
						break;						
					default:
						break;
					}
				}
			}
			return true;
			// Release
		case MotionEvent.ACTION_UP:
			// A press that cleared a filled lead row, followed by a release within 10 px of it,
			// clears every row.
			_x = event.getX();
			_y = event.getY();
			upPoint.set((int) _x, (int) _y);
			//if the start and end point is close - clear lead row
			clearLeadRowIfShortDistance();
			flagForLeadClear = false;
			return true;
			// TOUCH DRAG
		case MotionEvent.ACTION_MOVE:
			_x = event.getX();
			_y = event.getY();
			// A drag in pad mode only erases, clearing filled cells under the finger except the
			// last one touched. A drag in lead mode moves the single filled row with the finger.
			if (!menuIsOpen[MENU_0] && !menuIsOpen[MENU_1] && !menuIsOpen[MENU_2]) {
				if (!playback) {
					if (_mode == PAD) {
						posIndexMove = _logicalBoard.getPositionIndex(_x, _y);
						if (posIndexMove != -1
								&& posIndexMove != globalPosIndex) {
							if (_mainPat[posIndexMove] == 1) {
								_logicalBoard.clearPosition(posIndexMove);
								_mainPat[posIndexMove] = 0;
								globalPosIndex = posIndexMove;
							}
						}
					} else if (_mode == LEAD) {
						rowIndexMove = _logicalBoard.getRowIndex(_x, _y);
						if (rowIndexMove != -1) {
							_logicalBoard.clearAllRows();
							_logicalBoard.fillRow(rowIndexMove);
						}
					}
				}
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Runs at the start of each touch event, so after stopPlayTask the wake lock stays on until
	 * the next touch.
	 */
	private void checkToTurnOffWakeLock() {
		if (accuireWakeLockOff) {
			Log.v(TAG, "WakeLock Off");
			GoTechnoFreeActivity.wakeLockOff();
			accuireWakeLockOff = false;
		}
	}

	/**
	 * A short tap on a filled row leaves no lead row, while a drag longer than 10 px that refilled
	 * another row keeps that row.
	 */
	private void clearLeadRowIfShortDistance() {
		if (flagForLeadClear
				&& getDistance(downPoint, upPoint) < CLEAR_LEAD_THRESHOLD)
			_logicalBoard.clearAllRows();
	}

	/**
	 * Euclidean distance in pixels; (0,0) to (6,8) gives 10.
	 */
	private double getDistance(Point p1, Point p2) {
		return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
	}

	public void closeDb() {
		dh.closeDb();
	}

	/** Ends the timer's thread; runPlayTask can't schedule on this panel after it. */
	public void cancelTimer() {
		mTimer.cancel();
	}

	public void cleanSoundBank() {
		soundBank.cleanup();
	}

	/**
	 * A finished ViewThread is replaced by a new one, since a thread cannot be started twice.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!mThread.isAlive()) {
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	/**
	 * Asks the draw thread to stop, ends any play or recording, and saves the grid to preferences
	 * so restorePattern can rebuild it on the next measure.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread.isAlive()) {
			mThread.setRunning(false);
		}
		if (running) {
			try {
				stopPlayTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
			running = false;
		}
		savePattern();
	}

	public void showToast(String str) {
		Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * playing is an int 0 or 1 because it is joined into recorded bit strings. reqPlaying is the
	 * user's request, applied at the next column 0, and count selects the sample variant.
	 */
	public class DrumSound {
		public int playing = 0;
		public boolean reqPlaying = false;
		public int count = 0;
	}

	// loads all sounds off the UI thread
	private class initSound extends AsyncTask<Context, Integer, String> {
		SoundBank aSoundBank;

		public initSound(SoundBank sb) {
			aSoundBank = sb;
		}

		/**
		 * Loads the twelve sound groups in order. An exception skips the rest, but onPostExecute
		 * still calls loadingDone, so the loaded flag is set either way.
		 */
		@Override
		protected String doInBackground(Context... params) {
			try {
				aSoundBank.addSoundDrum();
				aSoundBank.addSoundClave();
				aSoundBank.addSoundSamba();
				aSoundBank.addSoundCym();
				aSoundBank.addSoundPad1();
				aSoundBank.addSoundPad2();
				aSoundBank.addSoundPad3();
				aSoundBank.addSoundPad4();
				aSoundBank.addSoundLead1();
				aSoundBank.addSoundLead2();
				aSoundBank.addSoundLead3();
				aSoundBank.addSoundLead4();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String aSound) {
			loadingDone();
		}
	}

	/**
	 * Lead-row value in a recorded step that leaves every lead row clear during playback.
	 */
	private static final int NO_FILLED_LEAD = 15;
	private static final int CLEAR_LEAD_THRESHOLD = 10;// distance the finger may move and still count as a tap that clears the lead row

	private static final int REC = 1;
	private static final int SHARE = 2;
	private static final int LOWER_BUTTON = 4;
	private static final int TOPLIST = 0;
	private static final int MENU = 0;
	private static final int LEAD = 1;

	private static final int MENU_0 = 0;
	private static final int MENU_1 = 1;
	private static final int MENU_2 = 2;

	/**
	 * The screen height is cut into 14 split heights; this is separate from the 12 grid rows in
	 * noOfRows.
	 */
	private static final int NO_OF_ROWS = 14;
	/**
	 * Track rows per list column, which is also the page size of each list.
	 */
	private static final int ROWS_OF_COLUMN = 11;
	/**
	 * Indexes 3 and 4 of menuSlideOffset hold the right and lower button columns; indexes 0 to 2
	 * are the menus.
	 */
	private static final int RIGHT_BUTTON = 3;
	private static final int PAD = 0;
	/**
	 * Bars per recording, counted down by recCountPos.
	 */
	private static final int REC_LENGTH = 48;
	private static final int DRUM = 2;
	private static final int PLAYED_FROM_LOCAL_RECORDINGS = -1;
	/**
	 * Open widths in split widths: 7 for menus 0 and 1, 18 for the share menu.
	 */
	private static final int MENU_SLIDE_LENGTH = 7;
	private static final double MENU_SLIDE_LENGTH_SHARE = 18;
	private static final double SIZE_OF_STAR = 2.2; // higher value = smaller stars
	private static final int LEAD_ROW = 3;
	private static final int PAT_COLUMN = 4;
	private static final int RELATIVE_TEXT_SIZE_MENU = 4;
	private static final int RELATIVE_TEXT_SIZE_TRACK = 2;
	private static final double RELATIVE_TEXT_SIZE_VOTES = 1.5;
	private static final String CALIBRATE_SIZE_STRING = "record";
	/**
	 * With noOfRows 12, the grid has 16 x 12 = 192 cells, which is the length of _mainPat and of
	 * the noise array.
	 */
	private static final int noOfColums = 16;
	private static final int MY_TRACK_COLUMN_INDEX = 0;
	private static final int RIGHT_LIST_COLUMN_INDEX = 1;
	private static final int noOfRows = 12;
	private static final int noOfLinesHor = noOfRows - 1;
	private static final int noOfLinesVer = noOfColums - 1;

	private static final int[] rgbMainColor = { 255, 255, 255 };
	private static final int[] rgbSelColor = { 22, 77, 97 };
	private static final int[] rgbBgColor = { 0, 0, 0 };
	private static final int[] rgbPadColor = { 80, 80, 80 };

	private static Typeface quasitron;
	private static Paint logoMedium;
	private Paint menuText;
	private Paint menuTextShare;		
	private Paint menuTextShareTrack;
	private Paint menuTextShareVotes;
	private Paint menuTextModalTitle;
	private Paint menuTextDisable;
	private Paint _paintStrokePlay;
	private static Paint padColor;
	private static Paint lineBg;
	private static Paint recCountText;
	private static Paint lineBgDark;
	private static Paint filledRect;
	private static Paint filledRectAlpha;
	private static Bitmap fadeToBlack;
	private static Bitmap black;
	private static Paint select;
	private static Paint selWhite;
	private static Paint play;
	private static Paint blur;
	private SoundBank soundBank;
	private DrumSound[] drum = new DrumSound[4];
	private DataHelper dh;
	private LogicalBoard _logicalBoard;
	private ControlBoard _controlBoard;
	private MenuBoard _menuBoard;
	private ControlButton controlButton;
	private MenuButton menuButton;

	private boolean firstTimeOnMeasure = true;
	
	/**
	 * running means the step task is scheduled, recording and playback say what it does, and
	 * startup covers the slide-in of the button columns.
	 */
	private boolean running = false;// run play task
	private boolean recording = false;
	private boolean playback = false;
	private boolean startup = true;
	
	private int activeSoundInt;
	private int _mode = PAD;
	/**
	 * A 1 marks a selected instrument; the step task plays only the first 1 it finds, and all
	 * zeros means silence.
	 */
	private int[] pad = { 1, 0, 0, 0 };
	private int[] lead = { 1, 0, 0, 0 };
	private int noiseCounter = 0;
	private int mHeight;
	private int mWidth;
	private int skipRows;
	private int pagening;
	private float starSize;
	private boolean noiseCountUp = true;
	private boolean soundBankLoaded = false;

	/**
	 * Cell state indexed row * 16 + column, kept in step with the LogicalBoard's filled positions
	 * by every method that edits the grid.
	 */
	private int[] _mainPat = new int[noOfRows * noOfColums];
	/**
	 * Pixel offsets for menus 0 to 2, then the right and lower button columns; the two 200 values
	 * are replaced on the first measure.
	 */
	private int[] menuSlideOffset = { 0, 0, 0, 200, 200};
	private int menuIndex;
	private boolean[] openMenu = new boolean[3];
	private boolean[] closingMenu = new boolean[3];
	private boolean[] menuIsOpen = new boolean[3];
	private WebService webService;
	/**
	 * Bars left in the current recording; stopPlayTask resets it to REC_LENGTH.
	 */
	public int recCountPos = REC_LENGTH;
	
	private Point downPoint = new Point();
	private Point upPoint = new Point();
	private boolean flagForLeadClear = false;

	private MenuDialog menuDialog;
	private int mSplitWidth;
	private int mSplitHeight;

	private TimerTask playTask;
	private int innerIndex;
	private int loopIndex;

	private String recHex;
	private ArrayList<String> recList;
	private ArrayList<String> playbackList;
	
	private float[] noiseGrid;
	private Noise noise;
	/**
	 * Last cell toggled or erased, so a drag does not act on the same cell twice.
	 */
	private int globalPosIndex;
	
	private RectF menuFirstButton;
	private RectF thirdButton;
	private RectF fourthButton;
	private RectF fifthButton;
	private RectF sixthButton;
	private RectF rect;
	
	private RectF playButton;
	private RectF menuSecondButton;
	private int menuTextShareHeight;
	private int menuTextShareTrackHeight;
	private RectF menuThirdButton;
	private RectF firstLowerButton;
	private RectF secondLowerButton;
	private RectF thirdLowerButton;
	private RectF fourthLowerButton;
	private RectF row;
	private RectF secondButton;
	private int rowCounter;
	/*
	 * MUSIC DISPLAY VARIABLES
	 */
	private TrackItem activeTrack;
	private TrackItemList myTrackList;
	private TrackItemList rightList;
	/**
	 * Index 0 requests the default list; each letter is sent by name to runGetRightList.
	 */
	private String[] rightListTitle = { "TOP LIST", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private int rightListTitleIndex = 0;
	/**
	 * Set by stopPlayTask and cleared by checkToTurnOffWakeLock once the lock has been released.
	 */
	private boolean accuireWakeLockOff = false;
}
