/*
 * Swaps an image view and a progress bar around an image load, showing the spinner while loading
 * and the image afterwards. Success, failure and cancellation all end with the image visible and
 * the bar hidden. Success also switches the loaded view to centre-inside scaling.
 */
package by.torrivex.kino.listenter.imageloader;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageLoaderImageLoadingListener implements ImageLoadingListener {

    private final static String TAG = ImageLoaderImageLoadingListener.class.getSimpleName();

    private ImageView mImageView;
    private ProgressBar mProgressBar;

    public ImageLoaderImageLoadingListener(final ImageView imageView, final ProgressBar progressBar) {
        this.mImageView = imageView;
        this.mProgressBar = progressBar;
    }

    /**
     * Does nothing unless both views were supplied. INVISIBLE rather than GONE keeps each view's
     * layout space, so swapping them does not shift the surrounding layout.
     */
    private void setVisibilityComponent(final boolean imageViewIsVisible) {
        if (mImageView != null && mProgressBar != null) {
            mImageView.setVisibility(imageViewIsVisible ? View.VISIBLE : View.INVISIBLE);
            mProgressBar.setVisibility(imageViewIsVisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.d(TAG, "On loading started");
        setVisibilityComponent(false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.d(TAG, "On loading failed");
        setVisibilityComponent(true);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Log.d(TAG, "On loading complete");
        // The next line casts the view the loader passes in, not the stored field, so that view
        // must be an ImageView. Centre-inside shrinks large images but never enlarges small ones.
        setVisibilityComponent(true);
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d(TAG, "On loading canceled");
        setVisibilityComponent(true);
    }

}
