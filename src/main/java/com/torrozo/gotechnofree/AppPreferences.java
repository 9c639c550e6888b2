package com.torrozo.gotechnofree;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application Preferences
 * 
 */
public class AppPreferences {

	// preference names
	private static final String USERNAME_PREF = "username";
	private static final String UNAME_FLAG  = "unameFlag";
	/**
	 * Same name the framework gives this package's default preference file, so these values and
	 * default-preference reads share one file.
	 */
	private static final String APP_SHARED_PREFS = "com.torrozo.gotechnofree_preferences"; 

	private SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * constructor
	 * 
	 * Get application preferences and editor
	 * 
	 * @param context
	 */
	public AppPreferences(Context context)
	{
		this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
		// One editor is kept for the object's life. Each setter puts one key and commits at once,
		// so the value is on disk before the setter returns.
		this.prefsEditor = appSharedPrefs.edit();
	}
	
	/**
	 * get user name
	 * 
	 * @return String username
	 */	
	public String getUserName()
	{
		// Returns "Anonymous" until a name has been saved.
		return appSharedPrefs.getString(USERNAME_PREF, "Anonymous");
	}
	
	/**
	 * set user name
	 * 
	 * @param String
	 */
	public void setUserName(String uname)
	{
		prefsEditor.putString(USERNAME_PREF, uname);
		prefsEditor.commit();
	}
	
	/**
	 * get the user name flag 
	 * 
	 * @return
	 */
	public int getUserNameFlag()
	{
		// -1 means no name has been entered yet. The username dialog stores 1 after it accepts a
		// valid name.
		return appSharedPrefs.getInt(UNAME_FLAG, -1);
	}
	
	/**
	 * set the user name flag, which is set after the user name is filled in first time
	 * 
	 * @param int
	 */
	public void setUserNameFlag(int flag)
	{
		prefsEditor.putInt(UNAME_FLAG, flag);
		prefsEditor.commit();
	}
	//--------------------------------
	private static final String ID_STR = "id_str";
	private static final String LEAD = "lead";
	private static final String LSAVED = "leadrow";
	private static final String SOUND = "sound";
	private static final String PAT = "pat";
	
	public String getIdStr(){
		return appSharedPrefs.getString(ID_STR, "");
	}
	
	public void setIdStr(String id_str){
		prefsEditor.putString(ID_STR, id_str);
		prefsEditor.commit();
	}
	
	public String getLead(){
		return appSharedPrefs.getString(LEAD, "");
	}
	
	public void setLead(String lead){
		prefsEditor.putString(LEAD, lead);
		prefsEditor.commit();
	}
	
	public int getLeadRow(){
		// -1 when no lead row has been saved.
		return appSharedPrefs.getInt(LSAVED, -1);
	}
	
	public void setLeadRow(int lrow){
		prefsEditor.putInt(LSAVED, lrow);
		prefsEditor.commit();
	}
	
	
	public int getSound(){
		// Sound defaults to 1 when it has never been set.
		return appSharedPrefs.getInt(SOUND, 1);
	}
	
	public void setSound(int sound){
		prefsEditor.putInt(SOUND, sound);
		prefsEditor.commit();
	}
	
	public String getPat(){
		return appSharedPrefs.getString(PAT, "");
	}
	
	public void setPat(String pat){
		prefsEditor.putString(PAT, pat);
		prefsEditor.commit();
	}
}
