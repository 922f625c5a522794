/*
 * Shows one movie's details from a MovieItem passed in the fragment arguments: an HTML
 * description, the director, the actors, one preview photo and a YouTube trailer player.
 * onCreateView finds the views, reads the argument, fills the views and then attaches listeners,
 * in that order, because filling needs both the views and the item. The trailer player is added as
 * a child fragment; once it is ready it cues the video key cut out of the trailer link. When
 * playback starts it goes fullscreen, hides this fragment's view and sets isVideoPlaying, which
 * the host can read through isVideoPlaying() and undo with stopPlayingVideo(). Tapping the
 * description or the toggle switches between a three-line and an unlimited description, and
 * tapping the photo opens ImagePreview.
 */
package by.torrivex.kino.fragments.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.ImagePreview;
import by.torrivex.kino.MovieInfo;
import by.torrivex.kino.R;
import by.torrivex.kino.content.MovieItem;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Фрагмент для отображения информации о фильме
 */
public class DescriptionMovieInfoFragment extends Fragment {

    private static final String TAG = DescriptionMovieInfoFragment.class.getSimpleName();

    public static final String MOVIE_ITEM_KEY = "movie_item";

    /**
     * Matches the protocol-relative embed path followed by the video key; the key may contain
     * letters, digits, underscore and hyphen, and may be empty because of the star.
     */
    private static final String REGEX_PATTERN = "//www.youtube.com/embed/[a-zA-Z0-9_-]*";

    /**
     * Description line limits: three lines when collapsed, and Integer.MAX_VALUE, which in effect
     * removes the limit, when expanded.
     */
    private static final int DESCRIPTION_HIDE = 3;
    private static final int DESCRIPTION_SHOW = Integer.MAX_VALUE;

    private View mView;

    private TextView mDescriptionTextView;
    private ToggleButton mHandleImageButton;
    private TextView mDirectorTextView;
    private TextView mActorsTextView;
    private ImageView mPhotoImageView;

    private MovieItem mMovieItem;

    private YouTubePlayerSupportFragment mYouTubeFragment;
    /**
     * Stays null until onInitializationSuccess stores the player, which is why stopPlayingVideo
     * checks it first.
     */
    private YouTubePlayer youTubePlayer;

    /**
     * Created in onActivityCreated, which runs after onCreateView; the initialization-failure
     * callback posts its view changes through it.
     */
    private Handler handler;

