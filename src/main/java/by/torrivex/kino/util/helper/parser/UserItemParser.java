/*
 * Turns the JSON object that BaseParser holds in mJsonObject into one UserItem, copying nine
 * fields across one to one. Only the single-object form is supported; the list form returns null.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.UserItem;

import java.util.List;

public class UserItemParser extends BaseParser {

    public UserItemParser(String data) {
        super(JSON_OBJECT_BASE_ELEMENT, data);
    }

    @Override
    public UserItem getParserResult() {
        UserItem userItem = new UserItem();

        // The opt* readers never throw: a missing or mistyped key yields 0, "" or false. A partial
        // user object therefore still produces a UserItem, with those defaults in place.
        Integer mId = mJsonObject.optInt("id");
        String mUsername = mJsonObject.optString("username");
        String mName = mJsonObject.optString("name");
        String mSurname = mJsonObject.optString("surname");
        String mEmail = mJsonObject.optString("email");
        String mPhone = mJsonObject.optString("phone");
        Boolean mSex = mJsonObject.optBoolean("sex");
        String mBirthDate = mJsonObject.optString("birth_date");
        String mAvatar = mJsonObject.optString("avatar");

        userItem.setmId(mId);
        userItem.setmUsername(mUsername);
        userItem.setmName(mName);
        userItem.setmSurname(mSurname);
        userItem.setmEmail(mEmail);
        userItem.setmPhone(mPhone);
        userItem.setmSex(mSex);
        userItem.setmBirthDate(mBirthDate);
        userItem.setmAvatar(mAvatar);

        return userItem;
    }

    @Override
    public List<?> getParserListResult() {
        return null;
    }
}
