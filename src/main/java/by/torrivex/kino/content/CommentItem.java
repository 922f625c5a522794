/*
 * Holds one comment: author name, avatar, text and a date kept as a Long. It parcels itself by
 * writing those four values into one Bundle under the keys below. CREATOR reads them back by the
 * same keys into a fresh instance through the setters.
 */
package by.torrivex.kino.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * модель данных комментария
 */
public class CommentItem implements Parcelable {

    public final static String USERNAME_KEY = "username";
    public final static String AVATAR_KEY = "avatar";
    public final static String TEXT_KEY = "text";
    public final static String DATE_KEY = "date";

    private String mUsername;
    private String mAvatar;
    private String mText;
    private Long mDate;

    public String getmUsername() {
        return mUsername;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public Long getmDate() {
        return mDate;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }

    //parcelable methods

    public static final Creator CREATOR = new Creator() {
        // Mirrors writeToParcel key for key. A null Bundle leaves all four fields null, and a
        // Bundle without "date" gives mDate 0 because getLong defaults to 0.
        @Override
        public CommentItem createFromParcel(Parcel source) {

            CommentItem commentItem = new CommentItem();
            Bundle bundle = source.readBundle();

            if (bundle != null) {
                String mUsername = bundle.getString(USERNAME_KEY);
                String mAvatar = bundle.getString(AVATAR_KEY);
                String mText = bundle.getString(TEXT_KEY);
                Long mDate = bundle.getLong(DATE_KEY);

                commentItem.setmUsername(mUsername);
                commentItem.setmAvatar(mAvatar);
                commentItem.setmText(mText);
                commentItem.setmDate(mDate);
            }

            return commentItem;
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString(USERNAME_KEY, this.mUsername);
        bundle.putString(AVATAR_KEY, this.mAvatar);
        bundle.putString(TEXT_KEY, this.mText);
        // putLong takes a primitive, so mDate is unboxed here and must be set before parceling; a
        // stored 1500 comes back from getLong as 1500.
        bundle.putLong(DATE_KEY, this.mDate);

        // Written as a single Bundle so createFromParcel can recover every field with one
        // readBundle call.
        dest.writeBundle(bundle);
    }
}
