/*
 * Lets a signed-in user write a review for one movie and send it to the server. onCreate finds the
 * views and immediately requests the user's profile with the stored token. A successful reply is
 * parsed, saved to the user_info_shared preferences and shown. onResume reloads the user, the
 * movie id and name, and a fresh timestamp each time the screen returns. Sending re-reads the
 * saved user and requires both a non-empty user and a non-empty token; otherwise an alert offers
 * the Login screen. Both requests share one full-screen progress dialog, and a successful post
 * ends the screen with RESULT_OK.
 */
package by.torrivex.kino;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import by.torrivex.kino.content.UserItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.UserItemParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Comment extends BaseActivity {

    public static final String MOVIE_ID_KEY = "movie_id";
    public static final String MOVIE_NAME_KEY = "movie_name";

    /**
     * Public request code for starting this screen for a result; it is not read anywhere in this
     * class.
     */
    public static final int REQUEST_CODE = 6132;

    // Fields
    private SharedPreferences mSharedPreferences;

    private UserItem mUserItem;
    private Integer mMovieId;
    private String mMovieName;
    /**
     * Timestamp shown in the header; replaced on every onResume.
     */
    private Date mDate;
    /**
     * One dialog is shared by both response handlers, which show it on start and dismiss it on
     * finish.
     */
    private Dialog mProgressDialog;

    private TextView mUsernameTextView;
    private TextView mDateTextView;
    private EditText mReviewEditText;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);
        initView();
        // The profile request is sent before onResume runs initFields. Its success handler writes
        // to mSharedPreferences, which only initFields assigns.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a user saved to the preferences while this screen was hidden is
        // picked up and the shown time is refreshed.
        initFields();
        initViewFields();
        initActionBar();
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method initialize View fields. You should find all View fields in this method.
     */
    private void initView() {
        mUsernameTextView = (TextView) findViewById(R.id.mUsernameTextView);
        mDateTextView = (TextView) findViewById(R.id.mDateTextView);
        mReviewEditText = (EditText) findViewById(R.id.mReviewEditText);

        mProgressDialog = new FullscreenProgrssDialog(this);
    }

    /**
     * Method initialize fields. You should find all request extra parameters in this method, and initialize all fields and list.
     */
    private void initFields() {
        mDate = new Date();
        // The same preference file that the profile response is saved to and that onAddReviewClick
        // reads back.
        mSharedPreferences = getSharedPreferences("user_info_shared", Context.MODE_PRIVATE);
        mUserItem = UserItem.load(mSharedPreferences);
        // An absent extra gives movie id 0, which is still sent with the review.
        mMovieId = getIntent().getIntExtra(MOVIE_ID_KEY, 0);
        mMovieName = getIntent().getStringExtra(MOVIE_NAME_KEY);
    }

    /**
     * Method initialize view fields. You should initialize all view fields in this method.
     */
    private void initViewFields() {
        // For an empty user, the username view keeps whatever text it already had.
        if(!mUserItem.isEmpty()) {
            mUsernameTextView.setText(mUserItem.getmUsername());
        }
        // The header shows the date as dd.MM.yyyy, then the localized in string, then HH:mm,
        // formatted in the device's default time zone.
        String dateString = new SimpleDateFormat("dd.MM.yyyy").format(mDate);
        String timeString = new SimpleDateFormat("HH:mm").format(mDate);
        mDateTextView.setText(dateString + " " + getString(R.string.in) + " " + timeString);
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
        // Removes the action-bar icon so only the movie name shows as the title.
        getSupportActionBar().setIcon(null);
        getSupportActionBar().setTitle(mMovieName);
    }

    /**
     * Shown when there is no saved user or no token. OK opens Login without finishing this screen;
     * Cancel only dismisses the alert.
     */
    private void showAlertLoginMessage() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.error));
        alertDialog.setMessage(getString(R.string.pre_add_comment_alert));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Comment.this, Login.class);
                        startActivity(intent);
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    public void onAddReviewClick(View view) {
        String token = GeneralData.getInstance(this).getmToken();
        // Re-read from preferences rather than taken from the field, so a user saved since
        // onResume is seen here.
        mUserItem = UserItem.load(mSharedPreferences);
        Log.d(TAG, "Token : " + (token != null) + " UI is empty: " + mUserItem.isEmpty());
        if(!mUserItem.isEmpty() && token != null && token.length() > 0) {
            Integer userId = mUserItem.getmId();
            // Sent as typed: the request builder URL-encodes it. Empty input gets the field error.
            String description = mReviewEditText.getText().toString();
            if (description != null && description.length() >= 1) {
                // The request combines the movie id from the intent, the saved user's id, the
                // token and the review text, and is sent as a GET.
                String request = HttpRequestBuilder.getAddCommentRequest(mMovieId, userId, token, description);
                AsyncHttpResponseHandler responseHandler = new AddCommentResponseHandler();
                Log.d(TAG, "Add review. Request: " + request);
                AsyncHttpHelper.getInstance().doGet(request, responseHandler);
            } else {
                mReviewEditText.setError(getString(R.string.error_not_null_field));
            }
        } else {
            showAlertLoginMessage();
        }
    }

    private void loadUserInfo() {
        String token = GeneralData.getInstance(this).getmToken();
        String request = HttpRequestBuilder.getUserInfoRequest(token);
        Log.d(TAG, "Load user info. Token: " + (token != null) + " Request: " + request);
        AsyncHttpResponseHandler responseHandler = new GetUserInfoResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }


    //******************************* Listeners *****************************************//

    private class AddCommentResponseHandler extends AsyncHttpResponseHandler {
        /**
         * Posting the review: on success the screen reports RESULT_OK to whoever started it and
         * closes; on failure a message box shows the server's text and the screen stays open for
         * another try.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Add review. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Log.d(TAG, "Add review. On success. Response: " + s);
            // The result must be set before finish so it is delivered when the activity closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            Log.d(TAG, "Add review. On finish. Message: " + s + " Exception: " + throwable.getMessage());
            (new MessageBox(Comment.this ,getString(R.string.error), s, getString(R.string.cancel))).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Add review. On finish.");
            // onFinish follows either success or failure, so the dialog is dismissed after both
            // outcomes.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Loading the profile: the parsed user replaces mUserItem, is persisted and is redrawn in the
     * header. On failure, the message box's OK button dismisses it and opens Login.
     */
    private class GetUserInfoResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Get user info. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Log.d(TAG, "Get user info. On success. Response: " + s);
            UserItemParser userItemParser = new UserItemParser(s);
            mUserItem = userItemParser.getParserResult();
            // Store user info in shared preferences
            mUserItem.save(mSharedPreferences.edit());
            // Redraws only the username and date; the action bar and intent fields are not
            // reloaded here.
            initViewFields();
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            Log.d(TAG, "Get user info. On faulire. Message: " + s + " Exception: " + throwable.getMessage());
            (new MessageBox(Comment.this
                    , getString(R.string.error)
                    , getString(R.string.get_user_info_error)
                    , getString(R.string.ok)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(Comment.this, Login.class));
                        }
                    })).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Get user info. On finish.");
            // Also dismisses the shared dialog, so a profile load and a post running together
            // would share one show/dismiss pair.
            mProgressDialog.dismiss();
        }
    }


    //******************************* Listeners *****************************************//

}
