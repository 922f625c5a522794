/*
 * A click listener that starts the system dialer with a fixed number. The context and number are
 * set once at construction and used on every click.
 */
package by.torrivex.kino.listenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the phone number given at construction.
 */
public class PhoneClickListener implements View.OnClickListener {

    private Context mContext;
    private String mPhone;

    public PhoneClickListener(Context context, String phone) {
        mContext = context;
        mPhone = phone;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call. The
        // number goes into the URI exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
        mContext.startActivity(intent);
    }
}
