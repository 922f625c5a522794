/*
 * A ViewPager adapter that shows a list of photo URLs as pages. Each time the pager asks for a
 * page, instantiateItem makes a new ImageView, starts ImageLoader on that position's URL and adds
 * the view to the container. The view itself is the page key. destroyItem removes it, so a page
 * that is visited again is built and loaded anew.
 */
package by.torrivex.kino.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages over photo URLs: each page is an ImageView that ImageLoader fills with one photo.
 */
public class ImagePreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mPhotoList;

    public ImagePreviewAdapter(Context context, List<String> photoList) {
        mContext = context;
        // The list reference is kept as given, so getCount follows later changes to it.
        mPhotoList = photoList;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // The image may arrive after this returns; the view is added empty and filled later.
        ImageLoader.getInstance().displayImage(mPhotoList.get(position), imageView);
        // The pager expects the page inside the container before instantiateItem returns.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached, so returning to this position builds a new view and loads again.
        container.removeView((View) object);
    }
}
