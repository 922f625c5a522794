/*
 * Parses the response string once into the JSON root that each subclass then reads: a JSON object
 * in mJsonObject or a JSON array in mJsonArray, chosen by the type code the subclass passes up.
 */
package by.torrivex.kino.util.helper.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser implements ParserInterface {

    protected static final String ERROR_KEY = "error";
    protected static final int JSON_OBJECT_BASE_ELEMENT = 0;
    protected static final int JSON_ARRAY_BASE_ELEMENT = 1;

    protected JSONObject mJsonObject;
    protected JSONArray mJsonArray;

    /**
     * Only one field gets set; if parsing fails the exception is printed and both stay null.
     */
    public BaseParser(int baseElementType, String response) {

        try {
            switch (baseElementType) {
                case JSON_OBJECT_BASE_ELEMENT:
                    mJsonObject = new JSONObject(response);
                    break;
                case JSON_ARRAY_BASE_ELEMENT:
                    mJsonArray = new JSONArray(response);
                    break;
                default:
                    mJsonObject = new JSONObject(response);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
