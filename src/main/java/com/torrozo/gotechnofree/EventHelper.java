package com.torrozo.gotechnofree;

/**
 * Helper methods for the Panel class
 * 
 */
public abstract class EventHelper {

	// maps a kit mode to its step mode

	public static int stepMode(int modeKit) {

		// Kit mode 0 maps to step 1 and kit mode 1 maps to step 0. Any other value gives -1.
		int step;

		switch (modeKit) {
			case 0:
				step = 1;
				break;
	
			case 1:
				step = 0;
				break;
	
			default:
				step = -1;
		}

		return step;
	}

	
	
	// set first pad active

	public static int[] setFirstPadActive() {

		// Each pad and lead helper returns a new four-slot array with at most one slot set to 1,
		// so callers may change it freely.
		int[] pads = new int[4];

		pads[0] = 1;

		return pads;
	}

	public static int[] setFirstLeadActive() {

		int[] pads = new int[4];

		pads[0] = 1;

		return pads;
	}

	
	// set second pad active

	public static int[] setSecondPadActive() {

		int[] pads = new int[4];

		pads[1] = 1;

		return pads;

	}

	public static int[] setSecondLeadActive() {

		int[] pads = new int[4];

		pads[1] = 1;

		return pads;

	}
	
	// set third pad active

	public static int[] setThirdPadActive() {

		int[] pads = new int[4];

		pads[2] = 1;

		return pads;

	}

	public static int[] setThirdLeadActive() {

		int[] pads = new int[4];

		pads[2] = 1;

		return pads;

	}
	// set fourth pad active

	public static int[] setFourthPadActive() {

		int[] pads = new int[4];

		pads[3] = 1;

		return pads;

	}// setFourthPadActive


	public static int[] setFourthLeadActive() {

		int[] pads = new int[4];

		pads[3] = 1;

		return pads;

	}// setFourthLeadActive
	
	
	//set all pads to inactive
	
	public static int[] setNoPadActive(){
		
		// All four slots keep Java's default of 0.
		int[] pads = new int[4];
		
		
		return pads;
	}

	public static int[] setNoLeadActive(){
	
		int[] pads = new int[4];
	
	
		return pads;
	}
}
