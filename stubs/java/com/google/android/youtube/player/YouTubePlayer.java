/** Stand-in for the YouTube player library's YouTubePlayer: the player and its listeners. */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Fullscreen listener. */
    interface b_2 {
        void a(boolean fullscreen);
    }

    /** Playback listener. */
    interface d_2 {
        /** Playing. */
        void w_();

        /** Paused. */
        void b();

        /** Stopped. */
        void c();

        /** Buffering. */
        void b(boolean buffering);

        /** Seeking to a position (millis). */
        void a(int newPositionMillis);
    }

    /** Player state listener. */
    interface e {
        /** Loading a video. */
        void d();

        /** The video is loaded. */
        void a(String videoId);

        /** An ad started. */
        void e();

        /** The video started. */
        void f();

        /** The video ended. */
        void g();

        void a(ErrorReason reason);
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

    void a(b_2 listener);

    void a(e listener);

    void a(d_2 listener);

    /** Shows the fullscreen button or not. */
    void a(boolean show);

    /** Loads the video and plays it from the start. */
    void a(String videoId);

    /** Loads the video and plays it from the given position (millis). */
    void a(String videoId, int timeMillis);

    /** Whether it is playing. */
    boolean b();

    /** The position in millis. */
    int c();

    /** Releases the player; it does nothing afterwards. */
    void a();
}
