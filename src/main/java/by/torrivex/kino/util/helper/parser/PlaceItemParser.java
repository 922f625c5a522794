/*
 * Maps a JSON array of seat places into PlaceItem objects; the list method points mJsonObject at
 * each element and getParserResult reads that current place.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.PlaceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PlaceItemParser extends BaseParser {

    public PlaceItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public PlaceItem getParserResult() {

        PlaceItem placeItem = new PlaceItem();

        // The place code is read as a long, so codes beyond the int range still fit; absent fields
        // become 0 or false.
        Long mCode = mJsonObject.optLong("code");
        Integer mRow = mJsonObject.optInt("row");
        Integer mCol = mJsonObject.optInt("col");
        Boolean mReturned = mJsonObject.optBoolean("returned");
        Integer mHall = mJsonObject.optInt("hall");

        placeItem.setmCode(mCode);
        placeItem.setmRow(mRow);
        placeItem.setmCol(mCol);
        placeItem.setmReturned(mReturned);
        placeItem.setmHall(mHall);

        return placeItem;
    }

    @Override
    public List<PlaceItem> getParserListResult() {
        List<PlaceItem> placeItemList;

        // A response that failed to parse as an array yields null, which OrderItemParser then
        // stores as the order's place list.
        if (mJsonArray == null) {
            placeItemList = null;
        } else {
            placeItemList = new ArrayList<PlaceItem>();

            try {
                // A non-object element ends the loop, returning the places read before it.
                for (int i = 0; i < mJsonArray.length(); i++) {

                    mJsonObject = mJsonArray.getJSONObject(i);

                    placeItemList.add(getParserResult());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return placeItemList;
    }
}
