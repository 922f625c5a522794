/*
 * Fetches the signed-in user's orders, keeps the parsed list and shows either upcoming or past
 * tickets. loadTickets sends an asynchronous GET built from the token in GeneralData, and
 * TicketsResponseHandler parses the reply into mOrderItemList. The same list is then filtered by
 * sortState, sorted by timestamp and put into a new TicketAdapter, or the empty layout is shown
 * instead. The two header toggles change sortState and repeat the filter and sort on the cached
 * list without a new request. The view-session button hands control to the Main activity's
 * loadMovie.
 */
package by.torrivex.kino.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.Main;
import by.torrivex.kino.R;
import by.torrivex.kino.adapter.TicketAdapter;
import by.torrivex.kino.content.OrderItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.OrderItemParser;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TicketsFragment extends BaseFragment {

    // region Const
    private static final int CURRENT_SORT_STATE = 0;
    private static final int ARCHIVE_SORT_STATE = 1;
    // endregion

    // region UI
    private LinearLayout mEmptyLinearLayout;
    private ToggleButton mCurrentToggleButton;
    private ToggleButton mArchiveToggleButton;
    private Button mViewSessionButton;
    // endregion

    // region User
    private int sortState;
    /**
     * Full, unfiltered result of the last successful response; kept so a toggle can re-filter
     * without reloading. It is null until a response has been parsed.
     */
    private List<OrderItem> mOrderItemList;
    // endregion

    // region BaseFragment Implementation

    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated with no parent view.
        mView = inflater.inflate(R.layout.tickets_fragment, null);
        mListView = (ListView) mView.findViewById(R.id.mListView);
        mEmptyLinearLayout = (LinearLayout) mView.findViewById(R.id.mEmptyLinearLayout);
        mCurrentToggleButton = (ToggleButton) mView.findViewById(R.id.mCurrentToggleButton);
        mArchiveToggleButton = (ToggleButton) mView.findViewById(R.id.mArchiveToggleButton);
        mViewSessionButton = (Button) mView.findViewById(R.id.mViewSessionButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground triggers a fresh request, so the list reflects the
        // server's current orders.
        loadTickets();
    }

    @Override
    protected void initFields() {
        sortState = CURRENT_SORT_STATE;
    }

    @Override
    protected void initViewFields() {
        loadTickets();
    }

    @Override
    protected void initEvents() {
        HeaderToggleButtonOnClickListener headerToggleButtonOnClickListener = new HeaderToggleButtonOnClickListener();
        mCurrentToggleButton.setOnClickListener(headerToggleButtonOnClickListener);
        mArchiveToggleButton.setOnClickListener(headerToggleButtonOnClickListener);
        // The cast requires the host activity to be Main; any other host throws ClassCastException
        // on click.
        mViewSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main) getActivity()).loadMovie();
            }
        });
    }
    // endregion

    // region Load Tickets Method
    private void loadTickets() {
        // The request string is built by HttpRequestBuilder from the stored user token.
        String request = HttpRequestBuilder.getUserOrdersRequest(GeneralData.getInstance(getActivity()).getmToken());
        Log.d(TAG, "Load tickets. Request: " + request);

        // A new handler is created per request, and its callbacks update this fragment's fields
        // and views.
        AsyncHttpResponseHandler responseHandler = new TicketsResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    private class TicketsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Tickets. On start.");
            // Shown here and dismissed in onFinish, which the library calls after either onSuccess
            // or onFailure.
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Tickets. On success. Response: " + response);

            OrderItemParser orderItemParser = new OrderItemParser(response);
            // Replaces the cached list even when the parser yields null or an empty list.
            mOrderItemList = orderItemParser.getParserListResult();
            // A null or empty parse result goes straight to the empty layout.
            if (mOrderItemList != null && mOrderItemList.size() >= 1) {
                // getActivity returns null once the fragment is detached; in that case the views
                // are left untouched.
                if (getActivity() != null) {
                    if (mOrderItemList != null) {
                        // Filtering first builds a new list, so the in-place sort below never
                        // reorders mOrderItemList.
                        List<OrderItem> orderList = getOrderItemListByState(mOrderItemList);
                        orderList = getSortedOrderItemList(orderList);
                        if (orderList.size() > 0) {
                            // A fresh adapter is created for each response rather than refilling
                            // the old one.
                            mAdapter = new TicketAdapter(getActivity(), orderList);
                            mListView.setAdapter(mAdapter);
                            mEmptyLinearLayout.setVisibility(LinearLayout.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLinearLayout.setVisibility(LinearLayout.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                mEmptyLinearLayout.setVisibility(LinearLayout.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            Log.d(TAG, "Tickets. On failure. Message: " + s + " Exception: " + throwable.getMessage());
            // The body of the dialog is the failure message passed by the library.
            new MessageBox(getActivity(), getString(R.string.error), s, getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Tickets. On finish");
            mProgressDialog.dismiss();
        }
    }
    // endregion

    // region Get Sorted OrderItem List
    private List<OrderItem> getSortedOrderItemList(List<OrderItem> resultList) {
        // Sorts the given list in place and returns that same list. Each timestamp is turned into
        // a Calendar and compared; for timestamps 100 and 200, CURRENT_SORT_STATE yields 100 then
        // 200, while any other state yields 200 then 100.
        Collections.sort(resultList, new Comparator<OrderItem>() {
            @Override
            public int compare(OrderItem lhs, OrderItem rhs) {
                Calendar lc = Calendar.getInstance();
                Calendar rc = Calendar.getInstance();
                // Timestamps are in seconds and scaled to milliseconds.
                lc.setTime(new Date(lhs.getmTimestamt() * 1000));
                rc.setTime(new Date(rhs.getmTimestamt() * 1000));
                // Runs on every comparison, so a long list produces many log lines.
                Log.d(TAG, "Get sorted order. Sort state: " + sortState);
                int result;
                switch (sortState) {
                    case CURRENT_SORT_STATE:
                        result = lc.compareTo(rc);
                        break;
                    default:
                        // Negating the comparison reverses the order for the archive view.
                        result = lc.compareTo(rc) * -1;
                        break;
                }
                return result;
            }
        });
        return resultList;
    }
    // endregion

    // region Filter OrderItem list method
    private List<OrderItem> getOrderItemListByState(List<OrderItem> mOrderItemList) {
        // Builds a new list and leaves the input unchanged.
        List<OrderItem> resultList = new ArrayList<OrderItem>();
        for (OrderItem item : mOrderItemList) {
            // The current time is taken again for each item, so the cut-off moves slightly during
            // the loop. An item whose time equals now is neither before nor after it and lands in
            // neither view.
            Calendar currCal = Calendar.getInstance();
            Calendar itemCal = Calendar.getInstance();
            itemCal.setTime(new Date(item.getmTimestamt() * 1000));
            switch (sortState) {
                case CURRENT_SORT_STATE:
                    if (currCal.before(itemCal)) {
                        resultList.add(item);
                    }
                    break;
                case ARCHIVE_SORT_STATE:
                    if (currCal.after(itemCal)) {
                        resultList.add(item);
                    }
                    break;
            }
        }
        return resultList;
    }
    // endregion

    // region Inner Classes
    private class HeaderToggleButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any view other than the current toggle is treated as the archive toggle.
            switch (v.getId()) {
                case R.id.mCurrentToggleButton:
                    mCurrentToggleButton.setChecked(true);
                    // The selected toggle is forced checked and disabled, so clicking it again
                    // cannot uncheck it; only the other toggle stays clickable.
                    mCurrentToggleButton.setEnabled(false);
                    mArchiveToggleButton.setChecked(false);
                    mArchiveToggleButton.setEnabled(true);
                    sortState = CURRENT_SORT_STATE;
                    break;
                default:
                    mCurrentToggleButton.setChecked(false);
                    mCurrentToggleButton.setEnabled(true);
                    mArchiveToggleButton.setChecked(true);
                    mArchiveToggleButton.setEnabled(false);
                    sortState = ARCHIVE_SORT_STATE;
                    break;
            }

            // Re-filters the list cached from the last response; no network request is made, so
            // the view can only be as fresh as that response.
            if (mOrderItemList != null && mOrderItemList.size() >= 1) {
                if (getActivity() != null) {
                    if (mOrderItemList != null) {
                        List<OrderItem> orderList = getOrderItemListByState(mOrderItemList);
                        orderList = getSortedOrderItemList(orderList);
                        if (orderList.size() > 0) {
                            mAdapter = new TicketAdapter(getActivity(), orderList);
                            mListView.setAdapter(mAdapter);
                            ((TicketAdapter) mAdapter).notifyDataSetChanged();
                            mEmptyLinearLayout.setVisibility(LinearLayout.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLinearLayout.setVisibility(LinearLayout.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                mEmptyLinearLayout.setVisibility(LinearLayout.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }
    // endregion
}
