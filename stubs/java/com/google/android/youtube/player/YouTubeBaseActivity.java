/** Stand-in for the YouTube player library's YouTubeBaseActivity: a plain Activity hosting a YouTubePlayerView. */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
