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
                    player.release();
                }
                player = new Player();
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;
        private String videoId;
        private boolean playing;
        private boolean released;
        /** Position (millis) when playing last started or stopped. */
        private long position;
        private long startedAt;

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            // The stand-in has no fullscreen mode, so this listener is never called.
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void a(boolean show) {
            // No fullscreen button to show.
        }

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(final String videoId, final int timeMillis) {
            // Calls after release return quietly in this stub; the library's player throws
            // IllegalStateException.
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
                    // Playback never ends in this stub: the position keeps growing, and
                    // onVideoEnded, onStopped and onBuffering are never called, unlike the
                    // library's player.
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                    stateListener.onVideoStarted();
                    play();
                }
            });
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return (int) (playing ? position + SystemClock.uptimeMillis() - startedAt : position);
        }

        @Override
        public void release() {
            position = getCurrentTimeMillis();
            playing = false;
            released = true;
            if (player == this) {
                player = null;
            }
        }

        private void play() {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            playbackListener.onPlaying();
        }

        /** A tap on the view: pauses while playing, plays while paused. */
        void toggle() {
            if (videoId == null) {
                return;
            }
            if (playing) {
                position = getCurrentTimeMillis();
                playing = false;
                playbackListener.onPaused();
            } else {
                play();
            }
        }
    }
}
