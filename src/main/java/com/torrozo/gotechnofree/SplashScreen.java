package com.torrozo.gotechnofree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashScreen extends Activity {
	
	protected boolean _active = true;
	protected int _splashTime = 2000;
	
	boolean continueThead = true;
	
		/** Called when the activity is first created. */
	 	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
	        
	        // Waits up to _splashTime ms (2000 ms is 20 sleeps of 100 ms), or less once a touch
	        // clears _active. It then finishes and opens the main screen.
	        final Thread thread = new Thread() {
            	
    			@Override
    			public void run() {
    							
    				while(continueThead){
    					try {
    						int waited = 0;
    						// Splash screen pause time
    						while (_active && (waited < _splashTime)) {
    							sleep(100);
    							if (_active) {
    								waited += 100;
    							}
    						}
    					} catch (InterruptedException e) {
    						// do nothing
    					} finally {
    						// This sits in finally so an interrupt still leaves the splash, unless
    						// onDestroy has cleared continueThead. It is set false below too, so the
    						// outer loop runs only once.
    						if (continueThead) {
    							finish();
    							startActivity(new Intent(
    									"com.torrozo.gotechnofree.MAINACTIVITYFREE"));
    						}
    						try {
    							sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
    						continueThead = false;
    					}
    				}
    			}
    		};
    		thread.start();


	    }
	 	
	 	/**
	     * Determine if to continue processing the SplashScreen
	     */
	    @Override
	    public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Returning true consumes every touch event.
		return true;
	    }

		@Override
		protected void onDestroy() {

			// A splash left by back, or recreated, opens no main screen.
			continueThead = false;
			super.onDestroy();
		}

		@Override
		protected void onPause() {

			super.onPause();
		}

		@Override
		protected void onRestart() {

			super.onRestart();
		}
}
