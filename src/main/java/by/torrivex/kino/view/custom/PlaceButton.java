/*
 * A seat button for a booking screen. It shows a place number and a row, styled by one of four
 * states, and for seats built from a RowPlaceItem a click sends a lock or unlock request.
 * mPlaceState is the shared state: the click handler switches on it, the request paths set it to
 * BOOKED_STATE while a reply is pending, and the response handlers set the outcome and restyle by
 * re-running initAttributeSet and then initViewFields. The clickable paths cast the context to
 * Places and report to it through preAdd, onFailureAdd, the cost board and the companion-seat
 * lists, so they need that activity as context.
 */
package by.torrivex.kino.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.Places;
import by.torrivex.kino.R;
import by.torrivex.kino.content.places.RowPlaceItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.StatusParser;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceButton extends RelativeLayout {
    /**
     * Values of both the placeState XML attribute and mPlaceState; ENGAGED_STATE has no case of
     * its own in initAttributeSet and takes the default style.
     */
    public static final int FREE_STATE = 0;
    public static final int ENGAGED_STATE = 1;
    /**
     * BOOKED_STATE marks a request in flight: the click handler has no case for it, so taps are
     * ignored until a reply sets another state.
     */
    public static final int BOOKED_STATE = 2;
    public static final int YOUR_CHOISE_STATE = 3;

    private static final String TAG = PlaceButton.class.getSimpleName();

    private static final String SERVER_LOCK_ERROR = "{\"error\":\"\\u041d\\u0435 \\u0443\\u0434\\u0430\\u043b\\u043e\\u0441\\u044c \\u0437\\u0430\\u0431\\u0440\\u043e\\u043d\\u0438\\u0440\\u043e\\u0432\\u0430\\u0442\\u044c \\u043c\\u0435\\u0441\\u0442\\u043e, \\u043f\\u043e\\u043f\\u0440\\u043e\\u0431\\u0443\\u0439\\u0442\\u0435 \\u043f\\u043e\\u0437\\u0436\\u0435.\"}";

    private Button mButton;
    private TextView mRowTextView;

    private int mPlaceState;
    private String mPlaceNumber;
    /**
     * These three fields hold resource ids, not colors; initViewFields resolves the two color ids
     * through getResources().getColor.
     */
    private int mBackgroundResource;
    private int mTextColor;
    private int mRowTextColor;

    /**
     * Only the RowPlaceItem constructor sets this, together with drX and drY, which are passed
     * unchanged to the Places cost-board calls.
     */
    private RowPlaceItem mRowPlaceItem;
    private int drX;
    private int drY;

    public PlaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributeSet(attrs);
        initView();
        initViewFields();
    }

    public PlaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(attrs);
        initView();
        initViewFields();
    }

    public PlaceButton(Context context) {
        super(context);
        initAttributeSet(null);
        initView();
        initViewFields();
    }

    /**
     * A server state of 0 means free and any other value means engaged; for example, 3 gives
     * ENGAGED_STATE. Only this constructor attaches the click listener. With a null item it
     * returns right after super, so no child views are inflated.
     */
    public PlaceButton(Context context, RowPlaceItem rowPlaceItem, int dX, int dY) {
        super(context);
        if (rowPlaceItem != null) {
            mRowPlaceItem = rowPlaceItem;
            drX = dX;
            drY = dY;
            switch (rowPlaceItem.getmState()) {
                case 0:
                    mPlaceState = FREE_STATE;
                    break;
                default:
                    mPlaceState = ENGAGED_STATE;
                    break;
            }
            // The button label is the column number as text; column 7 gives "7".
            mPlaceNumber = rowPlaceItem.getmPlacePlace().toString();

            initAttributeSet(null);
            initView();
            initViewFields();
            initEvents();
        }
    }

    /**
     * Builds a display-only button from a given state and label, with no RowPlaceItem, so it has
     * no row text and does not react to clicks.
     */
    public PlaceButton(Context context, int placeState, String placeNumber) {
        super(context);
        mPlaceState = placeState;
        mPlaceNumber = placeNumber;
        initAttributeSet(null);
        initView();
        initViewFields();
    }

    /**
     * Inflating into this with attachToRoot true lets findViewById reach the button and the row
     * label. Constructors call this after initAttributeSet and before initViewFields, because
     * initViewFields writes into these widgets.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.place_button, this, true);

        mRowTextView = (TextView)findViewById(R.id.mRowTextView);
        mButton = (Button)findViewById(R.id.mPlaceButton);
    }

    /**
     * From XML, the state and the number are read. The style is always
     * recomputed from mPlaceState, so this is called again after each state change. Unknown states
     * get the engaged style.
     */
    private void initAttributeSet(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PlaceButton);
            // A missing placeState attribute means FREE_STATE; recycle returns the pooled
            // TypedArray once both values have been read.
            mPlaceState = typedArray.getInt(R.styleable.PlaceButton_placeState, FREE_STATE);
            mPlaceNumber = typedArray.getString(R.styleable.PlaceButton_placeNumber);
            typedArray.recycle();
        }
        // A null number, as from the Context-only constructor, becomes "" so that setText always
        // receives a string.
        mPlaceNumber = (mPlaceNumber == null) ? "" : mPlaceNumber;
        switch (mPlaceState) {
            case FREE_STATE:
                mBackgroundResource = R.drawable.place_button_free_state_color;
                mTextColor = R.color.place_button_text_color_free_state_color;
                mRowTextColor = R.color.red;
                break;
            case BOOKED_STATE:
                mBackgroundResource = R.drawable.place_button_booked_state_button;
                mTextColor = R.color.place_button_text_color_not_free_state_color;
                mRowTextColor = R.color.red;
                break;
            case YOUR_CHOISE_STATE:
                mBackgroundResource = R.drawable.place_button_your_choise_button;
                mTextColor = R.color.place_button_text_color_not_free_state_color;
                mRowTextColor = R.color.white;
                break;
            default:
                mBackgroundResource = R.drawable.place_button_engaged_state_color;
                mTextColor = R.color.place_button_text_color_not_free_state_color;
                mRowTextColor = R.color.red;
                break;
        }
    }

    private void initViewFields() {
        mButton.setText(mPlaceNumber);
        // mTextColor is a color resource id, so it has to be resolved here before it goes to
        // setTextColor.
        mButton.setTextColor(getResources().getColor(mTextColor));
        mButton.setBackgroundResource(mBackgroundResource);
        // Buttons built without a row item have no row to show.
        if (mRowPlaceItem != null) {
            Log.d(TAG, "RPI: " + mRowPlaceItem.getmPlaceRow().toString());
            mRowTextView.setText(mRowPlaceItem.getmPlaceRow().toString());
        }
        // The row label color is applied even without a row item, so the label still follows the
        // state.
        mRowTextView.setTextColor(getResources().getColor(mRowTextColor));
    }

    /**
     * Sizes are applied to the inner button in pixels, and both invalidation calls request a
     * redraw.
     */
    public void setSize(int width, int heigth) {
        mButton.setWidth(width);
        mButton.setHeight(heigth);
        this.postInvalidate();
        this.invalidate();
    }

    /**
     * Measured size of the inner button; View.getHeight returns 0 until the first layout pass.
     */
    public int getRealHeight() {
        return mButton.getHeight();
    }

    public int getRealWidth() {
        return mButton.getWidth();
    }

    public RowPlaceItem getmRowPlaceItem() {
        return mRowPlaceItem;
    }


    private void initEvents() {
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // FREE locks, YOUR_CHOISE unlocks and ENGAGED shows an error; BOOKED, the pending
                // state, has no branch, so the tap does nothing.
                switch (mPlaceState) {
                    case FREE_STATE:
                        Log.d(TAG, "Free state");
                        lockPlace();
                        break;
                    case ENGAGED_STATE:
                        MessageBox messageBox = new MessageBox(getContext(),
                                getContext().getString(R.string.error),
                                getContext().getString(R.string.engaged_place),
                                getContext().getString(R.string.cancel));
                        messageBox.show();
                        break;
                    case YOUR_CHOISE_STATE:
                        unlockPlace();
                        break;
                }
            }
        });
    }

    /**
     * Public lock that skips lockPlace's six-seat check and does not register companion seats; it
     * needs a RowPlaceItem and a Places context.
     */
    public void extLockPlace() {
        String userToken = GeneralData.getInstance(getContext()).getmToken();
        String placeId = mRowPlaceItem.getmIdPlace();
        Long transactionKey = GeneralData.getInstance(getContext()).getmTransactionKey();
        String row = mRowPlaceItem.getmPlaceRow();
        Integer column = mRowPlaceItem.getmPlacePlace();

        ((Places)getContext()).preAdd();
        // After preAdd reports the pending request to Places, the URL is built from the session
        // token, the transaction key and the seat's id, row and column.
        String url = HttpRequestBuilder.lockPlace(userToken, placeId,
                transactionKey, row, column);

        // BOOKED_STATE is set before sending, so onStart restyles the seat as pending and taps are
        // ignored until the reply.
        mPlaceState = BOOKED_STATE;

        LockPlaceResponseHandler responseHandler = new LockPlaceResponseHandler();
        Log.d(TAG, "Lock place. Request: " + url + " With places: " + mRowPlaceItem.getmWithPlaces());
        // The call returns at once; the outcome arrives later in the handler's callbacks.
        AsyncHttpHelper.getInstance().doGet(url, responseHandler);
    }

    /**
     * Same as unlockPlace, but leaves untouched the companion seats registered with Places.
     */
    public void extUnlockPlace() {
        String userToken = GeneralData.getInstance(getContext()).getmToken();
        String placeId = mRowPlaceItem.getmIdPlace();
        Long transactionKey = GeneralData.getInstance(getContext()).getmTransactionKey();

        ((Places)getContext()).preAdd();
        String url = HttpRequestBuilder.unlockPlace(userToken, placeId,
                transactionKey);

        mPlaceState = BOOKED_STATE;

        UnlockPlaceResponseHandler responseHandler = new UnlockPlaceResponseHandler();
        Log.d(TAG, "Unlock place. Request: " + url);
        AsyncHttpHelper.getInstance().doGet(url, responseHandler);
    }

    /**
     * Enforces a limit of six: companion seats, plus Places' row item count, plus getPreUpdate
     * must stay below 6. Example: 2 + 3 + 1 = 6 shows the limit error and sends nothing, while 2 +
     * 3 + 0 = 5 goes ahead.
     */
    private void lockPlace() {
        // A null companion list counts as 0.
        int withPlaceCount = (mRowPlaceItem.getmWithPlaces() == null) ? 0 : mRowPlaceItem.getmWithPlaces().size();
        int mainPlaceCount = ((Places) getContext()).getRowPlaceItemCount();
        int totalPlaceCount = withPlaceCount + mainPlaceCount;

        if (totalPlaceCount + ((Places) getContext()).getPreUpdate() >= 6) {
            MessageBox messageBox = new MessageBox(getContext(),
                    getContext().getResources().getString(R.string.error),
                    getContext().getResources().getString(R.string.limit_block_error),
                    getContext().getResources().getString(R.string.cancel));
            messageBox.show();
        } else {
            String userToken = GeneralData.getInstance(getContext()).getmToken();
            String placeId = mRowPlaceItem.getmIdPlace();
            Long transactionKey = GeneralData.getInstance(getContext()).getmTransactionKey();
            String row = mRowPlaceItem.getmPlaceRow();
            Integer column = mRowPlaceItem.getmPlacePlace();

            ((Places) getContext()).preAdd();
            String url = HttpRequestBuilder.lockPlace(userToken, placeId,
                    transactionKey, row, column);

            mPlaceState = BOOKED_STATE;

            LockPlaceResponseHandler responseHandler = new LockPlaceResponseHandler();
            Log.d(TAG, "Lock place. Request: " + url + " With places: " + mRowPlaceItem.getmWithPlaces());
            AsyncHttpHelper.getInstance().doGet(url, responseHandler);
            // Companion seats are handed to Places right after sending, without waiting for the
            // reply; processFailure removes them again if the lock fails.
            if (mRowPlaceItem.getmWithPlaces() != null && mRowPlaceItem.getmWithPlaces().size() > 0)
                ((Places) getContext()).addWithPlaces(mRowPlaceItem.getmWithPlaces());
        }
    }

    /**
     * Releasing a seat has no limit check, and companion seats are removed from Places at once,
     * before the reply arrives.
     */
    private void unlockPlace() {
        String userToken = GeneralData.getInstance(getContext()).getmToken();
        String placeId = mRowPlaceItem.getmIdPlace();
        Long transactionKey = GeneralData.getInstance(getContext()).getmTransactionKey();

        ((Places)getContext()).preAdd();
        String url = HttpRequestBuilder.unlockPlace(userToken, placeId,
                transactionKey);

        mPlaceState = BOOKED_STATE;

        UnlockPlaceResponseHandler responseHandler = new UnlockPlaceResponseHandler();
        Log.d(TAG, "Unlock place. Request: " + url);
        AsyncHttpHelper.getInstance().doGet(url, responseHandler);
        if (mRowPlaceItem.getmWithPlaces() != null && mRowPlaceItem.getmWithPlaces().size() > 0)
            ((Places)getContext()).removeWithPlaces(mRowPlaceItem.getmWithPlaces());
    }

    /**
     * Callbacks for one lock request; each decides the seat's next state from the reply and keeps
     * the Places cost board and counters in step.
     */
    private class LockPlaceResponseHandler extends AsyncHttpResponseHandler {
        /**
         * mPlaceState is already BOOKED_STATE at this point, so this restyles the seat as pending
         * and disables the layout until onFinish.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Lock place. On start.");

            setEnabled(false);
            initAttributeSet(null);
            initViewFields();
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Log.d(TAG, "Lock place. On success. Response: " + s);
            // If Places already holds 6 or more row items, the lock is refused on the client and
            // undone by sending an unlock for this seat. Otherwise a reply with "result":"ok" adds
            // the seat to the cost board and marks it as chosen.
            if (((Places)getContext()).getRowPlaceItemCount() >= 6) {
                MessageBox messageBox = new MessageBox(getContext(),
                        getContext().getResources().getString(R.string.error),
                        getContext().getResources().getString(R.string.limit_block_error),
                        getContext().getResources().getString(R.string.cancel));
                messageBox.show();
                unlockPlace();
            } else {
                if (StatusParser.getResultStatus(s)) {
                    ((Places) getContext()).addTicketToCostBoard(mRowPlaceItem, drX, drY);
                    mPlaceState = YOUR_CHOISE_STATE;

                    initAttributeSet(null);
                    initViewFields();
                } else {
                    // For a reply that is not "ok", the server's "error" text ("" if absent) is
                    // shown through processFailure without calling onFailureAdd, and the seat is
                    // then removed from the cost board and restyled as free. If the body is not
                    // JSON at all, the raw body is shown instead and onFailureAdd is called.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String errorMsg = jsonObject.optString("error");
                        processFailure(new Exception(), errorMsg, false);

                        ((Places) getContext()).removeTicketFromCostBoard(mRowPlaceItem, drX, drY);
                        mPlaceState = FREE_STATE;
                        initAttributeSet(null);
                        initViewFields();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        processFailure(e, s, true);
                    }
                }
            }
        }

        /**
         * Transport or HTTP failure: the response text is shown and onFailureAdd is called.
         */
        @Override
        public void onFailure(Throwable throwable, String s) {
            processFailure(throwable, s, true);
        }

        /**
         * Shows the message, returns the seat to the free state and releases the companion seats
         * that lockPlace registered.
         */
        private void processFailure(Throwable throwable, String s, boolean needToDecrementCounter) {
            // Passes the failure on to the base handler before showing s as the dialog message.
            super.onFailure(throwable, s);
            Log.d(TAG, "Lock place. On failure. Message: " + s + " Exception: " + throwable.getMessage());
            MessageBox messageBox = new MessageBox(getContext(),
                    getContext().getString(R.string.error),
                    s,
                    getContext().getString(R.string.cancel));
            messageBox.show();
            mPlaceState = FREE_STATE;
            initAttributeSet(null);
            initViewFields();
            // Only callers that pass true trigger onFailureAdd; the non-ok JSON reply passes
            // false.
            if (needToDecrementCounter) ((Places) getContext()).onFailureAdd();
            if (mRowPlaceItem.getmWithPlaces() != null && mRowPlaceItem.getmWithPlaces().size() > 0)
                ((Places) getContext()).removeWithPlaces(mRowPlaceItem.getmWithPlaces());
        }

        /**
         * Runs after either success or failure and re-enables the layout disabled in onStart.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            setEnabled(true);
        }
    }

    /**
     * On failure a message is shown and the seat is shown as chosen again, as it still is.
     */
    private class UnlockPlaceResponseHandler extends AsyncHttpResponseHandler {
        /**
         * As with locking, the seat is restyled as pending (BOOKED_STATE) and the layout stays
         * disabled until onFinish.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Unlock place. On start.");

            setEnabled(false);
            initAttributeSet(null);
            initViewFields();
        }

        /**
         * The body is not inspected: any successful HTTP reply removes the seat from the cost
         * board and frees it.
         */
        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Log.d(TAG, "Unlock place. On success. Response: " + s);

            ((Places)getContext()).removeTicketFromCostBoard(mRowPlaceItem, drX, drY);
            mPlaceState = FREE_STATE;

            initAttributeSet(null);
            initViewFields();
        }


        @Override
        public void onFailure(Throwable throwable, String s) {
            // Unlike the lock handler, every unlock failure calls onFailureAdd after restyling.
            super.onFailure(throwable, s);
            Log.d(TAG, "Unlock place. On failure. Message: " + s + " Exception: " + throwable.getMessage());
            MessageBox messageBox = new MessageBox(getContext(),
                    getContext().getString(R.string.error),
                    s,
                    getContext().getString(R.string.cancel));
            messageBox.show();
            mPlaceState = YOUR_CHOISE_STATE;
            initAttributeSet(null);
            initViewFields();
            ((Places) getContext()).onFailureAdd();
        }

        /**
         * Re-enables the layout after either outcome.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            setEnabled(true);
        }
    }
}
