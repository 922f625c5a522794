/*
 * Builds MovieItem objects from a JSON array of movie records. getParserListResult moves the
 * shared mJsonObject across the array's elements and calls getParserResult for each, which reads
 * the current object's fields and photo list into a new MovieItem; getParserResult thus needs
 * mJsonObject set beforehand.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.MovieItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MovieItemParser extends BaseParser {

    public MovieItemParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public MovieItem getParserResult() {
        MovieItem movieItem = new MovieItem();

        // Every scalar uses an opt getter, so an absent key yields 0, an empty string or false
        // rather than an exception.
        Integer mId = mJsonObject.optInt("id");
        String mName = mJsonObject.optString("name");
        // The showing window stays in the raw numeric form the JSON carries; no unit conversion
        // happens here.
        long mShowFrom = mJsonObject.optLong("show_from");
        long mShowTill = mJsonObject.optLong("show_till");
        Integer mLikes = mJsonObject.optInt("likes");
        Integer mDislikes = mJsonObject.optInt("dislikes");
        String mDescription = mJsonObject.optString("description");
        String mImage = mJsonObject.optString("image");
        String mCountry = mJsonObject.optString("country");
        // Duration and age are kept as text, so a numeric value such as 120 arrives as the string
        // "120".
        String mDuration = mJsonObject.optString("duration");
        String mAge = mJsonObject.optString("age");
        String mGenre = mJsonObject.optString("genre");
        String mDirector = mJsonObject.optString("director");
        String mActors = mJsonObject.optString("actors");
        String mTrailer = mJsonObject.optString("trailer");
        Boolean mAvailable = mJsonObject.optBoolean("available");

        List<String> mPhotoList = new ArrayList<String>();

        // A missing photos array is caught and printed; the movie is still returned with an empty
        // photo list.
        try {
            JSONArray mPhotoJsonArray = mJsonObject.getJSONArray("photos");
            for (int i = 0; i < mPhotoJsonArray.length(); i++) {
                mPhotoList.add(mPhotoJsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        movieItem.setmId(mId);
        movieItem.setmName(mName);
        movieItem.setmShowFrom(mShowFrom);
        movieItem.setmShowTill(mShowTill);
        movieItem.setmLikes(mLikes);
        movieItem.setmDislikes(mDislikes);
        movieItem.setmDescription(mDescription);
        movieItem.setmImage(mImage);
        movieItem.setmCountry(mCountry);
        movieItem.setmDuration(mDuration);
        movieItem.setmAge(mAge);
        movieItem.setmGenre(mGenre);
        movieItem.setmDirector(mDirector);
        movieItem.setmActors(mActors);
        movieItem.setmTrailer(mTrailer);
        movieItem.setmAvailable(mAvailable);
        movieItem.setmPhotoList(mPhotoList);

        return movieItem;
    }

    @Override
    public List<MovieItem> getParserListResult() {
        List<MovieItem> movieItemList;

        // When the response did not parse as an array the result is null, so callers must check
        // before iterating.
        if (mJsonArray == null) {
            movieItemList = null;
        } else {
            movieItemList = new ArrayList<MovieItem>();

            // A non-object element ends the loop early, keeping only the movies before it.
            try {
                for (int i = 0; i < mJsonArray.length(); i++) {

                    mJsonObject = mJsonArray.getJSONObject(i);

                    movieItemList.add(getParserResult());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return movieItemList;
    }

}
