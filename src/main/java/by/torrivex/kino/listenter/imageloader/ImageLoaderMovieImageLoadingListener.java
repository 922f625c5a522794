/*
 * Toggles an image view and a progress bar around an image load. The bar shows while loading, and
 * the image returns on success, failure or cancellation. It behaves like
 * ImageLoaderImageLoadingListener except for the scale type set on success.
 */
package by.torrivex.kino.listenter.imageloader;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageLoaderMovieImageLoadingListener implements ImageLoadingListener {

    private final static String TAG = ImageLoaderImageLoadingListener.class.getSimpleName();

    private ImageView mImageView;
    private ProgressBar mProgressBar;

    public ImageLoaderMovieImageLoadingListener(final ImageView imageView, final ProgressBar progressBar) {
        this.mImageView = imageView;
        this.mProgressBar = progressBar;
    }

    /**
     * Acts only when both views are non-null, so a listener built with a null view changes no
     * visibility at all. The callbacks' view argument is separate from these fields.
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
        // The next line's fit-centre scales the bitmap up or down to fill the view while keeping
        // its aspect ratio. The cast requires the loader's view to be an ImageView.
        setVisibilityComponent(true);
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d(TAG, "On loading canceled");
        setVisibilityComponent(true);
    }

}
