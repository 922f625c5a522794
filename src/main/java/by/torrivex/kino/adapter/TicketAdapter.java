/*
 * Shows ticket orders one per row: the session's day, month and time, the movie and cinema names,
 * the number of seats and the order code. Sessions still in the future have their day and order
 * code drawn in red. Tapping the row, its LL container or the movie name opens the TicketInfo
 * screen, with the whole order placed in the intent under the key "order_item".
 */
package by.torrivex.kino.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.TicketInfo;
import by.torrivex.kino.content.OrderItem;
import by.torrivex.kino.util.helper.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TicketAdapter extends ArrayAdapter<OrderItem> {

    private List<OrderItem> mOrderItemList;
    private LayoutInflater mInflater;

    public TicketAdapter(Context context, List<OrderItem> orderItemList) {
        super(context, R.layout.ticket_item, orderItemList);

        mInflater = LayoutInflater.from(context);
        mOrderItemList = orderItemList;
    }

    @Override
    public int getCount() {
        return mOrderItemList.size();
    }

    @Override
    public OrderItem getItem(int position) {
        return mOrderItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ticket_item, parent, false);
        }

        TextView mDateNumberTextView = (TextView)convertView.findViewById(R.id.mDateNumberTextView);
        TextView mDateMonthTextView = (TextView)convertView.findViewById(R.id.mDateMonthTextView);
        TextView mTimeTextView = (TextView)convertView.findViewById(R.id.mTimeTextView);
        TextView mMovieNameTextView = (TextView) convertView.findViewById(R.id.mMovieNameTextView);
        TextView mCinemaTimeTextView = (TextView) convertView.findViewById(R.id.mCinemaTimeTextView);
        TextView mQuantityTimeTextView = (TextView) convertView.findViewById(R.id.mQuantityTimeTextView);
        TextView mOrderNumberTextView = (TextView) convertView.findViewById(R.id.mOrderNumberTextView);

        // Final so that the three click handlers below can capture it.
        final OrderItem oi = getItem(position);

        Calendar calendar = Calendar.getInstance();
        // The timestamp is in seconds, and 1000L turns it into milliseconds as a long; the
        // calendar uses the device's default time zone.
        calendar.setTime(new Date(oi.getmTimestamt() * 1000L));

        StringBuilder qtySb = new StringBuilder();
        qtySb.append(convertView.getContext().getString(R.string.total) + " ");
        // The seat count is the size of the place list, or 0 when the list is null. For example,
        // three places give the total string, a space, "3" and a trailing space.
        qtySb.append((oi.getmPlaceItemList() == null ? 0 : oi.getmPlaceItemList().size()) + " ");

        mDateNumberTextView.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));

        // Upcoming sessions are highlighted
        int color;
        // Compared with the current moment, so a session even a minute ahead is red and one that
        // has started uses the normal ticket color.
        if (calendar.after(Calendar.getInstance())) {
            color = getContext().getResources().getColor(R.color.red);
        } else {
            color = getContext().getResources().getColor(R.color.ticket_item_text_color);
        }

        mDateNumberTextView.setTextColor(color);
        mOrderNumberTextView.setTextColor(color);
        
        // Calendar months are zero-based and are passed to DateHelper as they are; the returned
        // name is lower-cased.
        mDateMonthTextView.setText(DateHelper.convertMonthToString(getContext().getResources(),
                                                        calendar.get(Calendar.MONTH)).toLowerCase());


        // Minutes are padded to two digits but hours are not, so 9 hours and 5 minutes show as
        // 9:05.
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        mTimeTextView.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
        mMovieNameTextView.setText(oi.getmMovieName());
        mCinemaTimeTextView.setText(oi.getmCinemaName());
        mQuantityTimeTextView.setText(qtySb.toString());
        mOrderNumberTextView.setText(oi.getmOrderCode().toString());

        // Handlers are set on the movie name and the LL container as well as on the row, so
        // whichever of these receives a tap opens the ticket; all three build the same intent.
        mMovieNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ticketInfo = new Intent(getContext(), TicketInfo.class);
                ticketInfo.putExtra("order_item", oi);

                getContext().startActivity(ticketInfo);
            }
        });

        convertView.findViewById(R.id.LL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ticketInfo = new Intent(getContext(), TicketInfo.class);
                ticketInfo.putExtra("order_item", oi);

                getContext().startActivity(ticketInfo);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ticketInfo = new Intent(getContext(), TicketInfo.class);
                ticketInfo.putExtra("order_item", oi);

                getContext().startActivity(ticketInfo);
            }
        });

        return convertView;
    }
}
