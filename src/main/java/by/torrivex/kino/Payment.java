/*
 * Shows an order summary built from Intent extras and, when pay is pressed, asks the server to
 * create an order for the chosen session and seats. onCreate reads the extras, works out the total
 * as sum plus commission, and formats the session date for display. onPayClick builds a
 * create-order request from the SessionItem parcelable, the stored user token and the selected
 * seat IDs. The response handler shows a progress dialog during the request. On success it opens
 * Buy with the parsed order code, sets RESULT_OK and finishes; on failure it shows the error
 * content in a message box.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.util.helper.DateHelper;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.StatusParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Payment extends BaseActivity {

    public static final String MOVIE_NAME_KEY = "movie_name";
    public static final String CINEMA_NAME_KEY = "cinema_name";
    public static final String DATE_KEY = "date";
    public static final String TIME_KEY = "time";
    public static final String TICKET_COUNTER_KEY = "ticket_counter";
    public static final String SUM_KEY = "sum_key";
    public static final String COMMISION_KEY = "commision_key";
    public static final String SELECTED_PLACES_IDS_KEY = "selected_places_ids";
    public static final String ORDER_CODE = "orderCode";

    private String mMovieName;
    private String mCinemaName;
    private String mDate;
    private String mTime;
    /**
     * These are boxed Integers so initViewFields can turn each one into text with toString.
     */
    private Integer mTicketCounter;
    private Integer mSum;
    private Integer mCommision;
    private Integer mTotalPrice;

    private TextView mMovieNameTextView;
    private TextView mCinemaNameTextView;
    private TextView mDateTextView;
    private TextView mTicketCountTextView;
    private TextView mTotalSumTextView;
    private TextView mTotalCommisionTextView;
    private TextView mTotalPriceTextView;

    /**
     * The seat IDs arrive as one string and are passed to the create-order request unchanged.
     */
    private String selectedPlacesIDs;

    private Dialog mProgressDialog;

    /**
     * Set only in the success handler, just before it is passed to Buy.
     */
    private Long mOrderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        initView();
        initFields();
        initViewFields();
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initView() {
        mMovieNameTextView = (TextView) findViewById(R.id.mMovieNameTextView);
        mCinemaNameTextView = (TextView) findViewById(R.id.mCinemaNameTextView);
        mDateTextView = (TextView) findViewById(R.id.mDateTextView);
        mTicketCountTextView = (TextView) findViewById(R.id.mTicketCounterTextView);
        mTotalSumTextView = (TextView) findViewById(R.id.mTotalSumTextView);
        mTotalCommisionTextView = (TextView) findViewById(R.id.mTotalCommisionTextView);
        mTotalPriceTextView = (TextView) findViewById(R.id.mTotalPrice);
        mProgressDialog = new FullscreenProgrssDialog(this);
    }

    private void initFields() {
        mMovieName = getIntent().getStringExtra(MOVIE_NAME_KEY);
        mCinemaName = getIntent().getStringExtra(CINEMA_NAME_KEY);
        mDate = getIntent().getStringExtra(DATE_KEY);
        mTime = getIntent().getStringExtra(TIME_KEY);
        // Each missing numeric extra defaults to 0.
        mTicketCounter = getIntent().getIntExtra(TICKET_COUNTER_KEY, 0);
        mSum = getIntent().getIntExtra(SUM_KEY, 0);
        mCommision = getIntent().getIntExtra(COMMISION_KEY, 0);

        selectedPlacesIDs = getIntent().getStringExtra(SELECTED_PLACES_IDS_KEY);
        // The total is sum plus commission. For example, 20000 + 1000 gives 21000, and with both
        // extras missing it is 0.
        mTotalPrice = mSum + mCommision;
    }

    private void initViewFields() {
        mMovieNameTextView.setText(mMovieName);
        mCinemaNameTextView.setText(mCinemaName);
        // The Integer is converted to a String first because TextView.setText with an int would
        // treat the value as a string resource ID.
        mTicketCountTextView.setText(mTicketCounter.toString());
        mTotalSumTextView.setText(mSum.toString());
        mTotalCommisionTextView.setText(mCommision.toString());
        mTotalPriceTextView.setText(mTotalPrice.toString());
        try {
            // Date and time are joined with a space and parsed together, so the two extras
            // combined must match SessionItem.DATE_FORMAT.
            Date date = SessionItem.DATE_FORMAT.parse(mDate + " " + mTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String text = "";
            // The text is built as day, month name, the "in" string and the raw time. For example,
            // the 5th with time 19:30 gives "5 <month> <in> 19:30".
            text += cal.get(Calendar.DAY_OF_MONTH) + " ";
            // Calendar.MONTH is zero-based, so January is passed as 0.
            text += DateHelper.convertMonthToString(getResources(), cal.get(Calendar.MONTH)).toLowerCase() + " ";
            text += getString(R.string.in) + " ";
            text += mTime;
            mDateTextView.setText(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.payment));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
    }

    public void onPayClick(View view) {
        Log.d(TAG, "On pay click");
        // The session comes from the launching Intent under the literal key "session_item", not
        // one of the constants above.
        SessionItem item = getIntent().getParcelableExtra("session_item");
        Integer sessionId = item.getmSessionId();
        // The token is read from the GeneralData singleton at click time, so it reflects the
        // current login state.
        String token = GeneralData.getInstance(view.getContext()).getmToken();
        Long transactionKey = item.getmTransactionKey();
        String request = HttpRequestBuilder.createOrder(sessionId, token, transactionKey, selectedPlacesIDs);
        AsyncHttpResponseHandler handler = new CreateOrderResponseHandler();
        Log.d(TAG, "Create order. Request: " + request);
        AsyncHttpHelper.getInstance().doGet(request, handler);
    }

    private class CreateOrderResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Create order. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Create order. On success. Response: " + response);
            mOrderCode = StatusParser.getOrderCode(response);
            Intent intent = new Intent(Payment.this, Buy.class);
            intent.putExtra("order_code", mOrderCode);
            startActivity(intent);
            // The result is set before finish so that a caller which started this screen for a
            // result receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.d(TAG, "Create order. On failure. Message: " + content + " exception: " + error.getMessage());
            new MessageBox(Payment.this, getString(R.string.error), content, getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Create order. On finish.");
            mProgressDialog.dismiss();
        }
    }
}
