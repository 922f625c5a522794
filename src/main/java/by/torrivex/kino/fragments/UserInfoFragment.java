/*
 * Shows the signed-in user's profile and lets the user pick a region. The profile is cached in the
 * private "user_info_shared" preferences and is requested from the server with the stored token
 * only when that cache is empty. The parsed reply is saved back to the cache before the views are
 * filled. Each resume calls initFields and then initViewFields, which reloads the cache and
 * refills the views. The change-location button fetches the region list and opens a chooser, which
 * writes the chosen region's id and name to GeneralData. If the profile request fails, a dialog
 * sends the user to the Login activity.
 */
package by.torrivex.kino.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.ByCardApp;
import by.torrivex.kino.GeneralData;
import by.torrivex.kino.Login;
import by.torrivex.kino.R;
import by.torrivex.kino.content.Region;
import by.torrivex.kino.content.UserItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.RegionsParser;
import by.torrivex.kino.util.helper.parser.UserItemParser;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class UserInfoFragment extends BaseFragment {
    //region UI
    private ImageView mPhotoImageView;
    private TextView mLoginTextView;
    private ToggleButton mGenderToggleButton;
    private TextView mYearsTextView;
    private TextView mLocationTextView;
    private TextView mFullNameTextView;
    private TextView mEmailTextView;
    private TextView mPhoneTextView;
    private Button mChangeLocationButton;
    //endregion

    //region User
    private SharedPreferences mSharedPreferences;

    /**
     * Loaded from shared preferences in initFields and replaced by the parsed server reply;
     * isEmpty decides whether a request is needed and whether the views are filled.
     */
    private UserItem mUserItem;
    //endregion

    //region Base Fragment Implementation
    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.user_info_fragment, null);
        mPhotoImageView = (ImageView) mView.findViewById(R.id.mPhotoImageView);
        mLoginTextView = (TextView) mView.findViewById(R.id.mLoginTextView);
        mGenderToggleButton = (ToggleButton) mView.findViewById(R.id.mGenderToggleButton);
        mYearsTextView = (TextView) mView.findViewById(R.id.mYearsTextView);
        mLocationTextView = (TextView) mView.findViewById(R.id.mLocationTextView);
        mFullNameTextView = (TextView) mView.findViewById(R.id.mFullNameTextView);
        mEmailTextView = (TextView) mView.findViewById(R.id.mEmailTextView);
        mPhoneTextView = (TextView) mView.findViewById(R.id.mPhoneTextView);
        mChangeLocationButton = (Button) mView.findViewById(R.id.mChangeLocationButton);
    }

    @Override
    protected void initFields() {
        Log.d(TAG, "Init fields");
        // ImageLoader has to be initialized before initViewFields calls displayImage; this line
        // runs on every initFields call, including each resume.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getActivity()).build());
        // The same preferences object is used both to load the cached user and to save the fetched
        // one, so both use one file.
        mSharedPreferences = getActivity().getSharedPreferences("user_info_shared", Context.MODE_PRIVATE);
        mUserItem = UserItem.load(mSharedPreferences);
        // When the cache is empty, initViewFields right after this finds an empty user and fills
        // nothing; the views are filled later from the success callback. Saving that reply lets
        // later resumes skip the request.
        if (mUserItem.isEmpty()) {
            loadUserInfo();
        }
    }

    @Override
    protected void initViewFields() {
        Log.d(TAG, "Init view fields. User is empty: " + mUserItem.isEmpty());
        // An empty user leaves every view as it was.
        if (!mUserItem.isEmpty()) {
            // Loads the avatar from the user item's address into the photo view; only successful
            // completion changes the scale type to FIT_START, and the other callbacks do nothing.
            ImageLoader.getInstance().displayImage(mUserItem.getmAvatar(), mPhotoImageView,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
            if (mUserItem.getmUsername() != null)
                mLoginTextView.setText(mUserItem.getmUsername());
            // The boolean sex value maps directly to the toggle's checked state.
            mGenderToggleButton.setChecked(mUserItem.getmSex());
            // Location text comes from GeneralData rather than the user item, so it shows the
            // region last picked in the chooser.
            mLocationTextView.setText(
                    GeneralData.getInstance(ByCardApp.getAppContext()).getmRegionName()
            );
            StringBuilder fullName = new StringBuilder();
            // Values that are null or the literal text "null" are skipped. The name is followed by
            // a space, so a user with a name but no surname gets text ending in a space.
            if (mUserItem.getmName() != null && !mUserItem.getmName().equals("null"))
                fullName.append(mUserItem.getmName() + " ");
            if (mUserItem.getmSurname() != null && !mUserItem.getmSurname().equals("null"))
                fullName.append(mUserItem.getmSurname());
            mFullNameTextView.setText(fullName.toString());
            // When email or phone is skipped, the view keeps whatever text it already had.
            if (mUserItem.getmEmail() != null && !mUserItem.getmEmail().equals("null"))
                mEmailTextView.setText(mUserItem.getmEmail());
            if (mUserItem.getmPhone() != null && !mUserItem.getmPhone().equals("null"))
                mPhoneTextView.setText(mUserItem.getmPhone());
        }
    }

    @Override
    protected void initEvents() {
        mChangeLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCities();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "On resume");
        // Re-running both steps on each resume re-reads the cache, which may trigger a request if
        // it is still empty.
        initFields();
        initViewFields();
    }
    //endregion

    //region Load User Info Method
    private void loadUserInfo() {
        // The request sends the token stored in GeneralData.
        String token = GeneralData.getInstance(getActivity()).getmToken();
        String request = HttpRequestBuilder.getUserInfoRequest(token);
        Log.d(TAG, "Load user info. Request: " + request);

        AsyncHttpResponseHandler responseHandler = new GetUserInfoResponseHandler();
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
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
            // The cache is overwritten and saved before the views are refreshed, so later resumes
            // show this data.
            mUserItem = userItemParser.getParserResult();
            mUserItem.save(mSharedPreferences.edit());
            // isAdded guards against updating views after the fragment has left its activity.
            if (isAdded())
                initViewFields();
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            Log.d(TAG, "Get user info. On faulire. Message: " + s + " Exception: " + throwable.getMessage());
            // On failure the OK button dismisses the dialog and starts the Login activity; the
            // current activity is not finished here.
            new MessageBox(getActivity(), getString(R.string.error),
                            getString(R.string.get_user_info_error),
                            getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().startActivity(
                                            new Intent(getActivity(), Login.class)
                                    );
                                }
                            }
            ).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Get user info. On finish.");
            mProgressDialog.dismiss();
        }
    }
    //endregion

    //region Get Cities
    private void getCities() {
        // The regions request is built without the user's token.
        String request = HttpRequestBuilder.getRegionsRequest();

        AsyncHttpResponseHandler responseHandler = new GetRegionsResponseHandler();
        Log.d(TAG, "Load Regions. Request: " + request);
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    private class GetRegionsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Get Regions. On start.");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Get Regions. On success. Response: " + response);
            RegionsParser regionsParser = new RegionsParser(response);
            final List<Region> regions = regionsParser.getParserListResult();

            // The parsed list goes straight to the chooser; the list the user sees is the one just
            // received.
            showRegionsSelectDialog(regions);
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            Log.d(TAG, "Get Regions. On faulire. Message: " + s + " Exception: " + throwable.getMessage());
            new MessageBox(getActivity(), getString(R.string.error),
                    getString(R.string.get_cities_error),
                    getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Get Cities. On finish.");
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows one entry per region in list order, so the clicked index which maps back to
     * regions.get(which). The chosen id and name are stored in GeneralData, and the location text
     * is set directly, matching what initViewFields will read on the next resume.
     */
    private void showRegionsSelectDialog(final List<Region> regions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The names array has exactly as many entries as the list; an empty list gives a dialog
        // with a title and no items.
        String[] regionNames = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++)
            regionNames[i] = regions.get(i).getName();
        builder
                .setTitle(R.string.set_city)
                .setItems(regionNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "Set city. Which: " + which);
                        Region selectedRegion = regions.get(which);
                        GeneralData.getInstance(getActivity()).setmRegionId(selectedRegion.getId());
                        GeneralData.getInstance(getActivity()).setmRegionName(selectedRegion.getName());
                        mLocationTextView.setText(selectedRegion.getName());
                    }
                })
                .show();
    }
    //endregion
}
