/*
 * Converts a JSON array of comments into CommentItem objects: the list method sets the shared
 * mJsonObject to each element and getParserResult copies that element's username, avatar, text and
 * date.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.CommentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CommentItemParser extends BaseParser {

    public CommentItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public CommentItem getParserResult() {
        CommentItem ci = new CommentItem();

        String mUsername = mJsonObject.optString("username");
        String mAvatar = mJsonObject.optString("avatar");
        String mText = mJsonObject.optString("text");
        // The date stays the raw number from the JSON; an absent date becomes 0.
        Long mDate = mJsonObject.optLong("date");

        ci.setmUsername(mUsername);
        ci.setmAvatar(mAvatar);
        ci.setmText(mText);
        ci.setmDate(mDate);

        return ci;
    }

    @Override
    public List<CommentItem> getParserListResult() {
        List<CommentItem> commentItemList = new ArrayList<CommentItem>();

        // One try covers the loop, so a non-object element stops parsing and the items added
        // before it are returned.
        try {
            for (int i = 0; i < mJsonArray.length(); i++) {

                mJsonObject = mJsonArray.getJSONObject(i);

                commentItemList.add(getParserResult());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return commentItemList;
    }
}
