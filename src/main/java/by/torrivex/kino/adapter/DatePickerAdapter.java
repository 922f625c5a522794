/*
 * Adapter for a horizontal date strip. It draws each DatePickerItem as a day number, lower-cased
 * day name and upper-cased month. The item at mSelectedPosition is coloured red and all others
 * gray. Changing the selection redraws the list, and getSelectedStringDate formats the selected
 * item's calendar date.
 */
package by.torrivex.kino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.content.DatePickerItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The adapter for date picker
 */

public class DatePickerAdapter extends ArrayAdapter<DatePickerItem> {

	private LayoutInflater mInflater;

	private List<DatePickerItem> mDatePickerItemList;

	/**
	 * Index into the item list; starts at 0, so the first date is selected by default.
	 */
	private int mSelectedPosition;

	public DatePickerAdapter(Context context,
			List<DatePickerItem> datePickerItemList) {
		super(context, R.layout.date_picker_item, datePickerItemList);
		mDatePickerItemList = datePickerItemList;
		mInflater = LayoutInflater.from(context);
		mSelectedPosition = 0;
	}

	public List<DatePickerItem> getmDatePickerItemList() {
		return mDatePickerItemList;
	}

	/**
	 * notifyDataSetChanged redraws visible rows so the red highlight moves to the new position.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.mSelectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * 
	 * @return selected date in format dd.MM.yyyy
	 */
	public String getSelectedStringDate() {
		// The list must hold an item at mSelectedPosition; with an empty list this call throws.
		// The output has a two-digit day and month and a four-digit year.
		final Date date = getItem(mSelectedPosition).getmCalendar().getTime();
		return new SimpleDateFormat("dd.MM.yyyy").format(date);
	}

	@Override
	public int getCount() {
		return mDatePickerItemList.size();
	}

	@Override
	public DatePickerItem getItem(int position) {
		return mDatePickerItemList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.date_picker_item, parent,
					false);
		}
		final TextView mDayIntTextView = (TextView) convertView
				.findViewById(R.id.mDayIntTextView);
		final TextView mMonthTextView = (TextView) convertView
				.findViewById(R.id.mMonthTextView);
		final TextView mDayStringTextView = (TextView) convertView
				.findViewById(R.id.mDayStringTextView);
		final DatePickerItem datePickerItem = getItem(position);
		int color = 0;
		// Every row gets one of the two colours, so recycled views never keep a stale highlight.
		if (mSelectedPosition == position) {
			color = getContext().getResources().getColor(R.color.red);
		} else {
			color = getContext().getResources().getColor(R.color.gray);
		}
		mDayIntTextView.setText(datePickerItem.getmDayIntValue()
				.toString());
		mDayStringTextView.setText(datePickerItem.getmDayStringValue()
				.toLowerCase());
		mMonthTextView.setText(datePickerItem.getmMonthValue()
				.toUpperCase());
		mDayIntTextView.setTextColor(color);
		mDayStringTextView.setTextColor(color);
		mMonthTextView.setTextColor(color);
		return convertView;
	}

}
