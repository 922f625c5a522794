/*
 * Describes a ticket order and passes it between components as a Parcelable. writeToParcel stores
 * the scalar fields and the nested PlaceItem list in one Bundle under the key constants.
 * createFromParcel reads that Bundle with PlaceItem's class loader so the nested Parcelables can
 * be rebuilt.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable order record; its seat list travels in the parcel with it.
 */
public class OrderItem implements Parcelable {
	
	public static final String ID_KEY = "id";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String ORDER_CODE_KEY = "orderCode";
	public static final String MOVIE_NAME_KEY = "movieName";
	public static final String CINEMA_NAME_KEY = "cinemaName";
	public static final String PLACES_KEY = "places";

	/**
	 * writeToParcel unboxes id, timestamp and order code, so those three must be non-null before
	 * parcelling.
	 */
	private Integer mId;
	private Long mTimestamt;
	private Integer mOrderCode;
	private String mMovieName;
	private String mCinemaName;
	/**
	 * Must be an ArrayList or null for writeToParcel's cast.
	 */
	private List<PlaceItem> mPlaceItemList;
	
	public OrderItem() {
		super();
	}

	public Integer getmId() {
		return mId;
	}

	public void setmId(Integer mId) {
		this.mId = mId;
	}

	public Long getmTimestamt() {
		return mTimestamt;
	}

	public void setmTimestamt(Long mTimestamt) {
		this.mTimestamt = mTimestamt;
	}

	public Integer getmOrderCode() {
		return mOrderCode;
	}

	public void setmOrderCode(Integer mOrderCode) {
		this.mOrderCode = mOrderCode;
	}

	public String getmMovieName() {
		return mMovieName;
	}

	public void setmMovieName(String mMovieName) {
		this.mMovieName = mMovieName;
	}

	public String getmCinemaName() {
		return mCinemaName;
	}

	public void setmCinemaName(String mCinemaName) {
		this.mCinemaName = mCinemaName;
	}

	public List<PlaceItem> getmPlaceItemList() {
		return mPlaceItemList;
	}

	public void setmPlaceItemList(List<PlaceItem> mPlaceItemList) {
		this.mPlaceItemList = mPlaceItemList;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putInt(ID_KEY, mId);
		bundle.putLong(TIMESTAMP_KEY, mTimestamt);
		bundle.putInt(ORDER_CODE_KEY, mOrderCode);
		bundle.putString(MOVIE_NAME_KEY, mMovieName);
		bundle.putString(CINEMA_NAME_KEY, mCinemaName);
		// Each PlaceItem is written through its own writeToParcel, nesting one Bundle per seat
		// inside this one.
		bundle.putParcelableArrayList(PLACES_KEY, (ArrayList<PlaceItem>) mPlaceItemList);
		dest.writeBundle(bundle);
	}
	
	public static final Parcelable.Creator<OrderItem> CREATOR 
	= new Parcelable.Creator<OrderItem>() {
		public OrderItem createFromParcel(Parcel source) {
			OrderItem orderItem = new OrderItem();
			// PlaceItem's class loader lets the Bundle instantiate the nested PlaceItem objects
			// through their CREATOR; a loader that cannot find that class makes unmarshalling the
			// list fail.
			Bundle bundle = source.readBundle(PlaceItem.class.getClassLoader());
			// If no Bundle is read, the order comes back with all fields null.
			if(bundle != null) {
				// Missing numeric keys read back as 0, and missing strings or the list as null.
				Integer mId = bundle.getInt(ID_KEY);
				Long mTimestamt = bundle.getLong(TIMESTAMP_KEY);
				Integer mOrderCode = bundle.getInt(ORDER_CODE_KEY);
				String mMovieName = bundle.getString(MOVIE_NAME_KEY);
				String mCinemaName = bundle.getString(CINEMA_NAME_KEY);
				List<PlaceItem> mPlaceItemList = bundle.getParcelableArrayList(PLACES_KEY);
				orderItem.setmId(mId);
				orderItem.setmTimestamt(mTimestamt);
				orderItem.setmOrderCode(mOrderCode);
				orderItem.setmMovieName(mMovieName);
				orderItem.setmCinemaName(mCinemaName);
				orderItem.setmPlaceItemList(mPlaceItemList);
			}
			return orderItem;
		}

		public OrderItem[] newArray(int size) {
			return new OrderItem[size];
		}
	};

}
