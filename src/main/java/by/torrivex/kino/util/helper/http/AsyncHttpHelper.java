/*
 * Holds one shared asynchronous HTTP client with a 30-second timeout and its own TLS socket
 * factory. Callers get it through getInstance, can attach a persistent cookie store and basic
 * credentials, then issue GET or POST calls. Responses arrive through the handlers they pass. The
 * app version is appended to every request URL.
 */
package by.torrivex.kino.util.helper.http;

import android.content.Context;
import android.util.Log;

import by.torrivex.kino.ByCardApp;
import by.torrivex.kino.util.MySSLSocketFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AsyncHttpHelper {

    private static final String TAG = AsyncHttpHelper.class.getSimpleName();

    /**
     * Thirty seconds expressed in milliseconds, the unit setTimeout expects.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static AsyncHttpHelper instance;

    private PersistentCookieStore mCookieStore;

    private AsyncHttpClient mClient;

    private AsyncHttpHelper() {
        mClient = new AsyncHttpClient();
        mClient.setTimeout(TIMEOUT);

        // If building the TLS factory throws, the error is printed and the client keeps the socket
        // factory it already had, so construction still succeeds.
        try {
            // Default trust managers: server certificates are validated by the platform
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
            SSLSocketFactory ssf = new MySSLSocketFactory(ctx);
            ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            mClient.setSSLSocketFactory(ssf);
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on the first call and reused afterwards, so a timeout, cookie store or
     * credentials set through it apply to all later requests.
     */
    public static AsyncHttpHelper getInstance() {
        if (instance == null) {
            instance = new AsyncHttpHelper();
        }
        return instance;
    }

    /**
     * Replaces any earlier store. The library's persistent store keeps cookies in the given
     * context's preferences, so they survive app restarts.
     */
    public void initCookieStore(final Context mContext) {
        mCookieStore = new PersistentCookieStore(mContext);
        mClient.setCookieStore(mCookieStore);
    }

    /**
     * Credentials stay on the shared client and apply to later requests made through it until
     * replaced.
     */
    public void setAuth(final String username, final String passwrod) {
        mClient.setBasicAuth(username, passwrod);
    }

    /**
     * Cancels the requests tied to this context, interrupting those already running.
     */
    public void cancelRequests(final Context context) {
        mClient.cancelRequests(context, true);
    }

    public void doGet(final String request, final AsyncHttpResponseHandler responseHandler) {
        // The version is appended with '&', so the request must already hold a query string; every
        // HttpRequestBuilder URL has one. The regions URL, for example, gets &app_version right
        // after method=getRegions.
        final String url = request + "&app_version=" + ByCardApp.appVersion;
        // Passwords and tokens are masked before logging
        Log.d(TAG, "URL: " + url.replaceAll("(password|token)=[^&]*", "$1=***"));
        mClient.get(url, responseHandler);
    }

    public void doGet(final String request, final RequestParams requestParams, final AsyncHttpResponseHandler responseHandler) {
        final String url = request + "&app_version=" + ByCardApp.appVersion;
        mClient.get(url, requestParams, responseHandler);
    }

    public void doPost(final String request, final RequestParams requestParams, final AsyncHttpResponseHandler responseHandler) {
        final String url = request + "&app_version=" + ByCardApp.appVersion;
        mClient.post(url, requestParams, responseHandler);
    }

}
