/*
 * Holds one seat's code, row, column, hall and returned flag. It parcels them as a single Bundle
 * keyed by the constants below, and CREATOR reads that Bundle back through the setters.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PlaceItem implements Parcelable {
	
	public static final String CODE_KEY 		= "code";
	public static final String ROW_KEY 			= "row";
	public static final String COL_KEY 			= "col";
	public static final String RETURNED_KEY 	= "returned";
	public static final String HALL_KEY 		= "hall";
	

	/**
	 * All five fields are boxed and are unboxed in writeToParcel, so each must be set before the
	 * seat is parcelled.
	 */
	private Long mCode;
	private Integer mRow;
	private Integer mCol;
	private Boolean mReturned;
	private Integer mHall;
	
	public PlaceItem() {
		super();
	}

	public Long getmCode() {
		return mCode;
	}

	public void setmCode(Long mCode) {
		this.mCode = mCode;
	}

	public Integer getmRow() {
		return mRow;
	}

	public void setmRow(Integer mRow) {
		this.mRow = mRow;
	}

	public Integer getmCol() {
		return mCol;
	}

	public void setmCol(Integer mCol) {
		this.mCol = mCol;
	}

	public Boolean getmReturned() {
		return mReturned;
	}

	public void setmReturned(Boolean mReturned) {
		this.mReturned = mReturned;
	}

	public Integer getmHall() {
		return mHall;
	}

	public void setmHall(Integer mHall) {
		this.mHall = mHall;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Bundle entries are keyed, so createFromParcel may read them in any order.
		Bundle mBundle = new Bundle();
		mBundle.putLong(CODE_KEY, mCode);
		mBundle.putInt(ROW_KEY, mRow);
		mBundle.putInt(COL_KEY, mCol);
		mBundle.putBoolean(RETURNED_KEY, mReturned);
		mBundle.putInt(HALL_KEY, mHall);
		dest.writeBundle(mBundle);
	}
	
	public static final Parcelable.Creator<PlaceItem> CREATOR 
	= new Parcelable.Creator<PlaceItem>() {
		public PlaceItem createFromParcel(Parcel source) {
			PlaceItem placeItem = new PlaceItem();
			// No class loader is needed because only primitive values are stored.
			Bundle mBundle = source.readBundle();
			// A null Bundle leaves every field null; a missing key reads as 0 or false.
			if(mBundle != null) {
				Long mCode = mBundle.getLong(CODE_KEY);
				Integer mRow = mBundle.getInt(ROW_KEY);
				Integer mCol = mBundle.getInt(COL_KEY);
				Boolean mReturned = mBundle.getBoolean(RETURNED_KEY);
				Integer mHall = mBundle.getInt(HALL_KEY);
				placeItem.setmCode(mCode);
				placeItem.setmRow(mRow);
				placeItem.setmCol(mCol);
				placeItem.setmReturned(mReturned);
				placeItem.setmHall(mHall);
			}
			return placeItem;
		}

		// Framework hook for arrays of seats; slots start null.
		public PlaceItem[] newArray(int size) {
			return new PlaceItem[size];
		}
	};

}
