/*
 * Registers a new account from a form and then signs the user in with the returned token.
 * onSignInClick validates every field, marks each bad field with an error, and sends a register
 * request only when all checks pass. If the register response contains a token, a second request
 * loads the user info. The token is stored in GeneralData before that request and cleared again if
 * the returned user info is empty. When the user info is not empty, the login and user data are
 * saved to shared preferences and the screen closes; both response handlers show and dismiss the
 * same progress dialog.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import by.torrivex.kino.content.UserItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.StatusParser;
import by.torrivex.kino.util.helper.parser.UserItemParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.regex.Pattern;

public class Signin extends BaseActivity {

    private EditText mLoginEditText;
    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private EditText mConfirmEditText;
    private ToggleButton mRulesToggleButton;

    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise the window feature
        // cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signin);
        initView();
    }

    private void initView() {
        mLoginEditText = (EditText) findViewById(R.id.mLoginEditText);
        mEmailEditText = (EditText) findViewById(R.id.mEmailEditText);
        mPasswordEditText = (EditText) findViewById(R.id.mPasswordEditText);
        mConfirmEditText = (EditText) findViewById(R.id.mConfirmPasswordEditText);
        mRulesToggleButton = (ToggleButton) findViewById(R.id.mRulesToggleButton);
        mProgressDialog = new FullscreenProgrssDialog(this);
    }

    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // The whole input must match Android's built-in email pattern, not just part of it.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private boolean isNotCyrrillicValidator(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // Only ASCII letters, digits, dot, comma, underscore and hyphen are allowed, and the +
            // needs at least one character. So an empty field fails, "user_1" passes, and a space
            // or a Cyrillic letter fails.
            String valid = "[A-Za-z0-9.,_-]+";
            Pattern p = Pattern.compile(valid);
            return p.matcher(target).matches();
        }
    }

    private boolean isValid() {
        // Every check runs even after an earlier one fails, so all bad fields show their errors at
        // once. Each passing field has its old error cleared.
        boolean result = true;
        if (!isNotCyrrillicValidator(mLoginEditText.getText())) {
            mLoginEditText.setError(getString(R.string.error_not_valid_field));
            result = false;
        } else {
            mLoginEditText.setError(null);
        }

        if(!isValidEmail(mEmailEditText.getText())) {
            mEmailEditText.setError(getString(R.string.error_not_valid_email));
            result = false;
        } else {
            mEmailEditText.setError(null);
        }

        if (!isNotCyrrillicValidator(mPasswordEditText.getText())) {
            mPasswordEditText.setError(getString(R.string.error_not_valid_field));
            result = false;
        } else {
            mPasswordEditText.setError(null);
        }

        // The confirmation needs no pattern check of its own: it must equal the password text
        // exactly.
        if (!mConfirmEditText.getText().toString().equals(mPasswordEditText.getText().toString())) {
            mConfirmEditText.setError(getString(R.string.error_not_valid_confirm_password));
            result = false;
        } else {
            mConfirmEditText.setError(null);
        }

        if (!mRulesToggleButton.isChecked()) {
            // The rules toggle gets an error too, so a user who has not accepted the rules is
            // flagged on that control.
            mRulesToggleButton.setError(getString(R.string.error_rules_not_checked));
            result = false;
        } else {
            mRulesToggleButton.setError(null);
        }
        return result;
    }

    private void signin(String login, String email, String password) {
        // The builder takes login, password and email in that order, which differs from the
        // parameter order of this method.
        String request = HttpRequestBuilder.getRegisterRequest(login, password, email);
        AsyncHttpResponseHandler handler = new SigninResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, handler);
    }

    private void loadUserInfo(String token) {
        // The token is saved before the user info request so the session is already in place.
        // GetUserInfoResponseHandler sets it back to null if the user turns out to be empty.
        GeneralData.getInstance(this).setmToken(token);
        String request = HttpRequestBuilder.getUserInfoRequest(token);
        Log.d(TAG, "Load user info. Request: " + request);
        AsyncHttpResponseHandler handler = new GetUserInfoResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, handler);
    }

    public void onSignInClick(View v) {
        Log.d(TAG, "Sign in click");
        if (!isValid()) {
            Log.d(TAG, "Data is not valid");
            Toast.makeText(getApplicationContext(), getString(R.string.error_null_field_toast), Toast.LENGTH_SHORT).show();
        } else {
            signin(mLoginEditText.getText().toString(), mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());
        }
    }

    public void onEnterLoginClick(View view) {
        Log.d(TAG, "Enter login click");
        Intent intent = new Intent(this, Login.class);
        startActivity(intent);
        // Finishing means the login screen replaces registration instead of stacking on top of it.
        finish();
    }

    public void onRulesClick(View view) {
        Log.d(TAG, "On rules click");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rules_url)));
        startActivity(intent);
    }

    private class SigninResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Sign in. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Sign in. On success. Response: " + response);
            String token = StatusParser.getToken(response);
            // A null token means registration was refused. The error message shown is parsed from
            // the same response.
            if (token == null) {
                new MessageBox(Signin.this, getString(R.string.error), StatusParser.getErrorMessage(response), getString(R.string.cancel)).show();
            } else {
                loadUserInfo(token);
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.d(TAG, "Sign in. On failure. Message: " + content + " Exception: " + error.getMessage());
            new MessageBox(Signin.this, getString(R.string.error), content, getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Sign in. On finish.");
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
            UserItemParser parser = new UserItemParser(response);
            UserItem userItem = parser.getParserResult();
            if (!userItem.isEmpty()) {
                SharedPreferences mSharedPreferences = getSharedPreferences("login_shared_preferences", Context.MODE_PRIVATE);
                // commit writes the login synchronously before the screen finishes.
                mSharedPreferences.edit().putString("login", mLoginEditText.getText().toString()).commit();
                userItem.save(getSharedPreferences(GeneralData.USER_INFO_SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE).edit());
                // вернемся на предыдущую форму вместо логина
                finish();
            } else {
                // Clearing the token means a user whose info came back empty is not left signed
                // in.
                GeneralData.getInstance(Signin.this).setmToken(null);
                new MessageBox(Signin.this, getString(R.string.error), getString(R.string.user_is_not_activated), getString(R.string.cancel)).show();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.d(TAG, "Get user info. On faulire. Message: " + content + " Exception: " + error.getMessage());
            // On a transport failure the message is always the not-activated text, not the server
            // content.
            new MessageBox(Signin.this, getString(R.string.error), getString(R.string.user_is_not_activated), getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Get user info. On finish.");
            mProgressDialog.dismiss();
        }

    }
}
