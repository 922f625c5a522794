/*
 * Checks the schedule screen in Main. It covers opening it from the side menu, the by-cinema and
 * by-movie groupings of a day's sessions against the server's answer, the fourteen-day date strip,
 * the empty layout of a region with no cinemas, and tapping a session time with and without a
 * token. Five of the seven tests begin with openSchedule, which sets main and list; strip,
 * chooseDay, firstTime and dayColor read through those fields. The server's sessions and both list
 * groupings are reduced to the same nested map of cinema, movie and sorted times, so a single
 * equals compares them.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import by.torrivex.kino.adapter.schedule.ScheduleCinemaAdapter;
import by.torrivex.kino.adapter.schedule.ScheduleMovieAdapter;
import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.content.schedule.ScheduleCinemaAdapterItem;
import by.torrivex.kino.content.schedule.ScheduleMovieAdapterItem;
import by.torrivex.kino.content.schedule.ScheduleMovieCinemasItem;
import by.torrivex.kino.fragments.ScheduleFragment;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.view.custom.TicketButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScheduleTest extends KinoTestBase {

    private Main main;
    private ListView list;

    /** Starts Main and opens the side menu's schedule entry; waits for the day's sessions. */
    private void openSchedule() throws Exception {
        // Menu entry 2 opens the schedule. The first wait is for its fragment's ListView to exist,
        // the second for an adapter with at least one row drawn.
        main = Robolectric.buildActivity(Main.class).setup().get();
        menuClick(main, 2);
        waitFor(() -> main.findViewById(R.id.mFragmentInfoLayout) != null
                && main.findViewById(R.id.mFragmentInfoLayout).findViewById(R.id.mListView) != null);
        list = (ListView) main.findViewById(R.id.mFragmentInfoLayout).findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    private void chooseDay(int index) throws Exception {
        // Choosing a day swaps in a new adapter. Waiting for a different one with rows keeps the
        // test from reading the previous day's list.
        final ListAdapter before = list.getAdapter();
        strip().getChildAt(index).performClick();
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
    }

    private ViewGroup strip() {
        return (ViewGroup) main.findViewById(R.id.mDatePickerLinearLayout);
    }

    @Test
    public void theScheduleListsSessionTimesByCinemaAndTheToggleRegroupsThemByMovie() throws Exception {
        openSchedule();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof ScheduleFragment);
        assertTrue(list.getAdapter() instanceof ScheduleCinemaAdapter);
        // Row 0 is the cinema header. Row 1 is a movie row whose grid holds one TicketButton per
        // session, in list order.
        assertEquals("Лунный свет", text(list.getChildAt(0), R.id.mTextView));
        GridLayout grid = (GridLayout) list.getChildAt(1).findViewById(R.id.mGridLayout);
        ScheduleCinemaAdapterItem row = (ScheduleCinemaAdapterItem) list.getAdapter().getItem(1);
        assertEquals(row.getmSessionName(), text(list.getChildAt(1), R.id.mTextView));
        assertEquals(row.getmSessionItemList().size(), grid.getChildCount());
        assertTrue(grid.getChildAt(0) instanceof TicketButton);
        assertEquals(row.getmSessionItemList().get(0).getmTime(), text(grid.getChildAt(0), R.id.mTimeTextView));

        // The movie toggle regroups the list under movie headers. The pressed toggle turns
        // disabled, so it cannot be pressed twice.
        main.findViewById(R.id.mMoviesToggleButton).performClick();
        waitFor(() -> list.getAdapter() instanceof ScheduleMovieAdapter && list.getChildCount() > 0);
        ScheduleMovieAdapterItem header = (ScheduleMovieAdapterItem) list.getAdapter().getItem(0);
        assertEquals(header.getScheduleMovieItem().getmMovieName(), text(list.getChildAt(0), R.id.mTextView));
        assertEquals("Лунный свет", text(list.getChildAt(1), R.id.mTextView));
        assertEquals(((ScheduleMovieAdapterItem) list.getAdapter().getItem(1)).getScheduleMovieCinemasItem()
                .getmSessionItemList().size(), ((GridLayout) list.getChildAt(1).findViewById(R.id.mGridLayout)).getChildCount());
        assertFalse(main.findViewById(R.id.mMoviesToggleButton).isEnabled());

        main.findViewById(R.id.mCinemasToggleButton).performClick();
        waitFor(() -> list.getAdapter() instanceof ScheduleCinemaAdapter && list.getChildCount() > 0);
        assertEquals("Лунный свет", text(list.getChildAt(0), R.id.mTextView));

        // The schedule sits in its screen's own fragments and leaves with it.
        menuClick(main, 0);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.mFragmentInfoLayout));
    }

    @Test
    public void sessionsAreGroupedOncePerCinemaAndOncePerMovieWithEverySessionOfTheDay() throws Exception {
        openSchedule();
        // day(0) is today, the day the schedule opens on.
        Map<String, Map<String, List<String>>> expected = serverSessions(day(0));

        Map<String, Map<String, List<String>>> byCinema = new TreeMap<String, Map<String, List<String>>>();
        String cinema = null;
        int headers = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ScheduleCinemaAdapterItem item = (ScheduleCinemaAdapterItem) list.getAdapter().getItem(i);
            // A header sets the current cinema. Every row after it files its sessions under that
            // cinema until the next header.
            if (item.getmType() == ScheduleCinemaAdapterItem.HEADER_TYPE) {
                cinema = item.getmCinemaName();
                headers++;
            } else {
                for (SessionItem session : item.getmSessionItemList()) {
                    // Each session in a row must belong to the movie the row is named for.
                    assertEquals(item.getmSessionName(), session.getmMovieName());
                    add(byCinema, cinema, item.getmSessionName(), session.getmTime());
                }
            }
        }
        // One header per cinema: a cinema listed twice would raise the count above the server's
        // number of cinemas.
        assertEquals(expected.size(), headers);
        assertEquals(expected, sorted(byCinema));

        main.findViewById(R.id.mMoviesToggleButton).performClick();
        waitFor(() -> list.getAdapter() instanceof ScheduleMovieAdapter);
        Map<String, Map<String, List<String>>> byMovie = new TreeMap<String, Map<String, List<String>>>();
        String movie = null;
        List<String> movies = new ArrayList<String>();
        // In movie order a header must not repeat, and each session under it must belong to that
        // movie, filed under the cinema named by its row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ScheduleMovieAdapterItem item = (ScheduleMovieAdapterItem) list.getAdapter().getItem(i);
            if (item.getmType() == ScheduleMovieAdapterItem.HEADER_TYPE) {
                movie = item.getScheduleMovieItem().getmMovieName();
                assertFalse(movies.contains(movie));
                movies.add(movie);
            } else {
                for (SessionItem session : item.getScheduleMovieCinemasItem().getmSessionItemList()) {
                    assertEquals(movie, session.getmMovieName());
                    add(byMovie, item.getScheduleMovieCinemasItem().getmCinemaName(), movie, session.getmTime());
                }
            }
        }
        // Both groupings must hold exactly the server's sessions, none lost and none added.
        assertEquals(expected, sorted(byMovie));
    }

    @Test
    public void anOverfullGridIsCountedOnceHoweverOftenItsRowIsDrawn() throws Exception {
        openSchedule();
        // Every session of the day in the first cinema: more than the grid's four columns.
        List<SessionItem> sessions = new ArrayList<SessionItem>();
        // Starts after the header at 0 and stops at the first item whose view type is not 1, so
        // only the first cinema's session rows are collected.
        for (int i = 1; i < list.getAdapter().getCount() && list.getAdapter().getItemViewType(i) == 1; i++) {
            sessions.addAll(((ScheduleCinemaAdapterItem) list.getAdapter().getItem(i)).getmSessionItemList());
        }
        assertTrue(sessions.size() > 4);

        // Packs all those sessions into a single row. getAppend is static, so it is read straight
        // after each adapter is drawn twice, and it must still be 1.
        drawTwice(new ScheduleCinemaAdapter(main, Arrays.asList(new ScheduleCinemaAdapterItem("Лунный свет", sessions))));
        assertEquals(1, ScheduleCinemaAdapter.getAppend());
        ScheduleMovieCinemasItem cinema = new ScheduleMovieCinemasItem();
        cinema.setmCinemaName("Лунный свет");
        cinema.setmSessionItemList(sessions);
        drawTwice(new ScheduleMovieAdapter(main, Arrays.asList(new ScheduleMovieAdapterItem(cinema))));
        assertEquals(1, ScheduleMovieAdapter.getAppend());
    }

    private void drawTwice(ListAdapter adapter) {
        // The second getView receives the first one's view as convertView, which is the path a
        // scrolled list takes when it reuses a row.
        adapter.getView(0, adapter.getView(0, null, list), list);
    }

    @Test
    public void withoutArgumentsTheScheduleOffersTwoWeeksOfTheRegionsCinemas() throws Exception {
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Puts the info fragment in directly, with no arguments, instead of going through the
        // menu.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mContentLayout, new ScheduleInfoFragment()).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        list = (ListView) main.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() instanceof ScheduleCinemaAdapter && list.getChildCount() > 0);
        // The date strip then offers fourteen days.
        assertEquals(14, strip().getChildCount());
    }

    @Test
    public void theDateStripMarksTheChosenDayAndLoadsItsSessions() throws Exception {
        openSchedule();
        assertEquals(14, strip().getChildCount());
        assertEquals(red(), dayColor(0));
        // The first day in the strip is today, with its day number shown without a leading zero.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "", text(strip().getChildAt(0), R.id.mDayIntTextView));

        chooseDay(2);

        assertEquals(red(), dayColor(2));
        // Choosing day 2 turns it red and returns day 0 to gray.
        assertEquals(main.getResources().getColor(R.color.gray), dayColor(0));
        GeneralData.getInstance(main).setmToken("token-user");
        firstTime().findViewById(R.id.mButton).performClick();
        SessionItem session = shadowOf(main).getNextStartedActivity().getParcelableExtra(Places.SESSION_ITEM_ID);
        // The first session time of the chosen day opens Places with a session dated that day.
        assertEquals(day(2), session.getmDate());
    }

    @Test
    public void aDayWithoutSessionsShowsTheEmptyLayout() throws Exception {
        // No cinema of the stand-in lies in region 3, so none of its days has a session.
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmRegionId(3);
        main = Robolectric.buildActivity(Main.class).setup().get();
        menuClick(main, 2);
        waitFor(() -> main.findViewById(R.id.mEmptyLayout) != null
                && main.findViewById(R.id.mEmptyLayout).getVisibility() == View.VISIBLE);

        // The data layout is made invisible, not gone.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mDataLayout).getVisibility());
    }

    @Test
    public void aSessionTimeOffersLoginWithoutATokenOpensPlacesWithOneAndRefusesASessionOffSale() throws Exception {
        openSchedule();
        chooseDay(1);
        TicketButton time = firstTime();

        time.findViewById(R.id.mButton).performClick();
        // Without a token, the tap shows the login prompt instead of starting Places, and its
        // positive button leads to login.
        assertMessageOpensLogin(main, main.getString(R.string.pre_hall_scheme_auth_alert), DialogInterface.BUTTON_POSITIVE);

        GeneralData.getInstance(main).setmToken("token-user");
        time.findViewById(R.id.mButton).performClick();
        // With a token, the same button starts Places. The session id and the time shown on the
        // button match the parcelled session.
        Intent places = shadowOf(main).getNextStartedActivity();
        SessionItem session = places.getParcelableExtra(Places.SESSION_ITEM_ID);
        assertEquals(Places.class.getName(), places.getComponent().getClassName());
        assertEquals(session.getmSessionId().intValue(), places.getIntExtra(Places.SESSION_ID, 0));
        assertEquals(text(time, R.id.mTimeTextView), session.getmTime());

        // What the parser makes of a session that has begun: session_available false.
        session.setmSessionAvailable(false);
        // A fresh TicketButton for the off-sale session shows the no-more-sales message. It starts
        // nothing, so no intent is waiting afterwards.
        new TicketButton(main, session).findViewById(R.id.mButton).performClick();
        assertEquals(main.getString(R.string.session_no_more_sales), latestMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private TicketButton firstTime() {
        // List row 1 is the first session row under the first header, and grid child 0 is its
        // earliest time button.
        return (TicketButton) ((GridLayout) list.getChildAt(1).findViewById(R.id.mGridLayout)).getChildAt(0);
    }

    private int dayColor(int index) {
        return ((TextView) strip().getChildAt(index).findViewById(R.id.mDayIntTextView)).getCurrentTextColor();
    }

    private int red() {
        return main.getResources().getColor(R.color.red);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // dd.MM.yyyy, the same format as SessionItem's date, so the two can be compared as
        // strings.
        return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
    }

    /** The server's sessions of the day in region 1: cinema to movie to times, times sorted. */
    private static Map<String, Map<String, List<String>>> serverSessions(String date) throws Exception {
        JSONObject answer = new JSONObject(get(HttpRequestBuilder.getSessionRequest(date, null, null, null, 1)));
        Map<String, Map<String, List<String>>> result = new TreeMap<String, Map<String, List<String>>>();
        // The answer is a JSON object with one entry per cinema; each entry carries cinema_name
        // and its sessions array.
        for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
            JSONObject entry = answer.getJSONObject(keys.next());
            JSONArray sessions = entry.getJSONArray("sessions");
            for (int i = 0; i < sessions.length(); i++) {
                add(result, entry.getString("cinema_name"), sessions.getJSONObject(i).getString("movie_name"),
                        sessions.getJSONObject(i).getString("time"));
            }
        }
        return sorted(result);
    }

    /**
     * Creates any missing cinema or movie level, then appends the time. A duplicated session adds
     * a second time, so the lists would no longer match.
     */
    private static void add(Map<String, Map<String, List<String>>> map, String cinema, String movie, String time) {
        if (!map.containsKey(cinema)) {
            map.put(cinema, new TreeMap<String, List<String>>());
        }
        if (!map.get(cinema).containsKey(movie)) {
            map.get(cinema).put(movie, new ArrayList<String>());
        }
        map.get(cinema).get(movie).add(time);
    }

    /**
     * Sorts each time list in place and returns the same map. The TreeMaps already keep cinemas
     * and movies in key order, so list order cannot affect equals.
     */
    private static Map<String, Map<String, List<String>>> sorted(Map<String, Map<String, List<String>>> map) {
        for (Map<String, List<String>> movies : map.values()) {
            for (List<String> times : movies.values()) {
                Collections.sort(times);
            }
        }
        return map;
    }
}
