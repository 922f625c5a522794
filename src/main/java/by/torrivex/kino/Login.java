/*
 * Sign-in screen that reports to its caller through the activity result: RESULT_OK once a session
 * is set up, RESULT_CANCELED on back. A login and password submit is checked locally, then sent as
 * an authorization GET through AsyncHttpHelper, and the returned token is stored in GeneralData.
 * Signing in through the Social screen returns via onActivityResult. The user info is then fetched
 * with the stored token and saved to the user-info preferences. The last login submitted is kept
 * in this screen's own preferences and filled in on the next visit.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import by.torrivex.kino.content.UserItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.AuthorizationParser;
import by.torrivex.kino.util.helper.parser.UserItemParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;

public class Login extends BaseActivity {

    public static final String SHARED_PREFERENCES_TAG = "login_shared_preferences";
    public static final String LOGIN_KEY = "login";

    public static final int REQUEST_CODE = 1238;

    private EditText mLoginEditText;
    private EditText mPasswordEditText;

    private SharedPreferences mSharedPreferences;
    /**
     * Last submitted login, used to prefill the login field; null on first use.
     */
    private String mLogin;

    /**
     * One progress dialog is shared by both response handlers, shown in onStart and dismissed in
     * onFinish.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login);

        // initFields must run before initViewFields, which writes the loaded login into the field
        // that initView binds.
        initFields();
        initView();
        initViewFields();

    }

    @Override
    public void onBackPressed() {
        // Back always cancels, so a caller waiting for a result gets RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "req code: " + requestCode + " res code: " + resultCode + " OK: " + RESULT_OK);
        // Only a successful return from Social.REQUEST_CODE continues. Other codes or a cancelled
        // Social screen are ignored, and this screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Social.REQUEST_CODE:
                    loadUserInfo();
                    break;
            }
        }
    }

    private void initFields() {
        mSharedPreferences = getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
        mLogin = mSharedPreferences.getString(LOGIN_KEY, null);
    }

    private void initView() {
        mLoginEditText = (EditText)findViewById(R.id.mLoginEditText);
        mPasswordEditText = (EditText)findViewById(R.id.mPasswordEditText);
        mProgressDialog = new FullscreenProgrssDialog(this);
    }

    private void initViewFields() {
        mLoginEditText.setText(mLogin);
    }

    /**
     * Both fields are checked without stopping early, so each empty field gets its own error.
     * Errors are cleared first so a corrected field loses its old mark. An empty login with a
     * filled password returns false with one error.
     */
    private boolean isValid() {
        boolean result = true;
        mLoginEditText.setError(null);
        mPasswordEditText.setError(null);

        if (mLoginEditText.length() < 1) {
            mLoginEditText.setError(getString(R.string.error_not_null_field));
            result = false;
        }

        if (mPasswordEditText.length() < 1) {
            mPasswordEditText.setError(getString(R.string.error_not_null_field));
            result = false;
        }

        return result;
    }

    /**
     * Relies on a token already held in GeneralData, and builds the request from it as is.
     */
    private void loadUserInfo() {
        String token = GeneralData.getInstance(this).getmToken();
        String request = HttpRequestBuilder.getUserInfoRequest(token);
        Log.d(TAG, "Load user info.");
        AsyncHttpResponseHandler responseHandler = new GetUserInfoResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    /**
     * The credentials go in as typed: HttpRequestBuilder URL-encodes them.
     */
    private void authorize(String login, String password) {
        String request = HttpRequestBuilder.getAuthorizationRequest(login, password);
        AsyncHttpResponseHandler responseHandler = new AuthorizationResponseHandler();
        Log.d(TAG, "Authorize.");
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    public void onLoginClick(View view) {
        Log.d(TAG, "Login click");
        if (!isValid()) {
            Toast.makeText(this.getApplicationContext(), getString(R.string.error_null_field_toast), Toast.LENGTH_SHORT).show();
        } else {
            authorize(mLoginEditText.getText().toString(), mPasswordEditText.getText().toString());
        }
    }

    public void onSignInClick(View view) {
        Log.d(TAG, "Sign click");
        // Login finishes without setting a result, so its caller receives RESULT_CANCELED while
        // Signin takes over.
        startActivity(new Intent(this, Signin.class));
        finish();
    }

    public void onSignInFromSocialClick(View view) {
        Log.d(TAG, "On sign in form social click");
        startActivityForResult(new Intent(this, Social.class), Social.REQUEST_CODE);
    }

    private class AuthorizationResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Authorization. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Authorization. On success.");
            AuthorizationParser authorizationParser = new AuthorizationParser(response);
            String token;
            // Any exception in this block stops before the result is set, so the screen stays open
            // with a message. A JSONException shows the parser's error message, and a
            // NullPointerException shows a generic wrong login or password message.
            try {
                token = authorizationParser.getToken();
                GeneralData.getInstance(Login.this).setmToken(token);
                // A newly made UserItem is saved through an editor on the user-info preferences
                // and then cleared, all before the screen closes.
                UserItem ui = new UserItem();
                ui.save(getSharedPreferences(GeneralData.USER_INFO_SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE).edit());
                ui.clear();
                setResult(RESULT_OK);
                finish();
            } catch (JSONException e) {
                new MessageBox(Login.this, getString(R.string.error), authorizationParser.getErrorMessage(), getString(R.string.cancel)).show();
                e.printStackTrace();
            } catch (NullPointerException e) {
                new MessageBox(Login.this, getString(R.string.error), getString(R.string.error_login_password), getString(R.string.cancel)).show();
                e.printStackTrace();
            }

            // Runs on every successful response, whether or not authorization worked, so the typed
            // login is remembered even after a rejected password.
            mSharedPreferences.edit().putString(LOGIN_KEY, mLoginEditText.getText().toString()).commit();
        }

        @Override
        public void onFailure(Throwable throwable, String content) {
            super.onFailure(throwable, content);
            Log.d(TAG, "Authorization. On failure. Message: " + content + " Exception: " + throwable.getMessage());
            // The response content, not the exception, becomes the dialog text.
            new MessageBox(Login.this, getString(R.string.error), content, getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Authorization. On finish.");
            mProgressDialog.dismiss();
        }
    }

    private class GetUserInfoResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Get user info. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Get user info. On success. Response: " + response);
            UserItemParser userItemParser = new UserItemParser(response);
            UserItem mUserItem = userItemParser.getParserResult();
            // An empty parse result is treated as an account that is not activated. The token is
            // set to null, which is also committed to preferences, and the screen stays open.
            if (!mUserItem.isEmpty()) {
                // The user item goes into the user-info preferences that the profile reads.
                mUserItem.save(getSharedPreferences(GeneralData.USER_INFO_SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE).edit());
                setResult(RESULT_OK);
                finish();
            } else {
                GeneralData.getInstance(Login.this).setmToken(null);
                new MessageBox(Login.this, getString(R.string.error), getString(R.string.user_is_not_activated), getString(R.string.cancel)).show();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String content) {
            super.onFailure(throwable, content);
            Log.d(TAG, "Get user info. On faulire. Message: " + content + " Exception: " + throwable.getMessage());
            // A request failure shows the same not-activated message but, unlike an empty result,
            // leaves the stored token in place.
            new MessageBox(Login.this, getString(R.string.error), getString(R.string.user_is_not_activated), getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Get user info. On finish.");
            mProgressDialog.dismiss();
        }
    }
}
