/*
 * Parses a JSON object whose values are seat rows into RowItem objects; each row's places object
 * is passed on to RowPlaceItemParser, so the layout is built as rows holding their places.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.places.RowItem;
import by.torrivex.kino.content.places.RowPlaceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RowItemPlaceParser extends BaseParser {

    public RowItemPlaceParser(String response) {
        super(JSON_OBJECT_BASE_ELEMENT, response);
    }

    @Override
    public RowItem getParserResult() {

        RowItem rowItem = new RowItem();

        Integer mRow = mJsonObject.optInt("row");

        // optString hands the nested places object over as JSON text to be parsed again.
        RowPlaceItemParser rowPlaceItemParser = new RowPlaceItemParser(mJsonObject.optString("places"));

        List<RowPlaceItem> mPlaceItemList = rowPlaceItemParser.getParserListResult();

        rowItem.setmRow(mRow);
        rowItem.setmPlaceItemList(mPlaceItemList);

        return rowItem;
    }

    @Override
    public List<RowItem> getParserListResult() {

        List<RowItem> rowItemList = new ArrayList<RowItem>();

        try {

            // An object with no keys makes names() null; the resulting NullPointerException is
            // caught, giving an empty list.
            mJsonArray = mJsonObject.toJSONArray(mJsonObject.names());

            for (int i = 0; i < mJsonArray.length(); i++) {
                mJsonObject = mJsonArray.getJSONObject(i);
                rowItemList.add(getParserResult());
            }
        } catch (NullPointerException npex) {
            npex.printStackTrace();
        } catch (JSONException e) {
            // Unlike the sibling parsers, a non-object value is rethrown unchecked and aborts the
            // whole call.
            throw new RuntimeException(e);
        }

        return rowItemList;
    }
}
