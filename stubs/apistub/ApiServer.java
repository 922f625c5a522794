// Stand-in for the ticket API server that the app talks to (HttpRequestBuilder.DOMAIN), which can't
// be had. A small working replacement: it serves the API's methods from its own state, started from
// stubs/apistub/data.json, and answers images and the payment page of its own.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ticket API on 127.0.0.1: GET /android?method=NAME&... answers JSON, /img/NAME.png a solid
 * colour picture, /webpay a plain payment page that never pays. Sessions are generated for today
 * and the next days; seats, locks, orders, tokens, votes and comments live in memory. Requests are
 * handled one at a time on the server's own thread.
 */
public class ApiServer {

    private static final String API_PATH = "/android";
    private static final int DAYS = 15;
    private static final int X_STEP = 15;
    private static final int Y_STEP = 8;
    private static final long LOCK_SECONDS = 15 * 60;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final String[] MOVIE_FIELDS = {"id", "name", "show_from", "show_till", "likes", "dislikes",
            "description", "image", "country", "duration", "age", "genre", "director", "actors", "trailer",
            "available", "photos"};
    private static final String[] CINEMA_FIELDS = {"id", "name", "address", "image", "latitude", "longtitude",
            "phone", "metro", "halls_count", "has_infokiosk", "has_qr_reader", "has_tickets_online", "has_bar",
            "has_parking", "description", "photos"};
    private static final String[] USER_FIELDS = {"id", "username", "name", "surname", "email", "phone", "sex",
            "birth_date", "avatar"};
    private static final String[] ORDER_FIELDS = {"id", "timestamp", "orderCode", "movieName", "cinemaName",
            "places"};
    private static final String[] COMMENT_FIELDS = {"username", "avatar", "text", "date"};

    private final HttpServer mServer;
    private final String mBase;
    private final JSONObject mData;
    private final Map<Integer, Map<String, Seat>> mHallSeats = new HashMap<>();
    private final List<Session> mSessions = new ArrayList<>();
    private final Map<String, Lock> mLocks = new HashMap<>();
    private final Set<String> mSold = new HashSet<>();
    private final List<JSONObject> mOrders = new ArrayList<>();
    private final List<JSONObject> mComments = new ArrayList<>();
    private final Map<String, JSONObject> mTokens = new HashMap<>();
    private final Set<String> mVotes = new HashSet<>();
    private final Random mRandom = new Random();
    private int mNextOrderCode = 70001;

    /** A seat of a hall, from its layout. */
    private static class Seat {
        String mId;
        int mRow;
        int mNumber;
        int mPosX;
        int mPosY;
        char mKind;
        String mMate;
    }

    /** A generated show of a movie in a hall. */
    private static class Session {
        int mId;
        long mKey;
        JSONObject mCinema;
        JSONObject mHall;
        JSONObject mMovie;
        LocalDateTime mTime;
    }

    /** A seat held by a user until a moment (epoch seconds). */
    private static class Lock {
        int mUserId;
        long mUntil;
    }

    /** An answer with an HTTP error status and a plain text message, for calls whose callers show it. */
    private static class Failure extends Exception {
        final int mStatus;

        Failure(int status, String message) {
            super(message);
            mStatus = status;
        }
    }

