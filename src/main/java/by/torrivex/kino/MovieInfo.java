/*
 * Shows one movie passed in the launching Intent: poster, name, a
 * genre/duration/country/start-date block, like and dislike counts, and a tab area that swaps
 * between description, review and schedule fragments. onCreate runs its init steps in a fixed
 * order: it finds the views, then reads the movie and sets up helpers, then fills the views (which
 * starts the comment fetch and picks the first tab), then attaches listeners, then sets up the
 * action bar. Later steps rely on mMovieItem and the view references set by earlier ones. Votes
 * and comment fetches go through AsyncHttpHelper. Their handler callbacks share state with the tab
 * logic through mCommentItemList, isLoadingCommentList and mFragment. Orientation is held to
 * sensor portrait except while the description fragment reports a playing video.
 */
package by.torrivex.kino;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.content.CommentItem;
import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.fragments.ProgressFragment;
import by.torrivex.kino.fragments.movie.DescriptionMovieInfoFragment;
import by.torrivex.kino.fragments.movie.EmptyMovieInfoFragment;
import by.torrivex.kino.fragments.movie.ReviewMovieInfoFragment;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.CommentItemParser;
import by.torrivex.kino.util.helper.parser.StatusParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MovieInfo extends BaseActivity {
	
	/**
	 * Intent extra keys: the first carries the Parcelable MovieItem, the second an int tab code
	 * (one of the three constants below) choosing the first tab.
	 */
	public static final String MOVIE_ITEM_KEY = "movie_item";
	public static final String MOVIE_SUBCATEGORY_ITEM_KEY = "subcat_item";
	
	/**
	 * Tab codes understood by loadFragment; any other value falls through to the description tab.
	 */
	public static final int DESCRIPTION_ITEM = 0;
	public static final int REVIEW_ITEM = 1;
	public static final int SESSION_ITEM = 2;
	
	/**
	 * Static, so it is shared by every instance and overwritten on each onCreate with the
	 * orientation requested before portrait is forced.
	 */
	public static int defaultOrientation;
	
	private ImageView mImageView;
	private ProgressBar mProgressBar;
	private TextView mFilmNameTextView;
	private TextView mDescriptionTextView;
	
	private Button mLikeButton;
	private ProgressBar mLikeProgressBar;
	private Button mDislikeButton;
	private ProgressBar mDislikeProgressBar;
	
	private ToggleButton mSessionToggleButton;
	private ToggleButton mDescriptionToggleButton;
	private ToggleButton mReviewToggleButton;
	
	private MovieItem mMovieItem;
	
	private FragmentManager mFragmentManager;
	/**
	 * The fragment last put in the tab container; onBackPressed and onConfigurationChanged inspect
	 * it to see whether a video is playing.
	 */
	private Fragment mFragment;
	
	private ImageLoader mImageLoader;
	
	/**
	 * Holds the handler of the latest comment request; each new request replaces it.
	 */
	private AsyncHttpResponseHandler mCommentItemResponseHandler;
	private List<CommentItem> mCommentItemList;
	/**
	 * True between onStart and onFinish of a CommentItemResponseHandler; getReviewFragment shows a
	 * progress fragment while it is set.
	 */
	private boolean isLoadingCommentList = false;
	
	private int mDefaultItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_info);
		// The requested orientation is read before it is overwritten on the next line, or the
		// stored value would always be portrait.
		defaultOrientation = this.getRequestedOrientation();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		
		// Order matters: initFields needs nothing from the views, but initViewFields needs both
		// the views and mMovieItem, and initActionBar needs the movie name.
		initView();
		initFields();
		initViewFields();
		initEvents();
		initActionBar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; only unknown ids defer to the superclass result.
		boolean result = true;
		
		Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
		switch (item.getItemId()) { 
		case android.R.id.home:
			finish();
			break;
		case R.id.like_menu_item:
			like(true);
			break;
		case R.id.dislike_menu_item:
			like(false);
			break;
		case R.id.comment_menu_item:
			addComment();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getSupportMenuInflater().inflate(R.menu.like_menu, menu);
		
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled or failed results, and any other request code, leave the screen unchanged.
		if ( resultCode == Activity.RESULT_OK ) {
			switch (requestCode) {
				// Only a RESULT_OK return from addComment switches to the reviews tab and refetches
				// comments.
				case Comment.REQUEST_CODE:
					
					// The checked tab is also disabled so it cannot be tapped again; the other two
					// are re-enabled.
					mDescriptionToggleButton.setChecked(false);
					mDescriptionToggleButton.setEnabled(true);
					mReviewToggleButton.setChecked(true);
					mReviewToggleButton.setEnabled(false);
					mSessionToggleButton.setChecked(false);
					mSessionToggleButton.setEnabled(true);
					
					loadCommentListWithUpdate();
					break;
				default:
					break;
			}
		}
		
	}

	private void initView() {
		mImageView = (ImageView) findViewById(R.id.mImageView);
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		mFilmNameTextView = (TextView) findViewById(R.id.mFilmNameTextView);
		mDescriptionTextView = (TextView) findViewById(R.id.mFilmDescriptionTextView);
		mLikeButton = (Button) findViewById(R.id.mLikeButton);
		mDislikeButton = (Button) findViewById(R.id.mDislikeButton);
		mLikeProgressBar = (ProgressBar) findViewById(R.id.mLikeProgressBar);
		mDislikeProgressBar = (ProgressBar) findViewById(R.id.mDislikeProgressBar);
		mDescriptionToggleButton = (ToggleButton) findViewById(R.id.mDescriptionToggleButton);
		mReviewToggleButton = (ToggleButton) findViewById(R.id.mReviewToggleButton);
		mSessionToggleButton = (ToggleButton) findViewById(R.id.mSessionToggleButton);
	}

	public void initFields() {
		
		// The launching Intent must carry extras with a MovieItem under MOVIE_ITEM_KEY; every
		// later method dereferences mMovieItem.
		mMovieItem = getIntent().getExtras().getParcelable(MOVIE_ITEM_KEY);
		mDefaultItem = getIntent().getIntExtra(MOVIE_SUBCATEGORY_ITEM_KEY, DESCRIPTION_ITEM);
		mFragmentManager = getSupportFragmentManager();
		// Placeholder only; initViewFields replaces it through loadFragment before the screen is
		// shown.
		mFragment = new DescriptionMovieInfoFragment();
		mImageLoader = ImageLoader.getInstance();
		// The shared ImageLoader singleton is given the app's default configuration before
		// initViewFields calls displayImage.
		mImageLoader.init(GeneralData.getDefaultImageLoaderConfiguration(this));
	}

	public void initViewFields() {
		
		// Any exception from starting the image load is logged and swallowed, so the text fields
		// below are still filled.
		try {
			ImageLoader.getInstance().displayImage(mMovieItem.getmImage(), mImageView, 
					new ImageLoaderImageLoadingListener(mImageView, mProgressBar));
		}catch (Exception e) {
			Log.d(TAG, "Image loader exception.");
			e.printStackTrace();
		}
		
		mFilmNameTextView.setText(mMovieItem.getmName());
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
		// getmShowFrom is in seconds and Date wants milliseconds; the 1000L literal makes the
		// product a long, so for example 2,000,000,000 seconds becomes 2,000,000,000,000 ms
		// without int overflow. The date is formatted in the device's default time zone.
		String date = simpleDateFormat.format(new Date(mMovieItem.getmShowFrom() * 1000L));
		// The description block becomes three lines: "genre, duration", then the country, then "C"
		// followed by the start date.
		String description = mMovieItem.getmGenre() + ", " + mMovieItem.getmDuration() + "\n";
		
		String country = mMovieItem.getmCountry() + "\n";
		
		String showDate = "C " + date;
		mFilmNameTextView.setText(mMovieItem.getmName());
		mDescriptionTextView.setText(description+country+showDate);
		mLikeButton.setText(mMovieItem.getmLikes().toString());
		mDislikeButton.setText(mMovieItem.getmDislikes().toString());
		
		// The comment fetch starts here, ahead of any tab change, so the review tab can usually be
		// built from a finished list; if the fetch is still running, its onFinish rebuilds the
		// review tab.
		loadCommentList();
		
		// Only SESSION_ITEM is checked; any other value, including the default or an unknown
		// number, opens the description tab, whose toggle keeps its state from the layout.
		if (mDefaultItem == SESSION_ITEM) {
			
			mDescriptionToggleButton.setChecked(false);
			mDescriptionToggleButton.setEnabled(true);
			mReviewToggleButton.setChecked(false);
			mReviewToggleButton.setEnabled(true);
			mSessionToggleButton.setChecked(true);
			mSessionToggleButton.setEnabled(false);
			
			loadFragment(SESSION_ITEM);
		}else {
			loadFragment(DESCRIPTION_ITEM);
		}
		
	}

	public void initEvents() {
		TabToggleButtonOnClickListener listener = new TabToggleButtonOnClickListener();
		
		mDescriptionToggleButton.setOnClickListener(listener);
		mReviewToggleButton.setOnClickListener(listener);
		mSessionToggleButton.setOnClickListener(listener);
		// One listener class serves both buttons; it tells them apart by view id.
		mLikeButton.setOnClickListener(new LikeDislikeOnClickListener());
		mDislikeButton.setOnClickListener(new LikeDislikeOnClickListener());
		
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MovieInfo.this, ImagePreview.class);
				// The cast needs getmPhotoList to return an ArrayList at runtime, otherwise a
				// ClassCastException is thrown when the poster is tapped.
				intent.putExtra("image_list", (ArrayList) mMovieItem.getmPhotoList());
				intent.putExtra("title", mMovieItem.getmName());
				startActivity(intent);
			}
		});
	}
	
	private void initActionBar() {
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
		// Passing null removes the action bar icon, leaving the up arrow and the movie name as
		// title.
		getSupportActionBar().setIcon(null);
		getSupportActionBar().setTitle(mMovieItem.getmName());
		
	}
	
	public void addComment() {
		
		String apiKey = GeneralData.getInstance(this).getmToken();
		
		// A null or empty token counts as not logged in. The dialog offers the Login screen, which
		// is started without a result, so the comment flow is not resumed after login.
		if ( (apiKey == null) || (apiKey.length() < 1)) {
			
			new MessageBox(this, 
					getString(R.string.error), 
					getString(R.string.to_comment_need_login), 
					getString(R.string.login), new Dialog.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							startActivity(new Intent(MovieInfo.this, Login.class));
							
						}
					}, 
					getString(R.string.cancel), new Dialog.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			
			return;
		}
		
		//insert comment
		Intent intent = new Intent(this, Comment.class);
		// The Comment screen gets the movie id and name; a RESULT_OK with Comment.REQUEST_CODE
		// makes onActivityResult refetch the comments.
		intent.putExtra("movie_id", mMovieItem.getmId());
		intent.putExtra("movie_name", mMovieItem.getmName());
		startActivityForResult(intent, Comment.REQUEST_CODE);
		
	}

	private void loadFragment(int fragmentType) {
		
		// Each call builds a new transaction and fragment; replace drops whatever fragment the
		// container held.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		
		switch (fragmentType) {
			case REVIEW_ITEM:
				// getReviewFragment decides from the loading flag and the list whether to show
				// progress, the comments or an empty view.
				mFragment = getReviewFragment();
				break;
			case SESSION_ITEM:
				mFragment = new ScheduleInfoFragment();
				// The show-from and show-till seconds are passed unchanged to ScheduleInfoFragment.
				bundle.putInt("data_type", ScheduleInfoFragment.MOVIE_DATA_TYPE);
				bundle.putInt("movie_id", mMovieItem.getmId());
				bundle.putLong("date_from", mMovieItem.getmShowFrom());
				bundle.putLong("date_till", mMovieItem.getmShowTill());
				mFragment.setArguments(bundle);
				break;
			case DESCRIPTION_ITEM:
			default:
				// A fresh description fragment gets the whole MovieItem, so its content comes from
				// the same object shown in the header.
				mFragment = new DescriptionMovieInfoFragment();
				bundle.putParcelable(MOVIE_ITEM_KEY, mMovieItem);
				mFragment.setArguments(bundle);
				break;
		}
		ft.replace(R.id.mMovieInfoFragmentLayout, mFragment);
		ft.commit();
		
	}
	
	private class TabToggleButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			// Clicks from views with other ids leave the toggles alone and load the description
			// tab.
			int fragmentType = DESCRIPTION_ITEM;
			
			switch (v.getId()) {
				case R.id.mSessionToggleButton:
					mDescriptionToggleButton.setChecked(false);
					mDescriptionToggleButton.setEnabled(true);
					mReviewToggleButton.setChecked(false);
					mReviewToggleButton.setEnabled(true);
					mSessionToggleButton.setChecked(true);
					mSessionToggleButton.setEnabled(false);
					fragmentType = SESSION_ITEM;
					break;
				case R.id.mDescriptionToggleButton:
					mDescriptionToggleButton.setChecked(true);
					mDescriptionToggleButton.setEnabled(false);
					mReviewToggleButton.setChecked(false);
					mReviewToggleButton.setEnabled(true);
					mSessionToggleButton.setChecked(false);
					mSessionToggleButton.setEnabled(true);
					fragmentType = DESCRIPTION_ITEM;
					break;
				case R.id.mReviewToggleButton:
					mDescriptionToggleButton.setChecked(false);
					mDescriptionToggleButton.setEnabled(true);
					mReviewToggleButton.setChecked(true);
					mReviewToggleButton.setEnabled(false);
					mSessionToggleButton.setChecked(false);
					mSessionToggleButton.setEnabled(true);
					fragmentType = REVIEW_ITEM;
					break;
				default:
					break;
			}
			// Checked tabs are disabled, so a click normally comes from a tab that is not showing;
			// the tab's fragment is rebuilt from scratch each time.
			loadFragment(fragmentType);
		}
	}

	private void like(boolean isLike) {
		
		String apiKey = GeneralData.getInstance(this).getmToken();
		Integer movieId = mMovieItem.getmId();
		// The request builder takes a dislike flag, so the like flag is inverted here.
		Boolean isDislike = !isLike;
		
		// The same login check and dialog as addComment; without a token no request is sent.
		if ( (apiKey == null) || (apiKey.length() < 1)) {
			
			new MessageBox(this, 
					getString(R.string.error), 
					getString(R.string.to_like_need_login), 
					getString(R.string.login), new Dialog.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(MovieInfo.this, Login.class));
							
						}
					}, 
					getString(R.string.cancel), new Dialog.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						} 
					}).show();
			
			return;
		}
		
		String request = HttpRequestBuilder.getLikeRequest(apiKey, movieId, isDislike);
		// The handler binds to the like or dislike button and spinner according to isLike.
		AsyncHttpResponseHandler responseHandler = new LikeDislikeResponseHandler(isLike);
		AsyncHttpHelper.getInstance().doGet(request, responseHandler);
		
	}

	
	private class LikeDislikeOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Any view other than the like button is treated as a dislike.
			boolean isLike = (v.getId() == R.id.mLikeButton);
			
			like(isLike);
		}
		
	}
	
	private class LikeDislikeResponseHandler extends AsyncHttpResponseHandler {
		
		/**
		 * Copied from mMovieItem when the handler is built and never written back. For example,
		 * with 5 stored likes a successful vote shows 6, and a later handler again starts from 5.
		 */
		private Integer incValue;
		private Button button;
		private ProgressBar progressBar;
		
		public LikeDislikeResponseHandler(boolean isLike) {
			if (isLike) {
				incValue = mMovieItem.getmLikes();
				button = mLikeButton;
				progressBar = mLikeProgressBar;
			}else {
				incValue = mMovieItem.getmDislikes();
				button = mDislikeButton;
				progressBar = mDislikeProgressBar;
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			Log.d(TAG, "Like. On start.");
			// The button is hidden and its spinner shown for the duration of the request; onFinish
			// restores both.
			button.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			Log.d(TAG, "Like. On success. Response: " + response);
			
			// A reply whose status is not success goes through onFailure with a blank Exception
			// and the server's error text, so it shows the same error dialog as a network failure.
			if (StatusParser.getResultStatus(response)) {
				incValue += 1;
				button.setText(incValue.toString());
				new MessageBox(MovieInfo.this, 
						getString(R.string.thanks_for_vote), 
						getString(R.string.thanks_your_vote_was_complete), 
						getString(R.string.ok)).show();
			}else onFailure(new Exception(), StatusParser.getErrorMessage(response));
		}
		
		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// For the blank Exception built in onSuccess, getMessage is null and is logged as
			// "null".
			Log.d(TAG, "Like. On failure. Message: " + content + " Exception: " + error.getMessage());
			new MessageBox(MovieInfo.this, 
					getString(R.string.error), 
					content,  
					getString(R.string.ok)).show();
		}
		
		@Override
		public void onFinish() {
			super.onFinish();
			Log.d(TAG, "Like. On finish.");
			button.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	private Fragment getReviewFragment() {
		
		Log.d(TAG, "Review fragment. Is loading: " + isLoadingCommentList);
		
		Fragment result;
		// While the first comment fetch from onCreate is still running a ProgressFragment is
		// shown; the review tab is rebuilt when that fetch ends.
		if (isLoadingCommentList) {
			result = new ProgressFragment();
		}else if (mCommentItemList != null && mCommentItemList.size() >= 1) {
			Log.d(TAG, "Comment list not empty");
			result = new ReviewMovieInfoFragment();
			Bundle bundle = new Bundle();
			// The cast needs the parser result to be an ArrayList at runtime.
			bundle.putParcelableArrayList("comment_items", (ArrayList<CommentItem>) mCommentItemList);
			result.setArguments(bundle);
		}else {
			Log.d(TAG, "Comment list is empty");
			// A failed fetch (null list) and a server reply with no comments both end here.
			result = new EmptyMovieInfoFragment();
		}
		
		return result;
	}
	
	private void loadCommentList() {
		String request = HttpRequestBuilder.getCommentsRequest(mMovieItem.getmId());
		// The two load methods send the same request and differ only in the handler class that
		// processes the reply.
		mCommentItemResponseHandler = new CommentItemResponseHandler();
		Log.d(TAG, "Load comment list. Request: " + request);
		AsyncHttpHelper.getInstance().doGet(request, mCommentItemResponseHandler);
	}
	
	private void loadCommentListWithUpdate() {
		String request = HttpRequestBuilder.getCommentsRequest(mMovieItem.getmId());
		// This handler blocks the screen with a dialog and always rebuilds the review tab on
		// success, as used after a comment is posted.
		mCommentItemResponseHandler = new CommentItemResponseHandlerWithUpdate();
		Log.d(TAG, "Load comment list. Request: " + request);
		AsyncHttpHelper.getInstance().doGet(request, mCommentItemResponseHandler);
	}
	
	private class CommentItemResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onStart() {
			super.onStart();
			Log.d(TAG, "Load comment item list. On start.");			
			// Set as the request starts, so a review tab opened meanwhile gets a ProgressFragment.
			isLoadingCommentList = true;
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			Log.d(TAG, "Load comment item list. On success. Response: " + response);
			
			CommentItemParser commentItemParser = new CommentItemParser(response);
			// On failure this line is skipped, so the previous list, or null on the first fetch,
			// stays in place.
			mCommentItemList = commentItemParser.getParserListResult();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			Log.d(TAG, "Load comment item list. On failure. Message: " + content + " Exception: " + error.getMessage());
		}

		@Override
		public void onFinish() {
			super.onFinish();
			Log.d(TAG, "Load comment item list. On finish.");
			// onFinish runs after both success and failure, so the flag is always cleared. Then
			// the review tab is rebuilt only if it is the selected one, which replaces its
			// ProgressFragment.
			isLoadingCommentList = false;
			if (mReviewToggleButton.isChecked()) {
				loadFragment(REVIEW_ITEM);
			}
		}
	}
	
	private class CommentItemResponseHandlerWithUpdate extends AsyncHttpResponseHandler {
		
		private Dialog progrssDialog;
		
		@Override
		public void onStart() {
			super.onStart();
			Log.d(TAG, "Load comment item list. On start.");			
			// A new full-screen dialog is made per request and kept in a field so onFinish can
			// close it.
			progrssDialog = new FullscreenProgrssDialog(MovieInfo.this);
			progrssDialog.show();
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			Log.d(TAG, "Load comment item list. On success. Response: " + response);
			
			CommentItemParser commentItemParser = new CommentItemParser(response);
			mCommentItemList = commentItemParser.getParserListResult();
			
			// The review tab is loaded only on success; after a failure, the fragment that was in
			// the container stays.
			loadFragment(REVIEW_ITEM);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			Log.d(TAG, "Load comment item list. On failure. Message: " + content + " Exception: " + error.getMessage());
		}

		@Override
		public void onFinish() {
			super.onFinish();
			Log.d(TAG, "Load comment item list. On finish.");
			// Closing the dialog in onFinish means it also closes when the request fails.
			progrssDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		
		// instanceof is already false for null, so non-description tabs always take the default
		// back behaviour.
		if (mFragment != null && mFragment instanceof DescriptionMovieInfoFragment ) {
			// While a video plays, Back only stops it and restores portrait; a second Back then
			// leaves the screen.
			if (((DescriptionMovieInfoFragment) mFragment).isVideoPlaying()) {
				((DescriptionMovieInfoFragment) mFragment).stopPlayingVideo();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}else super.onBackPressed();
		}else super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		if (mFragment != null && mFragment instanceof DescriptionMovieInfoFragment ) {
			// Rotation is allowed only while the description fragment reports a playing video; in
			// every other case portrait is requested again after the change.
			if (!((DescriptionMovieInfoFragment) mFragment).isVideoPlaying()) {
				super.onConfigurationChanged(newConfig);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}else super.onConfigurationChanged(newConfig);
		}else {
			super.onConfigurationChanged(newConfig);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

}
