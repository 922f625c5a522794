/*
 * Static helpers that each parse a server JSON reply afresh and read one field from its top-level
 * object: a token, a result flag, an error text, an order code, a payment link, or payment form
 * parameters. Nothing is shared between calls, so several of them can be applied to the same reply
 * in any order. Every method catches JSONException, prints the stack trace and returns a fallback
 * instead of throwing: null, false, or whatever parameters were collected before the failure.
 */
package by.torrivex.kino.util.helper.parser;

import by.torrivex.kino.util.helper.http.HttpRequestBuilder;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusParser {
    private static final String TOKEN_KEY = "token";
    private static final String RESULT_KEY = "result";
    private static final String ERROR_KEY = "error";
    private static final String ORDER_CODE = "orderCode";
    private static final String WEB_PAY_LINK_KEY = "url";
    /**
     * Names the array of {"key": ..., "value": ...} objects that both form-parameter methods read.
     */
    private static final String WEB_PAY_REQUEST_LINK_KEY = "postParams";

    /**
     * Compared with equals, so only the exact lowercase text matches: "ok" gives true, "OK" gives
     * false.
     */
    private static final String OK_STATE = "ok";

    /**
     * getString throws both when "token" is absent and when the text is not a JSON object, so the
     * caller gets null in either case.
     */
    public static String getToken(String data) {
        String token = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            token = jsonObject.getString(TOKEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * A missing "result" key and an unparsable reply both give false, so false does not tell a
     * refused request from a malformed reply.
     */
    public static boolean getResultStatus(String data) {
        boolean resultStatus = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            resultStatus = jsonObject.getString(RESULT_KEY).equals(OK_STATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultStatus;
    }

    public static String getErrorMessage(String data) {
        String errorMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            errorMessage = jsonObject.getString(ERROR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * The boxed Long lets a failed parse come back as null, so callers must check it before
     * unboxing.
     */
    public static Long getOrderCode(String data) {
        Long orderCode = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            orderCode = jsonObject.getLong(ORDER_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderCode;
    }

    public static String getWebPayLink(String data) {
        String link = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            link = jsonObject.getString(WEB_PAY_LINK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return link;
    }

    /**
     * Each array element must hold "key" and "value", and the pairs are put in array order. If an
     * element lacks either one, the loop stops there and the pairs already added are still
     * returned; for example, a missing "value" at index 2 leaves only the first two pairs.
     */
    public static RequestParams getWebPayRequestParams(String data) {
        RequestParams requestParams = new RequestParams();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray(WEB_PAY_REQUEST_LINK_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                requestParams.put(jsonObject.getString("key"), jsonObject.getString("value"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    /**
     * Joins the same "postParams" pairs into one string, e.g. [{key:a,value:1},{key:b,value:2}]
     * gives "a=1&b=2". Keys and values are URL-encoded as a form body needs. An empty array throws
     * at index 0, so the result is "".
     */
    public static String getWebPayStringPOSTParams(String data) {
        JSONObject jsonObject = null;
        StringBuilder requestParams = new StringBuilder();
        try {
            jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray(WEB_PAY_REQUEST_LINK_KEY);
            // The first pair is written with no separator, so "&" only ever appears between pairs.
            jsonObject = jsonArray.getJSONObject(0);
            requestParams.append(HttpRequestBuilder.encode(jsonObject.getString("key")) + "="
                    + HttpRequestBuilder.encode(jsonObject.getString("value")));
            // A bad element at index i ends the loop, and the pairs before it come back already
            // joined.
            for (int i = 1; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                requestParams.append("&" + HttpRequestBuilder.encode(jsonObject.getString("key")) + "="
                        + HttpRequestBuilder.encode(jsonObject.getString("value")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestParams.toString();
    }
}
