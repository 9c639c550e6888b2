/*
 * Loads sets of raw audio resources into one shared SoundPool and plays them by small integer
 * index. initSounds must run first: it builds the pool, one empty map per instrument and the audio
 * manager. Each addSound method then loads that instrument's resources and stores the returned
 * sample ids under keys 0 upward. The matching play method looks up the id by key and plays it
 * once at a fixed volume for that instrument. cleanup releases the pool and empties every map,
 * after which initSounds is needed again.
 */
package com.torrozo.gotechnofree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundBank {

	/**
	 * Shared by every instrument; the ids stored in the maps below only mean something for this
	 * pool instance.
	 */
	private SoundPool _soundPool;
	/**
	 * Each map here is keyed by the index the play methods take and holds the sample id that
	 * SoundPool.load returned for it.
	 */
	private HashMap<Integer, Integer> _soundPoolMapDrum;

	private HashMap<Integer, Integer> _soundPoolMapCym;
	private HashMap<Integer, Integer> _soundPoolMapClave;
	private HashMap<Integer, Integer> _soundPoolMapSamba;
	/**
	 * Pad and lead maps each get twelve keys, 0 to 11, from their addSound methods.
	 */
	private HashMap<Integer, Integer> _soundPoolMapPad1;
	private HashMap<Integer, Integer> _soundPoolMapPad2;
	private HashMap<Integer, Integer> _soundPoolMapPad3;
	private HashMap<Integer, Integer> _soundPoolMapPad4;
	
	private HashMap<Integer, Integer> _soundPoolMapLead1;
	private HashMap<Integer, Integer> _soundPoolMapLead2;
	private HashMap<Integer, Integer> _soundPoolMapLead3;
	private HashMap<Integer, Integer> _soundPoolMapLead4;
	

	/**
	 * Set in initSounds and used only by cleanup.
	 */
	private AudioManager _audioManager;

	/**
	 * Kept from initSounds so each addSound method can pass it to SoundPool.load to resolve the
	 * raw resources.
	 */
	private Context _context;

	/**
	 * Must be called before any add or play method. Until then the pool, maps and context are
	 * null, and those calls throw NullPointerException.
	 */
	public void initSounds(Context theContext) {

		_context = theContext;

		// At most 10 streams play at once on the music stream; the last argument is the
		// sample-rate conversion quality, left at 0.
		_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		_soundPoolMapDrum = new HashMap<Integer, Integer>();
		_soundPoolMapSamba = new HashMap<Integer, Integer>();
		_soundPoolMapClave = new HashMap<Integer, Integer>();
		_soundPoolMapCym = new HashMap<Integer, Integer>();

		_soundPoolMapPad1 = new HashMap<Integer, Integer>();
		_soundPoolMapPad2 = new HashMap<Integer, Integer>();
		_soundPoolMapPad3 = new HashMap<Integer, Integer>();
		_soundPoolMapPad4 = new HashMap<Integer, Integer>();
		
		_soundPoolMapLead1 = new HashMap<Integer, Integer>();
		_soundPoolMapLead2 = new HashMap<Integer, Integer>();
		_soundPoolMapLead3 = new HashMap<Integer, Integer>();
		_soundPoolMapLead4 = new HashMap<Integer, Integer>();
		// The cast is needed because getSystemService returns Object.
		_audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

	}

	/**
	 * Loads two drum samples under keys 0 and 1. load returns the id straight away while decoding
	 * goes on in the background, so a play soon after may find the sample not yet ready.
	 */
	public void addSoundDrum() {
		_soundPoolMapDrum.put(0, _soundPool.load(_context, R.raw.daftdrum1, 1));
		_soundPoolMapDrum.put(1, _soundPool.load(_context, R.raw.daftdrum2, 1));
	}

	/**
	 * sound must be 0 or 1. Any other key makes get return null, and unboxing that for play throws
	 * NullPointerException, which passes out through the throws clause.
	 */
	public void playDrum(int sound) throws Exception {
		float volume = 1f;// whatever in the range = 0.0 to 1.0
		// The arguments after the id are left and right volume, priority 1, loop count 0 so the
		// sample plays once, and rate 1f for normal speed. The other play methods use the same
		// pattern and differ only in map and volume.
		_soundPool.play(_soundPoolMapDrum.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Only key 0 exists, which is why playCym takes no index.
	 */
	public void addSoundCym() {
		_soundPoolMapCym.put(0, _soundPool.load(_context, R.raw.cym, 1));
	}

	/**
	 * Plays at 0.2, a fifth of full volume on both channels.
	 */
	public void playCym() throws Exception {
		float volume = 0.2f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapCym.get(0), volume, volume, 1, 0, 1f);
	}

	/**
	 * Four keys, 0 to 3. Key 3 loads the same resource as key 0 again, so it gets its own separate
	 * sample id.
	 */
	public void addSoundSamba() {
		_soundPoolMapSamba.put(0, _soundPool.load(_context, R.raw.hh_shrug_1, 1));
		_soundPoolMapSamba.put(1, _soundPool.load(_context, R.raw.hh_shrug_2, 1));
		_soundPoolMapSamba.put(2, _soundPool.load(_context, R.raw.hh_shrug_3, 1));
		_soundPoolMapSamba.put(3, _soundPool.load(_context, R.raw.hh_shrug_1, 1));
	}

	/**
	 * sound must be 0 to 3; a missing key fails as in playDrum.
	 */
	public void playSamba(int sound) throws Exception {
		float volume = 0.2f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapSamba.get(sound), volume, volume, 1, 0, 1f);
	}

	public void addSoundClave() {
		_soundPoolMapClave.put(0, _soundPool.load(_context, R.raw.clave1, 1));
		_soundPoolMapClave.put(1, _soundPool.load(_context, R.raw.clave2, 1));
	}

	/**
	 * sound must be 0 or 1, played at 0.4 on both channels.
	 */
	public void playClave(int sound) throws Exception {
		float volume = 0.4f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapClave.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Twelve keys in the listed order, 0 for the _c3 resource down to 11 for _f1. The other pad
	 * and lead loaders use the same key order with their own resource prefixes.
	 */
	public void addSoundPad1() {
		_soundPoolMapPad1.put(0, _soundPool.load(_context, R.raw.pad_killer_c3, 1));
		_soundPoolMapPad1.put(1, _soundPool.load(_context, R.raw.pad_killer_bb2, 1));
		_soundPoolMapPad1.put(2, _soundPool.load(_context, R.raw.pad_killer_gx2, 1));
		_soundPoolMapPad1.put(3, _soundPool.load(_context, R.raw.pad_killer_g2, 1));
		_soundPoolMapPad1.put(4, _soundPool.load(_context, R.raw.pad_killer_f2, 1));
		_soundPoolMapPad1.put(5, _soundPool.load(_context, R.raw.pad_killer_eb2, 1));
		_soundPoolMapPad1.put(6, _soundPool.load(_context, R.raw.pad_killer_d2, 1));
		_soundPoolMapPad1.put(7, _soundPool.load(_context, R.raw.pad_killer_c2, 1));
		_soundPoolMapPad1.put(8, _soundPool.load(_context, R.raw.pad_killer_bb1, 1));
		_soundPoolMapPad1.put(9, _soundPool.load(_context, R.raw.pad_killer_gx1, 1));
		_soundPoolMapPad1.put(10, _soundPool.load(_context, R.raw.pad_killer_g1, 1));
		_soundPoolMapPad1.put(11, _soundPool.load(_context, R.raw.pad_killer_f1, 1));

	}

	/**
	 * Example: playPad1(3) looks up key 3, the id loaded from pad_killer_g2, and plays it once at
	 * 0.3 on both channels. Keys outside 0 to 11 fail as in playDrum.
	 */
	public void playPad1(int sound) throws Exception {
		float volume = 0.3f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapPad1.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same key layout as addSoundPad1, using the insomn resources.
	 */
	public void addSoundPad2() {
		_soundPoolMapPad2.put(0, _soundPool.load(_context, R.raw.insomn_c3, 1));
		_soundPoolMapPad2.put(1, _soundPool.load(_context, R.raw.insomn_bb2, 1));
		_soundPoolMapPad2.put(2, _soundPool.load(_context, R.raw.insomn_gx2, 1));
		_soundPoolMapPad2.put(3, _soundPool.load(_context, R.raw.insomn_g2, 1));
		_soundPoolMapPad2.put(4, _soundPool.load(_context, R.raw.insomn_f2, 1));
		_soundPoolMapPad2.put(5, _soundPool.load(_context, R.raw.insomn_eb2, 1));
		_soundPoolMapPad2.put(6, _soundPool.load(_context, R.raw.insomn_d2, 1));
		_soundPoolMapPad2.put(7, _soundPool.load(_context, R.raw.insomn_c2, 1));
		_soundPoolMapPad2.put(8, _soundPool.load(_context, R.raw.insomn_bb1, 1));
		_soundPoolMapPad2.put(9, _soundPool.load(_context, R.raw.insomn_gx1, 1));
		_soundPoolMapPad2.put(10, _soundPool.load(_context, R.raw.insomn_g1, 1));
		_soundPoolMapPad2.put(11, _soundPool.load(_context, R.raw.insomn_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.4.
	 */
	public void playPad2(int sound) throws Exception {
		float volume = 0.4f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapPad2.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same key layout as addSoundPad1, using the arline303 resources.
	 */
	public void addSoundPad3() {
		_soundPoolMapPad3.put(0, _soundPool.load(_context, R.raw.arline303_c3, 1));
		_soundPoolMapPad3.put(1, _soundPool.load(_context, R.raw.arline303_bb2, 1));
		_soundPoolMapPad3.put(2, _soundPool.load(_context, R.raw.arline303_gx2, 1));
		_soundPoolMapPad3.put(3, _soundPool.load(_context, R.raw.arline303_g2, 1));
		_soundPoolMapPad3.put(4, _soundPool.load(_context, R.raw.arline303_f2, 1));
		_soundPoolMapPad3.put(5, _soundPool.load(_context, R.raw.arline303_eb2, 1));
		_soundPoolMapPad3.put(6, _soundPool.load(_context, R.raw.arline303_d2, 1));
		_soundPoolMapPad3.put(7, _soundPool.load(_context, R.raw.arline303_c2, 1));
		_soundPoolMapPad3.put(8, _soundPool.load(_context, R.raw.arline303_bb1, 1));
		_soundPoolMapPad3.put(9, _soundPool.load(_context, R.raw.arline303_gx1, 1));
		_soundPoolMapPad3.put(10, _soundPool.load(_context, R.raw.arline303_g1, 1));
		_soundPoolMapPad3.put(11, _soundPool.load(_context, R.raw.arline303_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.5.
	 */
	public void playPad3(int sound) throws Exception {
		float volume = 0.5f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapPad3.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same key layout as addSoundPad1, using the pad_overdrive resources.
	 */
	public void addSoundPad4() {
		_soundPoolMapPad4.put(0, _soundPool.load(_context, R.raw.pad_overdrive_c3, 1));
		_soundPoolMapPad4.put(1, _soundPool.load(_context, R.raw.pad_overdrive_bb2, 1));
		_soundPoolMapPad4.put(2, _soundPool.load(_context, R.raw.pad_overdrive_gx2, 1));
		_soundPoolMapPad4.put(3, _soundPool.load(_context, R.raw.pad_overdrive_g2, 1));
		_soundPoolMapPad4.put(4, _soundPool.load(_context, R.raw.pad_overdrive_f2, 1));
		_soundPoolMapPad4.put(5, _soundPool.load(_context, R.raw.pad_overdrive_eb2, 1));
		_soundPoolMapPad4.put(6, _soundPool.load(_context, R.raw.pad_overdrive_d2, 1));
		_soundPoolMapPad4.put(7, _soundPool.load(_context, R.raw.pad_overdrive_c2, 1));
		_soundPoolMapPad4.put(8, _soundPool.load(_context, R.raw.pad_overdrive_bb1, 1));
		_soundPoolMapPad4.put(9, _soundPool.load(_context, R.raw.pad_overdrive_gx1, 1));
		_soundPoolMapPad4.put(10, _soundPool.load(_context, R.raw.pad_overdrive_g1, 1));
		_soundPoolMapPad4.put(11, _soundPool.load(_context, R.raw.pad_overdrive_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.3, the same level as playPad1.
	 */
	public void playPad4(int sound) throws Exception {
		float volume = 0.3f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapPad4.get(sound), volume, volume, 1, 0, 1f);
	}
	
	
	///// LEAD
	
	
	public void addSoundLead1() {
		// Same twelve-key layout as the pads, with 0 for l1_spudge_c3 through 11 for l1_spudge_f1.
		_soundPoolMapLead1.put(0, _soundPool.load(_context, R.raw.l1_spudge_c3, 1));
		_soundPoolMapLead1.put(1, _soundPool.load(_context, R.raw.l1_spudge_bb2, 1));
		_soundPoolMapLead1.put(2, _soundPool.load(_context, R.raw.l1_spudge_gx2, 1));
		_soundPoolMapLead1.put(3, _soundPool.load(_context, R.raw.l1_spudge_g2, 1));
		_soundPoolMapLead1.put(4, _soundPool.load(_context, R.raw.l1_spudge_f2, 1));
		_soundPoolMapLead1.put(5, _soundPool.load(_context, R.raw.l1_spudge_eb2, 1));
		_soundPoolMapLead1.put(6, _soundPool.load(_context, R.raw.l1_spudge_d2, 1));
		_soundPoolMapLead1.put(7, _soundPool.load(_context, R.raw.l1_spudge_c2, 1));
		_soundPoolMapLead1.put(8, _soundPool.load(_context, R.raw.l1_spudge_bb1, 1));
		_soundPoolMapLead1.put(9, _soundPool.load(_context, R.raw.l1_spudge_gx1, 1));
		_soundPoolMapLead1.put(10, _soundPool.load(_context, R.raw.l1_spudge_g1, 1));
		_soundPoolMapLead1.put(11, _soundPool.load(_context, R.raw.l1_spudge_f1, 1));

	}

	/**
	 * sound must be 0 to 11; plays at 0.35.
	 */
	public void playLead1(int sound) throws Exception {
		float volume = 0.35f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapLead1.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same layout, using the l1_sss1 resources.
	 */
	public void addSoundLead2() {
		_soundPoolMapLead2.put(0, _soundPool.load(_context, R.raw.l1_sss1_c3, 1));
		_soundPoolMapLead2.put(1, _soundPool.load(_context, R.raw.l1_sss1_bb2, 1));
		_soundPoolMapLead2.put(2, _soundPool.load(_context, R.raw.l1_sss1_gx2, 1));
		_soundPoolMapLead2.put(3, _soundPool.load(_context, R.raw.l1_sss1_g2, 1));
		_soundPoolMapLead2.put(4, _soundPool.load(_context, R.raw.l1_sss1_f2, 1));
		_soundPoolMapLead2.put(5, _soundPool.load(_context, R.raw.l1_sss1_eb2, 1));
		_soundPoolMapLead2.put(6, _soundPool.load(_context, R.raw.l1_sss1_d2, 1));
		_soundPoolMapLead2.put(7, _soundPool.load(_context, R.raw.l1_sss1_c2, 1));
		_soundPoolMapLead2.put(8, _soundPool.load(_context, R.raw.l1_sss1_bb1, 1));
		_soundPoolMapLead2.put(9, _soundPool.load(_context, R.raw.l1_sss1_gx1, 1));
		_soundPoolMapLead2.put(10, _soundPool.load(_context, R.raw.l1_sss1_g1, 1));
		_soundPoolMapLead2.put(11, _soundPool.load(_context, R.raw.l1_sss1_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.45.
	 */
	public void playLead2(int sound) throws Exception {
		float volume = 0.45f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapLead2.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same layout, using the l1_sheet resources.
	 */
	public void addSoundLead3() {
		_soundPoolMapLead3.put(0, _soundPool.load(_context, R.raw.l1_sheet_c3, 1));
		_soundPoolMapLead3.put(1, _soundPool.load(_context, R.raw.l1_sheet_bb2, 1));
		_soundPoolMapLead3.put(2, _soundPool.load(_context, R.raw.l1_sheet_gx2, 1));
		_soundPoolMapLead3.put(3, _soundPool.load(_context, R.raw.l1_sheet_g2, 1));
		_soundPoolMapLead3.put(4, _soundPool.load(_context, R.raw.l1_sheet_f2, 1));
		_soundPoolMapLead3.put(5, _soundPool.load(_context, R.raw.l1_sheet_eb2, 1));
		_soundPoolMapLead3.put(6, _soundPool.load(_context, R.raw.l1_sheet_d2, 1));
		_soundPoolMapLead3.put(7, _soundPool.load(_context, R.raw.l1_sheet_c2, 1));
		_soundPoolMapLead3.put(8, _soundPool.load(_context, R.raw.l1_sheet_bb1, 1));
		_soundPoolMapLead3.put(9, _soundPool.load(_context, R.raw.l1_sheet_gx1, 1));
		_soundPoolMapLead3.put(10, _soundPool.load(_context, R.raw.l1_sheet_g1, 1));
		_soundPoolMapLead3.put(11, _soundPool.load(_context, R.raw.l1_sheet_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.25.
	 */
	public void playLead3(int sound) throws Exception {
		float volume = 0.25f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapLead3.get(sound), volume, volume, 1, 0, 1f);
	}

	/**
	 * Same layout, using the l1_long resources.
	 */
	public void addSoundLead4() {
		_soundPoolMapLead4.put(0, _soundPool.load(_context, R.raw.l1_long_c3, 1));
		_soundPoolMapLead4.put(1, _soundPool.load(_context, R.raw.l1_long_bb2, 1));
		_soundPoolMapLead4.put(2, _soundPool.load(_context, R.raw.l1_long_gx2, 1));
		_soundPoolMapLead4.put(3, _soundPool.load(_context, R.raw.l1_long_g2, 1));
		_soundPoolMapLead4.put(4, _soundPool.load(_context, R.raw.l1_long_f2, 1));
		_soundPoolMapLead4.put(5, _soundPool.load(_context, R.raw.l1_long_eb2, 1));
		_soundPoolMapLead4.put(6, _soundPool.load(_context, R.raw.l1_long_d2, 1));
		_soundPoolMapLead4.put(7, _soundPool.load(_context, R.raw.l1_long_c2, 1));
		_soundPoolMapLead4.put(8, _soundPool.load(_context, R.raw.l1_long_bb1, 1));
		_soundPoolMapLead4.put(9, _soundPool.load(_context, R.raw.l1_long_gx1, 1));
		_soundPoolMapLead4.put(10, _soundPool.load(_context, R.raw.l1_long_g1, 1));
		_soundPoolMapLead4.put(11, _soundPool.load(_context, R.raw.l1_long_f1, 1));
	}

	/**
	 * sound must be 0 to 11; plays at 0.6, the loudest of the pad and lead sets.
	 */
	public void playLead4(int sound) throws Exception {
		float volume = 0.6f;// whatever in the range = 0.0 to 1.0
		_soundPool.play(_soundPoolMapLead4.get(sound), volume, volume, 1, 0, 1f);
	}
	
	
	/**
	 * Releases the pool and empties all twelve maps, so it must come after initSounds. Afterwards
	 * any add or play call hits the null pool until initSounds runs again.
	 */
	public void cleanup() {
		// release frees the pool's native resources, which leaves every stored sample id stale;
		// clearing the maps below drops those ids.
		_soundPool.release();
		_soundPool = null;
		_soundPoolMapDrum.clear();
		_soundPoolMapCym.clear();
		_soundPoolMapSamba.clear();
		_soundPoolMapClave.clear();
		_soundPoolMapPad1.clear();
		_soundPoolMapPad2.clear();
		_soundPoolMapPad3.clear();
		_soundPoolMapPad4.clear();
		_soundPoolMapLead1.clear();
		_soundPoolMapLead2.clear();
		_soundPoolMapLead3.clear();
		_soundPoolMapLead4.clear();
		// Unloads the audio manager's sound effects, which are separate from the SoundPool samples
		// released above.
		_audioManager.unloadSoundEffects();
	}

}
