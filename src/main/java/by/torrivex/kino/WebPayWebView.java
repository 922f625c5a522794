package by.torrivex.kino;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.view.MenuItem;

import org.apache.http.util.EncodingUtils;

/**
 * Opens the payment page: posts the order's form parameters ("key=value&...") to the payment link
 * and shows the answer in a WebView.
 */
public class WebPayWebView extends BaseActivity {

    public static final String LINK_KEY = "link";
    public static final String PARAMS_KEY = "params";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages the payment site opens next stay in this WebView.
        mWebView.setWebViewClient(new WebViewClient());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));

        String link = getIntent().getStringExtra(LINK_KEY);
        String params = getIntent().getStringExtra(PARAMS_KEY);
        mWebView.postUrl(link, EncodingUtils.getBytes(params, "UTF-8"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
