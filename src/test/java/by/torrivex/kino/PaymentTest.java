/*
 * Drives the payment flow against the server the tests share, under Robolectric. Two seats are
 * chosen in Places, Payment shows their order summary and its pay button creates the order, Buy
 * lists the payment methods, and PayMethod shows one screen per method. No screen is launched by
 * the framework. Each step takes the intent the previous activity started from its shadow and
 * builds the next activity from it, so every intent in the chain is checked. Seat and order state
 * is read back from the server through HttpRequestBuilder requests.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.StatusParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits waitFor, text, get, views and server from KinoTestBase. The two later tests start at
 * Buy with the fixed order code ORDER and never pass through Places.
 */
public class PaymentTest extends KinoTestBase {

    /** The stand-in's past order of `user`. */
    private static final long ORDER = 70001;

    /**
     * Runs before each test, so every request made by Places, Payment and Buy carries the
     * signed-in user's token.
     */
    @Before
    public void signIn() {
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmToken("token-user");
    }

    @Test
    public void continueShowsTheOrderAndPayCreatesItAndOpensThePaymentMethods() throws Exception {
        // A hall-11 session: 50000 a seat plus 2500 commission, as PlacesTest's HALL comment gives
        // it.
        SessionItem session = PlacesTest.session(11);
        final Places places = PlacesTest.open(session);
        final TextView count = (TextView) places.findViewById(R.id.mTicektCounterTextView);
        PlacesTest.seat(places, "110101").findViewById(R.id.mPlaceButton).performClick();
        PlacesTest.seat(places, "110102").findViewById(R.id.mPlaceButton).performClick();
        // Each tap locks its seat in the background. The counter reaching x2 shows that both locks
        // were answered before continue is pressed.
        waitFor(() -> count.getText().toString().equals("x2"));

        places.findViewById(R.id.bt_places_continue).performClick();
        Intent toPayment = shadowOf(places).getNextStartedActivity();
        final Payment payment = Robolectric.buildActivity(Payment.class, toPayment).setup().get();

        assertEquals(session.getmMovieName(), text(payment, R.id.mMovieNameTextView));
        assertEquals("Лунный свет", text(payment, R.id.mCinemaNameTextView));
        // The session date is dd.MM.yyyy, so a day part 05 becomes 5 after parseInt. A month part
        // 03 picks months[2], since the array is indexed from zero.
        String[] day = session.getmDate().split("\\.");
        int[] months = {R.string.january, R.string.february, R.string.march, R.string.april, R.string.may,
                R.string.june, R.string.july, R.string.august, R.string.september, R.string.october,
                R.string.november, R.string.december};
        String month = payment.getString(months[Integer.parseInt(day[1]) - 1]);
        assertEquals(Integer.parseInt(day[0]) + " " + month.toLowerCase() + " в " + session.getmTime(),
                text(payment, R.id.mDateTextView));
        assertEquals("2", text(payment, R.id.mTicketCounterTextView));
        // Two seats: 2 × 50000 = 100000, commission 2 × 2500 = 5000, and the total 100000 + 5000 =
        // 105000.
        assertEquals("100000", text(payment, R.id.mTotalSumTextView));
        assertEquals("5000", text(payment, R.id.mTotalCommisionTextView));
        assertEquals("105000", text(payment, R.id.mTotalPrice));
        // While Payment is shown, the seats are still only locked (state 2), not sold.
        assertEquals(2, PlacesTest.state(session, "110101"));

        // The first Button in view-tree order under the content view is the one that creates the
        // order. The test waits because that happens over the network before Payment finishes.
        buttons(payment.findViewById(android.R.id.content)).get(0).performClick();
        waitFor(() -> payment.isFinishing());

        Intent toBuy = shadowOf(payment).getNextStartedActivity();
        assertEquals(Buy.class.getName(), toBuy.getComponent().getClassName());
        // The default of 0 would not match any order code, so a missing extra fails the check
        // further down.
        long code = toBuy.getLongExtra(Buy.ORDER_CODE_KEY, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // Hands Payment's RESULT_OK back to Places as the framework would. Places reacts by
        // finishing as well.
        shadowOf(places).receiveResult(toPayment, Activity.RESULT_OK, null);
        assertTrue(places.isFinishing());
        // With the order created, both seats have moved from locked (2) to sold (1).
        assertEquals(1, PlacesTest.state(session, "110101"));
        assertEquals(1, PlacesTest.state(session, "110102"));
        JSONArray orders = new JSONArray(get(HttpRequestBuilder.getUserOrdersRequest("token-user")));
        // The newest order is taken to be the last entry in the user's order list. It must carry
        // the code passed to Buy and both places.
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        assertEquals(code, order.getLong("orderCode"));
        assertEquals(2, order.getJSONArray("places").length());

        Buy buy = Robolectric.buildActivity(Buy.class, toBuy).setup().get();
        assertEquals("Оплата по коду заказа " + code, text(buy, R.id.mEripButton));
    }

    @Test
    public void webPayContinueLoadsTheOrderFormAndOpensThePaymentPage() throws Exception {
        // Index 0 of Buy's payment buttons opens the WebPay method.
        final PayMethod method = Robolectric.buildActivity(PayMethod.class, chooseMethod(0)).setup().get();
        assertEquals("WebPay", method.getSupportActionBar().getTitle());
        assertEquals(method.getString(R.string.web_pay_header_info), text(method, R.id.mHeaderTextView));

        method.findViewById(R.id.mButton).performClick();
        waitFor(() -> method.isFinishing());

        Intent toPage = shadowOf(method).getNextStartedActivity();
        // The payment page lives on the same host as the API, under /webpay in place of /android.
        assertEquals(server.domain().replace("/android", "/webpay"), toPage.getStringExtra(WebPayWebView.LINK_KEY));
        // The form parameters repeat the order's numbers: its code, the 105000 total of two seats,
        // and the ticket count.
        assertEquals("order_num=" + ORDER + "&total=105000&currency=BYR&tickets=2",
                toPage.getStringExtra(WebPayWebView.PARAMS_KEY));
        WebPayWebView page = Robolectric.buildActivity(WebPayWebView.class, toPage).setup().get();
        assertTrue(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0) instanceof WebView);

        // A base64 value, as form signatures have, reaches the page's form as it was.
        String form = StatusParser.getWebPayStringPOSTParams(new JSONObject().put("postParams", new JSONArray()
                .put(new JSONObject().put("key", "order_num").put("value", "1"))
                .put(new JSONObject().put("key", "signature").put("value", "a+b/c="))).toString());
        // split("&")[1] takes the second pair, the signature, and split("=", 2) keeps the '=' that
        // ends the value. Decoding yields a+b/c= again only if the '+' was percent-encoded, since
        // a bare '+' would decode to a space.
        assertEquals("a+b/c=", URLDecoder.decode(form.split("&")[1].split("=", 2)[1], "UTF-8"));
    }

