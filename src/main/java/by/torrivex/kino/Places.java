/*
 * Lets the user pick seats for one cinema session. It fetches the hall's places over HTTP, parses
 * them into rows, and builds two views from them: a scrollable grid of PlaceButton cells and a
 * small bitmap overview of the hall. CreateTableLayout does the building, publishing each TableRow
 * to the UI thread and then a null progress that installs the overview image; once that image is
 * measured, a drag pointer is placed on it, and touches on it scroll the grid proportionally.
 * Selected places are kept in mRowPlaceItemList, repainted on the overview and totalled on the
 * cost board, while preUpdate counts place requests still pending and gates the continue button.
 * Continuing hands the selection to Payment; finishing sends an unlock request per selected place
 * unless clearFlag was cleared.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.content.places.RowItem;
import by.torrivex.kino.content.places.RowPlaceItem;
import by.torrivex.kino.util.PixelDpConverter;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.RowItemPlaceParser;
import by.torrivex.kino.view.custom.PlaceButton;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("ALL")
public class Places extends BaseActivity {

	/**
	 * Request code for the Payment screen, matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_CONTINUE = 111;
	/**
	 * Place state compared against when drawing: a place in this state gets a white inner square,
	 * leaving a gray outline.
	 */
	private static final int UNPRESSED_STATE = 0;
	private static final int PRESSED_STATE = 1;

	/**
	 * Intent extra keys read in initViewFields; a missing session id falls back to 0.
	 */
	public static final String SESSION_ID = "session_id";
	public static final String SESSION_ITEM_ID = "session_item";

	/**
	 * Rows parsed from the places response, sorted in place by row before the grid is built.
	 */
	private List<RowItem> mRowItemList;
	/**
	 * Seat grid indexed [y][x], yCount by xCount; cells with no place still get a PlaceButton,
	 * built with a null item.
	 */
	private PlaceButton[][] mPlaceButtonArray;
	private List<PlaceButton> mPlaceButtonList;
	/**
	 * Grid size: xCount is maxX / X_STEP + 1 columns, yCount is the row count plus maxY / Y_STEP +
	 * 1.
	 */
	private int xCount, yCount;

	/**
	 * Number of place requests still pending, raised by preAdd and lowered by the add, remove,
	 * blocked and failure callbacks; the continue button is enabled exactly when it is zero.
	 */
	private int preUpdate;

	/**
	 * When true, finish sends an unlock request for every selected place.
	 */
	private boolean clearFlag;

	/**
	 * Screen-height shares: the overview gets 4.4 of 10 parts and the grid 3 of 10.
	 */
	private double WEIGHT_SUM = 10;
	private double TABLE_LAYOUT_WEIGHT = 3;
	private double ABSOLUTE_LAYOUT_WEIGHT = 4.4;
	/**
	 * Pixel size of one seat square on the overview bitmap, and also the server x-coordinate step
	 * per grid column.
	 */
	private int X_STEP = 15;
	/**
	 * Server y-coordinate step per grid row.
	 */
	private int Y_STEP = 8;

	private TextView mTicketCounterTextView;
	private TextView mTotalPriceTextView;
	private ImageView mAsboluteImageView;
	private Bitmap bitmap;
	private Integer mSessionId;
	private SessionItem mSessionItem;
	/**
	 * Bounds of all place coordinates; the minimums start at Integer.MAX_VALUE so the first place
	 * sets them.
	 */
	private int maxY = 0;
	private int maxX = 0;
	private int minX = Integer.MAX_VALUE;
	private int minY = Integer.MAX_VALUE;
	private AbsoluteLayout mAbsoluteLayout;
	private ImageView mDragImageView;
	private ScrollView mScrollView;
	private HorizontalScrollView mHorizontalScrollView;
	private TableLayout mTableLayout;
	private Dialog mProgressDialog;
	private int bitmapWidth, bitmapHeight;
	private int mALWidth, mALHeight;
	/**
	 * Top-left of the drag pointer's allowed area inside mAbsoluteLayout, set in
	 * paintDragableImage; touches are clamped to it.
	 */
	private int defaultXOffset, defaultYOffset;
	/**
	 * Aspect ratios (width / height) of the measured overview view (ix) and of the bitmap (bx);
	 * comparing them tells which side FIT_CENTER fills.
	 */
	private double ix, bx;
	/**
	 * On-screen size of the scaled overview bitmap inside its view.
	 */
	private int realImageWidth, realImageHeight;
	private boolean drawFlag = false;
	/**
	 * Places the user has selected; this list drives the cost board, the Payment extras and the
	 * unlock requests.
	 */
	private List<RowPlaceItem> mRowPlaceItemList;
	private int ticketCounter;
	private int priceCounter;
	private int mWidth;
	private int mHeight;
	private Button continueButton;
	/**
	 * Row counter after drawing, i.e. number of rows plus one.
	 */
	private int maxRow;
	/**
	 * Created on the main thread so the background builder can post its error dialog back to the
	 * UI.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.places);

		// Must exist before initViewFields, because loading starts there and the builder appends
		// to this list.
		mPlaceButtonList = new ArrayList<PlaceButton>();

		initView();
		initViewFields();
		initEvents();
		initActionBar();

		handler = new Handler();
	}

	@Override
	public void finish() {

		Log.d(TAG, "On finish. Clear flag: " + clearFlag);

		// With clearFlag set, each selected place is released on the server using the stored token
		// and transaction key.
		if (clearFlag) {

			if (mRowPlaceItemList != null && mRowPlaceItemList.size() > 0) {

				for (final RowPlaceItem rpi : mRowPlaceItemList) {

					final String token = GeneralData.getInstance(this).getmToken();
					final String placeId = rpi.getmIdPlace();
					final Long transactionKey = GeneralData.getInstance(this).getmTransactionKey();

					final String request = HttpRequestBuilder.unlockPlace(token, placeId, transactionKey);

					AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String s) {
							super.onSuccess(s);
							Log.d(TAG, "Unlock. Success. Response: " + s);
						}

						@Override
						public void onFailure(Throwable throwable, String s) {
							super.onFailure(throwable, s);
							Log.d(TAG, "Unlock. Failure. Message: " + s + " Exception: " + throwable.getMessage());
						}

						@Override
						public void onFinish() {

							super.onFinish();
							// Each request's onFinish clears the shared selection list once its
							// response completes.
							mRowPlaceItemList.clear();
						}
					};

					Log.d(TAG, "Unlock place. Request: " + request);
					AsyncHttpHelper.getInstance().doGet(request, responseHandler);
				}
			}
		}

		// Empty the lists before releasing the bitmap.
		if (mPlaceButtonList != null) {
			mPlaceButtonList.clear();
		}
		if (mRowItemList != null) {
			mRowItemList.clear();
		}

		// After recycling, the painting methods see a recycled or null bitmap and only log.
		System.gc();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}

		super.finish();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Log.d(TAG, "Option item selected. Item id: " + item.getItemId());

		boolean result;

		switch (item.getItemId()) {
			case android.R.id.home:
				// Up navigation goes through finish, so selected places are unlocked there as
				// well.
				this.finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	private void initView() {

		mTicketCounterTextView = (TextView) findViewById(R.id.mTicektCounterTextView);
		mTotalPriceTextView = (TextView) findViewById(R.id.mTotalCostTextView);
		mAbsoluteLayout = (AbsoluteLayout) findViewById(R.id.mAbsoluteLayout);
		// The pointer is built here but added to mAbsoluteLayout only in paintDragableImage, once
		// the overview has been measured.
		mDragImageView = new ImageView(this);
		mDragImageView.setImageResource(R.drawable.grid_view_touch_pointer);
		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.mHorizontalScrollView);
		mTableLayout = (TableLayout) findViewById(R.id.mTableLayout);
		mProgressDialog = new FullscreenProgrssDialog(this);
		continueButton = (Button) findViewById(R.id.bt_places_continue);
	}

	private void initViewFields() {

		clearFlag = true;

		mSessionId = getIntent().getIntExtra(SESSION_ID, 0);
		mSessionItem = getIntent().getParcelableExtra(SESSION_ITEM_ID);
		if (mSessionItem != null) {
			// The session's transaction key goes into GeneralData; finish reads it back for the
			// unlock requests.
			GeneralData.getInstance(this).setmTransactionKey(mSessionItem.getmTransactionKey());
		}
		mRowPlaceItemList = new ArrayList<RowPlaceItem>();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		mALWidth = mWidth;
		// Example: with a screen height of 800, 800 / 10 * 4.4 = 352; take away 29dp converted to
		// pixels (say 43.5) and it truncates to 308.
		mALHeight = (int) (mHeight / WEIGHT_SUM * ABSOLUTE_LAYOUT_WEIGHT - PixelDpConverter.convertDpToPixel(29,
			this));

		// Starts the asynchronous fetch; the rest of the setup happens in the response handler.
		loadPlaces();
	}

	private void initActionBar() {

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.choise_place));
		getSupportActionBar().setBackgroundDrawable(
			getResources().getDrawable(R.drawable.action_bar_background));
	}

	private void initEvents() {

		// A disabled view does not pass touches to its OnTouchListener, so dragging is possible
		// only after onPostExecute enables the layout.
		mAbsoluteLayout.setEnabled(false);
		mAbsoluteLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Centres the pointer on the finger by taking away half its size.
				int x = (int) event.getX() - mDragImageView.getWidth() / 2;
				int y = (int) event.getY() - mDragImageView.getHeight() / 2;

				// Clamp so the pointer never goes left of or above the overview's start.
				if (x < defaultXOffset) {
					x = defaultXOffset;
				}

				if (y < defaultYOffset) {
					y = defaultYOffset;
				}

				// defaultYOffset is zero when paintDragableImage left startY at 0; the bottom
				// bound then ignores the offset, otherwise it is shifted down by it.
				if (defaultYOffset == 0) {
					// realImageWidth / xCount * 5 divides first: with width 480 and xCount 11 it
					// is 43 * 5 = 215, so the right bound sits that far in from the overview's
					// right edge, less the pointer width.
					if (x >= realImageWidth - mDragImageView.getWidth() + defaultXOffset - realImageWidth /
					                                                                       xCount * 5) {
						x = realImageWidth - mDragImageView.getWidth() + defaultXOffset -
						    realImageWidth / xCount * 5;
					}
					if (y >= realImageHeight - mDragImageView.getHeight()) {
						y = realImageHeight - mDragImageView.getHeight();
					}

					AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						x, y);
					mDragImageView.setLayoutParams(lp);
					// Positions are passed relative to the overview's origin, so the clamped
					// top-left gives scroll 0, 0.
					scrollTable(x - defaultXOffset, y - defaultYOffset);
				} else {
					if (x >= realImageWidth - mDragImageView.getWidth() + defaultXOffset - realImageWidth /
					                                                                       xCount * 5) {
						x = realImageWidth - mDragImageView.getWidth() + defaultXOffset -
						    realImageWidth / xCount * 5;
					}
					if (y >= realImageHeight + defaultYOffset - mDragImageView.getHeight()) {
						y = realImageHeight + defaultYOffset - mDragImageView.getHeight();
					}

					AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						x, y);
					mDragImageView.setLayoutParams(lp);
					scrollTable(x - defaultXOffset, y - defaultYOffset);
				}

				return true;
			}
		});

		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onContinueClick(v);
			}
		});
	}

	public void updateContinueButtonState() {

		continueButton.setEnabled(preUpdate == 0);
	}

	/**
	 * Maps the pointer's position within its travel range to a scroll position of the grid: alpha
	 * is the fraction travelled, beta the pointer's share of the overview.
	 */
	private void scrollTable(int x, float y) {

		int dw;
		int dh;

		if (defaultYOffset == 0) {
			dw = realImageWidth - mDragImageView.getWidth() / 2 + defaultXOffset - realImageWidth /
			                                                                       xCount * 5;
			dh = realImageHeight - mDragImageView.getHeight();
		} else {
			dw = realImageWidth + defaultXOffset - mDragImageView.getWidth() - realImageWidth / xCount *
			                                                                   5;
			dh = realImageHeight - mDragImageView.getHeight();
		}
		// dw and dh are the travel lengths; x = 0 gives alpha 0 and the grid scrolls to its start.
		double alphaX = (double) x / dw;
		double alphaY = (double) y / dh;
		double betaX = (double) mDragImageView.getWidth() / realImageWidth;
		double betaY = (double) mDragImageView.getHeight() / realImageHeight;

		int scrollX;
		if (defaultYOffset == 0) {
			scrollX = (int) (mTableLayout.getMeasuredWidth() * alphaX);
		} else {
			// Scales by the part of the table left once the pointer's share is taken out, so at
			// alphaX 1 the view stops one pointer width short of the table's full width.
			scrollX = (int) ((mTableLayout.getMeasuredWidth() - mTableLayout.getMeasuredWidth() *
			                                                    betaX) * alphaX);
		}
		// Example: table height 1000, pointer 20 of overview 102 gives betaY of about 0.196; at y
		// 41 with dh 82, alphaY is 0.5 and targetY is (1000 - 196.08) * 0.5, truncated to 401.
		int targetY = (int) ((mTableLayout.getMeasuredHeight() - mTableLayout.getMeasuredHeight() *
		                                                         betaY) * alphaY);

		Log.d(TAG, "X: " + x + " Y: " + y + " RIW: " + realImageWidth + " RIH: " + realImageHeight +

		           " DRW: " + mDragImageView.getWidth() + " DRH: " + mDragImageView.getHeight() +

		           " AX: " + alphaX + " AY: " + alphaY + " TX: " + scrollX + " TY: " + targetY + " H: " +
		           mTableLayout.getMeasuredHeight());

		// The horizontal scroll jumps at once; the vertical one animates.
		mHorizontalScrollView.scrollTo(scrollX, 0);
		mScrollView.smoothScrollTo(0, targetY);
	}

	private void loadPlaces() {

		final String request = HttpRequestBuilder.getPlacesRequest(mSessionId);
		AsyncHttpResponseHandler responseHandler = new LoadPlacesResponseHandler();

		Log.d(TAG, "Load places. Request: " + request);
		AsyncHttpHelper.getInstance().doGet(request, responseHandler);
	}

	/**
	 * Shows the progress dialog, parses the response and starts CreateTableLayout; parse errors
	 * and HTTP failures show an error box whose button closes the screen.
	 */
	private class LoadPlacesResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onStart() {

			super.onStart();

			Log.d(TAG, "Load places. On start.");

			// CreateTableLayout shows the same dialog again; checking here keeps show from running
			// twice.
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}

		@Override
		public void onSuccess(String s) {

			super.onSuccess(s);

			Log.d(TAG, "Load places. On success. Response: " + s);

			RowItemPlaceParser ripp = new RowItemPlaceParser(s);

			try {

				// The parser reports bad data by throwing RuntimeException, which is caught below.
				mRowItemList = ripp.getParserListResult();

				new CreateTableLayout().execute();

			} catch (RuntimeException e) {

				DialogInterface.OnClickListener cancelBtClickListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Dismisses the progress dialog left open from onStart before closing the
						// screen.
						mProgressDialog.dismiss();
						dialog.dismiss();
						Places.this.finish();
					}
				};

				MessageBox messageBox = new MessageBox(Places.this, getString(R.string.error),
					getString(R.string.server_uncknown_error), getString(R.string.cancel),
					cancelBtClickListener);

				messageBox.show();
			}
		}

		@Override
		public void onFailure(Throwable throwable, String s) {

			super.onFailure(throwable, s);

			Log.d(TAG, "Load places. On failure. Message: " + s + " Exception: " + throwable.getMessage());

			MessageBox messageBox = new MessageBox(Places.this, getString(R.string.error),

				"Ошибка при создании карты зала.", getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Places.this.finish();
					}
				});

			messageBox.show();

			// On failure the progress dialog is closed here, since CreateTableLayout never runs.
			mProgressDialog.dismiss();
		}

		@Override
		public void onFinish() {

			super.onFinish();

			Log.d(TAG, "Load places. On finish.");
		}
	}

	/**
	 * Number of currently selected places.
	 */
	public int getRowPlaceItemCount() {
		return mRowPlaceItemList.size();
	}
	
	/**
	 * For each place id, locks the first button whose place has that id; the break stops after one
	 * match per id, and empty cells with no item are skipped.
	 */
	public void addWithPlaces(ArrayList<String> withPlaces) {

		for (String nextPlaceId : withPlaces) {

			for (PlaceButton placeButton : mPlaceButtonList) {

				if (placeButton.getmRowPlaceItem() != null) {
					if ((placeButton.getmRowPlaceItem().getmIdPlace()!=null && placeButton.getmRowPlaceItem().getmIdPlace().equals(nextPlaceId))) {
						placeButton.extLockPlace();
						break;
					}
				}
			}
		}
	}

	/**
	 * Same search as addWithPlaces, but unlocks the matching button.
	 */
	public void removeWithPlaces(ArrayList<String> withPlaces) {

		for (String nextPlaceId : withPlaces) {

			for (PlaceButton placeButton : mPlaceButtonList) {

				if (placeButton.getmRowPlaceItem() != null) {
					if ((placeButton.getmRowPlaceItem().getmIdPlace()!=null && placeButton.getmRowPlaceItem().getmIdPlace().equals(nextPlaceId))) {
						placeButton.extUnlockPlace();
						break;
					}
				}
			}
		}
	}

	/**
	 * Off the UI thread, this sorts the rows, computes grid and bitmap sizes, draws the overview
	 * and creates one PlaceButton per grid cell; rows are added to mTableLayout on the UI thread
	 * as they are published.
	 */
	private class CreateTableLayout extends AsyncTask<Void, TableRow, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... voids) {

			Comparator<RowItem> comp = new Comparator<RowItem>() {

				@Override
				public int compare(RowItem lhs, RowItem rhs) {

					return lhs.getmRow().compareTo(rhs.getmRow());
				}
			};
			// Sorting by the row value decides both the vertical order of bands on the overview
			// and the row offset added to grid y positions.
			Collections.sort(mRowItemList, comp);

			for (RowItem item : mRowItemList) {

				for (int i = 0; i < item.getmPlaceItemList().size(); i++) {
					RowPlaceItem rpItem = item.getmPlaceItemList().get(i);

					// One pass over all places collects the coordinate bounds used for the bitmap
					// size and drawing offsets.
					maxX = rpItem.getmPosX() > maxX ? rpItem.getmPosX() : maxX;
					maxY = rpItem.getmPosY() > maxY ? rpItem.getmPosY() : maxY;
					minX = minX > rpItem.getmPosX() ? rpItem.getmPosX() : minX;
					minY = minY > rpItem.getmPosY() ? rpItem.getmPosY() : minY;
				}
			}

			// Example: maxX 150 gives 150 / 15 + 1 = 11 columns; 3 rows with maxY 16 give 3 + (16
			// / 8 + 1) = 6 grid rows.
			xCount = maxX / X_STEP + 1;
			yCount = mRowItemList.size() + (maxY / Y_STEP + 1);

			// Example: maxX 150 and minX 0 give a width of 150 + 60 = 210; 3 rows and minY 0 give
			// a height of 3 * 15 = 45, one X_STEP band per row.
			bitmapWidth = maxX - minX + X_STEP * 4;
			bitmapHeight = mRowItemList.size() * X_STEP + minY;
			
			// With no places at all, minX stays Integer.MAX_VALUE, so the width is 0 - 2147483647
			// + 60, which is negative, and this branch is taken.
			if (bitmapWidth <= 0 || bitmapHeight <=0) {
				// Dialogs cannot be shown from doInBackground, so the error box is posted to the
				// main-thread handler; onPostExecute still runs afterwards and dismisses the
				// progress dialog.
				handler.post(new Runnable() {

					@Override
					public void run() {

						MessageBox messageBox = new MessageBox(Places.this,

						getString(R.string.error), "Ошибка при создании карты зала.",
							getString(R.string.cancel), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Places.this.finish();
								}
							});
						messageBox.show();
					}
				});

				return null;
			}

			// White background; each row is a band X_STEP pixels high starting at posY + minY.
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();

			int posY = 0;
			int rowCounter = 1;

			for (RowItem item : mRowItemList) {

				Paint tPaint = new Paint();
				tPaint.setColor(Color.RED);
				tPaint.setTextSize(X_STEP - 5);
				tPaint.setTextAlign(Paint.Align.CENTER);

				// Row numbers, counting from 1, are drawn in red near both the left and right
				// edges at a baseline 3 pixels above the band's bottom.
				canvas.drawText(Integer.toString(rowCounter), 0, Integer.toString(rowCounter).length(), 5,
					posY + X_STEP - 3 + minY, tPaint);
				canvas.drawText(Integer.toString(rowCounter), 0, Integer.toString(rowCounter).length(),
					bitmapWidth - X_STEP, posY + X_STEP - 3 + minY, tPaint);

				rowCounter++;

				for (int i = 0; i < item.getmPlaceItemList().size(); i++) {
					RowPlaceItem rpItem = item.getmPlaceItemList().get(i);
					switch (rpItem.getmState()) {
						case 5:
							paint.setColor(Color.GRAY);
							break;
						default:
							paint.setColor(Color.GRAY);
							break;
					}
					paint.setStrokeWidth(1f);
					// Example: posX 45, minX 0, posY 0 draws the gray square from 62, 2 to 73, 13;
					// the extra X_STEP leaves a margin column for the row labels.
					canvas.drawRect(rpItem.getmPosX() + 2 - minX + X_STEP, posY + 2 + minY, rpItem.getmPosX()
					                                                                         + X_STEP - 2 -
					                                                                         minX + X_STEP,
						posY + X_STEP - 2 + minY, paint);
					// The white square is inset one pixel further on every side, leaving a
					// one-pixel gray outline.
					if (rpItem.getmState() == UNPRESSED_STATE) {
						paint.setColor(Color.WHITE);
						canvas.drawRect(rpItem.getmPosX() + 3 - minX + X_STEP, posY + 3 + minY, rpItem


			.getmPosX() + X_STEP - 3 - minX + X_STEP, posY + X_STEP - 3 + minY, paint);
					}
				}
				posY += X_STEP;
			}
			// With 3 rows the counter ends at 4.
			maxRow = rowCounter;
			Log.d(TAG, "Min x: " + minX + "Miny: " + minY + "Max x: " + maxX + " Max y: " + maxY + " X " +
			           "count: " + maxX / X_STEP + " Y count: " + mRowItemList.size());

			mPlaceButtonArray = new PlaceButton[yCount][xCount];

			RowPlaceItem[][] rpiArray = new RowPlaceItem[yCount][xCount];

			int yPosCounter = 0;
			for (RowItem item : mRowItemList) {
				for (int i = 0; i < item.getmPlaceItemList().size(); i++) {
					RowPlaceItem rpItem = item.getmPlaceItemList().get(i);
					// Example: posX 45 maps to column 3; posY 8 in the second sorted row (index 1)
					// maps to grid row 8 / 8 + 1 = 2.
					int xPos = rpItem.getmPosX() / X_STEP;
					int yPos = rpItem.getmPosY() / Y_STEP + yPosCounter;
					Log.d(TAG, "XCOUNT: " + xCount + "XPOS: " + xPos + " YCOUNT: " + yCount + " yPOs:" +
					           yPos);
					rpiArray[yPos][xPos] = rpItem;
				}
				yPosCounter++;
			}

			for (int y = 0; y < yCount; y++) {

				TableRow tr = new TableRow(Places.this);

				for (int x = 0; x < xCount; x++) {

					// The button receives its grid coordinates and possibly a null item for an
					// empty cell.
					mPlaceButtonArray[y][x] = new PlaceButton(Places.this, rpiArray[y][x], x, y);
					mPlaceButtonList.add(mPlaceButtonArray[y][x]);
					tr.addView(mPlaceButtonArray[y][x]);
				}

				// Each row is handed to onProgressUpdate and added to the table on the UI thread.
				publishProgress(tr);
			}

			// A null progress signals that all rows are built and the overview image can be set up
			publishProgress(null);

			return null;
		}

		@Override
		protected void onProgressUpdate(TableRow... values) {

			if (values != null) {
				TableRow tr = values[0];
				mTableLayout.addView(tr);
			} else {
				// Runs after every row has been added, because progress updates are delivered in
				// order.
				mAsboluteImageView = (ImageView) findViewById(R.id.mAbsoluteBackground);
				mAsboluteImageView.setAdjustViewBounds(true);
				mAsboluteImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				mAsboluteImageView.setMaxHeight(mALHeight);
				mAsboluteImageView.setImageBitmap(bitmap);

				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 0, 0);
				mAsboluteImageView.setLayoutParams(lp);
				mAsboluteImageView.invalidate();

				// The scaled image size is only known once layout has measured the view, so the
				// sizing waits for the first pre-draw pass.
				mAsboluteImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {

						Log.d(TAG, "TTT. On pre draw.");
						int imageW = mAsboluteImageView.getMeasuredWidth();
						int imageH = mAsboluteImageView.getMeasuredHeight();

						ix = (double) imageW / imageH;
						bx = (double) bitmapWidth / bitmapHeight;

						Log.d(TAG, "TTT. Smoothing. IW: " + imageW + " IH: " + imageH + " BW: " +
						           bitmapWidth + " BH: " + bitmapHeight + " IX: " + ix + " BX: " + bx);

						// Example: view 480 by 300 gives ix 1.6; bitmap 210 by 45 gives bx of
						// about 4.67, which is wider, so width fills at 480 and height is 480 /
						// 4.67, truncated to 102.
						if (bx >= ix) {
							realImageWidth = imageW;
							realImageHeight = (int) (realImageWidth / bx);
						} else {
							realImageHeight = imageH;
							realImageWidth = (int) (bx * realImageHeight);
						}

						// A zero size would make the pointer sizes and scroll ratios meaningless,
						// so the pointer is not added then.
						if (realImageHeight > 0 && realImageWidth > 0) {
							paintDragableImage();
						}

						Log.d(TAG, "TTT.Real image width: " + realImageWidth + " Real image height: " +
						           realImageHeight + "\n ALW: " + mALWidth + " ALH: " + mALHeight +

						           "\n BW: " + bitmapWidth + " BH: " + bitmapHeight + "\n RW: " +
						           realImageWidth + " RH: " + realImageHeight + "\n H: " +
						           mAsboluteImageView.getDrawable().getIntrinsicHeight() + " W: " +
						           mAsboluteImageView.getDrawable().getIntrinsicWidth());

						// Removing the listener after the first pass keeps paintDragableImage from
						// adding the pointer again on later frames.
						mAsboluteImageView.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {

			super.onPostExecute(aVoid);
			mProgressDialog.dismiss();

			// Enables dragging on the overview only after the grid is fully built.
			mAbsoluteLayout.setEnabled(true);
		}
	}

	/**
	 * Records a newly taken place: lowers the pending count, adds the place to the selection,
	 * refreshes totals and paints its square red on the overview.
	 */
	public void addTicketToCostBoard(final RowPlaceItem rpi, final int drX, final int drY) {

		Log.d(TAG, "Add ticket: DRY: " + drY + " RPIY: " + rpi.getmPlaceRow() + "MAXROW: " + maxRow);

		if (bitmap != null && !bitmap.isRecycled()) {

			// The count and the selection change only while the bitmap is usable; after finish has
			// recycled it, this call just logs.
			decrementPreUpdate();

			mRowPlaceItemList.add(rpi);
			updateCostBoard();

			Canvas canvas = new Canvas(bitmap);

			int rowNumber = 0;

			try {
				// rowNumber stays 0 when parsing fails, and a parsed 0 is treated the same way.
				rowNumber = Integer.parseInt(rpi.getmPlaceRow());
			} catch (NumberFormatException e) {
				// Non-numeric row: the position is taken from drY below
			}

			int posY;
			// Example with 3 rows (maxRow 4): row "3" gives posY 30; a non-numeric row with drY 5
			// is clamped to (4 - 2) * 15 = 30, the last band; drY 2 gives 15.
			if (rowNumber != 0) {
				posY = (rowNumber - 1) * X_STEP;
			} else {
				if (drY>=maxRow) {
					posY = (maxRow - 2) * X_STEP;	
				} else {
					posY = (drY - 1) * X_STEP;
				}
			}

			Paint paint = new Paint();
			paint.setColor(Color.RED);
			// Same rectangle as the gray square drawn by CreateTableLayout, so the red fill covers
			// it exactly.
			canvas.drawRect(rpi.getmPosX() + 2 - minX + X_STEP, posY + 2 + minY, rpi


	.getmPosX() + X_STEP - 2 - minX + X_STEP, posY + X_STEP - 2 + minY, paint);
			mAsboluteImageView.invalidate();

		} else {

			Log.d(TAG, "Bitmap is recycled. Stopping UI update.");
		}
	}

	/**
	 * Undoes addTicketToCostBoard: lowers the pending count, drops the place from the selection
	 * and repaints its square as first drawn.
	 */
	public void removeTicketFromCostBoard(RowPlaceItem rpi, final int drX, final int drY) {

		Log.d(TAG, "Remove ticket: DRY: " + drY + " RPIY: " + rpi.getmPlaceRow() + "MAXROW: " + maxRow);

		if (bitmap != null && !bitmap.isRecycled()) {

			decrementPreUpdate();

			// Removes the first list entry equal to rpi.
			mRowPlaceItemList.remove(rpi);
			updateCostBoard();

			Canvas canvas = new Canvas(bitmap);

			int rowNumber = 0;

			try {
				rowNumber = Integer.parseInt(rpi.getmPlaceRow());
			} catch (NumberFormatException e) {
				// Non-numeric row: the position is taken from drY below
			}

			int posY;
			if (rowNumber != 0) {
				posY = (rowNumber - 1) * X_STEP;
			} else {
				if (drY>=maxRow) {
					posY = (maxRow - 2) * X_STEP;	
				} else {
					posY = (drY - 1) * X_STEP;
				}
			}

			Paint paint = new Paint();
			paint.setColor(Color.GRAY);
			canvas.drawRect(rpi.getmPosX() + 2 - minX + X_STEP, posY + 2 + minY, rpi


	.getmPosX() + X_STEP - 2 - minX + X_STEP, posY + X_STEP - 2 + minY, paint);

			// Repeats the outline-and-fill drawing used when the overview was built.
			if (rpi.getmState() == UNPRESSED_STATE) {
				paint.setColor(Color.WHITE);
				canvas.drawRect(rpi.getmPosX() + 3 - minX + X_STEP, posY + 3 + minY, rpi.getmPosX() +
			                                                                         X_STEP - 3 - minX
			                                                                         + X_STEP, posY +
			                                                                                   X_STEP -
			                                                                                   3 +
			                                                                                   minY,
					paint);
			}

			mAsboluteImageView.invalidate();

		} else {

			Log.d(TAG, "Bitmap is recycled. Stopping UI update.");
		}
	}

	/**
	 * Recomputes the ticket count and the total as the sum of price plus commission; for example
	 * two places at 10 plus 2 give 2 tickets and 24.
	 */
	private void updateCostBoard() {

		if (mRowPlaceItemList != null && mRowPlaceItemList.size() > 0) {

			ticketCounter = mRowPlaceItemList.size();
			priceCounter = 0;

			for (RowPlaceItem item : mRowPlaceItemList) {
				priceCounter += item.getmPrice() + item.getmCommision();
			}
		} else {
			ticketCounter = 0;
			priceCounter = 0;
		}

		mTicketCounterTextView.setText(getString(R.string.x) + ticketCounter);
		mTotalPriceTextView.setText(priceCounter + getString(R.string.by_rub));
	}

	/**
	 * Sizes the drag pointer as the visible fraction of the grid applied to the overview size,
	 * trimmed by a few cells, and places it at the overview's top-left.
	 */
	private void paintDragableImage() {

		int tableW = (int) (mWidth - PixelDpConverter.convertDpToPixel(10, this));
		int tableH = (int) (mHeight / WEIGHT_SUM * TABLE_LAYOUT_WEIGHT);

		// Fraction of the table that fits on screen; for example 465 visible of 930 gives 0.5.
		double alphaWidth = ((double) tableW) / mTableLayout.getWidth();
		double alphaHeight = ((double) tableH) / mTableLayout.getHeight();

		int dragWidth = (int) (realImageWidth * alphaWidth);
		int dragHeight = (int) (realImageHeight * alphaHeight);

		// Example for bx >= ix: dragWidth 240 with xCount 11 becomes 240 - 240 / 11 * 7 = 240 -
		// 147 = 93.
		if (bx < ix) {
			dragWidth = dragWidth - dragWidth / xCount * 5;
			dragHeight = dragHeight - dragHeight / yCount * 3;
		} else {
			dragWidth = dragWidth - dragWidth / xCount * 7;
			dragHeight = dragHeight - dragHeight / yCount * 2;
		}

		mDragImageView.setImageResource(R.drawable.grid_view_touch_pointer);

		mDragImageView.setMinimumWidth(dragWidth);
		mDragImageView.setMinimumHeight(dragHeight);

		// The left edge of the centred image plus one column width; for example view 500, image
		// 480, xCount 11 gives 10 + 43 = 53.
		int startX = (mAsboluteImageView.getMeasuredWidth() - realImageWidth) / 2 + realImageWidth / xCount;
		int startY = 0;

		// Only when width fills is the image centred vertically with empty space above it.
		if (bx >= ix) {
			startY = (mAsboluteImageView.getMeasuredHeight() - realImageHeight) / 2;

		}

		// For grids taller than they are wide, with room above, the start is raised by two grid
		// rows' height.
		if (yCount > xCount && (startY - realImageHeight / yCount > 0)) {
			startY -= (realImageHeight / yCount * 2);
		}

		// These offsets become the lower bounds for the touch clamp and the origin for
		// scrollTable.
		defaultXOffset = startX;
		defaultYOffset = startY;

		Log.d(TAG, "Drag " + "w: " + dragWidth + " Drag h: " + dragHeight + " AlphaW: " + alphaWidth +

		           " AlphaH: " + alphaHeight + " TW: " + mTableLayout.getWidth() + " TH: " +
		           mTableLayout.getHeight() + " ALW: " + mALWidth + " ALH: " + mALHeight + " TW: " +
		           tableW + " TH: " + tableH + " RW: " + realImageWidth + " RH: " + realImageHeight);

		Log.d(TAG, "Drag. Height: " + realImageHeight + " Width: " + realImageWidth);


		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, startX,
			startY);
		mAbsoluteLayout.addView(mDragImageView, lp);
		mAbsoluteLayout.invalidate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RESULT_OK from Payment closes this screen without unlocking the places.
		if (requestCode == REQUEST_CODE_CONTINUE) {

			if (resultCode == RESULT_OK) {

				clearFlag = false;

				finish();
			} else {
				// Payment was left without an order: leaving this screen unlocks the places again.
				clearFlag = true;
			}

			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onContinueClick(View view) {

		Log.d(TAG, "On continue click. Size: " + mRowItemList.size());

		// While place requests are pending, the selection may still change, so continuing is
		// refused.
		if (preUpdate > 0) {
			MessageBox messageBox = new MessageBox(view.getContext(), getString(R.string.error),
				getString(R.string.please_wait_places_and_try_again),

				getString(R.string.ok));

			messageBox.show();

		} else {

			if (mRowPlaceItemList != null && mRowPlaceItemList.size() > 0) {

				int sum = 0;
				int commision = 0;
				String selectedPlacesIDs = "";

				if (mRowPlaceItemList != null && mRowPlaceItemList.size() > 0) {

					for (RowPlaceItem item : mRowPlaceItemList) {
						sum += item.getmPrice();
						commision += item.getmCommision();
						selectedPlacesIDs += item.getmIdPlace() + ",";
					}
				}

				// Drops the trailing comma: ids 12 and 15 give "12,15". The outer check guarantees
				// at least one id, so the string is never empty.
				selectedPlacesIDs = selectedPlacesIDs.substring(0, selectedPlacesIDs.length() - 1);


				Intent intent = new Intent(this, Payment.class);
				intent.putExtra("movie_name", mSessionItem.getmMovieName());
				intent.putExtra("cinema_name", mSessionItem.getmCinemaName());
				intent.putExtra("date", mSessionItem.getmDate());
				intent.putExtra("time", mSessionItem.getmTime());
				intent.putExtra("ticket_counter", ticketCounter);
				intent.putExtra("sum_key", sum);
				intent.putExtra("commision_key", commision);
				intent.putExtra("session_item", mSessionItem);
				intent.putExtra("selected_places_ids", selectedPlacesIDs);
				// The selected list is stored globally for the payment flow as well as being
				// passed through the extras.
				GeneralData.getInstance(this).setmRowPlaceItemList(mRowPlaceItemList);

				// The places stay locked while Payment runs; finish unlocks them again only after
				// Payment returns without an order.
				clearFlag = false;

				startActivityForResult(intent, REQUEST_CODE_CONTINUE);

			} else {

				MessageBox messageBox = new MessageBox(view.getContext(), getString(R.string.error),
					getString(R.string.please_check_places_and_try_again), getString(R.string.ok));

				messageBox.show();
			}
		}
	}

	/**
	 * Each change to the pending count refreshes the continue button at once.
	 */
	private void incrementPreUpdate() {

		preUpdate++;
		updateContinueButtonState();
	}

	private void decrementPreUpdate() {

		preUpdate--;
		updateContinueButtonState();
	}

	public int getPreUpdate() {

		return preUpdate;
	}

	/**
	 * Paints the place's square solid gray and lowers the pending count, without adding the place
	 * to the selection.
	 */
	public void addTicketWasBlocked(final RowPlaceItem rpi, final int drX, final int drY) {

		Log.d(TAG, "Block ticket: DRY: " + drY + " RPIY: " + rpi.getmPlaceRow() + "MAXROW: " + maxRow);

		if (bitmap != null && !bitmap.isRecycled()) {

			decrementPreUpdate();

			Canvas canvas = new Canvas(bitmap);

			int rowNumber = 0;

			try {
				rowNumber = Integer.parseInt(rpi.getmPlaceRow());
			} catch (NumberFormatException e) {
				// Non-numeric row: the position is taken from drY below
			}

			int posY;
			if (rowNumber != 0) {
				posY = (rowNumber - 1) * X_STEP;
			} else {
				if (drY>=maxRow) {
					posY = (maxRow - 2) * X_STEP;	
				} else {
					posY = (drY - 1) * X_STEP;
				}
			}

			Paint paint = new Paint();
			paint.setColor(Color.GRAY);
			canvas.drawRect(rpi.getmPosX() + 2 - minX + X_STEP, posY + 2 + minY, rpi


	.getmPosX() + X_STEP - 2 - minX + X_STEP, posY + X_STEP - 2 + minY, paint);

			mAsboluteImageView.invalidate();

		} else {

			Log.d(TAG, "Bitmap is recycled. Stopping UI update.");
		}
	}

	/**
	 * Marks the start of a place request so that continuing is blocked until a matching callback
	 * lowers the count.
	 */
	public void preAdd() {

		incrementPreUpdate();
	}

	/**
	 * Lowers the pending count without changing the selection or the overview.
	 */
	public void onFailureAdd() {

		decrementPreUpdate();
	}
}
