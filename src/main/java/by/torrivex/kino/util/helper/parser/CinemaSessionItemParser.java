/*
 * Parses a JSON object whose values are cinema records, each holding a sessions array, into
 * CinemaSessionItem objects. getParserListResult turns the object's values into an array, dropping
 * the keys, sets mJsonObject to each value and calls getParserResult, which hands the sessions
 * text to SessionItemParser.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.CinemaSessionItem;
import by.torrivex.kino.content.SessionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CinemaSessionItemParser extends BaseParser {

    public CinemaSessionItemParser(String response) {
        super(JSON_OBJECT_BASE_ELEMENT, response);
    }

    @Override
    public CinemaSessionItem getParserResult() {

        CinemaSessionItem cinemaSessionItem = new CinemaSessionItem();

        Integer mCinemaId = mJsonObject.optInt("cinema_id");
        String mCinemaName = mJsonObject.optString("cinema_name");
        Integer mInstitutionId = mJsonObject.optInt("institution_id");
        String mInstitutionName = mJsonObject.optString("institution_name");
        Integer mHallName = mJsonObject.optInt("hall_name");

        List<SessionItem> mSessionItemList = new ArrayList<SessionItem>();

        // optString returns the nested array as JSON text, which SessionItemParser parses again
        // from scratch.
        SessionItemParser sip = new SessionItemParser(mJsonObject.optString("sessions"));

        mSessionItemList = sip.getParserListResult();

        // SessionItemParser never sets a cinema name, so the enclosing record's name is copied
        // onto each session.
        if (mSessionItemList != null && mSessionItemList.size() > 0) {
            for (SessionItem sessionItem : mSessionItemList) {
                sessionItem.setmCinemaName(mCinemaName);
            }
        }

        cinemaSessionItem.setmCinemaId(mCinemaId);
        cinemaSessionItem.setmCinemaName(mCinemaName);
        cinemaSessionItem.setmInstitutionId(mInstitutionId);
        cinemaSessionItem.setmInstitutionName(mInstitutionName);
        cinemaSessionItem.setmHallName(mHallName);
        cinemaSessionItem.setmSessionItemList(mSessionItemList);

        return cinemaSessionItem;
    }

    @Override
    public List<CinemaSessionItem> getParserListResult() {
        List<CinemaSessionItem> cinemaSessionItemList = new ArrayList<CinemaSessionItem>();

        try {
            // names() is null for an object with no keys, and the NullPointerException that
            // follows is caught, so an empty response gives an empty list.
            mJsonArray = mJsonObject.toJSONArray(mJsonObject.names());

            for (int i = 0; i < mJsonArray.length(); i++) {
                // A value that is not an object ends the loop; items parsed before it are kept.
                mJsonObject = mJsonArray.getJSONObject(i);
                cinemaSessionItemList.add(getParserResult());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException npex) {
            npex.printStackTrace();
        }

        return cinemaSessionItemList;
    }
}
