/*
 * Robolectric tests of the "My tickets" screen in Main and of the TicketInfo activity it opens,
 * run against the local API server held in the inherited `server` field. Each screen test first
 * puts a user token into GeneralData, then opens the tickets tab through the menu and waits, since
 * the orders arrive asynchronously. Checks cover the current and archive tabs, the empty layout, a
 * load error, the order details shown in TicketInfo, and that OrderItem survives a Parcel round
 * trip. One test restarts the server on the same port from a copy of the seed data with extra
 * orders added.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import apistub.ApiServer;
import by.torrivex.kino.content.OrderItem;
import by.torrivex.kino.content.PlaceItem;
import by.torrivex.kino.fragments.MovieFragment;
import by.torrivex.kino.fragments.TicketsFragment;
import by.torrivex.kino.util.helper.DateHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TicketsTest extends KinoTestBase {

    @Test
    public void myTicketsOpensAnOrderWithOneRowPerSeat() throws Exception {
        // The token is set before the screen opens, so the order load that opening the tab starts
        // runs as this user.
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("token-user");
        final Main main = openMyTickets();
        // user's only order was three days ago: the current tab, shown first, has none.
        waitFor(() -> main.findViewById(R.id.mEmptyLinearLayout).getVisibility() == View.VISIBLE);

        // The one order is three days old, so it appears only after switching to the archive tab.
        main.findViewById(R.id.mArchiveToggleButton).performClick();
        final ListView orders = (ListView) main.findViewById(R.id.mListView);
        // The list fills only after the asynchronous load, so the test polls until it is shown and
        // holds exactly one row.
        waitFor(() -> orders.isShown() && orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the test takes the
        // intent and builds TicketInfo by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketInfo.class.getName(), intent.getComponent().getClassName());

        // Passing the intent through a Parcel makes TicketInfo read the OrderItem extra through
        // its Parcelable code, as it would on a device.
        TicketInfo info = Robolectric.buildActivity(TicketInfo.class, parcelled(intent)).setup().get();
        // The expected date is today minus three days; Calendar handles month wraps, e.g. the 2nd
        // gives the 30th or 31st of the previous month.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -3);
        assertEquals(String.valueOf(when.get(Calendar.DAY_OF_MONTH)), text(info, R.id.mDateNumberTextView));
        // The screen shows the month name in lower case, so the expected text is lowered the same
        // way.
        assertEquals(DateHelper.convertMonthToString(info.getResources(), when.get(Calendar.MONTH)).toLowerCase(),
                text(info, R.id.mDateMonthTextView));
        assertEquals("19:00", text(info, R.id.mTimeTextView));
        assertEquals("Тихая гавань", text(info, R.id.mMovieNameTextView));
        assertEquals("Лунный свет", text(info, R.id.mCinemaTimeTextView));
        // The expected text keeps its trailing space because the screen's string includes one.
        assertEquals("Билетов: 2 ", text(info, R.id.mQuantityTimeTextView));
        assertEquals("70001", text(info, R.id.mOrderNumberTextView));
        ListView seats = (ListView) info.findViewById(R.id.mListView);
        assertEquals(2, seats.getAdapter().getCount());
        // The adapter builds the second seat's row directly, with no recycled view, so no layout
        // pass is needed.
        View seat = seats.getAdapter().getView(1, null, seats);
        assertEquals("4", text(seat, R.id.mRowTextView));
        assertEquals("6", text(seat, R.id.mPlaceTextView));
        assertEquals(View.GONE, seat.findViewById(R.id.mPlaceReturnedView).getVisibility());
    }

    @Test
    public void noOrdersShowTheEmptyLayoutWhoseButtonBringsBackTheMovieList() throws Exception {
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("token-anna");
        final Main main = openMyTickets();
        waitFor(() -> main.findViewById(R.id.mEmptyLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.mListView).getVisibility());

        main.findViewById(R.id.mViewSessionButton).performClick();
        // Idling the main looper lets the fragment transaction started by the button commit before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof MovieFragment);
    }

    @Test
    public void ordersAreSplitByTimeIntoCurrentSoonestFirstAndArchiveNewestFirst() throws Exception {
        // anna's orders, listed by the server in the order they were made.
        restartServerWithOrdersOfAnna(3, -1, 1, -5, 2);
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("token-anna");
        final Main main = openMyTickets();
        final ListView orders = (ListView) main.findViewById(R.id.mListView);
        // An adapter being present means the load has finished; it is read again after each
        // toggle.
        waitFor(() -> orders.isShown() && orders.getAdapter() != null);
        assertEquals(at(1, 2, 3), times(orders));

        main.findViewById(R.id.mArchiveToggleButton).performClick();
        // Both tabs share one ListView whose adapter contents change, so `orders` stays valid
        // across toggles.
        assertEquals(at(-1, -5), times(orders));

        main.findViewById(R.id.mCurrentToggleButton).performClick();
        assertEquals(at(1, 2, 3), times(orders));
    }

    @Test
    public void aFailedLoadShowsItsMessage() throws Exception {
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("expired");
        openMyTickets();
        waitForDialog(null);
        assertEquals("Войдите заново: сеанс пользователя не найден", latestMessage());
    }

    @Test
    public void onlyReturnedSeatsShowTheReturnedMarker() {
        // Seat 1 is not returned and seat 2 is, so only the second row may show the returned
        // marker.
        OrderItem order = order(70009, seat(1, false), seat(2, true));
        Intent intent = new Intent(ByCardApp.getAppContext(), TicketInfo.class).putExtra(TicketInfo.ORDER_ITEM_KEY, order);

        TicketInfo info = Robolectric.buildActivity(TicketInfo.class, intent).setup().get();
        ListView seats = (ListView) info.findViewById(R.id.mListView);
        assertEquals(View.GONE, seats.getAdapter().getView(0, null, seats).findViewById(R.id.mPlaceReturnedView).getVisibility());
        assertEquals(View.VISIBLE, seats.getAdapter().getView(1, null, seats).findViewById(R.id.mPlaceReturnedView).getVisibility());
    }

    @Test
    public void ordersParcelledTogetherKeepEachTheirOwnSeats() {
        Parcel parcel = Parcel.obtain();
        // Two orders with different seat counts are written into one parcel; if the seat lists
        // were read out of step, the second order's sizes or flags would come back wrong.
        parcel.writeTypedList(Arrays.asList(order(70009, seat(1, false)), order(70010, seat(2, false), seat(3, true))));
        // The read position must be reset to the start before the list is read back.
        parcel.setDataPosition(0);
        List<OrderItem> orders = parcel.createTypedArrayList(OrderItem.CREATOR);
        parcel.recycle();
        assertEquals(1, orders.get(0).getmPlaceItemList().size());
        assertEquals(Integer.valueOf(1), orders.get(0).getmPlaceItemList().get(0).getmCol());
        assertEquals(2, orders.get(1).getmPlaceItemList().size());
        assertTrue(orders.get(1).getmPlaceItemList().get(1).getmReturned());
    }

    // ---------------------------------------------------------------------------------------------

    private static OrderItem order(int code, PlaceItem... seats) {
        OrderItem order = new OrderItem();
        order.setmId(1);
        // Epoch seconds, the same unit that times() and at() compare.
        order.setmTimestamt(System.currentTimeMillis() / 1000);
        order.setmOrderCode(code);
        order.setmMovieName("Тихая гавань");
        order.setmCinemaName("Лунный свет");
        // Wrapping in ArrayList gives the order a resizable list rather than the fixed-size view
        // that Arrays.asList returns.
        order.setmPlaceItemList(new ArrayList<PlaceItem>(Arrays.asList(seats)));
        return order;
    }

    private static Main openMyTickets() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Menu index 3 is the tickets entry; the assertion below confirms that TicketsFragment is
        // the one that opened.
        menuClick(main, 3);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof TicketsFragment);
        return main;
    }

    /** The intent as the system hands it to the started activity: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, reading the OrderItem extra back from the copy could not
        // find the class.
        copy.setExtrasClassLoader(TicketInfo.class.getClassLoader());
        return copy;
    }

    /** The listed orders' session times, epoch seconds. */
    private static List<Long> times(ListView orders) {
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            times.add(((OrderItem) orders.getAdapter().getItem(i)).getmTimestamt());
        }
        return times;
    }

    /** 19:00 on each of the days counted from today, epoch seconds. */
    private static List<Long> at(int... days) {
        List<Long> times = new ArrayList<>();
        for (int day : days) {
            // Uses the system default zone and 19:00, the same zone and time the seeded orders are
            // given, so the epoch seconds match exactly.
            times.add(LocalDate.now().plusDays(day).atTime(19, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        return times;
    }

    /** Starts the stand-in again on its port from a copy of its data with orders of anna on the given days. */
    private void restartServerWithOrdersOfAnna(int... days) throws Exception {
        // Reads the seed file relative to the working directory; the server itself stays untouched
        // until the restart below.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apistub/data.json")),
                StandardCharsets.UTF_8));
        for (int i = 0; i < days.length; i++) {
            // Each added order belongs to anna at 19:00 on the given day and holds one seat in row
            // 1, numbered i + 1 so that the seats differ, e.g. the third day gets seat 3.
            data.getJSONArray("orders").put(new JSONObject().put("username", "anna").put("days", days[i])
                    .put("time", "19:00").put("movie_id", 2).put("cinema_id", 1).put("hall_id", 11)
                    .put("seats", new JSONArray().put(new JSONArray().put(1).put(i + 1))));
        }
        File file = File.createTempFile("kino-data", ".json");
        // The temporary copy is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The server restarts on its old port so that the domain the app already uses still
        // reaches it.
        int port = URI.create(server.domain()).getPort();
        // Stopping first frees the port for the new server.
        server.stop();
        // The server reads this property only while it is being constructed, so it is cleared in
        // finally and later starts read the default file again.
        System.setProperty("kino.api.data", file.getPath());
        try {
            server = ApiServer.start(port);
        } finally {
            System.clearProperty("kino.api.data");
        }
    }

    private static PlaceItem seat(int col, boolean returned) {
        PlaceItem seat = new PlaceItem();
        // Codes follow the column, e.g. col 2 gives 7000902; every seat is in hall 1, row 3.
        seat.setmCode(7000900L + col);
        seat.setmHall(1);
        seat.setmRow(3);
        seat.setmCol(col);
        seat.setmReturned(returned);
        return seat;
    }

}
