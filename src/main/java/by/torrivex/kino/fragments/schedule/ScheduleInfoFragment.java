/*
 * Shows film sessions for one date, picked from a row of date buttons, grouped either by cinema or
 * by movie. onCreateView finds the views, reads the arguments, builds the date list and its
 * adapter, draws one button per date and attaches click listeners, in that order. onResume, a date
 * tap and updateDataType each call loadData, which builds a GET request from the selected date and
 * the ids and sends it with a new ScheduleInfoResponseHandler. That handler parses the response,
 * merges the entries by cinema id and flattens them into adapter rows, either cinema then movies
 * or movie then cinemas. The rows go into the ListView, or are inflated from index 1 into
 * mLinearLayout when a cinema id (cinema mode) or a movie id with flag 0 (movie mode) is set. View
 * changes from the callbacks are posted through a Handler made on the UI thread.
 */
package by.torrivex.kino.fragments.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.R;
import by.torrivex.kino.adapter.DatePickerAdapter;
import by.torrivex.kino.adapter.schedule.ScheduleCinemaAdapter;
import by.torrivex.kino.adapter.schedule.ScheduleMovieAdapter;
import by.torrivex.kino.content.CinemaSessionItem;
import by.torrivex.kino.content.DatePickerItem;
import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.content.schedule.ScheduleCinemaAdapterItem;
import by.torrivex.kino.content.schedule.ScheduleMovieAdapterItem;
import by.torrivex.kino.content.schedule.ScheduleMovieCinemasItem;
import by.torrivex.kino.content.schedule.ScheduleMovieItem;
import by.torrivex.kino.content.schedule.SortedSessionItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.CinemaSessionItemParser;
import by.torrivex.kino.view.custom.ProgressWheel;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleInfoFragment extends Fragment {

    private static final String TAG = ScheduleInfoFragment.class.getSimpleName();

    /**
     * Argument keys read by initFields; callers put values under these names in the fragment's
     * arguments Bundle.
     */
    public static final String DATA_TYPE_KEY = "data_type";
    public static final String DATE_KEY = "date_key";
    public static final String HALL_ID_KEY = "hall_id";
    public static final String MOVIE_ID_KEY = "movie_id";
    public static final String CINEMA_ID_KEY = "cinema_id";
    public static final String MAGIC_MOVIE_FLAG = "magic";
    public static final String DATE_FROM_KEY = "date_from";
    public static final String DATE_TILL_KEY = "date_till";

    /**
     * Values of mDataType, switched on in onSuccess: 0 builds cinema-grouped rows, 1 movie-grouped
     * rows, and any other value leaves the lists unchanged.
     */
    public static final int CINEMA_DATA_TYPE = 0;
    public static final int MOVIE_DATA_TYPE = 1;

    /**
     * Values of mViewState; initViewByState shows mEmptyLayout only for EMPTY_STATE and
     * mDataLayout only for DATA_STATE.
     */
    private static final int EMPTY_STATE = 0;
    private static final int DATA_STATE = 1;
    /**
     * Number of days offered when no range is given: today plus the following 13 days.
     */
    private static final int MAX_DATE_PICKER_COUNT = 14;

    private Integer mCinemaId;
    private Integer mHallId;
    private Integer mMovieId;
    private String mDate;
    private int mDataType;
    /**
     * In movie mode a nonzero value sends the rows to the ListView even when a movie id is set.
     */
    private Integer mMovieMagicFlag;
    /**
     * Seconds since the epoch, read from the arguments; both left at 0 means no range, which gives
     * the default fourteen days.
     */
    private Long mDateFrom = 0l;
    private Long mDateTill = 0l;

    private View mView;
    private ArrayAdapter mListViewAdapter;
    private DatePickerAdapter mAdapter;
    private List<DatePickerItem> mDatePickerList;

    private LinearLayout mLinearLayout;
    private LinearLayout mDataLayout;
    private LinearLayout mDatePickerLinearLayout;
    private RelativeLayout mEmptyLayout;
    private ListView mListView;

    private ProgressWheel mProgressWheel;

    private ImageButton mPrevButton;
    private ImageButton mNextButton;

    private int mViewState;

    /**
     * Created in onCreateView on the UI thread, so Runnables posted from the response callbacks
     * run on that thread's Looper.
     */
    private Handler handler;

    /**
     * Position of the date button currently shown in red; the click listener greys this one before
     * colouring the tapped one, starting from the first date.
     */
    private int selectedPos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView finds the layouts, initFields builds mAdapter,
        // initViewFields adds one child per adapter position, and initEvents needs those children
        // to attach listeners.
        mView = inflater.inflate(R.layout.schedule_info_fragment, container, false);
        initView();
        initFields();
        initViewFields();
        initEvents();
        // Made before onResume calls loadData, because the response handler posts its view changes
        // to it.
        handler = new Handler();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, using the date currently selected in the adapter.
        loadData();
    }

    private void initView() {
        mEmptyLayout = (RelativeLayout) mView.findViewById(R.id.mEmptyLayout);
        mDataLayout = (LinearLayout) mView.findViewById(R.id.mDataLayout);

        mPrevButton = (ImageButton) mView.findViewById(R.id.mPrevButton);
        mNextButton = (ImageButton) mView.findViewById(R.id.mNextButton);
        mDatePickerLinearLayout = (LinearLayout) mView.findViewById(R.id.mDatePickerLinearLayout);

        mProgressWheel = (ProgressWheel) mView.findViewById(R.id.mProgressWheel);
        mListView = (ListView) mView.findViewById(R.id.mListView);

        mLinearLayout = (LinearLayout) mView.findViewById(R.id.mLinearLayout);
    }

    private void initFields() {
        // Without arguments the ids stay null, both range values stay 0, mDate stays null and the
        // type is CINEMA_DATA_TYPE.
        Bundle bundle = getArguments();

        mViewState = EMPTY_STATE;
        mDataType = CINEMA_DATA_TYPE;
        if (bundle != null) {
            // Missing int keys read as 0; a positive cinema or movie id later decides whether rows
            // go into mLinearLayout instead of the ListView.
            mDataType = bundle.getInt(DATA_TYPE_KEY, CINEMA_DATA_TYPE);
            mDate = bundle.getString(DATE_KEY);
            mDate = mDate == null ? getCurrentDate() : mDate;

            mHallId = bundle.getInt(HALL_ID_KEY, 0);

            mMovieId = bundle.getInt(MOVIE_ID_KEY, 0);
            mCinemaId = bundle.getInt(CINEMA_ID_KEY, 0);
            mMovieMagicFlag = bundle.getInt(MAGIC_MOVIE_FLAG, 0);

            mDateFrom = bundle.getLong(DATE_FROM_KEY, 0);
            mDateTill = bundle.getLong(DATE_TILL_KEY, 0);
        }

        Log.d(TAG, "bUNDLE" + (bundle == null) + " MID: " + mMovieId + " dATE: " + mDate);

        initDatePicker();
    }

    private void initDatePicker() {
        mDatePickerList = new ArrayList<DatePickerItem>();

        Log.d(TAG, "Date from is: " + mDateFrom + " Date to is: " + mDateTill);
        // With no range, each of the 14 items gets its own Calendar, set to now plus i days and
        // keeping the current time of day.
        if (mDateFrom == 0l && mDateTill == 0l) {
            for (int i = 0; i < MAX_DATE_PICKER_COUNT; i++) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, i);
                mDatePickerList.add(new DatePickerItem(c, getResources()));
            }
        } else {
            Calendar c = Calendar.getInstance();
            Calendar cTill = Calendar.getInstance();

            // Bundle dates are in seconds
            c.setTime(new Date(mDateFrom * 1000));
            cTill.setTime(new Date(mDateTill * 1000));
            // A start that is not after this moment is replaced by now, so a range from yesterday
            // to three days ahead starts today; a start earlier today is also replaced.
            if (!c.after(Calendar.getInstance())) {
                c = Calendar.getInstance();
            }

            // Builds "day.month.year" without zero padding, like getCurrentDate; Calendar.MONTH
            // counts from zero, so January gives 0.
            mDate = c.get(Calendar.DAY_OF_MONTH) + "." +
                    c.get(Calendar.MONTH) + "." +
                    c.get(Calendar.YEAR);

            mDatePickerList.clear();
            // The first item gets a copy, so the later c.add calls do not move its date.
            Calendar calendarFirst = Calendar.getInstance();
            calendarFirst.setTime(c.getTime());
            mDatePickerList.add(new DatePickerItem(calendarFirst, getResources()));

            // The next day is added only while c is before cTill, so the last entry is the day of
            // cTill. For example, from and till on the same day give that day alone.
            while(c.compareTo(cTill) < 0) {
                // c moves forward one day per pass, and each item receives a fresh Calendar
                // holding c's time at that moment.
                c.add(Calendar.DAY_OF_MONTH, 1);
                Calendar calendarAdd = Calendar.getInstance();
                calendarAdd.setTime(c.getTime());
                mDatePickerList.add(new DatePickerItem(calendarAdd, getResources()));
            }
        }

        // The adapter both supplies the button views and reports the selected date string that
        // loadData sends.
        mAdapter = new DatePickerAdapter(getActivity(), mDatePickerList);
    }

    private void initViewFields() {
        // The wheel keeps spinning; the response handler only toggles its visibility.
        mProgressWheel.spin();

        // Children are built in adapter order without recycled views, so child i matches position
        // i, which initEvents and the click listener rely on.
        mDatePickerLinearLayout.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mDatePickerLinearLayout.addView(mAdapter.getView(i, null, mDatePickerLinearLayout));
        }

        // Switches to DATA_STATE straight away, so the data layout shows before any response; the
        // handler changes both layouts afterwards.
        mViewState = DATA_STATE;
        initViewByState();
    }

    private void initEvents() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int finalI = i;
            mDatePickerLinearLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's selection is updated first, so getSelectedStringDate below and
                    // in loadData returns the tapped date.
                    mAdapter.setSelectedPosition(finalI);

                    ((TextView) mDatePickerLinearLayout.getChildAt(selectedPos).findViewById(R.id.mDayIntTextView))
                            .setTextColor(getResources().getColor(R.color.gray));

                    ((TextView) mDatePickerLinearLayout.getChildAt(selectedPos).findViewById(R.id.mMonthTextView))
                            .setTextColor(getResources().getColor(R.color.gray));

                    ((TextView) mDatePickerLinearLayout.getChildAt(selectedPos).findViewById(
                            R.id.mDayStringTextView)).setTextColor(getResources().getColor(R.color.gray));

                    ((TextView) mDatePickerLinearLayout.getChildAt(finalI).findViewById(R.id.mDayIntTextView))
                            .setTextColor(getResources().getColor(R.color.red));

                    ((TextView) mDatePickerLinearLayout.getChildAt(finalI).findViewById(R.id.mMonthTextView))
                            .setTextColor(getResources().getColor(R.color.red));

                    ((TextView) mDatePickerLinearLayout.getChildAt(finalI).findViewById(R.id.mDayStringTextView))
                            .setTextColor(getResources().getColor(R.color.red));

                    // The old button turned grey and the tapped one red; storing finalI lets the
                    // next tap grey this one. Tapping the selected date greys it and then turns it
                    // red again.
                    selectedPos = finalI;

                    mDate = mAdapter.getSelectedStringDate();

                    Log.d(TAG, "Selected date: " + mAdapter.getSelectedStringDate());

                    // Fetches sessions for the newly selected date.
                    loadData();

                }
            });
        }
    }

    private void initViewByState() {
        // INVISIBLE hides a layout but keeps its space in the parent.
        int emptyVisibility = mViewState == EMPTY_STATE ? View.VISIBLE : View.INVISIBLE;
        int dataVisibility = mViewState == DATA_STATE ? View.VISIBLE : View.INVISIBLE;

        mEmptyLayout.setVisibility(emptyVisibility);

        mDataLayout.setVisibility(dataVisibility);
    }

    /**
     * Used only when the arguments lack DATE_KEY; gives day, zero-based month and year joined by
     * dots, without padding.
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        String date = "";
        date += c.get(Calendar.DAY_OF_MONTH) + ".";
        date += c.get(Calendar.MONTH) + ".";
        date += c.get(Calendar.YEAR);
        return date;
    }

    private void loadData() {
        // The adapter's selection replaces whatever date initFields or initDatePicker put in
        // mDate.
        mDate = mAdapter.getSelectedStringDate();

        Integer mRegionId = GeneralData.getInstance(getActivity()).getmRegionId();

        // Ids are passed as read from the arguments: 0 when a key was missing, null when there
        // were no arguments.
        String request = HttpRequestBuilder.getSessionRequest(mDate, mHallId, mMovieId, mCinemaId, mRegionId);

        ScheduleInfoResponseHandler responseHandler = new ScheduleInfoResponseHandler();
        Log.d(TAG, "Load schedule. Request: " + request);

        if (mDataLayout.getVisibility() == View.VISIBLE && mProgressWheel.getVisibility() == View.VISIBLE) {
            AsyncHttpHelper.getInstance().cancelRequests(getActivity());
        }

        AsyncHttpHelper.getInstance().cancelRequests(getActivity());
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    /**
     * Merges entries that share a cinema id into one, keeping the first entry's cinema and
     * institution fields and concatenating session lists in input order. The list must not be
     * empty because of get(0). For example, ids 5, 7, 5 give two items: 5 with the sessions of the
     * first and third entries, then 7.
     */
    private List<CinemaSessionItem> getCinemaSortedList(List<CinemaSessionItem> cinemaList) {
        List<Integer> idList = new ArrayList<Integer>();
        idList.add(cinemaList.get(0).getmCinemaId());
        // Collects distinct ids in order of first appearance; contains makes this quadratic in
        // list size.
        for (int i = 1; i < cinemaList.size(); i++) {
            if (!idList.contains(cinemaList.get(i).getmCinemaId())) {
                idList.add(cinemaList.get(i).getmCinemaId());
            }
        }

        List<CinemaSessionItem> resultList = new ArrayList<CinemaSessionItem>();

        for (Integer cinemaId : idList) {
            CinemaSessionItem appendCinemaSessionItem = new CinemaSessionItem();
            List<SessionItem> appendSessionItemList = new ArrayList<SessionItem>();

            for (CinemaSessionItem csi : cinemaList) {
                if (cinemaId.equals(csi.getmCinemaId())) {
                    if (appendCinemaSessionItem.getmCinemaId() == null || appendCinemaSessionItem.getmCinemaId() == 0) {
                        appendCinemaSessionItem.setmCinemaId(csi.getmCinemaId());
                        appendCinemaSessionItem.setmCinemaName(csi.getmCinemaName());
                        appendCinemaSessionItem.setmInstitutionId(csi.getmInstitutionId());
                        appendCinemaSessionItem.setmInstitutionName(csi.getmInstitutionName());
                    }

                    appendSessionItemList.addAll(csi.getmSessionItemList());

                }
            }

            // A group keeps its item only when the id is positive, so entries with cinema id 0 are
            // dropped.
            if (appendCinemaSessionItem.getmCinemaId() != null && appendCinemaSessionItem.getmCinemaId() > 0) {
                appendCinemaSessionItem.setmSessionItemList(appendSessionItemList);
                resultList.add(appendCinemaSessionItem);
            }
        }

        return resultList;
    }

    /**
     * Groups sessions by movie id in order of first appearance, each group named after the movie
     * name of its first session. Needs at least one session because of get(0). For example, movies
     * 3, 4, 3 give a group for 3 with two sessions, then one for 4.
     */
    private List<SortedSessionItem> getSortedSessionItemList(List<SessionItem> sessionItemList) {
        List<Integer> movieIdList = new ArrayList<Integer>();

        movieIdList.add(sessionItemList.get(0).getmMovieId());

        for (int i = 1; i < sessionItemList.size(); i++) {
            if (!movieIdList.contains(sessionItemList.get(i).getmMovieId())) {
                movieIdList.add(sessionItemList.get(i).getmMovieId());
            }
        }

        List<SortedSessionItem> resultList = new ArrayList<SortedSessionItem>();

        for (Integer movieId : movieIdList) {
            SortedSessionItem sortedSessionItem = null;
            List<SessionItem> appendSessionItemList = new ArrayList<SessionItem>();
            for (SessionItem sessionItem : sessionItemList) {
                if (movieId.equals(sessionItem.getmMovieId())) {
                    if (sortedSessionItem == null) {
                        sortedSessionItem = new SortedSessionItem();
                        sortedSessionItem.setmSessionName(sessionItem.getmMovieName());
                    }

                    appendSessionItemList.add(sessionItem);
                }
            }

            if (sortedSessionItem != null) {
                sortedSessionItem.setmSessionItemList(appendSessionItemList);
                resultList.add(sortedSessionItem);
            }
        }

        return resultList;
    }

    /**
     * Flattens into a header row per cinema followed by one row per movie with its sessions;
     * cinema A showing movies X and Y gives rows A, X, Y.
     */
    private List<ScheduleCinemaAdapterItem> getSortedCinemaAdapterItem(List<CinemaSessionItem> cinemaSessionItemList) {
        List<ScheduleCinemaAdapterItem> resultList = new ArrayList<ScheduleCinemaAdapterItem>();

        for (CinemaSessionItem csi : cinemaSessionItemList) {
            resultList.add(new ScheduleCinemaAdapterItem(csi.getmCinemaId(), csi.getmCinemaName()));
            List<SortedSessionItem> sortedSessionItemList = getSortedSessionItemList(csi.getmSessionItemList());
            for (SortedSessionItem sortedSessionItem : sortedSessionItemList) {
                resultList.add(new ScheduleCinemaAdapterItem(sortedSessionItem.getmSessionName(), sortedSessionItem
                        .getmSessionItemList()));
            }
        }

        return resultList;
    }

    /**
     * Flattens by movie: a row per movie, then one row per cinema showing it, carrying only that
     * cinema's sessions of it. Movie X in cinemas A and B and movie Y in B give rows X, A, B, Y,
     * B.
     */
    private List<ScheduleMovieAdapterItem> getSortedMovieList(List<CinemaSessionItem> cinemaList) {
        List<Integer> movieIds = new ArrayList<Integer>();
        for (CinemaSessionItem csi : cinemaList) {
            for (SessionItem sessionItem : csi.getmSessionItemList()) {
                if (!movieIds.contains(sessionItem.getmMovieId())) {
                    movieIds.add(sessionItem.getmMovieId());
                }
            }
        }

        // One movie item per distinct movie id, named after its first session
        List<ScheduleMovieItem> movieItemList = new ArrayList<ScheduleMovieItem>();
        for (int i = 0; i < movieIds.size(); i++) {
            boolean found = false;
            for (CinemaSessionItem csi : cinemaList) {
                for (SessionItem sessionItem : csi.getmSessionItemList()) {
                    if (movieIds.get(i).equals(sessionItem.getmMovieId())) {
                        ScheduleMovieItem smi = new ScheduleMovieItem();
                        smi.setmMovieId(sessionItem.getmMovieId());
                        smi.setmMovieName(sessionItem.getmMovieName());
                        movieItemList.add(smi);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        List<ScheduleMovieAdapterItem> scheduleMovieAdapterItemList = new ArrayList<ScheduleMovieAdapterItem>();

        // Movies keep the first-appearance order of movieIds.
        for (ScheduleMovieItem smi : movieItemList) {
            scheduleMovieAdapterItemList.add(new ScheduleMovieAdapterItem(smi));

            for (CinemaSessionItem csi : cinemaList) {
                List<SessionItem> cinemaTargetSessionItemList = new ArrayList<SessionItem>();
                for (SessionItem si : csi.getmSessionItemList()) {
                    if (si.getmMovieId().equals(smi.getmMovieId())) {
                        cinemaTargetSessionItemList.add(si);
                    }
                }
                // Cinemas with no sessions of this movie get no row.
                if (cinemaTargetSessionItemList != null && cinemaTargetSessionItemList.size() > 0) {
                    ScheduleMovieCinemasItem smci = new ScheduleMovieCinemasItem();
                    smci.setmCinemaId(csi.getmCinemaId());
                    smci.setmCinemaName(csi.getmCinemaName());
                    smci.setmSessionItemList(cinemaTargetSessionItemList);
                    scheduleMovieAdapterItemList.add(new ScheduleMovieAdapterItem(smci));
                }
            }

        }

        return scheduleMovieAdapterItemList;
    }

    /**
     * Changing the grouping sends a new request for the current date instead of regrouping the
     * previous response.
     */
    public void updateDataType(int dataType) {
        mDataType = dataType;
        loadData();
    }

    /**
     * A new instance is made for each load, and its callbacks update the shared views of the
     * fragment.
     */
    private class ScheduleInfoResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Load schedule. On start.");

            // Clears any empty state left by an earlier load before the new result arrives.
            mDataLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.INVISIBLE);

            if (mProgressWheel == null || mListView == null) {
                return;
            }

            // Shows the wheel and hides both lists until onFinish reverses this.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressWheel.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.INVISIBLE);
                    mLinearLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Load schedule. On success. Response: " + response);

            // A null or empty result switches to the empty layout and leaves the adapters
            // untouched.
            CinemaSessionItemParser csip = new CinemaSessionItemParser(response);

            List<CinemaSessionItem> cinemaSessionItemList = csip.getParserListResult();

            if (cinemaSessionItemList == null || cinemaSessionItemList.size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataLayout.setVisibility(View.INVISIBLE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                });
                return;
            }

            // Both groupings start from the list merged by cinema id.
            List<CinemaSessionItem> cinemaSorted = getCinemaSortedList(cinemaSessionItemList);

            List<ScheduleCinemaAdapterItem> sciaiList;
            List<ScheduleMovieAdapterItem> sortedMovieList;
            switch (mDataType) {
                case CINEMA_DATA_TYPE:
                    sciaiList = getSortedCinemaAdapterItem(cinemaSorted);

                    // getActivity is null when the fragment is not attached; then no adapter is
                    // built.
                    if (sciaiList == null || getActivity() == null) {
                        return;
                    }

                    mListViewAdapter = new ScheduleCinemaAdapter(getActivity(), sciaiList);

                    // With a cinema id the rows go straight into mLinearLayout from index 1, so
                    // row 0, the first cinema's header, is skipped; with several cinemas only that
                    // first header is left out.
                    if (mCinemaId != null && mCinemaId > 0) {
                        mLinearLayout.removeAllViews();
                        if (sciaiList == null || getActivity() == null) {
                            return;
                        }

                        for (int i = 1; i < sciaiList.size(); i++) {
                            mLinearLayout.addView(mListViewAdapter.getView(i, null, mLinearLayout));
                        }

                    } else {
                        // Without a cinema id the whole flattened list, headers included, goes to
                        // the ListView.
                        mListView.setAdapter(mListViewAdapter);
                    }
                    break;

                case MOVIE_DATA_TYPE:
                    sortedMovieList = getSortedMovieList(cinemaSorted);

                    if (sortedMovieList == null || getActivity() == null) {
                        return;
                    }

                    mListViewAdapter = new ScheduleMovieAdapter(getActivity(), sortedMovieList);

                    // Same as the cinema case: row 0, the first movie's row, is skipped and the
                    // rest are inflated into mLinearLayout.
                    if (mMovieId != null && mMovieId > 0 && mMovieMagicFlag == 0) {
                        mLinearLayout.removeAllViews();
                        for (int i = 1; i < sortedMovieList.size(); i++) {
                            mLinearLayout.addView(mListViewAdapter.getView(i, null, mLinearLayout));
                        }
                    } else {
                        mListView.setAdapter(mListViewAdapter);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.d(TAG, "Load schedule. On failure. Message: " + content + " Exception: " + error.getMessage());

            if (getActivity() != null) {
                new MessageBox(getActivity(), getString(R.string.error), content, getString(R.string.cancel)).show();
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mDataLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Load schedule. On finish.");
            if (mProgressWheel == null || mListView == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressWheel.setVisibility(View.INVISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mLinearLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
