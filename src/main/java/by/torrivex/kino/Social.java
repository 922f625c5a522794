/*
 * Runs a login web page inside an embedded WebView and pulls an access token out of the URLs it
 * visits. onCreate builds the WebView, and initView clears cookies and attaches
 * TokenWebViewClient. onStart then loads START_URL. The client shows a full-screen progress dialog
 * while pages other than the start page load. When a page links a redirect_uri on the same host as
 * START_URL together with a token parameter, it posts the token there. When a URL reaches the
 * success path, it stores the token in GeneralData, sets RESULT_OK and finishes. Dialog and
 * WebView state is shared between the activity and the client, and finish and onDestroy release
 * both.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;

import com.actionbarsherlock.view.MenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class Social extends BaseActivity {

	/**
	 * Created lazily on the first page load past the start page. finish sets it to null, so every
	 * posted task checks for null before touching it.
	 */
	private Dialog mProgressDialog;

	private WebView mWebView;

	/**
	 * Created in onCreate on the main thread. It defers showing and dismissing the dialog, and
	 * finishing, until after the WebView callback returns.
	 */
	private Handler handler;

	/**
	 * Callers can start this screen for a result; a successful login sets RESULT_OK.
	 */
	public static final int REQUEST_CODE = 2;

	private static final String START_URL = "http://auth.x.example/apps/login/onsite";

	/**
	 * Matches the redirect_uri parameter with its URL-encoded value. The 14-character
	 * "&redirect_uri=" prefix is cut off after matching.
	 */
	private static final String REFIRECT_URL_REGEX = "&redirect_uri=[%._a-zA-Z0-9]*";

	private static final String TOKEN_URI_REGEX = "token=[a-zA-Z0-9]*";

	/**
	 * The success path prefix is 35 characters long; the alphanumeric run after it is the token.
	 */
	private static final String TOKEN_REGEX = "http://auth.x.example/apps/success/[a-zA-Z0-9]*";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		setContentView(mWebView);
		handler = new Handler();
		initView();
		initActionBar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * The dialog is cancelled here only while the WebView still exists. After finish both are
	 * already null, so nothing happens twice.
	 */
	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
		}
		super.onDestroy();
	}

	/**
	 * Tears down the WebView and dialog before the activity finishes. Runnables posted earlier
	 * then see a null dialog and do nothing.
	 */
	@Override
	public void finish() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
		super.finish();
	}

	/**
	 * Runs on every start, so coming back to this screen restarts the login from the first page.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mWebView.loadUrl(START_URL);
	}

	/**
	 * Cookies are wiped so an earlier session cannot skip the login. Caching and password saving
	 * are off, so every page is fetched fresh.
	 */
	private void initView() {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setAppCacheEnabled(false);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.setWebViewClient(new TokenWebViewClient());
	}

	/**
	 * Returns false for a URL with no host. Otherwise it compares hosts case-insensitively with
	 * START_URL, so a redirect to any other host is ignored.
	 */
	private static boolean isAuthHost(String url) {
		String host = Uri.parse(url).getHost();
		return host != null
				&& host.equalsIgnoreCase(Uri.parse(START_URL).getHost());
	}

	private void initActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.social));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
	}

	private class TokenWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.d(TAG, "On page started. Url: " + url);
			// The start page itself shows no dialog; every later page does.
			if (!url.equals(START_URL)) {
				setProgressBarVisibility(true);
				setProgressBarIndeterminate(true);
				setProgressBarIndeterminateVisibility(true);
				if (mProgressDialog == null) {
					mProgressDialog = new FullscreenProgrssDialog(Social.this);
				}
				if (!mProgressDialog.isShowing()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mProgressDialog != null) {
								mProgressDialog.show();
							}
						}
					});
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every navigation inside this WebView, so onPageFinished sees
			// each URL.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressDialog != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
						}
					}
				});
			}
			super.onPageFinished(view, url);
			Log.d(TAG, "On page finished. Url: " + url);
			// A denied permission sends the user back to the start page instead of leaving the
			// screen.
			if (url.contains("error_reason=user_denied")) {
				mWebView.loadUrl(START_URL);
			} else {
				if (url.contains("&redirect_uri=") && url.contains("&token=")) {
					final Pattern refirectPattern = Pattern
							.compile(REFIRECT_URL_REGEX);
					final Pattern tokenPattern = Pattern
							.compile(TOKEN_URI_REGEX);
					Matcher m_refirect = refirectPattern.matcher(url);
					Matcher m_token = tokenPattern.matcher(url);
					if (m_refirect.find() && m_token.find()) {
						String token = m_token.group(0);
						String refiredUrl = m_refirect.group(0).substring(14);
						try {
							// If decoding throws, the still-encoded value is kept and checked as
							// is.
							refiredUrl = URLDecoder.decode(refiredUrl, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						Log.d(TAG, "Redirect uri: " + refiredUrl);
						if (isAuthHost(refiredUrl)) {
							// Posts the whole matched "token=..." text as the request body.
							mWebView.postUrl(refiredUrl, EncodingUtils
									.getBytes(token, "BASE64"));
						}
					}
				}
				if (url.contains("http://auth.x.example/apps/success/")) {
					Log.d(TAG, "Contains token.");
					final Pattern pattern = Pattern.compile(TOKEN_REGEX);
					Matcher m = pattern.matcher(url);
					if (m.find()) {
						// Example: ".../apps/success/abc123" yields "abc123".
						String token = m.group(0).substring(35);
						Log.d(TAG, "Token received.");
						GeneralData.getInstance(Social.this)
								.setmToken(token);
						// The result is set before finish is posted, so the caller receives
						// RESULT_OK.
						setResult(RESULT_OK);
						handler.post(new Runnable() {
							@Override
							public void run()
							{
								finish();
							}
						});
					}
				}
			}
		}
	}

}
