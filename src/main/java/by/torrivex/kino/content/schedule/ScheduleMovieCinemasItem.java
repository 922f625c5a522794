/*
 * Groups one cinema's id and name with its list of SessionItem entries, which
 * ScheduleMovieAdapterItem wraps as a content row. Every field starts null, is filled only through
 * the setters, and the list is kept by reference.
 */
package by.torrivex.kino.content.schedule;

import by.torrivex.kino.content.SessionItem;

import java.util.List;

public class ScheduleMovieCinemasItem {
    private Integer mCinemaId;
    private String mCinemaName;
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

    public List<SessionItem> getmSessionItemList() {
        return mSessionItemList;
    }

    public void setmSessionItemList(List<SessionItem> mSessionItemList) {
        this.mSessionItemList = mSessionItemList;
    }


}
