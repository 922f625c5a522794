/*
 * Holds one cinema's details: id, name, address, image and photo links, coordinates, phone, metro,
 * hall count, five yes/no amenities and a description. The object passes between Android
 * components as a Parcelable. writeToParcel packs every field into a single Bundle under the
 * string keys declared at the top. CREATOR reads that Bundle back with the same keys and sets each
 * value on a new instance through the setters. A field read under a different key than it was
 * written with would come back as the Bundle default.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * модель данных кинотеатра
 */
public class CinemaItem implements Parcelable {

    /**
     * Shared by writeToParcel and createFromParcel, so each key string fixes where one field sits
     * in the parcel for both directions.
     */
    public static final String ID_KEY = "id";
    public static final String NAME_KEY = "name";
    public static final String ADDRESS_KEY = "address";
    public static final String IMAGE_KEY = "image";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longtitude";
    public static final String PHONE_KEY = "phone";
    public static final String METRO_KEY = "metro";
    public static final String HALLS_COUNT_KEY = "halls_count";
    public static final String HAS_INFOKIOSK_KEY = "has_infokiosk";
    public static final String HAS_QR_READER_KEY = "has_qr_reader";
    public static final String HAS_TICKETS_ONLINE_KEY = "has_tickets_online";
    public static final String HAS_BAR_KEY = "has_bar";
    public static final String HAS_PARKING_KEY = "has_parking";
    public static final String DESCRIPTION_KEY = "description";
    public static final String PHOTOS_KEY = "photos";

    /**
     * Boxed types can hold null, but writeToParcel unboxes every number and flag, so those fields
     * need values before the item is parceled.
     */
    private Integer mId;
    private String mName;
    private String mAddress;
    private String mImage;
    /**
     * Parceling casts this list to ArrayList, so it must hold an ArrayList or null when
     * writeToParcel runs.
     */
    private List<String> mPhotoList;
    private Double mLatitude;
    private Double mLongitude;
    private String mPhone;
    private String mMetro;
    private Integer mHallsCount;
    private Boolean mHasInfokiosk;
    private Boolean mHasQrReader;
    private Boolean mHasTicketsOnline;
    private Boolean mHasBar;
    private Boolean mHasParking;
    private String mDescription;

    public Integer getmId() { return mId; }

    public void setmId(Integer cinemaId) { this.mId = cinemaId; }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public List<String> getmPhotoList() {
        return mPhotoList;
    }

    public void setmPhotoList(List<String> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }

