/** Stand-in for the YouTube player library's YouTubePlayer: the player and its listeners. */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean buffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    enum ErrorReason {
        NETWORK_ERROR,
        UNEXPECTED_SERVICE_DISCONNECTION
    }

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** Shows the fullscreen button or not. */
    void a(boolean show);

    /** Loads the video and plays it from the start. */
    void loadVideo(String videoId);

    /** Loads the video and plays it from the given position (millis). */
    void loadVideo(String videoId, int timeMillis);

    boolean isPlaying();

    int getCurrentTimeMillis();

    /** Releases the player; it does nothing afterwards. */
    void release();
}
