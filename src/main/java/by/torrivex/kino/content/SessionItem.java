/*
 * Carries one screening's details, such as movie, performance, time, date, prices and cinema name,
 * and passes it between components as a Parcelable. writeToParcel packs all fields into one Bundle
 * keyed by the constants. CREATOR rebuilds the item by reading the same keys and calling the
 * setters. Adding a field therefore means adding a key and touching both parcel methods. Time and
 * date are kept as plain strings, and nothing here parses them.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class SessionItem implements Parcelable {
	
	/**
	 * Private key for the cinema name; it is put and got in the parcel the same way as the public
	 * keys.
	 */
	private static final String CINEMA_NAME					= "cinema_name";

	public static final String SESSION_ID_KEY 				= "session_id";
	public static final String SESSION_AVAILABLE_KEY 		= "session_available";
	public static final String REGION_ID_KEY 				= "region_id";
	public static final String MOVIE_ID_KEY 				= "movie_id";
	public static final String MOVIE_NAME_KEY 				= "movie_name";
	public static final String PERFOMANCE_ID_KEY 			= "performance_id";
	public static final String PERFOMANCE_NAME_KEY 			= "performance_name";
	public static final String TIME_KEY 					= "time";
	public static final String DATE_KEY 					= "date";
	public static final String IS_3D_KEY 					= "is_3d";
	public static final String PRICE_KEY 					= "price";
	public static final String PRICE_WITHOUT_COMISSION_KEY 	= "price_without_commission";
	public static final String TRANSACTION_KEY				= "transaction_key";
	
	/**
	 * Pattern with a two-digit day and month, a four-digit year and 24-hour hours and minutes; a
	 * single static instance is shared by every caller.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	
	public final static int MAX_FILM_HOURS_LENGTH = 2;

	/**
	 * writeToParcel unboxes all nine boxed numeric and boolean fields, so they must be set before
	 * parcelling; the string fields may stay null.
	 */
	private Integer mSessionId;
	private Boolean mSessionAvailable;
	private Integer mRegionId;
	private Integer mMovieId;
	private String mMovieName;
	private Integer mPerformanceId;
	private String mPerformanceName;
	private String mTime;
	private String mDate;
	private Boolean mIs3d;
	private Integer mPrice;
	/**
	 * Kept apart from mPrice; both are plain ints, and no unit or conversion is applied here.
	 */
	private Integer mPriceWithoutComission;
	/**
	 * A long, so it is parcelled with putLong and read with getLong; reading it with getInt would
	 * give the default 0.
	 */
	private Long  mTransactionKey;
	private String mCinemaName;

	public SessionItem() {
		super();
	}

	public Integer getmSessionId() {
		return mSessionId;
	}

	public void setmSessionId(Integer mSessionId) {
		this.mSessionId = mSessionId;
	}
	
	public Boolean getmSessionAvailable() {
		return mSessionAvailable;
	}

	public void setmSessionAvailable(Boolean mSessionAvailable) {
		this.mSessionAvailable = mSessionAvailable;
	}

	public Integer getmRegionId() {
		return mRegionId;
	}

	public void setmRegionId(Integer mRegionId) {
		this.mRegionId = mRegionId;
	}

	public Integer getmMovieId() {
		return mMovieId;
	}

	public void setmMovieId(Integer mMovieId) {
		this.mMovieId = mMovieId;
	}

	public String getmMovieName() {
		return mMovieName;
	}

	public void setmMovieName(String mMovieName) {
		this.mMovieName = mMovieName;
	}

	public Integer getmPerformanceId() {
		return mPerformanceId;
	}

	public void setmPerformanceId(Integer mPerformanceId) {
		this.mPerformanceId = mPerformanceId;
	}
	
	public String getmPerformanceName() {
		return mPerformanceName;
	}

	public void setmPerformanceName(String mPerformanceName) {
		this.mPerformanceName = mPerformanceName;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public Boolean getmIs3d() {
		return mIs3d;
	}

	public void setmIs3d(Boolean mIs3d) {
		this.mIs3d = mIs3d;
	}

	public Integer getmPrice() {
		return mPrice;
	}

	public void setmPrice(Integer mPrice) {
		this.mPrice = mPrice;
	}

	public Integer getmPriceWithoutComission() {
		return mPriceWithoutComission;
	}

	public void setmPriceWithoutComission(Integer mPriceWithoutComission) {
		this.mPriceWithoutComission = mPriceWithoutComission;
	}

	public Long getmTransactionKey() {
		return mTransactionKey;
	}

	public void setmTransactionKey(Long mTransactionKey) {
		this.mTransactionKey = mTransactionKey;
	}

	public String getmCinemaName() {
		return mCinemaName;
	}

	public void setmCinemaName(String mCinemaName) {
		this.mCinemaName = mCinemaName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every value goes into one Bundle that is written as a single parcel entry.
		Bundle bundle = new Bundle();
		bundle.putInt(SESSION_ID_KEY			, mSessionId);
		bundle.putBoolean(SESSION_AVAILABLE_KEY	, mSessionAvailable);
		bundle.putInt(REGION_ID_KEY				, mRegionId);
		bundle.putInt(MOVIE_ID_KEY				, mMovieId);
		bundle.putString(MOVIE_NAME_KEY			, mMovieName);
		bundle.putInt(PERFOMANCE_ID_KEY			, mPerformanceId);
		bundle.putString(PERFOMANCE_NAME_KEY	, mPerformanceName);
		bundle.putString(TIME_KEY				, mTime);
		bundle.putString(DATE_KEY				, mDate);
		bundle.putBoolean(IS_3D_KEY				, mIs3d);
		bundle.putInt(PRICE_KEY					, mPrice);
		bundle.putInt(PRICE_WITHOUT_COMISSION_KEY, mPriceWithoutComission);
		bundle.putLong(TRANSACTION_KEY			, mTransactionKey);
		// The private key is written here alongside the public ones.
		bundle.putString(CINEMA_NAME			, mCinemaName);
		dest.writeBundle(bundle);
	}
	
	public static final Parcelable.Creator<SessionItem> CREATOR 
			= new Parcelable.Creator<SessionItem>() {
		public SessionItem createFromParcel(Parcel source) {
			SessionItem item = new SessionItem();
			// Read without a class loader because the Bundle holds only primitives and strings.
			Bundle bundle = source.readBundle();
			// With no Bundle the item keeps all fields null.
			if(bundle != null) {
				// Values are read into locals first and then applied through the setters; absent
				// keys yield 0, false or null.
				Integer mSessionId = bundle.getInt(SESSION_ID_KEY);
				Boolean mSessionAvailable = bundle.getBoolean(SESSION_AVAILABLE_KEY);
				Integer mRegionId = bundle.getInt(REGION_ID_KEY);
				Integer mMovieId = bundle.getInt(MOVIE_ID_KEY);
				String mMovieName = bundle.getString(MOVIE_NAME_KEY);
				Integer mPerformanceId = bundle.getInt(PERFOMANCE_ID_KEY);
				String mPerformanceName = bundle.getString(PERFOMANCE_NAME_KEY);
				String mTime = bundle.getString(TIME_KEY);
				String mDate = bundle.getString(DATE_KEY);
				Boolean mIs3d =bundle.getBoolean(IS_3D_KEY);
				Integer mPrice = bundle.getInt(PRICE_KEY);
				Integer mPriceWithoutComission = bundle.getInt(PRICE_WITHOUT_COMISSION_KEY);
				Long mTransactionKey = bundle.getLong(TRANSACTION_KEY);
				String mCinemaName = bundle.getString(CINEMA_NAME);
				item.setmSessionId(mSessionId);
				item.setmSessionAvailable(mSessionAvailable);
				item.setmRegionId(mRegionId);
				item.setmMovieId(mMovieId);
				item.setmMovieName(mMovieName);
				item.setmPerformanceId(mPerformanceId);
				item.setmPerformanceName(mPerformanceName);
				item.setmTime(mTime);
				item.setmDate(mDate);
				item.setmIs3d(mIs3d);
				item.setmPrice(mPrice);
				item.setmPriceWithoutComission(mPriceWithoutComission);
				item.setmTransactionKey(mTransactionKey);
				item.setmCinemaName(mCinemaName);
			}
			return item;
		}

		// Framework hook for arrays of sessions; slots start null.
		public SessionItem[] newArray(int size) {
			return new SessionItem[size];
		}
	};

	
}
