/*
 * An adapter entry that is either a cinema header or a session row, fixed by whichever constructor
 * built it. getmType returns HEADER_TYPE or CONTENT_TYPE, so a consumer can tell which getters
 * hold data.
 */
package by.torrivex.kino.content.schedule;

import by.torrivex.kino.content.SessionItem;

import java.util.List;

public class ScheduleCinemaAdapterItem {
    public static final int HEADER_TYPE = 0;
    public static final int CONTENT_TYPE = 1;

    private Integer mType;
    private Integer mCinemaId;
    private String mCinemaName;
    private String mSessionName;
    private List<SessionItem> mSessionItemList;

    /**
     * Header form: only the cinema id and name are set, so the session getters return null.
     */
    public ScheduleCinemaAdapterItem(Integer mCinemaId, String mCinemaName) {
        this.mType = HEADER_TYPE;
        this.mCinemaId = mCinemaId;
        this.mCinemaName = mCinemaName;
    }

    /**
     * Content form: only the session name and list are set, so the cinema getters return null.
     */
    public ScheduleCinemaAdapterItem(String mSessionName, List<SessionItem> mSessionItemList) {
        this.mType = CONTENT_TYPE;
        this.mSessionName = mSessionName;
        this.mSessionItemList = mSessionItemList;
    }

    public Integer getmType() {
        return mType;
    }

    public Integer getmCinemaId() {
        return mCinemaId;
    }

    public String getmCinemaName() {
        return mCinemaName;
    }

    public String getmSessionName() {
        return mSessionName;
    }

    public List<SessionItem> getmSessionItemList() {
        return mSessionItemList;
    }
}
