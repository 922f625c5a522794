/*
 * Parses a JSON object whose values are seat records into RowPlaceItem objects.
 * getParserListResult turns the values into an array, ignoring the keys, then sets mJsonObject to
 * each and calls getParserResult, which copies the capitalised fields and the WithPlaces list into
 * a new item.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.places.RowPlaceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RowPlaceItemParser extends BaseParser {

    public RowPlaceItemParser(String response) {
        super(JSON_OBJECT_BASE_ELEMENT, response);
    }

    @Override
    public RowPlaceItem getParserResult() {
        RowPlaceItem rowPlaceItem = new RowPlaceItem();

        // Keys here start with a capital letter, so a lowercase key in the JSON would be read as
        // absent and fall back to an empty string or 0.
        String mIdPlace = mJsonObject.optString("IdPlace");
        Integer mState = mJsonObject.optInt("State");
        Integer mPrice = mJsonObject.optInt("Price");
        String mPlaceRow = mJsonObject.optString("PlaceRow");
        Integer mPlacePlace = mJsonObject.optInt("PlacePlace");
        String mDestination = mJsonObject.optString("Destination");
        // Position values are NaN when absent, not 0.
        Double mPosX = mJsonObject.optDouble("PosX");
        Double mPosY = mJsonObject.optDouble("PosY");
        Integer mCommision = mJsonObject.optInt("Commision");

        // optJSONArray returns null when WithPlaces is missing or not an array, leaving the seat's
        // list empty.
        JSONArray withPlaces = mJsonObject.optJSONArray("WithPlaces");

        ArrayList<String> mWithPlaces = new ArrayList<>();

        if (withPlaces != null) {
            for (int i = 0; i < withPlaces.length(); i++) {
                String withPlace = withPlaces.optString(i);
                if (withPlace != null) {
                    mWithPlaces.add(withPlace);
                }
            }
        }

        rowPlaceItem.setmIdPlace(mIdPlace);
        rowPlaceItem.setmState(mState);
        rowPlaceItem.setmPrice(mPrice);
        rowPlaceItem.setmPlaceRow(mPlaceRow);
        rowPlaceItem.setmPlacePlace(mPlacePlace);
        rowPlaceItem.setmDestination(mDestination);
        rowPlaceItem.setmPosX(mPosX);
        rowPlaceItem.setmPosY(mPosY);
        rowPlaceItem.setmCommision(mCommision);

        if (mWithPlaces != null) {
            rowPlaceItem.setmWithPlaces(mWithPlaces);
        }

        return rowPlaceItem;
    }

    @Override
    public List<RowPlaceItem> getParserListResult() {
        List<RowPlaceItem> rowPlaceItemList = new ArrayList<RowPlaceItem>();

        try {
            // A record with no keys makes names() null; the NullPointerException is caught and an
            // empty list returned.
            mJsonArray = mJsonObject.toJSONArray(mJsonObject.names());
            for (int i = 0; i < mJsonArray.length(); i++) {
                // A value that is not an object stops the loop with the items read so far.
                mJsonObject = mJsonArray.getJSONObject(i);
                rowPlaceItemList.add(getParserResult());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException npex) {
            npex.printStackTrace();
        }

        return rowPlaceItemList;
    }
}
