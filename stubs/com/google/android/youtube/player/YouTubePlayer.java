// Stand-in for the video player library's YouTubePlayer (package com.google.android.youtube.player),
// which no package registry serves. It plays nothing: it remembers the cued video id so that the
// app's trailer code can run and a test can read which video was cued.
package com.google.android.youtube.player;

/**
 * A player that holds the id of the cued video; the other calls do nothing.
 */
public class YouTubePlayer {

    /** The flag that lets the player control the system UI in fullscreen. */
    public static final int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    /**
     * Something that can initialise a player, such as YouTubePlayerSupportFragment.
     */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    private String mCuedVideoId;

    public void cueVideo(String videoId) {
        mCuedVideoId = videoId;
    }

    /**
     * The id given to the last cueVideo call, or null.
     */
    public String getCuedVideoId() {
        return mCuedVideoId;
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void setFullscreenControlFlags(int controlFlags) {
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }

    public void pause() {
    }
}
