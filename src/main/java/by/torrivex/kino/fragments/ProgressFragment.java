/*
 * A fragment whose whole view is a FrameLayout holding one ProgressBar, centred and sized to its
 * content. It takes no arguments and keeps no state. Its layout is built in code with no XML.
 */
package by.torrivex.kino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A tab placeholder that shows a centred progress indicator while its content is still loading.
 */
public class ProgressFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame fills whatever space the container gives it, so the bar centres within that
        // space.
        FrameLayout layout = new FrameLayout(getActivity());
        // WRAP_CONTENT with Gravity.CENTER keeps the bar at its own size in the middle.
        layout.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
