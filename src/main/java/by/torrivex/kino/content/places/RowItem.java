/*
 * Carries one seating row, a row number and its list of RowPlaceItem seats, as a Parcelable.
 * writeToParcel packs both fields into a single Bundle under ROW_KEY and PLACES_KEY, and CREATOR
 * reads that Bundle back with the same keys, so the two sides must change together.
 */
package by.torrivex.kino.content.places;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RowItem implements Parcelable {

    public static final String ROW_KEY = "row";
    public static final String PLACES_KEY = "places";

    private Integer mRow;
    private List<RowPlaceItem> mPlaceItemList;

    public Integer getmRow() {
        return mRow;
    }

    public void setmRow(Integer mRow) {
        this.mRow = mRow;
    }

    public List<RowPlaceItem> getmPlaceItemList() {
        return mPlaceItemList;
    }

    public void setmPlaceItemList(List<RowPlaceItem> mPlaceItemList) {
        this.mPlaceItemList = mPlaceItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // putInt takes a primitive int, so mRow is unboxed here and must be set before the object
        // is written.
        bundle.putInt(ROW_KEY, mRow);
        // The cast requires mPlaceItemList to be an ArrayList or null; any other List
        // implementation throws ClassCastException.
        bundle.putParcelableArrayList(PLACES_KEY, (ArrayList<? extends Parcelable>) mPlaceItemList);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public RowItem createFromParcel(Parcel source) {
            RowItem rowItem = new RowItem();
            // The RowPlaceItem class loader lets the Bundle rebuild the nested seat objects. With
            // no bundle, the returned RowItem keeps null fields.
            Bundle bundle = source.readBundle(RowPlaceItem.class.getClassLoader());
            if (bundle != null) {
                Integer mRow = bundle.getInt(ROW_KEY);
                List<RowPlaceItem> mPlaceItemList = bundle.getParcelableArrayList(PLACES_KEY);
                rowItem.setmRow(mRow);
                rowItem.setmPlaceItemList(mPlaceItemList);
            }
            return rowItem;
        }

        @Override
        public RowItem[] newArray(int size) {
            return new RowItem[size];
        }
    };

}
