/**
 * Stand-in for the YouTube player library's YouTubePlayerView: a black view whose player plays no
 * picture. initialize() hands over a new player after the call returns (posted to the main Looper);
 * loading a video reports loading, loaded, started and playing; a tap pauses or plays; the position
 * advances with SystemClock.uptimeMillis() while playing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.toggle();
                }
            }
        });
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.a();
                }
                player = new Player();
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private d_2 playbackListener;
        private e stateListener;
        private String videoId;
        private boolean playing;
        private boolean released;
        /** Position (millis) when playing last started or stopped. */
        private long position;
        private long startedAt;

        @Override
        public void a(b_2 listener) {
            // The stand-in has no fullscreen mode, so this listener is never called.
        }

        @Override
        public void a(e listener) {
            stateListener = listener;
        }

        @Override
        public void a(d_2 listener) {
            playbackListener = listener;
        }

        @Override
        public void a(boolean show) {
            // No fullscreen button to show.
        }

        @Override
        public void a(String videoId) {
            a(videoId, 0);
        }

        @Override
        public void a(final String videoId, final int timeMillis) {
            if (released) {
                return;
            }
            this.videoId = videoId;
            playing = false;
            position = timeMillis;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    stateListener.d();
                    stateListener.a(videoId);
                    stateListener.f();
                    play();
                }
            });
        }

        @Override
        public boolean b() {
            return playing;
        }

        @Override
        public int c() {
            return (int) (playing ? position + SystemClock.uptimeMillis() - startedAt : position);
        }

        @Override
        public void a() {
            position = c();
            playing = false;
            released = true;
            if (player == this) {
                player = null;
            }
        }

        private void play() {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            playbackListener.w_();
        }

        /** A tap on the view: pauses while playing, plays while paused. */
        void toggle() {
            if (videoId == null) {
                return;
            }
            if (playing) {
                position = c();
                playing = false;
                playbackListener.b();
            } else {
                play();
            }
        }
    }
}
