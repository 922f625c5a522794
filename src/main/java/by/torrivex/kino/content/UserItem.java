/*
 * Keeps a user profile in memory and mirrors it to SharedPreferences under the key constants. load
 * builds a user from the stored values, using 0, empty strings and false when a key is absent.
 * save writes the same nine keys back and commits them. clear resets the in-memory copy to those
 * same defaults, so isEmpty reports true after clear or after loading from empty preferences.
 */
package by.torrivex.kino.content;

import android.content.SharedPreferences;
import android.util.Log;

public class UserItem {

	public static final String ID_KEY = "id";
	public static final String USERNAME_KEY = "username";
	public static final String NAME_KEY = "name";
	public static final String SURNAME_KEY = "surname";
	public static final String EMAIL_KEY = "email";
	public static final String PHONE_KEY = "phone";
	public static final String LOCATION_ID_KEY = "location";
	public static final String LOCATION_NAME_KEY = "location_name";
	public static final String SEX_KEY = "sex";
	public static final String BIRTH_DATE_KEY = "birth_date";
	public static final String AVATAR_KEY = "avatar";
	
	/**
	 * 0 is the id default used by load, clear and isEmpty, so it stands for no id.
	 */
	private Integer mId = 0;
	private String mUsername;
	private String mName;
	private String mSurname;
	private String mEmail;
	private String mPhone;
	/**
	 * Starts false, matching the default that load and clear use; isEmpty requires false.
	 */
	private Boolean mSex = false;
	private String mBirthDate;
	private String mAvatar;
	
	public UserItem() {
		super();
	}
	
	/**
	 * Absent keys fall back to 0, an empty string or false, so fresh preferences yield a user for
	 * which isEmpty is true.
	 */
	public static UserItem load(SharedPreferences preferences){
		UserItem user = new UserItem();
		
		Integer mId = preferences.getInt(UserItem.ID_KEY, 0);
		String mUsername = preferences.getString(UserItem.USERNAME_KEY, "");
		String mName = preferences.getString(UserItem.NAME_KEY, "");
		String mSurname = preferences.getString(UserItem.SURNAME_KEY, "");
		String mEmail = preferences.getString(UserItem.EMAIL_KEY, "");
		String mPhone = preferences.getString(UserItem.PHONE_KEY, "");
		Boolean mSex = preferences.getBoolean(UserItem.SEX_KEY, false);
		String mBirthDate = preferences.getString(UserItem.BIRTH_DATE_KEY, "");
		String mAvatar = preferences.getString(UserItem.AVATAR_KEY, "");
		
		user.setmId(mId);
		user.setmUsername(mUsername);
		user.setmName(mName);
		user.setmSurname(mSurname);
		user.setmEmail(mEmail);
		user.setmPhone(mPhone);
		user.setmSex(mSex);
		user.setmBirthDate(mBirthDate);
		user.setmAvatar(mAvatar);
		
		return user;
	}
	
	/**
	 * Fills the given editor and commits it; mId and mSex are unboxed here, so they must not be
	 * null.
	 */
	public void save (SharedPreferences.Editor editor){
		
		editor.putInt(ID_KEY, mId);
		editor.putString(USERNAME_KEY, mUsername);
		editor.putString(NAME_KEY, mName);
		editor.putString(SURNAME_KEY, mSurname);
		editor.putString(EMAIL_KEY, mEmail);
		editor.putString(PHONE_KEY, mPhone);
		editor.putBoolean(SEX_KEY, mSex);
		editor.putString(BIRTH_DATE_KEY, mBirthDate);
		editor.putString(AVATAR_KEY, mAvatar);
		
		// commit writes synchronously and blocks the calling thread until the values are stored.
		editor.commit();
	}
	
	/**
	 * Resets only the in-memory fields; stored preferences keep their values until save runs
	 * again.
	 */
	public void clear(){
		mId = 0;
		mUsername = "";
		mName = "";
		mSurname = "";
		mEmail = "";
		mPhone = "";
		mSex = false;
		mBirthDate = "";
		mAvatar = "";
	}
	
	/**
	 * True only when every field holds its default, and null and empty strings count the same; for
	 * example, all-blank strings with mSex set to true give false. Each call logs the current
	 * values at debug level.
	 */
	public boolean isEmpty(){
		Log.d(UserItem.class.getSimpleName(), "Is empty. Id: " + mId + " Username: " + mUsername + " Name: " 
						+ mName + " Surname: " + mSurname + " Sex: " + mSex + " Birth: " + mBirthDate 
						+ " Avatar: " + mAvatar);
		return mId == 0 && 
				(mUsername == null || mUsername.length() < 1) &&
				(mName == null || mName.length() < 1) && 
				(mSurname == null || mSurname.length() < 1) && 
				(mEmail == null || mEmail.length() < 1) && 
				(mPhone == null || mPhone.length() < 1) && 
				mSex == false && 
				(mBirthDate == null || mBirthDate.length() < 1) && 
				(mAvatar == null || mAvatar.length() < 1);
	}
	
	public Integer getmId() {
		return mId;
	}
	
	public void setmId(Integer mId) {
		this.mId = mId;
	}
	
	public String getmUsername() {
		return mUsername;
	}
	
	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}
	
	public String getmName() {
		return mName;
	}
	
	public void setmName(String mName) {
		this.mName = mName;
	}
	
	public String getmSurname() {
		return mSurname;
	}
	
	public void setmSurname(String mSurname) {
		this.mSurname = mSurname;
	}
	
	public String getmEmail() {
		return mEmail;
	}
	
	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	
	public String getmPhone() {
		return mPhone;
	}
	
	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}
	
	public Boolean getmSex() {
		return mSex;
	}
	
	public void setmSex(Boolean mSex) {
		this.mSex = mSex;
	}
	
	public String getmBirthDate() {
		return mBirthDate;
	}
	
	public void setmBirthDate(String mBirthDate) {
		this.mBirthDate = mBirthDate;
	}
	
	public String getmAvatar() {
		return mAvatar;
	}
	
	public void setmAvatar(String mAvatar) {
		this.mAvatar = mAvatar;
	}
	
}
