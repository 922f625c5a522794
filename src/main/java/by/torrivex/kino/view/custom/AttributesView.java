/*
 * Shows an icon and a text, both given to the constructor, by inflating attributes_tv directly
 * into this RelativeLayout.
 */
package by.torrivex.kino.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.torrivex.kino.R;

public class AttributesView extends RelativeLayout {

    private LayoutInflater mInflater;
    private ImageView mImageView;
    private TextView mTextView;

    public AttributesView(Context context, int imageResId, String text) {
        super(context);

        mInflater = LayoutInflater.from(context);
        // attachToRoot true makes the inflated widgets children of this view, which is why
        // findViewById on this finds them.
        mInflater.inflate(R.layout.attributes_tv, this, true);

        mImageView = (ImageView)findViewById(R.id.mImageView);
        mTextView = (TextView)findViewById(R.id.mTextView);

        mImageView.setImageResource(imageResId);
        mTextView.setText(text);
    }
}
