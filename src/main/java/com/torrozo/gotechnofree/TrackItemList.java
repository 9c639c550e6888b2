/*
 * An ArrayList of TrackItem that also carries a page counter, starting at 0, and a populated flag,
 * starting false. Adding or removing items changes neither, so callers keep them in step.
 */
package com.torrozo.gotechnofree;

import java.util.ArrayList;

public class TrackItemList extends ArrayList<TrackItem> {
	private static final long serialVersionUID = 1L;
	
	private int page;
	
	private boolean listPopulated;
	

	public TrackItemList(){
		this.page = 0;
		this.listPopulated = false;
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	public void addOnePage(){
		this.page++;
	}

	public void removeOnePage(){
		this.page--;
	}

	public boolean listIsPopulated() {
		return listPopulated;
	}

	public void setListPopulated(boolean isPouplated) {
		this.listPopulated = isPouplated;
	}
}
