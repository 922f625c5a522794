/*
 * Reads one JSON object response and exposes its error text and its token; the two generic result
 * methods return null, since no item objects come from this response.
 */
package by.torrivex.kino.util.helper.parser;

import java.util.List;

import org.json.JSONException;

public class AuthorizationParser extends BaseParser {

    public AuthorizationParser(String response) {
        super(JSON_OBJECT_BASE_ELEMENT, response);
    }

    public String getErrorMessage() throws NullPointerException {
        return mJsonObject.optString(ERROR_KEY);
    }

    public String getToken() throws JSONException {
        return mJsonObject.getString("token");
    }

    @Override
    public Object getParserResult() {
        return null;
    }

    @Override
    public List<?> getParserListResult() {
        return null;
    }
}