    /**
     * Set true in onPlaying and false only in stopPlayingVideo.
     */
    private boolean isVideoPlaying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.description_movie_fragment, container, false);
        initView();
        initFields();
        initViewFields();
        initEvents();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler();
    }

    private void initView() {

        mDescriptionTextView = (TextView) mView.findViewById(R.id.mDescriptionTextView);
        mHandleImageButton = (ToggleButton) mView.findViewById(R.id.mHandleButton);
        mDirectorTextView = (TextView) mView.findViewById(R.id.mDirectorTextView);
        mActorsTextView = (TextView) mView.findViewById(R.id.mActorsTextView);
        mPhotoImageView = (ImageView) mView.findViewById(R.id.mPhotoContentImageView);
        // The player fragment is created here but attached only in initViewFields, and only when a
        // movie item was passed.
        mYouTubeFragment = YouTubePlayerSupportFragment.newInstance();
    }

    private void initFields() {

        // Without arguments mMovieItem stays null, and initViewFields then leaves every view as
        // inflated and never starts the player.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMovieItem = arguments.getParcelable(MOVIE_ITEM_KEY);
        }
    }

    private void initViewFields() {

        if (mMovieItem != null) {
            mDescriptionTextView.setText(Html.fromHtml(mMovieItem.getmDescription()));
            mDirectorTextView.setText(mMovieItem.getmDirector());
            mActorsTextView.setText(mMovieItem.getmActors());

            //если список не пустой - берем нулевую, иначе "статичную" картинку (грузится когда не удается получить список изображений)
            String url;
            // The photo is the first entry of the photo list when it has one; otherwise it is the
            // item's single image. For example, a list ["a", "b"] gives "a", while a null or empty
            // list gives getmImage().
            if (mMovieItem.getmPhotoList() != null && mMovieItem.getmPhotoList().size() > 0) {
                url = mMovieItem.getmPhotoList().get(0);
            } else {
                url = mMovieItem.getmImage();
            }
            Log.d(TAG, "Photo list size: " + (mMovieItem.getmPhotoList() != null ? mMovieItem.getmPhotoList().size() : 0) + "Photo url: " + url);

            //загружаем изображение
            ImageLoader.getInstance().displayImage(url, mPhotoImageView);


            // The player goes into this fragment's child manager, so it is removed with this view.
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            mTransaction.add(R.id.mYouTubePlayerFragment, mYouTubeFragment);
            mTransaction.commit();

            // Initialization reports back later through exactly one of the two callbacks below, so
            // both of them read mMovieItem and mView after onCreateView has returned.
            mYouTubeFragment.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                            YouTubePlayer player, boolean wasRestored) {

                            youTubePlayer = player;

                            String link = mMovieItem.getmTrailer();
                            //паттерн для поиска ключа ролика
                            Pattern MY_PATTERN = Pattern.compile(REGEX_PATTERN);
                            Matcher MY_MATCHER = MY_PATTERN.matcher(mMovieItem.getmTrailer());
                            //если удалось найти нужный паттерн, то из полученной строки удаляем URL и приводим в норм вид
                            if (MY_MATCHER.find()) {
                                link = MY_MATCHER.group().substring("//www.youtube.com/embed/".length());
                            }
                            Log.d(TAG, "Tube: " + "Link: " + link + " Real link: " + mMovieItem.getmTrailer());

                            //подставляем полученный ключ ролика
                            youTubePlayer.cueVideo(link);
                            // The video starts in the normal, non-fullscreen player; the flag lets
                            // the player manage the system UI once it is fullscreen.
                            youTubePlayer.setFullscreen(false);
                            youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

                            // Only onPlaying does anything; stop, seek, pause and buffering events
                            // are ignored.
                            youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                                @Override
                                public void onStopped() {

                                }

                                @Override
                                public void onSeekTo(int newPositionMillis) {

                                }

                                //событие, которое происходит на проигрывании ролика
                                @Override
                                public void onPlaying() {
                                    // On playback the player goes fullscreen, this fragment's
                                    // whole view is hidden and the activity's orientation is set
                                    // to MovieInfo.defaultOrientation. The activity is checked
                                    // because the callback can arrive when the fragment is no
                                    // longer attached.
                                    isVideoPlaying = true;
                                    youTubePlayer.setFullscreen(true);
                                    mView.setVisibility(View.INVISIBLE);
                                    if (getActivity() != null) {
                                        getActivity().setRequestedOrientation(MovieInfo.defaultOrientation);
                                    }
                                }

                                @Override
                                public void onPaused() {

                                }

                                @Override
                                public void onBuffering(boolean isBuffering) {

                                }
                            });
                        }

                        @Override
                        public void onInitializationFailure
                                (YouTubePlayer.Provider provider,
                                 final YouTubeInitializationResult youTubeInitializationResult) {
                            // Both branches show the same notice view on the main thread through
                            // the handler; only the branch for any other result replaces the
                            // notice text with the result's name.
                            if (youTubeInitializationResult == YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.findViewById(R.id.tv_movie_description_update_youtube).setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.findViewById(R.id.tv_movie_description_update_youtube).setVisibility(View.VISIBLE);
                                        ((TextView) mView.findViewById(R.id.tv_movie_description_update_youtube)).setText(youTubeInitializationResult.toString());
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Lets the host find out whether onPlaying has switched to fullscreen and whether
     * stopPlayingVideo is needed to leave it.
     */
    public boolean isVideoPlaying() {
        return this.isVideoPlaying;
    }

    /**
     * Reverses what onPlaying did to the view, the playback and the flag. Before the player is
     * initialized it does nothing, so the flag keeps its value.
     */
    public void stopPlayingVideo(){
        if (youTubePlayer != null) {
            mView.setVisibility(View.VISIBLE);
            youTubePlayer.pause();
            youTubePlayer.setFullscreen(false);
            isVideoPlaying = false;
        }
    }

    private void initEvents() {

        mDescriptionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverting the toggle also fires the toggle's own listener, registered below;
                // that listener maps the new state to the same line limit, so both calls set the
                // same value.
                mHandleImageButton.setChecked(!mHandleImageButton.isChecked());
                Integer lines = mHandleImageButton.isChecked() ? DESCRIPTION_SHOW : DESCRIPTION_HIDE;
                mDescriptionTextView.setMaxLines(lines);
            }
        });

        mHandleImageButton.setOnCheckedChangeListener(new HandleOnCheckedChangeListener());
        mPhotoImageView.setOnClickListener(new PhotoImageOnClickListener());
    }


    private class HandleOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d(TAG, "Handle state changed: " + isChecked);
            Integer lines = isChecked ? DESCRIPTION_SHOW : DESCRIPTION_HIDE;
            mDescriptionTextView.setMaxLines(lines);
        }
    }

    /**
     * Sends the full photo list and the movie name but no "position" extra, unlike the cinema
     * photos.
     */
    private class PhotoImageOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ImagePreview.class);
            intent.putExtra("image_list", (ArrayList<String>) mMovieItem.getmPhotoList());
            intent.putExtra("title", mMovieItem.getmName());
            getActivity().startActivity(intent);
        }
    }
}
