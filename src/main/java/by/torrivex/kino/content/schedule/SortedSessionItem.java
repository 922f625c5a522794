/*
 * Groups a list of SessionItem entries under a session name and description. It is a plain mutable
 * holder: each field starts null, the setters overwrite it, and the list getter returns the stored
 * list itself rather than a copy.
 */
package by.torrivex.kino.content.schedule;

import by.torrivex.kino.content.SessionItem;

import java.util.List;

public class SortedSessionItem {

    private String mSessionName;
    private String mSessionDescription;
    private List<SessionItem> mSessionItemList;

    public String getmSessionName() {
        return mSessionName;
    }

    public void setmSessionName(String mSessionName) {
        this.mSessionName = mSessionName;
    }

    public List<SessionItem> getmSessionItemList() {
        return mSessionItemList;
    }

    public void setmSessionItemList(List<SessionItem> mSessionItemList) {
        this.mSessionItemList = mSessionItemList;
    }

    public String getmSessionDescription() {
        return mSessionDescription;
    }

    public void setmSessionDescription(String mSessionDescription) {
        this.mSessionDescription = mSessionDescription;
    }
}
