/*
 * Builds GET URLs for the ticketing API. Each method joins the domain, ?method= and a method name,
 * then appends optional &name=value parameters. Most parameters are added only when non-null, and
 * many numeric IDs only when positive, so callers pass null or 0 to leave one out. Text values go
 * through encode, while numbers and booleans are printed as they are. AsyncHttpHelper later
 * appends the app version to these URLs.
 */
package by.torrivex.kino.util.helper.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpRequestBuilder {

    /**
     * A kino.api.domain system property, when set, replaces the built-in base address. It is read
     * once, when the class loads.
     */
    public static final String DOMAIN = System.getProperty("kino.api.domain", "https://api.tickets.example/android");
    /**
     * These method names are sent verbatim after ?method= and are not encoded.
     */
    private static final String GET_MOVIES_TAG = "getMovies";
    private static final String AUTHORIZE_TAG = "authorize";
    private static final String REGISTER_TAG = "register";
    private static final String SET_USER_INFO = "setUserInfoEx";
    private static final String GET_USER_INFO = "getUserInfoEx";
    private static final String GET_USER_ORDERS = "getUserOrders";
    private static final String LIKE_MOVIE = "likeMovie";
    private static final String CINEMAS = "getCinemas";
    private static final String MOVIE_COMMENTS = "getMovieComments";
    private static final String ADD_COMMENT = "addMovieComment";
    private static final String GET_SESSION = "getSessions";
    private static final String GET_PLACES = "getPlaces";
    private static final String LOCK_PLACE = "lockPlace";
    private static final String UNLOCK_PLACE = "unlockPlace";
    private static final String CREATE_ORDER = "createOrder";
    private static final String WEB_PAY = "generateWebpayForm";
    private static final String GET_REGIONS = "getRegions";
    /**
     * Opens the query string, so every built URL contains a '?'. All later parameters, including
     * the app version AsyncHttpHelper adds, then start with '&'.
     */
    public static final String METHOD_PREFIX = "?method=";

    /**
     * format=json is always sent first, so the URL never ends right after the method name.
     * Example: (null, 5, true, null) gives
     * ...?method=getMovies&format=json&region_id=5&today=true.
     */
    public static String getMoviesRequest(final String date, final Integer regionId, final Boolean today, final Boolean future) {
        StringBuilder sb = new StringBuilder();
        final String format = "&format=json";
        // No other builder here adds format=json; this one adds it unconditionally.
        sb.append(format);
        if (date != null) {
            // The date is the only text parameter here, so it is the only value encoded.
            final String dateParam = "&date=" + encode(date);
            sb.append(dateParam);
        }
        // Unlike getCinemasRequest and getSessionRequest, any non-null region ID is sent here, 0
        // and negatives included.
        if (regionId != null) {
            final String regionIdParam = "&region_id=" + regionId;
            sb.append(regionIdParam);
        }
        if (today != null) {
            // Concatenating a Boolean prints true or false.
            final String todayParam = "&today=" + today;
            sb.append(todayParam);
        }
        if (future != null) {
            final String futureParam = "&future=" + future;
            sb.append(futureParam);
        }
        // The builder's content already starts with '&', so it follows the method name directly,
        // as in getMovies&format=json.
        return DOMAIN + METHOD_PREFIX + GET_MOVIES_TAG + sb.toString();
    }

    public static String getAuthorizationRequest(final String login, final String password) {
        // encode returns null for null, and string concatenation prints that as the text null, so
        // a null login is sent as login=null.
        final String loginParam = "&login=" + encode(login);
        final String passwordParam = "&password=" + encode(password);
        return DOMAIN + METHOD_PREFIX + AUTHORIZE_TAG + (loginParam + passwordParam);
    }

    /**
     * Uses the same encoding as authorization plus an encoded e-mail, in which an @ becomes %40.
     */
    public static String getRegisterRequest(final String login, final String password, final String email) {
        final String loginParam = "&login=" + encode(login);
        final String passwordParam = "&password=" + encode(password);
        final String emailParam = "&email=" + encode(email);
        return DOMAIN + METHOD_PREFIX + REGISTER_TAG + (loginParam + passwordParam + emailParam);
    }

    public static String setUserInfoRequest(final String token,
                                  final String name,
                                  final String surname,
                                  final String email,
                                  final String phone,
                                  final String password) {

        // Each field is added only when non-null, so a partial update can leave fields out, but an
        // empty string is still sent as an empty value. Example: token "a b" and name Ann give
        // &token=a+b&name=Ann.
        StringBuilder sb = new StringBuilder();

        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (name != null) {
            final String nameParam = "&name=" + encode(name);
            sb.append(nameParam);
        }
        if (surname != null) {
            final String surnameParam = "&surname=" + encode(surname);
            sb.append(surnameParam);
        }
        if (email != null) {
            final String emailParam = "&email=" + encode(email);
            sb.append(emailParam);
        }
        if (phone != null) {
            final String phoneParam = "&phone=" + encode(phone);
            sb.append(phoneParam);
        }
        if (password != null) {
            final String passwordParam = "&password=" + encode(password);
            sb.append(passwordParam);
        }

        // With every argument null, the result is just the method URL with no parameters.
        return DOMAIN + METHOD_PREFIX + SET_USER_INFO + sb.toString();
    }

    /**
     * With a null token, the URL ends at the method name and carries no token parameter.
     */
    public static String getUserInfoRequest(final String token) {
        StringBuilder sb = new StringBuilder();
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        return DOMAIN + METHOD_PREFIX + GET_USER_INFO + sb.toString();
    }

    /**
     * Same shape as getUserInfoRequest, with the token as the only parameter.
     */
    public static String getUserOrdersRequest(final String token) {
        StringBuilder sb = new StringBuilder();
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        return DOMAIN + METHOD_PREFIX + GET_USER_ORDERS + sb.toString();
    }

    /**
     * movie_id is sent only for positive IDs, and dislike is printed as true or false, so (t, 0,
     * false) gives &token=t&dislike=false.
     */
    public static String getLikeRequest(final String token, final Integer movieId, final Boolean isDislike) {
        StringBuilder sb = new StringBuilder();
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (movieId != null && movieId > 0) {
            final String movieIdParam = "&movie_id=" + movieId;
            sb.append(movieIdParam);
        }
        if (isDislike != null) {
            final String isDislikeParam = "&dislike=" + isDislike;
            sb.append(isDislikeParam);
        }
        return DOMAIN + METHOD_PREFIX + LIKE_MOVIE + sb.toString();
    }

    /**
     * A region ID of 0 or below is left out, as is null.
     */
    public static String getCinemasRequest(final Integer regionId) {
        final StringBuilder sb = new StringBuilder();
        if (regionId != null && regionId > 0) {
            final String regionIdParam = "&region_id=" + regionId;
            sb.append(regionIdParam);
        }
        return DOMAIN + METHOD_PREFIX + CINEMAS + sb.toString();
    }

    /**
     * Only a positive movie ID is added; otherwise the URL names the method alone.
     */
    public static String getCommentsRequest(final Integer movieId) {
        final StringBuilder sb = new StringBuilder();
        if (movieId != null && movieId > 0) {
            final String movieIdParam = "&movie_id=" + movieId;
            sb.append(movieIdParam);
        }
        return DOMAIN + METHOD_PREFIX + MOVIE_COMMENTS + sb.toString();
    }

    /**
     * Unlike movie_id, user_id is added for any non-null value, 0 included. The description is
     * encoded, so Great film! becomes Great+film%21.
     */
    public static String getAddCommentRequest(final Integer movieId, final Integer userId, final String token, final String description) {
        final StringBuilder sb = new StringBuilder();
        if (movieId != null && movieId > 0) {
            final String movieIdParam = "&movie_id=" + movieId;
            sb.append(movieIdParam);
        }
        if (userId != null) {
            final String userIdParam = "&user_id=" + userId;
            sb.append(userIdParam);
        }
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (description != null) {
            final String descriptionParam = "&description=" + encode(description);
            sb.append(descriptionParam);
        }
        return DOMAIN + METHOD_PREFIX + ADD_COMMENT + sb.toString();
    }

    /**
     * Parameters keep this order, and each ID is sent only when positive. For example, (null, 0,
     * 7, null, 3) appends &movie_id=7&region_id=3.
     */
    public static String getSessionRequest(final String date,
                                     final Integer hallId,
                                     final Integer movieId,
                                     final Integer cinemaId,
                                     final Integer regionId) {
        final StringBuilder sb = new StringBuilder();
        if (date != null) {
            final String dateParam = "&date=" + encode(date);
            sb.append(dateParam);
        }
        if (hallId != null && hallId > 0) {
            final String hallIdParam = "&hall_id=" + hallId;
            sb.append(hallIdParam);
        }
        if (movieId != null && movieId > 0) {
            final String movieIdParam = "&movie_id=" + movieId;
            sb.append(movieIdParam);
        }
        if (cinemaId != null && cinemaId > 0) {
            final String cinemaIdParam = "&cinema_id=" + cinemaId;
            sb.append(cinemaIdParam);
        }
        if (regionId != null && regionId > 0) {
            final String regionIdParam = "&region_id=" + regionId;
            sb.append(regionIdParam);
        }
        return DOMAIN + METHOD_PREFIX + GET_SESSION + sb.toString();
    }

    /**
     * session_id is added only for a positive session ID.
     */
    public static String getPlacesRequest(final Integer mSessionId) {
        final StringBuilder sb = new StringBuilder();
        if (mSessionId != null && mSessionId > 0) {
            final String sessionId = "&session_id=" + mSessionId;
            sb.append(sessionId);
        }
        return DOMAIN + METHOD_PREFIX + GET_PLACES + sb.toString();
    }

    /**
     * These parameter names are camelCase (placeId, transactionKey), unlike the snake_case names
     * elsewhere. The transaction key is sent only when positive, while col is sent for any
     * non-null value, 0 included. The place ID and row are sent as encoded text.
     */
    public static String lockPlace(final String token,
                          final String placeId,
                          final Long transactionKey,
                          final String row,
                          final Integer col) {
        final StringBuilder sb = new StringBuilder();
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (placeId != null) {
            final String placeIdParam = "&placeId=" + encode(placeId);
            sb.append(placeIdParam);
        }
        if (transactionKey != null && transactionKey > 0) {
            final String transactionKeyParam = "&transactionKey=" + transactionKey;
            sb.append(transactionKeyParam);
        }
        if (row != null) {
            final String rowParam = "&row=" + encode(row);
            sb.append(rowParam);
        }
        if (col != null) {
            final String colParam = "&col=" + col;
            sb.append(colParam);
        }
        return DOMAIN + METHOD_PREFIX + LOCK_PLACE + sb.toString();
    }

    /**
     * Takes the first three parameters of lockPlace with the same names and rules, so a lock and
     * its unlock can share the token, place ID and transaction key.
     */
    public static String unlockPlace(final String token,
                            final String placeId,
                            final Long transactionKey) {
        final StringBuilder sb = new StringBuilder();
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (placeId != null) {
            final String placeIdParam = "&placeId=" + encode(placeId);
            sb.append(placeIdParam);
        }
        if (transactionKey != null && transactionKey > 0) {
            final String transactionKeyParam = "&transactionKey=" + transactionKey;
            sb.append(transactionKeyParam);
        }
        return DOMAIN + METHOD_PREFIX + UNLOCK_PLACE + sb.toString();
    }

    /**
     * The places string is encoded as one value, so 12,13 is sent as places=12%2C13. sessionId and
     * transactionKey are sent only when positive.
     */
    public static String createOrder(final Integer sessionId,
                            final String token,
                            final Long transactionKey,
                            final String selectedPlacesIDs) {
        final StringBuilder sb = new StringBuilder();
        if (sessionId != null && sessionId > 0) {
            final String sessionIdParam = "&sessionId=" + sessionId;
            sb.append(sessionIdParam);
        }
        if (token != null) {
            final String tokenParam = "&token=" + encode(token);
            sb.append(tokenParam);
        }
        if (transactionKey != null && transactionKey > 0) {
            final String transactionKeyParam = "&transactionKey=" + transactionKey;
            sb.append(transactionKeyParam);
        }
        if (selectedPlacesIDs != null) {
            final String selectedPlacesParam = "&places=" + encode(selectedPlacesIDs);
            sb.append(selectedPlacesParam);
        }
        return DOMAIN + METHOD_PREFIX + CREATE_ORDER + sb.toString();
    }

    /**
     * The order code is sent only when positive; a null or 0 code leaves a bare method URL.
     */
    public static String getWebPayLinkReqeust(final Long mOrderCode) {
        final StringBuilder sb = new StringBuilder();
        if (mOrderCode != null && mOrderCode > 0) {
            final String orderCodeParam = "&orderCode=" + mOrderCode;
            sb.append(orderCodeParam);
        }
        return DOMAIN + METHOD_PREFIX + WEB_PAY + sb.toString();
    }

    /**
     * Takes no parameters, so the result ends at the method name and AsyncHttpHelper's
     * &app_version starts the parameter list.
     */
    public static String getRegionsRequest() {
        return DOMAIN + METHOD_PREFIX + GET_REGIONS;
    }

    /**
     * Returns null for null input. Callers check for null first, except the login and register
     * builders. StatusParser encodes the WebPay form with it too. An IllegalStateException can only
     * come from a missing UTF-8, which every Java platform must support.
     */
    public static String encode(final String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
