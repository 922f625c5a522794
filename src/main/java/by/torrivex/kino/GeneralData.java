/*
 * Process-wide holder for session state. One lazily created instance loads the auth token and
 * region from private preferences when it is built, and its setters write those values back. It
 * also keeps in-memory lists of movies, places and row places, a transaction key and a flag.
 * Callers get it through getInstance, and only the context of the first call decides where the
 * stored values come from. A static helper also builds the shared Universal Image Loader
 * configuration.
 */
package by.torrivex.kino;

import android.content.Context;
import android.content.SharedPreferences;

import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.content.PlaceItem;
import by.torrivex.kino.content.places.RowPlaceItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GeneralData {

    public static final String SHARED_PREFERENCES_TAG = "general_shared_preferences";
    public static final String YOU_TUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String USER_INFO_SHARED_PREFERENCES_TAG = "user_info_shared";
    public static final String REGION_ID_KEY = "region_id";
    public static final String REGION_NAME_KEY = "region_name";
    public static final String TOKEN_KEY = "token";
    public static final String MOVIE_LIST_KEY = "movie_list";

    public static final int MINSK_REGION = 1;

    public static final String USERNAME = "android";
    public static final String PASSWORD = "YOUR_PASSWORD";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GeneralData instance;

    /**
     * Starts true and is never written to preferences, so each new process begins with it set.
     */
    private boolean todayInCinemaFlag = true;

    private SharedPreferences mSharedPreferences;

    private String mToken;

    private Integer mRegionId;
    private String mRegionName;

    private List<MovieItem> mTodayMovieList;
    private List<PlaceItem> mPlaceItemList;
    private List<RowPlaceItem> mRowPlaceItemList;

    private Long mTransactionKey;

    /**
     * With a null context nothing is loaded, and preferences, token, region id and region name all
     * stay null.
     */
    private GeneralData(Context context) {
        if (context != null) {
            mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
            mToken = mSharedPreferences.getString(TOKEN_KEY, null);
            // A fresh install starts on the same region as the default name below.
            mRegionId = mSharedPreferences.getInt(REGION_ID_KEY, MINSK_REGION);
            mRegionName = mSharedPreferences.getString(REGION_NAME_KEY, ByCardApp.getAppContext().getString(R.string.minsk_location));
        }
    }

    /**
     * Every later call returns the same object whatever context it passes.
     */
    public static GeneralData getInstance(Context context) {
        if (instance == null) {
            instance = new GeneralData(context);
        }

        return instance;
    }

    /**
     * Resetting the view before each load stops a reused view from showing its old image. Images
     * are cached both in memory and on disc. The loader runs three threads, caps the memory cache
     * at 2 * 1024 * 1024 = 2,097,152 bytes, and caps the disc cache at 100 MiB and 100 files.
     */
    public static ImageLoaderConfiguration getDefaultImageLoaderConfiguration(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .build();

        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(100 * 1024 * 1024)
                .discCacheFileCount(100)
                .writeDebugLogs()
                .defaultDisplayImageOptions(defaultOptions)
                .build();
    }


    public boolean isTodayInCinemaFlag() {
        return todayInCinemaFlag;
    }

    public void setTodayInCinemaFlag(boolean todayInCinemaFlag) {
        this.todayInCinemaFlag = todayInCinemaFlag;
    }

    public String getmToken() {
        return mToken;
    }

    /**
     * commit() writes synchronously, so the token is on disk before this returns and the
     * constructor reads it back in the next process.
     */
    public void setmToken(String mToken) {
        this.mToken = mToken;
        mSharedPreferences.edit().putString(TOKEN_KEY, mToken).commit();
    }

    public Integer getmRegionId() {
        return mRegionId;
    }

    /**
     * The region id and name are stored under separate keys by separate setters, so changing the
     * region fully takes both calls.
     */
    public void setmRegionId(Integer mRegionId) {
        this.mRegionId = mRegionId;
        mSharedPreferences.edit().putInt(REGION_ID_KEY, mRegionId).commit();
    }

    public String getmRegionName() {
        return mRegionName;
    }

    public void setmRegionName(String mRegionName) {
        this.mRegionName = mRegionName;
        mSharedPreferences.edit().putString(REGION_NAME_KEY, mRegionName).commit();
    }

    public List<MovieItem> getmTodayMovieList() {
        return mTodayMovieList;
    }

    /**
     * The lists, the transaction key and the flag live only in memory and are lost when the
     * process ends.
     */
    public void setmTodayMovieList(List<MovieItem> mTodayMovieList) {
        this.mTodayMovieList = mTodayMovieList;
    }

    public List<PlaceItem> getmPlaceItemList() {
        return mPlaceItemList;
    }

    public void setmPlaceItemList(List<PlaceItem> mPlaceItemList) {
        this.mPlaceItemList = mPlaceItemList;
    }

    public Long getmTransactionKey() {
        return mTransactionKey;
    }

    public void setmTransactionKey(Long mTransactionKey) {
        this.mTransactionKey = mTransactionKey;
    }

    public List<RowPlaceItem> getmRowPlaceItemList() {
        return mRowPlaceItemList;
    }

    public void setmRowPlaceItemList(List<RowPlaceItem> mRowPlaceItemList) {
        this.mRowPlaceItemList = mRowPlaceItemList;
    }
}
