// Stand-in for the video player library's YouTubeInitializationResult
// (package com.google.android.youtube.player), which no package registry serves. Only the value the
// app compares against; the stand-in never fails, so it is never reported.
package com.google.android.youtube.player;

/**
 * Why the player could not be initialised.
 */
public enum YouTubeInitializationResult {
    SERVICE_VERSION_UPDATE_REQUIRED
}
