/*
 * Lists the seats of one order, one per row, with the seat code, hall, row and seat number, and a
 * marker that is visible only for a returned seat.
 */
package by.torrivex.kino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.content.PlaceItem;

import java.util.List;

public class TicketInfoAdapter extends ArrayAdapter<PlaceItem> {

    private List<PlaceItem> mPlaceItemList;
    private LayoutInflater mLayoutInflater;

    public TicketInfoAdapter(Context context, List<PlaceItem> placeItemList) {
        super(context, R.layout.ticket_info_place_item, placeItemList);

        mLayoutInflater = LayoutInflater.from(context);
        mPlaceItemList = placeItemList;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return mPlaceItemList.size();
    }

    @Override
    public PlaceItem getItem(int position) {
        return mPlaceItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the list add the row itself
            // while the layout parameters from the XML still apply.
            convertView = mLayoutInflater.inflate(R.layout.ticket_info_place_item, parent, false);
        }

        TextView idTv = (TextView)convertView.findViewById(R.id.mIdTextView);
        TextView hallTv = (TextView)convertView.findViewById(R.id.mHallTextView);
        TextView rowTv = (TextView)convertView.findViewById(R.id.mRowTextView);
        TextView placeTv = (TextView)convertView.findViewById(R.id.mPlaceTextView);

        View returnedView = convertView.findViewById(R.id.mPlaceReturnedView);

        PlaceItem pi = getItem(position);

        // Each field is shown with toString, so the code, hall, row and column must all be
        // non-null or this row throws.
        idTv.setText(pi.getmCode().toString());
        hallTv.setText(pi.getmHall().toString());
        rowTv.setText(pi.getmRow().toString());
        // The column value fills the seat-number text view.
        placeTv.setText(pi.getmCol().toString());

        // The returned marker shows on returned seats only.
        returnedView.setVisibility(pi.getmReturned() ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
