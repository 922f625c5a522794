// Stand-in for the video player library's YouTubePlayerSupportFragment
// (package com.google.android.youtube.player), which no package registry serves. Its view is a plain
// black area standing for the player, and it reports a successful initialisation to the listener
// once it is attached to an activity, so the app's trailer code runs.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that hands its YouTubePlayer to the listener given to initialize.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final YouTubePlayer mPlayer = new YouTubePlayer();
    private YouTubePlayer.OnInitializedListener mListener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Reports success at once when the fragment is already added, otherwise when its activity
     * has been created.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mListener = listener;
        if (isAdded()) {
            reportInitialized();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListener != null) {
            reportInitialized();
        }
    }

    private void reportInitialized() {
        YouTubePlayer.OnInitializedListener listener = mListener;
        mListener = null;
        listener.onInitializationSuccess(this, mPlayer, false);
    }
}
