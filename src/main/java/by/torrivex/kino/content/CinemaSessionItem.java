/*
 * Groups one cinema, with its institution and hall, together with the list of sessions shown
 * there. Its fields are set and read only through plain getters and setters, and it declares key
 * strings for each of them. It implements Parcelable with describeContents reporting no file
 * descriptors.
 */
package by.torrivex.kino.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * модель данных кинотеатров с сеансами
 */
public class CinemaSessionItem implements Parcelable {

    public final static String CINEMA_ID_KEY = "cinema_id";
    public final static String CINEMA_NAME_KEY = "cinema_name";
    public final static String INSTITUTION_ID_KEY = "institution_id";
    public final static String INSTITUTION_NAME_KEY = "institution_name";
    public final static String HALL_NAME_KEY = "hall_name";
    public final static String SESSIONS_KEY = "sessions";

    private Integer mCinemaId;
    private String mCinemaName;
    private Integer mInstitutionId;
    private String mInstitutionName;
    private Integer mHallName;
    /**
     * The getter returns this stored list itself, so changes made through the returned list are
     * seen by this item and by anyone else holding it.
     */
    private List<SessionItem> mSessionItemList;

    public Integer getmCinemaId() {
        return mCinemaId;
    }

    public void setmCinemaId(Integer mCinemaId) {
        this.mCinemaId = mCinemaId;
    }

    public String getmCinemaName() {
        return mCinemaName;
    }

    public void setmCinemaName(String mCinemaName) {
        this.mCinemaName = mCinemaName;
    }

    public Integer getmInstitutionId() {
        return mInstitutionId;
    }

    public void setmInstitutionId(Integer mInstitutionId) {
        this.mInstitutionId = mInstitutionId;
    }

    public String getmInstitutionName() {
        return mInstitutionName;
    }

    public void setmInstitutionName(String mInstitutionName) {
        this.mInstitutionName = mInstitutionName;
    }

    public Integer getmHallName() {
        return mHallName;
    }

    public void setmHallName(Integer mHallName) {
        this.mHallName = mHallName;
    }

    public List<SessionItem> getmSessionItemList() {
        return mSessionItemList;
    }

    public void setmSessionItemList(List<SessionItem> mSessionItemList) {
        this.mSessionItemList = mSessionItemList;
    }

    //parcelable methods

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
