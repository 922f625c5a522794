package by.torrivex.kino.content;

/**
 * A region the user can choose: its id for requests and its name for display.
 */
public class Region {

    private int mId;
    private String mName;

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
