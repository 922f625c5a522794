/*
 * Holds one movie's details and lets Android pass it between components as a Parcelable.
 * writeToParcel packs every field into a single Bundle under the public key constants. CREATOR's
 * createFromParcel reads that Bundle back by the same keys and applies the values through the
 * setters, so both sides must use matching keys and value types. Values are looked up by key, so
 * the put and get calls need not run in the same order. The getters and setters do no checking.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MovieItem implements Parcelable {
	
	/**
	 * Bundle keys shared by writeToParcel and createFromParcel; renaming one on only one side
	 * makes that field read back as its default.
	 */
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String SHOW_FROM_KEY = "show_from";
	public static final String SHOW_TILL_KEY = "show_till";
	public static final String LIKES_KEY = "likes";
	public static final String DISLIKES_KEY = "dislikes";
	public static final String DESCRIPTION_KEY = "description";
	public static final String IMAGE_KEY = "image";
	public static final String COUNTRY_KEY = "country";
	public static final String DURATION_KEY = "duration";
	public static final String AGE_KEY = "age";
	public static final String GENRE_KEY = "genre";
	public static final String DIRECTOR_KEY = "director";
	public static final String ACTORS_KEY = "actors";
	public static final String TRAILER_KEY = "trailer";
	public static final String PHTOTOS_KEY = "photos";
	public static final String AVAILABLE_KEY = "available";
	
	/**
	 * Boxed fields start null; writeToParcel unboxes the numeric and boolean ones, so they must
	 * hold values before the item is parcelled.
	 */
	private Integer mId;
	private String mName;
	private Long mShowFrom;
	private Long mShowTill;
	private Integer mLikes;
	private Integer mDislikes;
	private String mDescription;
	private String mImage;
	private String mCountry;
	private String mDuration;
	private String mAge;
	private String mGenre;
	private String mDirector;
	private String mActors;
	private String mTrailer;
	/**
	 * Must be an ArrayList or null when parcelled, because writeToParcel casts it to ArrayList; a
	 * null list is stored as null and reads back as null.
	 */
	private List<String> mPhotoList;
	private Boolean mAvailable;

	public MovieItem() {
		super();
	}
	
	public Integer getmId() {
		return mId;
	}

	public void setmId(Integer mId) {
		this.mId = mId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	/**
	 * Returns a primitive, so the boxed field is unboxed here and must already be set.
	 */
	public long getmShowFrom() {
		return mShowFrom;
	}

	public void setmShowFrom(long mShowFrom) {
		this.mShowFrom = mShowFrom;
	}

	public long getmShowTill() {
		return mShowTill;
	}

	public void setmShowTill(long mShowTill) {
		this.mShowTill = mShowTill;
	}

	public Integer getmLikes() {
		return mLikes;
	}

	public void setmLikes(Integer mLikes) {
		this.mLikes = mLikes;
	}

	public Integer getmDislikes() {
		return mDislikes;
	}

	public void setmDislikes(Integer mDislikes) {
		this.mDislikes = mDislikes;
	}

	public String getmDescription() {
		return mDescription;
	}

	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getmImage() {
		return mImage;
	}

	public void setmImage(String mImage) {
		this.mImage = mImage;
	}

	public String getmCountry() {
		return mCountry;
	}

	public void setmCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public String getmDuration() {
		return mDuration;
	}

	public void setmDuration(String mDuration) {
		this.mDuration = mDuration;
	}

	public String getmAge() {
		return mAge;
	}

	public void setmAge(String mAge) {
		this.mAge = mAge;
	}

	public String getmGenre() {
		return mGenre;
	}

	public void setmGenre(String mGenre) {
		this.mGenre = mGenre;
	}

	public String getmDirector() {
		return mDirector;
	}

	public void setmDirector(String mDirector) {
		this.mDirector = mDirector;
	}

	public String getmActors() {
		return mActors;
	}

	public void setmActors(String mActors) {
		this.mActors = mActors;
	}

	public String getmTrailer() {
		return mTrailer;
	}

	public void setmTrailer(String mTrailer) {
		this.mTrailer = mTrailer;
	}

	public List<String> getmPhotoList() {
		return mPhotoList;
	}

	public void setmPhotoList(List<String> mPhotoList) {
		this.mPhotoList = mPhotoList;
	}
	
	public Boolean getmAvailable() {
		return mAvailable;
	}

	public void setmAvailable(Boolean mAvailable) {
		this.mAvailable = mAvailable;
	}

	/**
	 * Zero because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All fields go into one Bundle that is written as a single parcel entry, so the reader
		// reads exactly one Bundle back.
		Bundle bundle = new Bundle();
		bundle.putInt(ID_KEY, mId);
		bundle.putString(NAME_KEY, mName);
		bundle.putLong(SHOW_FROM_KEY, mShowFrom);
		bundle.putLong(SHOW_TILL_KEY, mShowTill);
		bundle.putInt(LIKES_KEY, mLikes);
		bundle.putInt(DISLIKES_KEY, mDislikes);
		bundle.putString(DESCRIPTION_KEY, mDescription);
		bundle.putString(IMAGE_KEY, mImage);
		bundle.putString(COUNTRY_KEY, mCountry);
		bundle.putString(DURATION_KEY, mDuration);
		bundle.putString(AGE_KEY, mAge);
		bundle.putString(GENRE_KEY, mGenre);
		bundle.putString(DIRECTOR_KEY, mDirector);
		bundle.putString(ACTORS_KEY, mActors);
		bundle.putString(TRAILER_KEY, mTrailer);
		bundle.putStringArrayList(PHTOTOS_KEY, (ArrayList<String>) mPhotoList);
		bundle.putBoolean(AVAILABLE_KEY, mAvailable);
		dest.writeBundle(bundle);
	}
	
	public static final Parcelable.Creator<MovieItem> CREATOR 
			= new Parcelable.Creator<MovieItem>() {
		public MovieItem createFromParcel(Parcel source) {
			MovieItem item = new MovieItem();
			// No class loader is passed; the Bundle holds only primitives, strings and a string
			// list, which need none.
			Bundle bundle = source.readBundle();
			// With no Bundle the item is returned with every field null.
			if(bundle != null) {
				// A missing key reads back as 0 for numbers, false for the flag and null for
				// strings and the list.
				item.setmId(bundle.getInt(ID_KEY));
				item.setmName(bundle.getString(NAME_KEY));
				item.setmShowFrom(bundle.getLong(SHOW_FROM_KEY));
				item.setmShowTill(bundle.getLong(SHOW_TILL_KEY));
				item.setmLikes(bundle.getInt(LIKES_KEY));
				item.setmDislikes(bundle.getInt(DISLIKES_KEY));
				item.setmDescription(bundle.getString(DESCRIPTION_KEY));
				item.setmImage(bundle.getString(IMAGE_KEY));
				item.setmCountry(bundle.getString(COUNTRY_KEY));
				item.setmDuration(bundle.getString(DURATION_KEY));
				item.setmAge(bundle.getString(AGE_KEY));
				item.setmGenre(bundle.getString(GENRE_KEY));
				item.setmDirector(bundle.getString(DIRECTOR_KEY));
				item.setmActors(bundle.getString(ACTORS_KEY));
				item.setmTrailer(bundle.getString(TRAILER_KEY));
				// Read order differs from write order here, which is harmless because each value
				// is fetched by key.
				item.setmAvailable(bundle.getBoolean(AVAILABLE_KEY));
				item.setmPhotoList(bundle.getStringArrayList(PHTOTOS_KEY));
			}
			return item;
		}

		// Framework hook for building arrays of this type; every slot starts null.
		public MovieItem[] newArray(int size) {
			return new MovieItem[size];
		}
	};

}