    @Test
    public void phoneMethodsStartAnSmsWithTheOrderCodeAndEripShowsItWithoutContinue() throws Exception {
        String[] titles = {"iPay MTS", "iPay LIFE", "iPay Velcom"};
        // Buy's buttons 1 to 3 are the phone methods, so index i + 1 skips WebPay at 0.
        for (int i = 0; i < titles.length; i++) {
            PayMethod method = Robolectric.buildActivity(PayMethod.class, chooseMethod(i + 1)).setup().get();
            assertEquals(titles[i], method.getSupportActionBar().getTitle());
            assertEquals(method.getString(R.string.sms_header_info), text(method, R.id.mHeaderTextView));

            // No waiting is needed: the click starts the SMS intent at once, without a server
            // request.
            method.findViewById(R.id.mButton).performClick();

            Intent sms = shadowOf(method).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sms.getAction());
            assertEquals(Uri.fromParts("sms", "553", null), sms.getData());
            // The message body is a fixed prefix, a space and the order code.
            assertEquals("526 " + ORDER, sms.getStringExtra("sms_body"));
        }

        // Index 4 is ERIP. It puts the order code into its text and hides the continue button, so
        // there is nothing to click.
        PayMethod erip = Robolectric.buildActivity(PayMethod.class, chooseMethod(4)).setup().get();
        assertEquals("ERIP", erip.getSupportActionBar().getTitle());
        assertTrue(text(erip, R.id.mTextView).contains(" " + ORDER + "."));
        assertFalse(erip.findViewById(R.id.mButton).isShown());
    }

    /** Opens Buy for the order and taps its n-th payment button; answers the PayMethod intent. */
    private static Intent chooseMethod(int n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Buy.class).putExtra(Buy.ORDER_CODE_KEY, ORDER);
        Buy buy = Robolectric.buildActivity(Buy.class, intent).setup().get();
        // n counts Buttons in the order views walks them, so the layout order of Buy's buttons
        // decides which method each index picks.
        buttons(buy.findViewById(android.R.id.content)).get(n).performClick();
        Intent toMethod = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayMethod.class.getName(), toMethod.getComponent().getClassName());
        // The order code and the chosen index are passed on to PayMethod unchanged; TYPE_KEY's
        // default of -1 makes a missing extra fail.
        assertEquals(ORDER, toMethod.getLongExtra(PayMethod.ORDER_CODE_KEY, 0));
        assertEquals(n, toMethod.getIntExtra(PayMethod.TYPE_KEY, -1));
        return toMethod;
    }

    /**
     * Keeps only the Buttons from views, in traversal order. With none the list is empty, and a
     * later get(n) throws.
     */
    private static List<Button> buttons(View root) {
        List<Button> buttons = new ArrayList<Button>();
        for (View view : views(root)) {
            if (view instanceof Button) {
                buttons.add((Button) view);
            }
        }
        return buttons;
    }
}
