/*
 * Converts a JSON array of film sessions into SessionItem objects, reading each element's ids,
 * times, prices and flags through the shared mJsonObject. CinemaSessionItemParser feeds it each
 * cinema's sessions text and then adds the cinema name to the items it gets back.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.SessionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SessionItemParser extends BaseParser {

    public SessionItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public SessionItem getParserResult() {
        SessionItem sessionItem = new SessionItem();

        Integer mSessionId = mJsonObject.optInt("session_id");
        Boolean mSessionAvailable = mJsonObject.optBoolean("session_available");
        Integer mRegionId = mJsonObject.optInt("region_id");
        Integer mMovieId = mJsonObject.optInt("movie_id");
        String mMovieName = mJsonObject.optString("movie_name");
        Integer mPerformanceId = mJsonObject.optInt("performance_id");
        String mPerformanceName = mJsonObject.optString("performance_name");
        // Time and date are kept as the strings the JSON carries; no parsing into date types
        // happens here.
        String mTime = mJsonObject.optString("time");
        String mDate = mJsonObject.optString("date");
        Boolean mIs3d = mJsonObject.optBoolean("is_3d");
        // Both prices are read as ints, so a fractional price like 12.5 becomes 12 and an absent
        // one 0.
        Integer mPrice = mJsonObject.optInt("price");
        Integer mPriceWithoutComission = mJsonObject.optInt("price_without_commission");
        Long mTransactionKey = mJsonObject.optLong("transaction_key");

        sessionItem.setmSessionId(mSessionId);
        sessionItem.setmSessionAvailable(mSessionAvailable);
        sessionItem.setmRegionId(mRegionId);
        sessionItem.setmMovieId(mMovieId);
        sessionItem.setmMovieName(mMovieName);
        sessionItem.setmPerformanceId(mPerformanceId);
        sessionItem.setmPerformanceName(mPerformanceName);
        sessionItem.setmTime(mTime);
        sessionItem.setmDate(mDate);
        sessionItem.setmIs3d(mIs3d);
        sessionItem.setmPrice(mPrice);
        sessionItem.setmPriceWithoutComission(mPriceWithoutComission);
        sessionItem.setmTransactionKey(mTransactionKey);

        return sessionItem;
    }

    @Override
    public List<SessionItem> getParserListResult() {

        List<SessionItem> sessionItemList = new ArrayList<SessionItem>();

        for (int i = 0; i < mJsonArray.length(); i++) {
            // The try sits inside the loop, so a bad element is only skipped: [obj, 5, obj] gives
            // two items, unlike the parsers that stop at the first bad element.
            try {
                mJsonObject = mJsonArray.getJSONObject(i);
                sessionItemList.add(getParserResult());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sessionItemList;
    }
}
