package com.torrozo.gotechnofree;

/**
 * One shared track as the share service lists it: id, name, user, the recording's JSON text,
 * mean star rating, number of votes, and whether it is one of the user's own tracks.
 */
public class TrackItem {

	private int id;
	private String name;
	private String user;
	private String track;
	private double starRate;
	private int votes;
	private boolean myTrack;

	public TrackItem() {
		loadDefaultValues();
	}

	/**
	 * id -1 marks a track played from the local recordings, which gets no rating dialog.
	 */
	public void loadDefaultValues() {
		id = -1;
		name = "";
		user = "";
		track = "";
		starRate = 0;
		votes = 0;
		myTrack = false;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public double getStarRate() {
		return starRate;
	}

	public void setStarRate(double starRate) {
		this.starRate = starRate;
	}

	public int getVotes() {
		return votes;
	}

	public void setVotes(int votes) {
		this.votes = votes;
	}

	public boolean isMyTrack() {
		return myTrack;
	}

	public void setMyTrack(boolean myTrack) {
		this.myTrack = myTrack;
	}
}
