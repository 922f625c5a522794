/*
 * Describes one seat as a Parcelable: its id, state, price, row label, seat number, destination,
 * X/Y position and commission, plus a string list stored under WithPlaces. writeToParcel puts
 * every field into one Bundle under the key constants. CREATOR reads the same keys back into a
 * fresh instance through the setters, so renaming a key on only one side breaks the round trip.
 * Positions are stored as Double but returned as Integer.
 */
package by.torrivex.kino.content.places;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RowPlaceItem implements Parcelable {

    /**
     * Bundle keys shared by writeToParcel and CREATOR; each value is read back under the same
     * constant it was written with.
     */
    public static final String ID_PLACE_KEY = "IdPlace";
    public static final String STATE_KEY = "State";
    public static final String PRICE_KEY = "Price";
    public static final String PLACE_ROW_KEY = "PlaceRow";
    public static final String PLACE_PLACE_KEY = "PlacePlace";
    public static final String DESTICATION_KEY = "Destination";
    public static final String POS_X_KEY = "PosX";
    public static final String POS_Y_KEY = "PosY";
    public static final String COMMISION_KEY = "Commision";
    public static final String WITH_PLACES_KEY = "WithPlaces";

    private String mIdPlace;
    private Integer mState;
    private Integer mPrice;
    private String mPlaceRow;
    private Integer mPlacePlace;
    private String mDestination;
    /**
     * Positions keep their fractional part in the field and across parcelling; only the getters
     * truncate.
     */
    private Double mPosX;
    private Double mPosY;
    private Integer mCommision;
    private ArrayList<String> mWithPlaces;

    public String getmIdPlace() {
        return mIdPlace;
    }

    public void setmIdPlace(String mIdPlace) {
        this.mIdPlace = mIdPlace;
    }

    public Integer getmState() {
        return mState;
    }

    public void setmState(Integer mState) {
        this.mState = mState;
    }

    public Integer getmPrice() {
        return mPrice;
    }

    public void setmPrice(Integer mPrice) {
        this.mPrice = mPrice;
    }

    public String getmPlaceRow() {
        return mPlaceRow;
    }

    public void setmPlaceRow(String mPlaceRow) {
        this.mPlaceRow = mPlaceRow;
    }

    public Integer getmPlacePlace() {
        return mPlacePlace;
    }

    public void setmPlacePlace(Integer mPlacePlace) {
        this.mPlacePlace = mPlacePlace;
    }

    public String getmDestination() {
        return mDestination;
    }

    public void setmDestination(String mDestination) {
        this.mDestination = mDestination;
    }

    /**
     * intValue() drops the fraction toward zero, so 12.7 gives 12 and -3.9 gives -3. mPosX must be
     * set, or the unboxing throws NullPointerException.
     */
    public Integer getmPosX() {
        return mPosX.intValue();
    }

    public void setmPosX(Double mPosX) {
        this.mPosX = mPosX;
    }

    public Integer getmPosY() {
        return mPosY.intValue();
    }

    public void setmPosY(Double mPosY) {
        this.mPosY = mPosY;
    }

    public Integer getmCommision() {
        return mCommision;
    }

    public void setmCommision(Integer mCommision) {
        this.mCommision = mCommision;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString(ID_PLACE_KEY, mIdPlace);
        // putInt and putDouble take primitives, so every Integer and Double field is unboxed and
        // must be non-null before writing. The String and list fields may be null.
        bundle.putInt(STATE_KEY, mState);
        bundle.putInt(PRICE_KEY, mPrice);
        bundle.putString(PLACE_ROW_KEY, mPlaceRow);
        bundle.putInt(PLACE_PLACE_KEY, mPlacePlace);
        bundle.putString(DESTICATION_KEY, mDestination);
        bundle.putDouble(POS_X_KEY, mPosX);
        bundle.putDouble(POS_Y_KEY, mPosY);
        bundle.putInt(COMMISION_KEY, mCommision);
        bundle.putStringArrayList(WITH_PLACES_KEY, mWithPlaces);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public RowPlaceItem createFromParcel(Parcel source) {
            // The Bundle holds only strings, numbers and a string list, which is why this read
            // passes no class loader.
            Bundle bundle = source.readBundle();
            RowPlaceItem placeItem = new RowPlaceItem();
            if (bundle != null) {
                String mIdPlace = bundle.getString(ID_PLACE_KEY);
                // getInt and getDouble return 0 for an absent key, so a missing number comes back
                // as 0 rather than null.
                Integer mState = bundle.getInt(STATE_KEY);
                Integer mPrice = bundle.getInt(PRICE_KEY);
                String mPlaceRow = bundle.getString(PLACE_ROW_KEY);
                Integer mPlacePlace = bundle.getInt(PLACE_PLACE_KEY);
                String mDestination = bundle.getString(DESTICATION_KEY);
                Double mPosX = bundle.getDouble(POS_X_KEY);
                Double mPosY = bundle.getDouble(POS_Y_KEY);
                Integer mCommision = bundle.getInt(COMMISION_KEY);

                placeItem.setmIdPlace(mIdPlace);
                placeItem.setmState(mState);
                placeItem.setmPrice(mPrice);
                placeItem.setmPlaceRow(mPlaceRow);
                placeItem.setmPlacePlace(mPlacePlace);
                placeItem.setmDestination(mDestination);
                placeItem.setmPosX(mPosX);
                placeItem.setmPosY(mPosY);
                placeItem.setmCommision(mCommision);
                // WithPlaces goes straight into the setter and stays null if it was written as
                // null.
                placeItem.setmWithPlaces(bundle.getStringArrayList(WITH_PLACES_KEY));
            }
            return placeItem;
        }

        @Override
        public RowPlaceItem[] newArray(int size) {
            return new RowPlaceItem[size];
        }
    };

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this item.
     */
    public ArrayList<String> getmWithPlaces() {
        return mWithPlaces;
    }

    public void setmWithPlaces(ArrayList<String> mWithPlaces) {
        this.mWithPlaces = mWithPlaces;
    }
}
