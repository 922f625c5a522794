/*
 * Full-screen swipeable gallery of image strings passed in the starting intent, with a counter for
 * the photo on screen. onCreate binds the views and reads the list, title and start position from
 * the extras. It then fills the pager, styles the action bar and attaches the page listener. This
 * order matters because the pager and the title both need the extras read first. The home button
 * closes the screen.
 */
package by.torrivex.kino;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import by.torrivex.kino.adapter.ImagePreviewAdapter;

import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public class ImagePreview extends BaseActivity {

    public static final String IMAGE_LIST_KEY = "image_list";
    public static final String TITLE_NAME_KEY = "title";
    public static final String POSITION_KEY = "position";

    private ViewPager mViewPager;
    private TextView mTextView;

    private PagerAdapter mAdapter;

    private List<String> mPhotoList;

    private String mTitleName;

    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);

        initView();
        initFields();
        initViewFields();
        initActionBar();
        initEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void initView() {
        mViewPager = (ViewPager)findViewById(R.id.mViewPager);
        mTextView = (TextView)findViewById(R.id.mTextView);
    }

    private void initFields() {
        mPhotoList = getIntent().getExtras().getStringArrayList(IMAGE_LIST_KEY);
        mTitleName = getIntent().getStringExtra(TITLE_NAME_KEY);
        // Callers that send no position open on the first photo.
        mPosition = getIntent().getIntExtra(POSITION_KEY, 0);
    }

    private void initViewFields() {
        // An empty or missing list leaves the pager without an adapter and the counter without
        // text.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mAdapter = new ImagePreviewAdapter(this, mPhotoList);
            mViewPager.setAdapter(mAdapter);
            // A page limit equal to the list size keeps every page attached once it has been
            // created.
            mViewPager.setOffscreenPageLimit(mPhotoList.size());
            mViewPager.setCurrentItem(mPosition);
            updateTextView(mPosition);
        }
    }

    private void initActionBar() {
        getSupportActionBar().setIcon(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
        getSupportActionBar().setTitle(mTitleName);
    }

    private void initEvents() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // The counter is refreshed on each scroll-state change (drag, settle, idle) from the
            // pager's current item, not in onPageSelected.
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "On page scroll state changed. Position: " + state);
                updateTextView(mViewPager.getCurrentItem());
            }
        });
    }

    /**
     * Shows the one-based position over the total: position 2 in a list of 5 shows 3 and then 5.
     */
    private void updateTextView(int position) {
        mTextView.setText((position + 1) + " Из· " + mPhotoList.size());
    }
}
