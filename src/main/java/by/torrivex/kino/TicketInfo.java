/*
 * Shows one ticket order passed in through the starting Intent. onCreate looks up views, reads the
 * OrderItem, fills the views from it and sets the action bar title. The order matters because the
 * last two steps read mOrderItem. The order timestamp is split into day, localized month name and
 * an H:mm time. The seat list is shown through TicketInfoAdapter only when it has entries.
 */
package by.torrivex.kino;

import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import by.torrivex.kino.adapter.TicketInfoAdapter;
import by.torrivex.kino.content.OrderItem;
import by.torrivex.kino.util.helper.DateHelper;

import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public class TicketInfo extends BaseActivity {

	/**
	 * Intent extra key under which the starter must put a Parcelable OrderItem.
	 */
	public static final String ORDER_ITEM_KEY = "order_item";

	private TextView mDateNumberTextView;

	private TextView mDateMonthTextView;

	private TextView mTimeTextView;

	private TextView mMovieNameTextView;

	private TextView mCinemaTimeTextView;

	private TextView mQuantityTimeTextView;

	private TextView mOrderNumberTextView;

	private ListView mListView;

	private ArrayAdapter mAdapter;

	private OrderItem mOrderItem;

	/**
	 * initFields must run before initViewFields and initActionBar, which both read mOrderItem.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_info);
		initView();
		initFields();
		initViewFields();
		initActionBar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void initView() {
		mDateNumberTextView = (TextView) findViewById(R.id.mDateNumberTextView);
		mDateMonthTextView = (TextView) findViewById(R.id.mDateMonthTextView);
		mTimeTextView = (TextView) findViewById(R.id.mTimeTextView);
		mMovieNameTextView = (TextView) findViewById(R.id.mMovieNameTextView);
		mCinemaTimeTextView = (TextView) findViewById(R.id.mCinemaTimeTextView);
		mQuantityTimeTextView = (TextView) findViewById(R.id.mQuantityTimeTextView);
		mOrderNumberTextView = (TextView) findViewById(R.id.mOrderNumberTextView);
		mListView = (ListView) findViewById(R.id.mListView);
	}

	/**
	 * Without the extra this stays null, and the next steps fail when they read it.
	 */
	private void initFields() {
		mOrderItem = getIntent().getParcelableExtra(ORDER_ITEM_KEY);
	}

	private void initViewFields() {
		Calendar calendar = Calendar.getInstance();
		// The timestamp is taken as seconds and scaled to milliseconds; for example 90 becomes
		// 90000.
		calendar.setTime(new Date(mOrderItem.getmTimestamt() * 1000));
		StringBuilder qtySb = new StringBuilder();
		// Builds "<total> <count> ", where count is the seat list size, or 0 when the list is
		// null.
		qtySb.append(getString(R.string.total) + " ");
		qtySb.append((mOrderItem.getmPlaceItemList() == null ? 0
				: mOrderItem.getmPlaceItemList().size()) + " ");
		mDateNumberTextView.setText(Integer.toString(calendar
				.get(Calendar.DAY_OF_MONTH)));
		mDateMonthTextView.setText(DateHelper.convertMonthToString(
				getResources(), calendar.get(Calendar.MONTH))
				.toLowerCase());
		String minute = String.valueOf(calendar.get(Calendar.MINUTE));
		// Pads single-digit minutes so 9 hours 5 minutes shows as "9:05". The hour itself is not
		// padded.
		if (minute.length() == 1) {
			minute = "0" + minute;
		}
		mTimeTextView.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
		mMovieNameTextView.setText(mOrderItem.getmMovieName());
		mCinemaTimeTextView.setText(mOrderItem.getmCinemaName());
		mQuantityTimeTextView.setText(qtySb.toString());
		mOrderNumberTextView.setText(mOrderItem.getmOrderCode().toString());
		// With a null or empty seat list the ListView gets no adapter and stays empty.
		if (mOrderItem.getmPlaceItemList() != null && mOrderItem.getmPlaceItemList().size() > 0) {
			mAdapter = new TicketInfoAdapter(this,
					mOrderItem.getmPlaceItemList());
			mListView.setAdapter(mAdapter);
		}
	}

	private void initActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(mOrderItem.getmMovieName());
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
	}

}
