/*
 * Turns a JSON array of cinema records into CinemaItem objects. getParserListResult walks the
 * parsed array, points the shared mJsonObject at each element in turn and calls getParserResult,
 * which copies whichever object is current into a new CinemaItem; so getParserResult relies on
 * mJsonObject having been set first, which in this class only the list loop does.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.CinemaItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CinemaItemParser extends BaseParser {

    public CinemaItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public CinemaItem getParserResult() {
        CinemaItem ci = new CinemaItem();

        // Absent keys take org.json defaults instead of failing: 0 for numbers, an empty string
        // for text, false for flags.
        Integer mId = mJsonObject.optInt("id");
        String mName = mJsonObject.optString("name");
        String mAddress = mJsonObject.optString("address");
        String mImage = mJsonObject.optString("image");
        // optDouble gives NaN, not 0, for an absent or non-numeric coordinate.
        Double mLatitude = mJsonObject.optDouble("latitude");
        Double mLongitude = mJsonObject.optDouble("longtitude");
        String mPhone = mJsonObject.optString("phone");
        String mMetro = mJsonObject.optString("metro");
        Integer mHallsCount = mJsonObject.optInt("halls_count");
        Boolean mHasInfokiosk = mJsonObject.optBoolean("has_infokiosk");
        Boolean mHasQrReader = mJsonObject.optBoolean("has_qr_reader");
        Boolean mHasTicketsOnline = mJsonObject.optBoolean("has_tickets_online");
        Boolean mHasBar = mJsonObject.optBoolean("has_bar");
        Boolean mHasParking = mJsonObject.optBoolean("has_parking");
        String mDescription = mJsonObject.optString("description");

        List<String> mPhotoList = new ArrayList<String>();

        // A missing or non-array photos key is caught and printed, leaving the photo list empty
        // rather than dropping the cinema.
        try {
            JSONArray mPhotoJsonArray = mJsonObject.getJSONArray("photos");
            for (int i = 0; i < mPhotoJsonArray.length(); i++) {
                mPhotoList.add(mPhotoJsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ci.setmId(mId);
        ci.setmName(mName);
        ci.setmAddress(mAddress);
        ci.setmImage(mImage);
        ci.setmLatitude(mLatitude);
        ci.setmLongitude(mLongitude);
        ci.setmPhone(mPhone);
        ci.setmMetro(mMetro);
        ci.setmHallsCount(mHallsCount);
        ci.setmHasInfokiosk(mHasInfokiosk);
        ci.setmHasQrReader(mHasQrReader);
        ci.setmHasTicketsOnline(mHasTicketsOnline);
        ci.setmHasBar(mHasBar);
        ci.setmHasParking(mHasParking);
        ci.setmDescription(mDescription);
        ci.setmPhotoList(mPhotoList);


        return ci;
    }

    @Override
    public List<CinemaItem> getParserListResult() {

        List<CinemaItem> cinemaItemList;

        // A response that did not parse as an array returns null here, not an empty list.
        if (mJsonArray == null) {
            cinemaItemList = null;
        } else {
            cinemaItemList = new ArrayList<CinemaItem>();

            // The try wraps the whole loop, so an element that is not an object ends it early:
            // [obj, 5, obj] yields a one-item list.
            try {
                for (int i = 0; i < mJsonArray.length(); i++) {

                    mJsonObject = mJsonArray.getJSONObject(i);

                    cinemaItemList.add(getParserResult());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cinemaItemList;
    }
}
