/*
 * Lists cinemas two per row, each with an image, a name and a click listener built from that
 * CinemaItem. Row count is half the list rounded up, and row n shows items 2n and 2n+1. The
 * constructor picks one row height from the screen width and aspect ratio, and getView applies it
 * to every row. A missing second item hides its slot but keeps its space.
 */
package by.torrivex.kino.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.content.CinemaItem;
import by.torrivex.kino.listenter.CinemaInfoClickListener;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The CinemaItem adapter with two icon and text items in one row
 */

public class IconCinemaItemAdapter extends ArrayAdapter<CinemaItem> {

	private LayoutInflater mInflater;

	private List<CinemaItem> mCinemaItemList;

	/**
	 * Row height in pixels, computed once in the constructor and applied in every getView.
	 */
	private int layoutHeight;

	private static final int DEFAULT_IMAGE_WIDTH = 509;

	private static final int DEFAULT_IMAGE_HEIGHT = 340;

	public IconCinemaItemAdapter(Context context,
			List<CinemaItem> cinemaItemList) {
		super(context, R.layout.cinema_icon_list_view_item, cinemaItemList);
		mCinemaItemList = cinemaItemList;
		mInflater = LayoutInflater.from(context);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		final double magicX = (double) display.getWidth() / DEFAULT_IMAGE_WIDTH;
		// Screen width divided by height, used to choose how much to trim from the scaled height.
		final double magicY = (double) display.getWidth() / display.getHeight();
		layoutHeight = (int) (DEFAULT_IMAGE_HEIGHT * magicX);
		//TODO make smarter calculation of real height
		Log.d("ICIA", "Magic x: " + magicY);
		// Trims 1/22 when the ratio is between 0.63 and 0.65, 3/22 when it is at most 0.61, and
		// 7/22 otherwise. Example: 1080x1920 gives 0.5625 and a base of 721, so 721 - 721/22*3 =
		// 622. A ratio of 0.625 (800x1280) falls in the last case.
		if (magicY <= 0.61 || (magicY > 0.63 && magicY < 0.65)) {
			if (magicY > 0.63 && magicY < 0.65) {
				layoutHeight = (int) (layoutHeight - (layoutHeight / 22.0));
			} else {
				layoutHeight = (int) (layoutHeight - (layoutHeight / 22.0 * 3));
			}
		} else {
			layoutHeight = (int) (layoutHeight - (layoutHeight / 22.0 * 7));
		}
		
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so getItem, which does not check for null, is never asked for
		// a position.
		return mCinemaItemList == null ? 0 : ((mCinemaItemList.size() / 2) + mCinemaItemList
				.size() % 2);
	}

	@Override
	public CinemaItem getItem(int position) {
		// Returns null past the end so an odd count leaves the last row with one item.
		return position >= mCinemaItemList.size() ? null : mCinemaItemList
				.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cinema_icon_list_view_item,
					null);
		}
		final RelativeLayout pinLayout1 = (RelativeLayout) convertView
				.findViewById(R.id.mLayout1);
		final RelativeLayout pinLayout2 = (RelativeLayout) convertView
				.findViewById(R.id.mLayout2);
		final ImageView imageView1 = (ImageView) convertView
				.findViewById(R.id.mImageView1);
		final ImageView imageView2 = (ImageView) convertView
				.findViewById(R.id.mImageView2);
		final TextView textView1 = (TextView) convertView
				.findViewById(R.id.mTextView1);
		final TextView textView2 = (TextView) convertView
				.findViewById(R.id.mTextView2);
		final ProgressBar progressBar1 = (ProgressBar) convertView
				.findViewById(R.id.mProgressBar1);
		final ProgressBar progressBar2 = (ProgressBar) convertView
				.findViewById(R.id.mProgressBar2);
		final CinemaItem cinemaItem1 = getItem(position * 2);
		final CinemaItem cinemaItem2 = getItem(position * 2 + 1);
		// The first slot is set visible on each bind, since any row may arrive recycled.
		if (cinemaItem1 != null) {
			pinLayout1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(cinemaItem1.getmImage(),
					imageView1, new ImageLoaderImageLoadingListener(imageView1,
							progressBar1));
			textView1.setText(cinemaItem1.getmName());
			pinLayout1.setOnClickListener(new CinemaInfoClickListener(
					cinemaItem1));
		}
		if (cinemaItem2 != null) {
			pinLayout2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(cinemaItem2.getmImage(),
					imageView2, new ImageLoaderImageLoadingListener(imageView2,
							progressBar2));
			textView2.setText(cinemaItem2.getmName());
			pinLayout2.setOnClickListener(new CinemaInfoClickListener(
					cinemaItem2));
		} else {
			// INVISIBLE instead of GONE keeps the first item at half width on a single-item row.
			pinLayout2.setVisibility(View.INVISIBLE);
		}
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, layoutHeight));
		return convertView;
	}
}
