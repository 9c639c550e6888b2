/*
 * Sets up a full-screen, landscape-locked window, stores the install id in the shared preferences,
 * then builds the Panel view and the MenuDialog that wraps it, and asks for a username while the
 * stored flag is still -1. Lifecycle callbacks drive the panel: onResume rebuilds its sound bank,
 * onPause releases it, and onDestroy closes its database and cancels its timer. The screen wake
 * lock is a static field created in onCreate, so the static wakeLockOn and wakeLockOff can only be
 * used after an activity instance has been created.
 */
package com.torrozo.gotechnofree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//-----------------------------------------------

/**
 * Main Activity class
 * 
 */
public class GoTechnoFreeActivity extends Activity
{
	/** AppPreferences obj */
	protected AppPreferences appPrefs;
	
	/** Main panel view */
	Panel mPanel;
	
	/** Menu Dialog */ 
	private MenuDialog menuDialog;
	private String idString;

	/**
	 * Static and reassigned by every onCreate; until then it is null, so wakeLockOn would throw a
	 * NullPointerException.
	 */
	private static PowerManager.WakeLock wl;
	private static final int MENU_PRO = 1;
	
	private static final int CHANGE_USERNAME = 2;
	private static final int DIALOG_USERNAME = 0;
	/**
	 * The trailing star lets the empty string match, which is why the OK handler also checks the
	 * length; only letters, digits, underscore and hyphen are accepted.
	 */
	private static final String USERNAME_PATTERN = "[a-zA-Z0-9_-]*";
	
	
	//-----------------------------------------------
	//-----------------------------------------------


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState){
	
	  
	    //call superclass constructor onCreate
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which runs further down in this
		// method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	
		
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    // Created but not acquired here; the screen is kept on only between calls to wakeLockOn
	    // and wakeLockOff.
	    wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

            //-----------------------------------------------
            // init variables
            //-----------------------------------------------

			idString = Installation.id(this);
	//-----------------
			//instantiate appPrefs for shared prefs
			appPrefs = new AppPreferences(this);
				
			//store the install id in the shared prefs
	
			appPrefs.setIdStr(idString);
	
	//----------------------------------------------
		//create a new panel obj 
		mPanel = new Panel(this);
		
		//create a new dialog object, using the activity and panel as parameters
		menuDialog = new MenuDialog(this, mPanel);
		
		//set the content view to the panel 
		setContentView(mPanel);
		
		// ask for a username until one has been entered
		if (appPrefs.getUserNameFlag() == -1)
			showDialog(DIALOG_USERNAME);
		
		
	}//onCreate-----------------------------------------------

	//-----------------------------------------------
	//-----------------------------------------------
	// Android Menu Stuff

	
	/**
	 * Create the menu
	 * 
	 * @return success
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		SubMenu setting = menu.addSubMenu(0, MENU_PRO, 1, "Go Techno Pro");
		setting.setIcon(this.getResources().getDrawable(R.drawable.go_v10_48_bw));
		return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		try {
			
			// Playback is stopped whenever a menu opens; any exception is printed and swallowed so
			// the menu still opens.
			mPanel.stopPlayTask();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		return super.onMenuOpened(featureId, menu);
	}
	

	/**
	 * Handle the options selected from the menu
	 * 
	 * @return success
	 */
	
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    case MENU_PRO:{	        
	    		    	    	
	    	Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
	    	// ACTION_VIEW on a store URI lets whichever installed app handles that scheme show the
	    	// listing for the other package.
	    	intent.setData(Uri.parse("market://details?id=" + "com.torrozo.gotechno")); 		    	        	
	    	
	    	startActivity(intent);
   	    	
	    	return true;
	    	}
	    
	    default:
	      return super.onOptionsItemSelected(item);
	    }
	  }

	
	/**
	 * Open the default browser using the url parameter
	 * 
	 * @param url
	 */
	public void openBrowser(String url){
		
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	
	//called when activity resumes. reinitializes the Sound bank
	@Override
	protected void onResume(){
	  
	    	// Paired with cleanSoundBank in onPause, so the sound bank is held only while the
	    	// activity is in the foreground.
	    	mPanel.initSoundBank();

		super.onResume(); 
	 
	    

	}

	//called when the activity pauses normally executes when another activity takes focus
	@Override
	protected void onPause() {
        //release the sound bank before pausing
    	mPanel.cleanSoundBank();
      
  	  super.onPause(); 
    }

	@Override
	  protected void onDestroy() {
    	mPanel.closeDb();
    	mPanel.cancelTimer();
  	    super.onDestroy();

	    
	  }

	public static void wakeLockOn(){
		
		// Android wake locks are reference counted by default, so each call here needs its own
		// matching release.
		wl.acquire();
		
	}
	
	public static void wakeLockOff(){
		
		// The isHeld check stops release from throwing when the lock was never acquired or is
		// already released.
		if (wl.isHeld()){
		 wl.release();
		}
		
	}
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Returning true consumes the Back key, so the activity does not finish; the exit dialog
	    // is shown instead.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	    		menuDialog.showExitDialog();	        
    	
	        return true;

	      }

	      else {

	        return super.onKeyDown(keyCode, event);

	      }

	    }
	   
	
	/**
	 * showDialog calls this once per id and reuses the returned dialog afterwards; an unknown id
	 * gives null.
	 */
	protected Dialog onCreateDialog(int id){
		Dialog dialog = null;
		
		switch(id)
		{
		case DIALOG_USERNAME:
			
			Typeface quasiTron = Typeface.createFromAsset(getAssets(), "fonts/quasitron.ttf");
			
			dialog = new Dialog(this, R.style.FullHeightDialog);
			dialog.setContentView(R.layout.username_dialog);
			
			TextView text = (TextView) dialog.findViewById(R.id.title);
			text.setTypeface(quasiTron);
			
			TextView textSub = (TextView) dialog.findViewById(R.id.subtitle);
			textSub.setTypeface(quasiTron);
			
			final EditText userText = (EditText) dialog.findViewById(R.id.editText1);
			// Prefills the current name, which is "Anonymous" from AppPreferences until one is
			// saved.
			userText.setText(appPrefs.getUserName());
			
			Button okButton = (Button) dialog.findViewById(R.id.positiveButton);
			okButton.setTypeface(quasiTron);
			final Dialog usernameDialog = dialog;
			okButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Input is trimmed first, so " dj_1 " is stored as "dj_1"; "dj 1" fails on
						// the inner space, and an empty field passes the pattern but fails the
						// length check.
						final String tmpUserName = userText.getText().toString().trim();
						
						Pattern p = Pattern.compile(USERNAME_PATTERN);
						Matcher m = p.matcher(tmpUserName);
						if(m.matches() && tmpUserName.length() > 0)
						{
							appPrefs.setUserName(tmpUserName);
							// A flag of 1 stops onCreate from showing this dialog again; the OK
							// button dismisses it only after a valid name is saved.
							appPrefs.setUserNameFlag(1);
							usernameDialog.dismiss();
						}
						else
						{
							Toast.makeText(getBaseContext(), "The username contains an illegal character or is too short", Toast.LENGTH_SHORT).show();
						}
						}
					}
			);
			
			break;
		default:
			dialog = null;
			
		}
		return dialog;
	}

	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	
	}
	
}//GoTechnoFreeActivity
