/*
 * Feeds a list view with a movie's schedule. Header rows show the movie name taken from
 * getScheduleMovieItem. Content rows show a cinema name from getScheduleMovieCinemasItem, with
 * that cinema's sessions as ticket buttons in a grid. getView picks a layout by item type,
 * inflating only when no recycled view is given, then binds the row. initGridLayout places one
 * button per session and wraps after the grid's column count. A class-wide counter behind
 * getAppend grows by one for each distinct session list longer than one grid row, and each
 * constructor call resets it.
 */
package by.torrivex.kino.adapter.schedule;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.content.schedule.ScheduleMovieAdapterItem;
import by.torrivex.kino.view.custom.TicketButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * адаптер списка расписания по фильму
 */
public class ScheduleMovieAdapter extends ArrayAdapter<ScheduleMovieAdapterItem> {

    private LayoutInflater mInflater;

    private List<ScheduleMovieAdapterItem> mScheduleMovieAdapterItems;

    /**
     * Static, so it is shared by all instances of this adapter and read without an instance
     * through getAppend.
     */
    private static int append = 0;

    /**
     * Session lists already counted in append, so a row bound again is not counted twice.
     */
    private Set<List<SessionItem>> mCountedSessionLists = new HashSet<List<SessionItem>>();

    public ScheduleMovieAdapter(Context context, List<ScheduleMovieAdapterItem> scheduleMovieAdapterItems) {
        // ArrayAdapter gets no list here, so its own storage stays empty; every read goes through
        // mScheduleMovieAdapterItems via the overridden getCount and getItem.
        super(context, R.layout.schedule_header_layout);

        mInflater = LayoutInflater.from(context);
        mScheduleMovieAdapterItems = scheduleMovieAdapterItems;
        // Puts the shared counter back to 0, so later getAppend results count only grids bound
        // from now on.
        this.append = 0;
    }

    /**
     * количество сеток, в которых сеансов больше, чем столбцов
     */
    public static int getAppend() {
        return append;
    }

    @Override
    public int getCount() {
        return mScheduleMovieAdapterItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two recycling pools, one for headers and one for cinema rows; getItemViewType must
        // return a value below this count.
        return 2;
    }

    @Override
    public ScheduleMovieAdapterItem getItem(int position) {
        return mScheduleMovieAdapterItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mScheduleMovieAdapterItems.get(position).getmType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView headerTV;
        TextView mCinemaNameTV;
        GridLayout mGridLayout;

        final int type = getItemViewType(position);

        // 0 - заголовок, 1 - строка с сеансами
        if (convertView == null) {
            // A recycled view comes from the pool of the same type, so it already has the right
            // layout and only new rows are inflated.
            switch (type) {
                case ScheduleMovieAdapterItem.HEADER_TYPE:
                    convertView = mInflater.inflate(R.layout.schedule_header_layout, parent, false);
                    break;
                case ScheduleMovieAdapterItem.CONTENT_TYPE:
                    convertView = mInflater.inflate(R.layout.schedule_ticket_layout, parent, false);
                    break;
            }
        }

        ScheduleMovieAdapterItem smai = getItem(position);

        switch (type) {
            case ScheduleMovieAdapterItem.HEADER_TYPE:
                headerTV = (TextView)convertView.findViewById(R.id.mTextView);
                headerTV.setText(smai.getScheduleMovieItem().getmMovieName());
                break;
            case ScheduleMovieAdapterItem.CONTENT_TYPE:
                mCinemaNameTV = (TextView) convertView.findViewById(R.id.mTextView);
                mGridLayout = (GridLayout) convertView.findViewById(R.id.mGridLayout);

                mCinemaNameTV.setText(smai.getScheduleMovieCinemasItem().getmCinemaName());

                // Clears buttons left over from the row this view showed before it was recycled,
                // so sessions from two cinemas never mix in one grid.
                if (mGridLayout.getChildCount() > 0) {
                    mGridLayout.removeAllViews();
                }

                initGridLayout(mGridLayout, smai.getScheduleMovieCinemasItem().getmSessionItemList());

                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * добавление кнопок сеанса
     */
    private void initGridLayout(GridLayout gridLayout, List<SessionItem> sessionItemList) {

        // Column count decides the wrap. With 3 columns, session index 7 lands at row 7 / 3 = 2
        // and column 7 % 3 = 1.
        final int colCount = gridLayout.getColumnCount();

        // Each session row is counted once, however often scrolling binds it again.
        if (sessionItemList.size() > colCount && mCountedSessionLists.add(sessionItemList)) {
            // Counted only when the list is longer than a row and the set did not hold an equal
            // list yet, so binding the same row again while scrolling changes nothing.
            append++;
        }

        for(int i = 0; i < sessionItemList.size(); i++) {

            TicketButton tb = new TicketButton(getContext(), sessionItemList.get(i));

            int x = i % colCount;
            int y = i / colCount;

            GridLayout.Spec row = GridLayout.spec(y, 1);
            GridLayout.Spec col = GridLayout.spec(x, 1);
            GridLayout.LayoutParams gridLayoutParam = new GridLayout.LayoutParams(row, col);
            // Pixel margins give each button 3 on the sides and 5 above and below.
            gridLayoutParam.setMargins(3, 5, 3, 5);

            gridLayout.addView(tb, gridLayoutParam);
        }
    }
}
