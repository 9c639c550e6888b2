package com.torrozo.gotechnofree;

import java.util.Random;

/**
 * Frames of smooth random noise that make the grid lines wobble. Each frame holds size floats
 * within plus or minus amplitude, and each value moves only a little from one frame to the next.
 */
public class Noise {

	/**
	 * Largest change of one value between two frames, as a part of the amplitude.
	 */
	private static final float STEP = 0.2f;

	private Random random;
	private float amplitude;
	private float[][] noiseArrays;

	/**
	 * A null random means a new Random.
	 */
	public Noise(Random random, float amplitude, int frames, int size) {
		this.random = (random == null) ? new Random() : random;
		this.amplitude = amplitude;
		noiseArrays = new float[frames][size];
	}

	/**
	 * The first frame is drawn at random; every later frame takes a small random step from the one
	 * before, kept within the amplitude.
	 */
	public void initialise() {
		for (int frame = 0; frame < noiseArrays.length; frame++) {
			for (int i = 0; i < noiseArrays[frame].length; i++) {
				float value;
				if (frame == 0) {
					value = (random.nextFloat() * 2 - 1) * amplitude;
				} else {
					value = noiseArrays[frame - 1][i] + (random.nextFloat() * 2 - 1) * amplitude * STEP;
				}
				noiseArrays[frame][i] = Math.max(-amplitude, Math.min(amplitude, value));
			}
		}
	}

	public float[] getNoiseArray(int frame) {
		return noiseArrays[frame];
	}
}
