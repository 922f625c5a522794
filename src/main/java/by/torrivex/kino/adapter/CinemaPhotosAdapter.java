/*
 * Lists photo URLs two per row. Row count is half the list rounded up. getItem indexes the flat
 * list, so row n shows items 2n and 2n+1. The row height is worked out once from the screen width.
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

import by.torrivex.kino.R;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The adapter for photos list, two photos in one row
 */

public class CinemaPhotosAdapter extends ArrayAdapter<String> {

	private LayoutInflater mInflater;

	private List<String> mPhotoList;

	/**
	 * Fixed pixel height given to every row, set in the constructor from the screen width.
	 */
	private int layoutHeight;

	private static final int DEFAULT_IMAGE_WIDTH = 509;

	private static final int DEFAULT_IMAGE_HEIGHT = 340;

	public CinemaPhotosAdapter(Context context, List<String> photoList) {
		super(context, R.layout.cinema_photo_list_view_item, photoList);
		mInflater = LayoutInflater.from(context);
		mPhotoList = photoList;
		// The context must be an Activity, because the cast is needed to reach the window display.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Scales the 509x340 reference image to the screen width and then trims 5/22 of it.
		// Example: width 1080 gives 1080/509*340 = 721, and 721 - 721/22*5 = 557.
		final double magicX = (double) display.getWidth() / DEFAULT_IMAGE_WIDTH;
		layoutHeight = (int) (DEFAULT_IMAGE_HEIGHT * magicX);
		//TODO make smarter calculation of real height
		layoutHeight = (int) (layoutHeight - (layoutHeight / 22.0 * 5));
		Log.d("CPA", " LH: " + layoutHeight);
	}

	@Override
	public int getCount() {
		// Example: 5 photos give 2 + 1 = 3 rows.
		return mPhotoList.size() / 2 + mPhotoList.size() % 2;
	}

	@Override
	public String getItem(int position) {
		// Returns null past the end, so the second slot of the last row with an odd count loads
		// nothing.
		return position >= mPhotoList.size() ? null : mPhotoList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cinema_photo_list_view_item,
					parent, false);
		}
		final ImageView imageView1 = (ImageView) convertView.findViewById(R.id.mImageView1);
		final ImageView imageView2 = (ImageView) convertView.findViewById(R.id.mImageView2);
		final ProgressBar progressBar1 = (ProgressBar) convertView
				.findViewById(R.id.mProgressBar1);
		final ProgressBar progressBar2 = (ProgressBar) convertView
				.findViewById(R.id.mProgressBar2);
		
		// Row position n maps to flat indices 2n and 2n+1.
		final String url1 = getItem(position * 2);
		final String url2 = getItem(position * 2 + 1);
		if (url1 != null) {
			ImageLoader.getInstance().displayImage(url1, imageView1,
					new ImageLoaderImageLoadingListener(imageView1,
							progressBar1));
		}
		if (url2 != null) {
			ImageLoader.getInstance().displayImage(url2, imageView2,
					new ImageLoaderImageLoadingListener(imageView2,
							progressBar2));
		}
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, layoutHeight));
		return convertView;
	}
}
