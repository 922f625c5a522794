/*
 * Exercises Places, the seat chooser, against the server. It covers loading a hall, locking and
 * unlocking seats by tapping them, sofa seats that bring a companion, the six-seat limit, refused
 * and lost requests, the overview bitmap, parcelling of rows and unlocking when the screen is
 * left. openPlaces opens the hall-11 session before each test. tap waits for every request and for
 * getPreUpdate to reach 0, so each assertion sees a settled screen. A seat is checked both on
 * screen (counter, total, background color) and on the server through state. The static helpers
 * session, open, seat and state also serve PaymentTest.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import by.torrivex.kino.content.CinemaSessionItem;
import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.content.places.RowItem;
import by.torrivex.kino.content.places.RowPlaceItem;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.CinemaSessionItemParser;
import by.torrivex.kino.view.custom.PlaceButton;
import by.torrivex.kino.view.custom.ScalingFrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class PlacesTest extends KinoTestBase {

    /** Hall 11 of «Лунный свет»: 10 seats a row, price 50000 and commission 2500 a seat. */
    private static final int HALL = 11;

    /**
     * Set afresh before each test by openPlaces. count shows "x" and the number chosen; total
     * shows the sum with commission.
     */
    private SessionItem session;
    private Places places;
    private TextView count;
    private TextView total;

    @Before
    public void openPlaces() throws Exception {
        // Signs in before Places opens, so its lock and unlock requests carry the user's token.
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmToken("token-user");
        session = session(HALL);
        places = open(session);
        count = (TextView) places.findViewById(R.id.mTicektCounterTextView);
        total = (TextView) places.findViewById(R.id.mTotalCostTextView);
    }

    @Test
    public void tappingFreeSeatsLocksAndUnlocksThemAndCountsTheTotal() throws Exception {
        TableLayout table = (TableLayout) places.findViewById(R.id.mTableLayout);
        // Hall 11 has 8 table rows, and its first row holds 10 seat cells.
        assertEquals(8, table.getChildCount());
        assertEquals(10, ((ViewGroup) table.getChildAt(0)).getChildCount());
        assertNotNull(((ImageView) places.findViewById(R.id.mAbsoluteBackground)).getDrawable());

        // With nothing chosen, continue only shows a message asking to check the places.
        places.findViewById(R.id.bt_places_continue).performClick();
        assertEquals(places.getString(R.string.please_check_places_and_try_again), latestMessage());

        tap("110101");
        waitFor(() -> count.getText().toString().equals("x1"));
        // One seat: 50000 + 2500 commission = 52500.
        assertEquals("52500 руб.", total.getText().toString());
        // The background a chosen seat takes; the server meanwhile shows it locked (2).
        assertEquals(0xFF1565C0, color(seat(places, "110101")));
        assertEquals(2, state(session, "110101"));

        // A second tap on a chosen seat unlocks it on the server and drops the total back to 0.
        tap("110101");
        waitFor(() -> count.getText().toString().equals("x0"));
        assertEquals("0 руб.", total.getText().toString());
        assertEquals(0, state(session, "110101"));

        // 110305 is already taken, so the tap is refused with a message and the counter stays at
        // x0.
        tap("110305");
        assertEquals(places.getString(R.string.engaged_place), latestMessage());
        assertEquals("x0", count.getText().toString());
    }

    @Test
    public void aSofaSeatLocksAndFreesItsCompanionAndASeventhSeatIsRefused() throws Exception {
        // 110603 is a sofa seat: one tap chooses it and its companion 110604, so the counter goes
        // straight to x2.
        tap("110603");
        waitFor(() -> count.getText().toString().equals("x2"));
        // Unchoosing one sofa seat frees both, which the companion's server state of 0 confirms.
        tap("110603");
        waitFor(() -> count.getText().toString().equals("x0"));
        assertEquals(0, state(session, "110604"));
        // Tapping the companion side locks the pair just as tapping 110603 did.
        tap("110604");
        waitFor(() -> count.getText().toString().equals("x2"));
        assertEquals(2, state(session, "110604"));
        assertEquals(0xFF1565C0, color(seat(places, "110604")));
        // Four single seats on top of the sofa pair make six.
        for (String id : new String[] {"110201", "110202", "110203", "110204"}) {
            tap(id);
        }
        assertEquals("x6", count.getText().toString());
        // 6 × 52500 = 315000.
        assertEquals("315000 руб.", total.getText().toString());

        // A seventh seat is refused before any request goes out. getPreUpdate stays 0 and the
        // server keeps the seat free.
        tap("110205");
        assertEquals(places.getString(R.string.limit_block_error), latestMessage());
        assertEquals(0, places.getPreUpdate());
        assertEquals(0, state(session, "110205"));

        // Five chosen and a sofa seat with its companion would make seven.
        tap("110204");
        waitFor(() -> count.getText().toString().equals("x5"));
        // Clears the remembered dialog, so the next assertion must see a message raised by this
        // tap and not the one left from 110205.
        ShadowAlertDialog.reset();
        // 110605 and its companion 110606 would make 5 + 2 = 7, so both stay free.
        tap("110605");
        assertEquals(places.getString(R.string.limit_block_error), latestMessage());
        assertEquals(0, state(session, "110605"));
        assertEquals(0, state(session, "110606"));
    }

    @Test
    public void aLockTheServerRefusesShowsItsErrorAndFreesTheSeat() throws Exception {
        // Another buyer takes the seat after the hall was loaded.
        get(HttpRequestBuilder.lockPlace("token-anna", "110401", session.getmTransactionKey(), "4", 1));

        tap("110401");

        // The server's own refusal text is shown, and the seat goes back to the free color.
        assertEquals("Место уже выбрано другим покупателем", latestMessage());
        assertEquals("x0", count.getText().toString());
        assertEquals(0xFFC8E6C9, color(seat(places, "110401")));
        // A refused lock must not leave the screen blocked. Continue stays enabled, and the next
        // seat can still be chosen.
        assertTrue(places.findViewById(R.id.bt_places_continue).isEnabled());
        tap("110402");
        waitFor(() -> count.getText().toString().equals("x1"));
    }

    @Test
    public void aRefusedSofaSeatFreesTheCompanionItTookAlong() throws Exception {
        // Another buyer takes one seat of a sofa after the hall was loaded.
        get(HttpRequestBuilder.lockPlace("token-anna", "110605", session.getmTransactionKey(), "6", 5));

        // The tap asks for both sofa seats. When 110605 is refused, the release of 110606 is sent
        // from that answer, and tap's wait covers it.
        tap("110605");

        assertEquals("Место уже выбрано другим покупателем", latestMessage());
        assertEquals("x0", count.getText().toString());
        // The companion ends free on the server and is drawn in the free color again.
        assertEquals(0, state(session, "110606"));
        assertEquals(0xFFC8E6C9, color(seat(places, "110606")));
    }

    @Test
    public void anUnlockLostOnTheNetworkLeavesTheSeatChosenAndTheScreenUsable() throws Exception {
        tap("110101");
        waitFor(() -> count.getText().toString().equals("x1"));
        // Stops the server after one seat is chosen, so the unlock request that follows cannot get
        // through.
        server.stop();

        tap("110101");

        // A failed unlock keeps the seat counted and colored as chosen, and continue stays
        // enabled.
        assertEquals("x1", count.getText().toString());
        assertEquals(0xFF1565C0, color(seat(places, "110101")));
        assertTrue(places.findViewById(R.id.bt_places_continue).isEnabled());
    }

    /**
     * Native graphics mode makes the overview bitmap really drawn, so getPixel reads actual
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOverviewMarksAChosenSeatOverItsSquareInAHallThatBeginsWithAnAisle() throws Exception {
        // A hall-12 session; its row 1 begins with an aisle.
        final Places big = open(session(12));
        Bitmap overview = ((BitmapDrawable) ((ImageView) big.findViewById(R.id.mAbsoluteBackground)).getDrawable()).getBitmap();
        // Row 1's first seat, at PosX 30 below the 8-pixel aisle: its square spans x 47-58, y 10-21.
        seat(big, "120101").findViewById(R.id.mPlaceButton).performClick();
        // Waiting for getPreUpdate to reach 0 lets the overview redraw after the lock is answered.
        waitFor(() -> big.getPreUpdate() == 0);
        // (52, 15) lies inside the seat's square, x 47-58 and y 10-21.
        assertEquals(Color.RED, overview.getPixel(52, 15));
    }

    @Test
    public void aParcelledRowKeepsItsSofaSeatsCompanion() {
        RowItem row = new RowItem();
        row.setmRow(6);
        // Uses the sofa seat 110603 as drawn in the hall, so its companion list is the one read
        // from the server.
        row.setmPlaceItemList(new ArrayList<RowPlaceItem>(Arrays.asList(seat(places, "110603").getmRowPlaceItem())));
        Parcel parcel = Parcel.obtain();
        row.writeToParcel(parcel, 0);
        // Reading has to start from the beginning of what was written. Without the rewind,
        // createFromParcel would read past the end.
        parcel.setDataPosition(0);
        RowItem back = (RowItem) RowItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The companion list survives the round trip.
        assertEquals(Arrays.asList("110604"), back.getmPlaceItemList().get(0).getmWithPlaces());
    }

    @Test
    public void aScalingLayoutFromALayoutFileDraws() {
        // A ScalingFrameLayout built from attributes, as layout inflation builds it, must clear
        // willNotDraw or its drawing code would not run.
        assertFalse(new ScalingFrameLayout(places, Robolectric.buildAttributeSet().build()).willNotDraw());
    }

    @Test
    public void leavingTheScreenUnlocksTheChosenSeats() throws Exception {
        tap("110101");
        tap("110102");
        waitFor(() -> count.getText().toString().equals("x2"));

        // Up navigation closes Places at once.
        places.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));

        assertTrue(places.isFinishing());
        // The unlocks are sent while Places finishes, so the test waits for the server to show
        // both seats free.
        waitFor(() -> state(session, "110101") == 0 && state(session, "110102") == 0);
    }

    @Test
    public void leavingTheScreenAfterBackingOutOfPaymentUnlocksTheChosenSeats() throws Exception {
        tap("110101");
        tap("110102");
        waitFor(() -> count.getText().toString().equals("x2"));
        places.findViewById(R.id.bt_places_continue).performClick();
        Intent toPayment = shadowOf(places).getNextStartedActivity();
        Payment payment = Robolectric.buildActivity(Payment.class, toPayment).setup().get();

        // Up navigation from Payment finishes it, and its result code goes back to Places.
        payment.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(payment.isFinishing());
        shadowOf(places).receiveResult(toPayment, shadowOf(payment).getResultCode(), null);
        // That result does not finish Places, and the seats stay locked (2) while the user can
        // still choose.
        assertFalse(places.isFinishing());
        assertEquals(2, state(session, "110101"));
        places.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));

        // Only leaving Places itself frees both seats.
        waitFor(() -> state(session, "110101") == 0 && state(session, "110102") == 0);
    }

    /**
     * Taps a seat and waits for its requests to end, as a user waits for the seat to turn. Every
     * request that the tap sent is answered before any answer is handled, so a request sent from an
     * answer, such as a refused sofa seat's release of its companion, always comes after them.
     */
    private void tap(String id) throws Exception {
        // performClick only starts the requests. awaitRequests lets every request the tap sent be
        // answered, and only then does the loop wait for the screen to settle.
        seat(places, id).findViewById(R.id.mPlaceButton).performClick();
        awaitRequests();
        waitFor(() -> places.getPreUpdate() == 0);
    }

    private static int color(PlaceButton seat) {
        // Reads the seat's fill color from its GradientDrawable background; this is the color the
        // tests compare.
        return ((GradientDrawable) seat.findViewById(R.id.mPlaceButton).getBackground()).getColor().getDefaultColor();
    }

    /** Opens Places as a session time does, and waits until the hall is drawn. */
    static Places open(SessionItem session) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Places.class);
        // Places gets the session id and the whole parcelled session, as a session time's button
        // passes them.
        intent.putExtra(Places.SESSION_ID, session.getmSessionId());
        intent.putExtra(Places.SESSION_ITEM_ID, session);
        final Places places = Robolectric.buildActivity(Places.class, intent).setup().get();
        // The hall layout turns enabled once the hall has been drawn, so tests may then tap seats.
        waitFor(() -> places.findViewById(R.id.mAbsoluteLayout).isEnabled());
        return places;
    }

    static PlaceButton seat(Places places, String id) {
        TableLayout table = (TableLayout) places.findViewById(R.id.mTableLayout);
        for (int y = 0; y < table.getChildCount(); y++) {
            ViewGroup row = (ViewGroup) table.getChildAt(y);
            for (int x = 0; x < row.getChildCount(); x++) {
                PlaceButton seat = (PlaceButton) row.getChildAt(x);
                // Cells with no RowPlaceItem, such as aisles, are skipped.
                if (seat.getmRowPlaceItem() != null && id.equals(seat.getmRowPlaceItem().getmIdPlace())) {
                    return seat;
                }
            }
        }
        // An unknown id fails the test with that id, not with a NullPointerException.
        throw new AssertionError("No seat " + id);
    }

    /** The seat's state on the server: 0 free, 1 sold, 2 locked. */
    static int state(SessionItem session, String id) throws Exception {
        JSONObject rows = new JSONObject(get(HttpRequestBuilder.getPlacesRequest(session.getmSessionId())));
        // For "110305", substring(2, 4) is "03" and substring(4) is "05". parseInt turns them into
        // the keys "3" and "5" that the server's JSON uses.
        JSONObject row = rows.getJSONObject(String.valueOf(Integer.parseInt(id.substring(2, 4))));
        return row.getJSONObject("places").getJSONObject(String.valueOf(Integer.parseInt(id.substring(4)))).getInt("State");
    }

    /** Tomorrow's first session in the hall (all of tomorrow's are on sale), as the schedule has it. */
    static SessionItem session(int hallId) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Formatted dd.MM.yyyy, the format the session request takes.
        String date = new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
        // Asks for the sessions of the one hall and takes its first cinema entry. The list is not
        // empty only when the hall has sessions tomorrow.
        CinemaSessionItem cinema = new CinemaSessionItemParser(get(HttpRequestBuilder.getSessionRequest(date, hallId,
                null, null, 1))).getParserListResult().get(0);
        return cinema.getmSessionItemList().get(0);
    }
}