    private ApiServer(int port) throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        String path = System.getProperty("kino.api.data", "stubs/apistub/data.json");
        mData = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        load();
        mServer.createContext("/", this::handle);
    }

    /** Starts the server on the port (0 for any free one). */
    public static ApiServer start(int port) throws Exception {
        ApiServer server = new ApiServer(port);
        server.mServer.start();
        return server;
    }

    /** The value for the kino.api.domain setting, e.g. http://127.0.0.1:8089/android. */
    public String domain() {
        return mBase + API_PATH;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Runs the server alone until it is killed; the port is the first argument (8089 by default). */
    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.domain());
    }

    // Turns the data file into the starting state: image URLs and show dates, seat maps, sessions.
    private void load() throws Exception {
        LocalDate today = LocalDate.now();
        JSONArray users = mData.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            user.put("avatar", image(user.getString("avatar")));
            mTokens.put(user.getString("token"), user);
        }
        JSONArray movies = mData.getJSONArray("movies");
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            movie.put("show_from", epoch(today.plusDays(movie.getInt("from_days")).atStartOfDay()));
            movie.put("show_till", epoch(today.plusDays(movie.getInt("till_days") + 1).atStartOfDay()) - 1);
            movie.put("available", movie.getLong("show_till") > now());
            expandImages(movie);
        }
        JSONArray cinemas = mData.getJSONArray("cinemas");
        for (int i = 0; i < cinemas.length(); i++) {
            JSONObject cinema = cinemas.getJSONObject(i);
            JSONArray halls = cinema.getJSONArray("halls");
            cinema.put("halls_count", halls.length());
            expandImages(cinema);
            for (int j = 0; j < halls.length(); j++) {
                JSONObject hall = halls.getJSONObject(j);
                mHallSeats.put(hall.getInt("id"), seats(hall));
            }
        }
        for (int day = 0; day < DAYS; day++) {
            for (int i = 0; i < cinemas.length(); i++) {
                addSessions(cinemas.getJSONObject(i), day, today.plusDays(day));
            }
        }
        JSONArray comments = mData.getJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject user = userByName(comment.getString("username"));
            comment.put("avatar", user.getString("avatar"));
            comment.put("date", now() - comment.getInt("days_ago") * 86400L);
            mComments.add(comment);
        }
        mComments.sort((a, b) -> Long.compare(b.optLong("date"), a.optLong("date")));
        JSONArray orders = mData.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject seed = orders.getJSONObject(i);
            LocalDateTime time = today.plusDays(seed.getInt("days")).atTime(LocalTime.parse(seed.getString("time")));
            JSONObject hall = hall(seed.getInt("hall_id"));
            JSONArray seats = seed.getJSONArray("seats");
            List<Seat> places = new ArrayList<>();
            for (int j = 0; j < seats.length(); j++) {
                places.add(mHallSeats.get(hall.getInt("id")).get(placeId(hall, seats.getJSONArray(j).getInt(0),
                        seats.getJSONArray(j).getInt(1))));
            }
            addOrder(userByName(seed.getString("username")), epoch(time), movie(seed.getInt("movie_id")).getString("name"),
                    cinema(seed.getInt("cinema_id")).getString("name"), hall, places);
        }
    }

    // Reads a hall's layout: PosX is the column times 15, PosY grows by 8 after each aisle.
    private Map<String, Seat> seats(JSONObject hall) throws Exception {
        Map<String, Seat> seats = new LinkedHashMap<>();
        JSONArray layout = mData.getJSONObject("layouts").getJSONArray(hall.getString("layout"));
        int row = 0;
        int posY = 0;
        for (int i = 0; i < layout.length(); i++) {
            String line = layout.getString(i);
            if (line.isEmpty()) {
                posY += Y_STEP;
                continue;
            }
            row++;
            int number = 0;
            int sofa = 0;
            for (int x = 0; x < line.length(); x++) {
                char kind = line.charAt(x);
                sofa = kind == 'd' ? sofa + 1 : 0;
                if (kind == '_') {
                    continue;
                }
                Seat seat = new Seat();
                seat.mNumber = ++number;
                seat.mId = placeId(hall, row, number);
                seat.mRow = row;
                seat.mPosX = x * X_STEP;
                seat.mPosY = posY;
                seat.mKind = kind;
                if (kind == 'd') {
                    seat.mMate = placeId(hall, row, sofa % 2 == 1 ? number + 1 : number - 1);
                }
                seats.put(seat.mId, seat);
            }
        }
        return seats;
    }

    // Each show time of each hall gets one of the movies on in the cinema's region that day, in turn.
    private void addSessions(JSONObject cinema, int day, LocalDate date) throws Exception {
        List<JSONObject> movies = new ArrayList<>();
        JSONArray all = mData.getJSONArray("movies");
        for (int i = 0; i < all.length(); i++) {
            JSONObject movie = all.getJSONObject(i);
            if (movie.getInt("from_days") <= day && day <= movie.getInt("till_days")
                    && contains(movie.getJSONArray("regions"), cinema.getInt("region_id"))) {
                movies.add(movie);
            }
        }
        JSONArray halls = cinema.getJSONArray("halls");
        for (int h = 0; h < halls.length() && !movies.isEmpty(); h++) {
            JSONArray times = halls.getJSONObject(h).getJSONArray("times");
            for (int t = 0; t < times.length(); t++) {
                Session session = new Session();
                session.mId = mSessions.size() + 1;
                session.mKey = session.mId * 100000L + mRandom.nextInt(100000);
                session.mCinema = cinema;
                session.mHall = halls.getJSONObject(h);
                session.mMovie = movies.get((cinema.getInt("id") + h + t + day) % movies.size());
                session.mTime = date.atTime(LocalTime.parse(times.getString(t)));
                mSessions.add(session);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals(API_PATH)) {
                Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "application/json", answer(String.valueOf(params.get("method")), params)
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path.substring("/img/".length())));
            } else if (path.equals("/webpay")) {
                send(exchange, 200, "text/html", payPage(exchange).getBytes(StandardCharsets.UTF_8));
            } else {
                throw new Failure(404, "Нет такой страницы");
            }
        } catch (Failure failure) {
            send(exchange, failure.mStatus, "text/plain", failure.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "getRegions":
                return mData.getJSONArray("regions").toString();
            case "getMovies":
                return getMovies(p);
            case "getCinemas":
                return getCinemas(p);
            case "getSessions":
                return getSessions(p);
            case "getPlaces":
                return getPlaces(p);
            case "lockPlace":
                return lockPlace(p);
            case "unlockPlace":
                return unlockPlace(p);
            case "createOrder":
                return createOrder(p);
            case "generateWebpayForm":
                return generateWebpayForm(p);
            case "authorize":
                return authorize(p);
            case "register":
                return register(p);
            case "getUserInfoEx":
                return new JSONObject(user(p), USER_FIELDS).toString();
            case "getUserOrders":
                return getUserOrders(p);
            case "likeMovie":
                return likeMovie(p);
            case "getMovieComments":
                return getMovieComments(p);
            case "addMovieComment":
                return addMovieComment(p);
            default:
                throw new Failure(400, "Неизвестный метод: " + method);
        }
    }

    // today=true: showing now; future=true: starting later; neither: both.
    private String getMovies(Map<String, String> p) throws Exception {
        int region = number(p, "region_id");
        boolean today = "true".equals(p.get("today"));
        boolean future = "true".equals(p.get("future"));
        JSONArray result = new JSONArray();
        JSONArray movies = mData.getJSONArray("movies");
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            boolean showing = movie.getLong("show_from") <= now() && now() <= movie.getLong("show_till");
            boolean coming = movie.getLong("show_from") > now();
            if ((region <= 0 || contains(movie.getJSONArray("regions"), region))
                    && (today && showing || future && coming || !today && !future && (showing || coming))) {
                result.put(new JSONObject(movie, MOVIE_FIELDS));
            }
        }
        return result.toString();
    }

    private String getCinemas(Map<String, String> p) throws Exception {
        int region = number(p, "region_id");
        JSONArray result = new JSONArray();
        JSONArray cinemas = mData.getJSONArray("cinemas");
        for (int i = 0; i < cinemas.length(); i++) {
            if (region <= 0 || cinemas.getJSONObject(i).getInt("region_id") == region) {
                result.put(new JSONObject(cinemas.getJSONObject(i), CINEMA_FIELDS));
            }
        }
        return result.toString();
    }

    // One entry per cinema and hall (the client joins entries of one cinema), sessions by time.
    private String getSessions(Map<String, String> p) throws Exception {
        String date = p.containsKey("date") ? p.get("date") : DATE.format(LocalDate.now());
        JSONObject result = new JSONObject();
        for (Session s : mSessions) {
            if (!DATE.format(s.mTime).equals(date) || !matches(p, "cinema_id", s.mCinema.getInt("id"))
                    || !matches(p, "hall_id", s.mHall.getInt("id")) || !matches(p, "movie_id", s.mMovie.getInt("id"))
                    || !matches(p, "region_id", s.mCinema.getInt("region_id"))) {
                continue;
            }
            String key = s.mCinema.getInt("id") + "_" + s.mHall.getInt("id");
            if (!result.has(key)) {
                JSONObject entry = new JSONObject();
                entry.put("cinema_id", s.mCinema.getInt("id"));
                entry.put("cinema_name", s.mCinema.getString("name"));
                entry.put("institution_id", s.mCinema.getInt("id"));
                entry.put("institution_name", s.mCinema.getString("name"));
                entry.put("hall_name", s.mHall.getInt("number"));
                entry.put("sessions", new JSONArray());
                result.put(key, entry);
            }
            JSONObject item = new JSONObject();
            item.put("session_id", s.mId);
            item.put("session_available", epoch(s.mTime) > now());
            item.put("region_id", s.mCinema.getInt("region_id"));
            item.put("movie_id", s.mMovie.getInt("id"));
            item.put("movie_name", s.mMovie.getString("name"));
            item.put("performance_id", s.mMovie.getInt("id"));
            item.put("performance_name", s.mMovie.getString("name"));
            item.put("time", TIME.format(s.mTime));
            item.put("date", DATE.format(s.mTime));
            item.put("is_3d", s.mHall.getBoolean("is_3d"));
            item.put("price", s.mHall.getInt("price") + s.mHall.getInt("commission"));
            item.put("price_without_commission", s.mHall.getInt("price"));
            item.put("transaction_key", s.mKey);
            result.getJSONObject(key).getJSONArray("sessions").put(item);
        }
        return result.toString();
    }

    // State 1: sold, 2: held by a lock (of anyone: the request names no user), 0: free.
    private String getPlaces(Map<String, String> p) throws Exception {
        Session s = session(number(p, "session_id"));
        if (s == null) {
            throw new Failure(404, "Сеанс не найден");
        }
        JSONObject rows = new JSONObject();
        for (Seat seat : mHallSeats.get(s.mHall.getInt("id")).values()) {
            if (!rows.has(String.valueOf(seat.mRow))) {
                JSONObject row = new JSONObject();
                row.put("row", seat.mRow);
                row.put("places", new JSONObject());
                rows.put(String.valueOf(seat.mRow), row);
            }
            JSONObject place = new JSONObject();
            place.put("IdPlace", seat.mId);
            place.put("State", isSold(s, seat) ? 1 : lock(s, seat.mId) != null ? 2 : 0);
            place.put("Price", s.mHall.getInt("price"));
            place.put("PlaceRow", String.valueOf(seat.mRow));
            place.put("PlacePlace", seat.mNumber);
            place.put("Destination", "");
            place.put("PosX", seat.mPosX);
            place.put("PosY", seat.mPosY);
            place.put("Commision", s.mHall.getInt("commission"));
            place.put("WithPlaces", seat.mMate == null ? new JSONArray() : new JSONArray().put(seat.mMate));
            rows.getJSONObject(String.valueOf(seat.mRow)).getJSONObject("places").put(String.valueOf(seat.mNumber), place);
        }
        return rows.toString();
    }

    // The transaction key names the session; the lock is the token's user's.
    private String lockPlace(Map<String, String> p) throws Exception {
        JSONObject user = mTokens.get(p.get("token"));
        Session s = sessionByKey(p.get("transactionKey"));
        Seat seat = s == null ? null : mHallSeats.get(s.mHall.getInt("id")).get(p.get("placeId"));
        if (user == null) {
            return error("Войдите, чтобы выбрать место", 1);
        } else if (s == null) {
            return error("Сеанс не найден", 2);
        } else if (seat == null) {
            return error("Нет такого места", 3);
        } else if (isSold(s, seat)) {
            return error("Место уже продано", 4);
        }
        Lock lock = lock(s, seat.mId);
        if (lock != null && lock.mUserId != user.getInt("id")) {
            return error("Место уже выбрано другим покупателем", 5);
        }
        lock = new Lock();
        lock.mUserId = user.getInt("id");
        lock.mUntil = now() + LOCK_SECONDS;
        mLocks.put(s.mId + ":" + seat.mId, lock);
        return ok();
    }

    // The app takes any 200 answer as unlocked, so refusals come with an error status.
    private String unlockPlace(Map<String, String> p) throws Exception {
        JSONObject user = mTokens.get(p.get("token"));
        Session s = sessionByKey(p.get("transactionKey"));
        if (user == null || s == null) {
            throw new Failure(400, "Не удалось освободить место");
        }
        Lock lock = lock(s, p.get("placeId"));
        if (lock != null && lock.mUserId != user.getInt("id")) {
            throw new Failure(409, "Место выбрано другим покупателем");
        }
        mLocks.remove(s.mId + ":" + p.get("placeId"));
        return ok();
    }

    // The app reads only orderCode from a 200 answer, so refusals come with an error status.
    private String createOrder(Map<String, String> p) throws Exception {
        JSONObject user = user(p);
        Session s = session(number(p, "sessionId"));
        if (s == null || !String.valueOf(s.mKey).equals(p.get("transactionKey"))) {
            throw new Failure(400, "Сеанс не найден");
        }
        List<Seat> places = new ArrayList<>();
        for (String id : String.valueOf(p.get("places")).split(",")) {
            Lock lock = lock(s, id);
            if (lock == null || lock.mUserId != user.getInt("id")) {
                throw new Failure(409, "Место " + id + " не забронировано, выберите места заново");
            }
            places.add(mHallSeats.get(s.mHall.getInt("id")).get(id));
        }
        for (Seat seat : places) {
            mLocks.remove(s.mId + ":" + seat.mId);
            mSold.add(s.mId + ":" + seat.mId);
        }
        JSONObject order = addOrder(user, epoch(s.mTime), s.mMovie.getString("name"), s.mCinema.getString("name"),
                s.mHall, places);
        return new JSONObject().put("orderCode", order.getInt("orderCode")).toString();
    }

    private JSONObject addOrder(JSONObject user, long time, String movie, String cinema, JSONObject hall,
                                List<Seat> seats) throws Exception {
        JSONObject order = new JSONObject();
        int code = mNextOrderCode++;
        JSONArray places = new JSONArray();
        for (Seat seat : seats) {
            JSONObject place = new JSONObject();
            place.put("code", code * 100L + places.length() + 1);
            place.put("row", seat.mRow);
            place.put("col", seat.mNumber);
            place.put("returned", false);
            place.put("hall", hall.getInt("number"));
            places.put(place);
        }
        order.put("id", mOrders.size() + 1);
        order.put("timestamp", time);
        order.put("orderCode", code);
        order.put("movieName", movie);
        order.put("cinemaName", cinema);
        order.put("places", places);
        order.put("user_id", user.getInt("id"));
        order.put("total", seats.size() * (hall.getInt("price") + hall.getInt("commission")));
        mOrders.add(order);
        return order;
    }

    private String generateWebpayForm(Map<String, String> p) throws Exception {
        for (JSONObject order : mOrders) {
            if (String.valueOf(order.getInt("orderCode")).equals(p.get("orderCode"))) {
                JSONArray params = new JSONArray();
                params.put(new JSONObject().put("key", "order_num").put("value", String.valueOf(order.getInt("orderCode"))));
                params.put(new JSONObject().put("key", "total").put("value", String.valueOf(order.getInt("total"))));
                params.put(new JSONObject().put("key", "currency").put("value", "BYR"));
                params.put(new JSONObject().put("key", "tickets").put("value",
                        String.valueOf(order.getJSONArray("places").length())));
                return new JSONObject().put("url", mBase + "/webpay").put("postParams", params).toString();
            }
        }
        throw new Failure(404, "Заказ не найден");
    }

    private String authorize(Map<String, String> p) throws Exception {
        JSONObject user = userByName(p.get("login"));
        if (user == null || !user.getString("password").equals(p.get("password"))) {
            return error("Неверный логин или пароль", 1);
        }
        return token(user);
    }

    private String register(Map<String, String> p) throws Exception {
        String login = p.get("login");
        if (login == null || login.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
            return error("Укажите логин и пароль", 1);
        } else if (userByName(login) != null) {
            return error("Пользователь с таким логином уже есть", 2);
        }
        JSONArray users = mData.getJSONArray("users");
        JSONObject user = new JSONObject();
        user.put("id", users.length() + 1);
        user.put("username", login);
        user.put("password", p.get("password"));
        user.put("email", p.containsKey("email") ? p.get("email") : "");
        user.put("name", "");
        user.put("surname", "");
        user.put("phone", "");
        user.put("sex", false);
        user.put("birth_date", "");
        user.put("avatar", image("avatar"));
        users.put(user);
        return token(user);
    }

    private String getUserOrders(Map<String, String> p) throws Exception {
        int userId = user(p).getInt("id");
        JSONArray result = new JSONArray();
        for (JSONObject order : mOrders) {
            if (order.getInt("user_id") == userId) {
                result.put(new JSONObject(order, ORDER_FIELDS));
            }
        }
        return result.toString();
    }

    private String likeMovie(Map<String, String> p) throws Exception {
        JSONObject user = mTokens.get(p.get("token"));
        JSONObject movie = movie(number(p, "movie_id"));
        if (user == null) {
            return error("Войдите, чтобы голосовать", 1);
        } else if (movie == null) {
            return error("Фильм не найден", 2);
        } else if (!mVotes.add(user.getInt("id") + ":" + movie.getInt("id"))) {
            return error("Вы уже голосовали за этот фильм", 3);
        }
        String field = "true".equals(p.get("dislike")) ? "dislikes" : "likes";
        movie.put(field, movie.getInt(field) + 1);
        return ok();
    }

    private String getMovieComments(Map<String, String> p) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject comment : mComments) {
            if (comment.getInt("movie_id") == number(p, "movie_id")) {
                result.put(new JSONObject(comment, COMMENT_FIELDS));
            }
        }
        return result.toString();
    }

    // The app takes any 200 answer as posted, so refusals come with an error status. Newest first.
    private String addMovieComment(Map<String, String> p) throws Exception {
        JSONObject user = user(p);
        if (movie(number(p, "movie_id")) == null) {
            throw new Failure(404, "Фильм не найден");
        } else if (p.get("description") == null || p.get("description").trim().isEmpty()) {
            throw new Failure(400, "Напишите текст отзыва");
        }
        JSONObject comment = new JSONObject();
        comment.put("movie_id", number(p, "movie_id"));
        comment.put("username", user.getString("username"));
        comment.put("avatar", user.getString("avatar"));
        comment.put("text", p.get("description"));
        comment.put("date", now());
        mComments.add(0, comment);
        return ok();
    }

    // The payment service's page, reduced to showing what was posted to it.
    private String payPage(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = params(form);
        return "<html><head><meta charset=\"utf-8\"></head><body><h1>Оплата заказа " + params.get("order_num")
                + "</h1><p>Сумма: " + params.get("total") + " " + params.get("currency") + "</p>"
                + "<p>Это страница-заглушка: оплата здесь не проводится.</p></body></html>";
    }

    // A solid colour picture, chosen by the name: movie pictures stand, the others lie.
    private byte[] png(String name) throws IOException {
        boolean portrait = name.startsWith("movie");
        BufferedImage image = new BufferedImage(portrait ? 240 : 320, portrait ? 320 : 240, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(Math.floorMod(name.hashCode() * 37, 360) / 360f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    // The token's user; a missing or unknown token is an error status, which every caller shows as failure.
    private JSONObject user(Map<String, String> p) throws Failure {
        JSONObject user = mTokens.get(p.get("token"));
        if (user == null) {
            throw new Failure(403, "Войдите заново: сеанс пользователя не найден");
        }
        return user;
    }

    // Letters and digits only, as the app's social sign-in reads a token from a URL.
    private String token(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, user);
        return new JSONObject().put("token", token).toString();
    }

    private JSONObject userByName(String name) throws Exception {
        JSONArray users = mData.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("username").equals(name)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject movie(int id) throws Exception {
        return byId(mData.getJSONArray("movies"), id);
    }

    private JSONObject cinema(int id) throws Exception {
        return byId(mData.getJSONArray("cinemas"), id);
    }

    private JSONObject hall(int id) throws Exception {
        JSONArray cinemas = mData.getJSONArray("cinemas");
        for (int i = 0; i < cinemas.length(); i++) {
            JSONObject hall = byId(cinemas.getJSONObject(i).getJSONArray("halls"), id);
            if (hall != null) {
                return hall;
            }
        }
        return null;
    }

    private static JSONObject byId(JSONArray array, int id) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt("id") == id) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private Session session(int id) {
        return id >= 1 && id <= mSessions.size() ? mSessions.get(id - 1) : null;
    }

    private Session sessionByKey(String key) {
        for (Session s : mSessions) {
            if (String.valueOf(s.mKey).equals(key)) {
                return s;
            }
        }
        return null;
    }

    private boolean isSold(Session s, Seat seat) {
        return seat.mKind == 'x' || mSold.contains(s.mId + ":" + seat.mId);
    }

    // The seat's lock unless it has run out.
    private Lock lock(Session s, String placeId) {
        Lock lock = mLocks.get(s.mId + ":" + placeId);
        return lock != null && lock.mUntil > now() ? lock : null;
    }

    // Seat ids read as hall, row and seat: hall 11, row 3, seat 5 is "110305".
    private static String placeId(JSONObject hall, int row, int number) throws Exception {
        return String.valueOf(hall.getInt("id") * 10000 + row * 100 + number);
    }

    private String image(String name) {
        return mBase + "/img/" + name + ".png";
    }

    private void expandImages(JSONObject item) throws Exception {
        item.put("image", image(item.getString("image")));
        JSONArray photos = item.getJSONArray("photos");
        for (int i = 0; i < photos.length(); i++) {
            photos.put(i, image(photos.getString(i)));
        }
    }

    private static boolean contains(JSONArray array, int value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getInt(i) == value) {
                return true;
            }
        }
        return false;
    }

    // A filter that is absent (or not above zero) lets everything through.
    private static boolean matches(Map<String, String> p, String name, int value) {
        return number(p, name) <= 0 || number(p, name) == value;
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String error(String message, int code) throws Exception {
        return new JSONObject().put("error", message).put("errorCode", code).toString();
    }

    private static String ok() throws Exception {
        return new JSONObject().put("result", "ok").toString();
    }

    private static long epoch(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
