/*
 * Converts a JSON array of orders into OrderItem objects, with each order's places array handed on
 * to PlaceItemParser. The list method sets mJsonObject to each element in turn and getParserResult
 * reads that current order.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.OrderItem;
import by.torrivex.kino.content.PlaceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderItemParser extends BaseParser {

    public OrderItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public OrderItem getParserResult() {

        OrderItem orderItem = new OrderItem();

        Integer mId = mJsonObject.optInt("id");
        Long mTimestamt = mJsonObject.optLong("timestamp");
        // Order keys here are camelCase, unlike the snake_case keys of the cinema, movie and
        // session parsers.
        Integer mOrderCode = mJsonObject.optInt("orderCode");
        String mMovieName = mJsonObject.optString("movieName");
        String mCinemaName = mJsonObject.optString("cinemaName");

        List<PlaceItem> mPlaceItemList = new ArrayList<PlaceItem>();

        try {
            // getString returns the places array as JSON text, which PlaceItemParser parses again;
            // if the key is missing the exception leaves the empty list created above.
            PlaceItemParser placeItemParser = new PlaceItemParser(mJsonObject.getString("places"));
            mPlaceItemList = placeItemParser.getParserListResult();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        orderItem.setmId(mId);
        orderItem.setmTimestamt(mTimestamt);
        orderItem.setmOrderCode(mOrderCode);
        orderItem.setmMovieName(mMovieName);
        orderItem.setmCinemaName(mCinemaName);
        orderItem.setmPlaceItemList(mPlaceItemList);

        return orderItem;
    }

    @Override
    public List<OrderItem> getParserListResult() {

        List<OrderItem> orderItemList;

        // An unparsed response gives null rather than an empty list.
        if (mJsonArray == null) {
            orderItemList = null;
        } else {
            orderItemList = new ArrayList<OrderItem>();

            try {
                for (int i = 0; i < mJsonArray.length(); i++) {

                    mJsonObject = mJsonArray.getJSONObject(i);

                    orderItemList.add(getParserResult());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return orderItemList;
    }
}
