/*
 * Reads a JSON array of regions into Region objects holding just an id and a name, using the
 * shared mJsonObject as the cursor between the list loop and getParserResult.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.content.Region;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RegionsParser extends BaseParser {

    public RegionsParser(String response) {
        super(JSON_ARRAY_BASE_ELEMENT, response);
    }

    @Override
    public Region getParserResult() {

        Region region = new Region();

        // An absent id becomes 0 and an absent name an empty string.
        int mId = mJsonObject.optInt("id");
        String mName = mJsonObject.optString("name");

        region.setId(mId);
        region.setName(mName);

        return region;
    }

    @Override
    public List<Region> getParserListResult() {

        List<Region> regions = new ArrayList<Region>();


        // A non-object element ends the loop; regions read before it are kept.
        try {
            for (int i = 0; i < mJsonArray.length(); i++) {
                mJsonObject = mJsonArray.getJSONObject(i);

                regions.add(getParserResult());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return regions;
    }

}
