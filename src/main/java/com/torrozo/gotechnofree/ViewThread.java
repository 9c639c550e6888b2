package com.torrozo.gotechnofree;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the panel frame by frame: while running it locks the holder's canvas, lets the panel draw
 * on it and posts it. A frame whose canvas can't be had is skipped.
 */
public class ViewThread extends Thread {

	private Panel mPanel;
	private SurfaceHolder mHolder;
	private volatile boolean mRun = false;

	public ViewThread(Panel panel) {
		mPanel = panel;
		mHolder = panel.getHolder();
	}

	public void setRunning(boolean run) {
		mRun = run;
	}

	@Override
	public void run() {
		Canvas canvas;
		while (mRun) {
			canvas = mHolder.lockCanvas();
			if (canvas != null) {
				try {
					mPanel.doDraw(canvas);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