    public Double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(Double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public Double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmMetro() {
        return mMetro;
    }

    public void setmMetro(String mMetro) {
        this.mMetro = mMetro;
    }

    public Integer getmHallsCount() {
        return mHallsCount;
    }

    public void setmHallsCount(Integer mHallsCount) {
        this.mHallsCount = mHallsCount;
    }

    public Boolean getmHasInfokiosk() {
        return mHasInfokiosk;
    }

    public void setmHasInfokiosk(Boolean mHasInfokiosk) {
        this.mHasInfokiosk = mHasInfokiosk;
    }

    public Boolean getmHasQrReader() {
        return mHasQrReader;
    }

    public void setmHasQrReader(Boolean mHasQrReader) {
        this.mHasQrReader = mHasQrReader;
    }

    public Boolean getmHasTicketsOnline() {
        return mHasTicketsOnline;
    }

    public void setmHasTicketsOnline(Boolean mHasTicketsOnline) {
        this.mHasTicketsOnline = mHasTicketsOnline;
    }

    public Boolean getmHasBar() {
        return mHasBar;
    }

    public void setmHasBar(Boolean mHasBar) {
        this.mHasBar = mHasBar;
    }

    public Boolean getmHasParking() {
        return mHasParking;
    }

    public void setmHasParking(Boolean mHasParking) {
        this.mHasParking = mHasParking;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    //parcelable methods

    public static final  Parcelable.Creator CREATOR = new Parcelable.Creator() {
        // Android finds this through the static CREATOR field. It reverses writeToParcel by
        // reading the one Bundle and passing each key's value to its setter. If the parcel holds a
        // null Bundle, the item comes back with every field null.
        @Override
        public CinemaItem createFromParcel(Parcel source) {

            CinemaItem cinemaItem = new CinemaItem();
            Bundle bundle = source.readBundle();

            if (bundle != null) {
                // Absent keys give Bundle defaults: 0 for getInt, 0.0 for getDouble, false for
                // getBoolean, and null for getString and getStringArrayList. For example, a bundle
                // without "halls_count" yields a hall count of 0, not null.
                Integer mId = bundle.getInt(ID_KEY);
                String mName = bundle.getString(NAME_KEY);
                String mAddress = bundle.getString(ADDRESS_KEY);
                String mImage = bundle.getString(IMAGE_KEY);
                List<String> mPhotoList = bundle.getStringArrayList(PHOTOS_KEY);
                Double mLatitude = bundle.getDouble(LATITUDE_KEY);
                Double mLongitude = bundle.getDouble(LONGITUDE_KEY);
                String mPhone = bundle.getString(PHONE_KEY);
                String mMetro = bundle.getString(METRO_KEY);
                Integer mHallsCount = bundle.getInt(HALLS_COUNT_KEY);
                Boolean mHasInfokiosk = bundle.getBoolean(HAS_INFOKIOSK_KEY);
                Boolean mHasQrReader = bundle.getBoolean(HAS_QR_READER_KEY);
                Boolean mHasTicketsOnline = bundle.getBoolean(HAS_TICKETS_ONLINE_KEY);
                Boolean mHasBar = bundle.getBoolean(HAS_BAR_KEY);
                Boolean mHasParking = bundle.getBoolean(HAS_PARKING_KEY);
                String mDescription = bundle.getString(DESCRIPTION_KEY);

                cinemaItem.setmId(mId);
                cinemaItem.setmName(mName);
                cinemaItem.setmAddress(mAddress);
                cinemaItem.setmImage(mImage);
                cinemaItem.setmPhotoList(mPhotoList);
                cinemaItem.setmLatitude(mLatitude);
                cinemaItem.setmLongitude(mLongitude);
                cinemaItem.setmPhone(mPhone);
                cinemaItem.setmMetro(mMetro);
                cinemaItem.setmHallsCount(mHallsCount);
                cinemaItem.setmHasInfokiosk(mHasInfokiosk);
                cinemaItem.setmHasQrReader(mHasQrReader);
                cinemaItem.setmHasTicketsOnline(mHasTicketsOnline);
                cinemaItem.setmHasBar(mHasBar);
                cinemaItem.setmHasParking(mHasParking);
                cinemaItem.setmDescription(mDescription);
            }

            return cinemaItem;
        }

        @Override
        public CinemaItem[] newArray(int size) {
            return new CinemaItem[size];
        }
    };

    /**
     * Returning 0 declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Each put unboxes its field; mId holding 7 is stored as int 7 under "id". A null in any
        // of the Integer, Double or Boolean fields throws NullPointerException at its put.
        bundle.putInt(ID_KEY, this.mId);
        bundle.putString(NAME_KEY, this.mName);
        bundle.putString(ADDRESS_KEY, this.mAddress);
        bundle.putString(IMAGE_KEY, this.mImage);
        // A null list passes the cast and is stored as null; any List that is not an ArrayList
        // throws ClassCastException here.
        bundle.putStringArrayList(PHOTOS_KEY, (ArrayList<String>)this.mPhotoList);
        bundle.putDouble(LATITUDE_KEY, this.mLatitude);
        bundle.putDouble(LONGITUDE_KEY, this.mLongitude);
        bundle.putString(PHONE_KEY, this.mPhone);
        bundle.putString(METRO_KEY, this.mMetro);
        bundle.putInt(HALLS_COUNT_KEY, this.mHallsCount);
        bundle.putBoolean(HAS_INFOKIOSK_KEY, this.mHasInfokiosk);
        bundle.putBoolean(HAS_QR_READER_KEY, this.mHasQrReader);
        bundle.putBoolean(HAS_TICKETS_ONLINE_KEY, this.mHasTicketsOnline);
        bundle.putBoolean(HAS_BAR_KEY, this.mHasBar);
        bundle.putBoolean(HAS_PARKING_KEY, this.mHasParking);
        bundle.putString(DESCRIPTION_KEY, this.mDescription);
        // The whole item travels as one Bundle, which is the single value createFromParcel reads
        // back with readBundle.
        dest.writeBundle(bundle);
    }
}
