/*
 * Opens PlayVideoActivity the way a user would, by building MainActivity, tapping a video image in
 * its first tab and starting the captured intent through an ActivityController. It then checks
 * history records, related-list paging and ad rows, highlighting, the pause ad dialog, the more
 * menu, player failure handling, lifecycle restore and NativeScrollViewManager. Each test calls
 * open first, which sets main (built once and reused within a test), controller, play and list for
 * the helpers to read. field reads private fields by reflection, so player() sees the activity's
 * youTubePlayer, while dragToBottom and touch send events straight to the related list. Tests that
 * stop MediaServer restart it in a finally block.
 */
package com.belnelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.R;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.manager.ad.NativeScrollViewManager;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.server.MediaServer;
import com.facebook.ads.NativeAdScrollView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The play screen, opened from a video tapped on the main screen, with the player stand-in. */
public class PlayVideoActivityTest extends AppTestBase {

    private MainActivity main;
    private ActivityController<PlayVideoActivity> controller;
    private PlayVideoActivity play;
    private RecyclerView list;

    @Test
    public void openingRecordsHistoryAndPlaysTheVideo() throws Exception {
        // A history row for mus02 with date 5 already exists before any video is opened.
        SqliteManager.getInstance().addHistoryBean(new HistoryBean("old.png", "Morning Piano for Focus", "mus02", 5));
        open(0);
        // The player's private videoId shows the first row's video, mus01, and its clock is under
        // a second since it has just started.
        assertEquals("mus01", field(player(), "videoId"));
        assertTrue(player().isPlaying());
        assertTrue(player().getCurrentTimeMillis() < 1000);
        open(1);
        // Reopening mus02 updates its existing row with a later date rather than adding one, so
        // two rows remain.
        assertEquals(2, SqliteManager.getInstance().searchHistoryBeanList().size());
        assertTrue(SqliteManager.getInstance().searchHistoryBeanByIDGetBean("mus02").getDate() > 5);
        assertNotNull(SqliteManager.getInstance().searchHistoryBeanByIDGetBean("mus01"));
        assertEquals("mus02", field(player(), "videoId"));
    }

    @Test
    public void relatedVideosShowWithAdsAndPageToTheEnd() throws Exception {
        open(0);
        assertEquals(Arrays.asList("Morning Piano for Focus", "Street Drummer in the Rain",
                "Acoustic Covers, Volume 2", "Learn Three Chords in Ten Minutes", "Choir of the Old Town",
                "Jazz Night at the Blue Room"), texts(list, R.id.tv_video_name));
        assertEquals(Arrays.asList("03:25", "04:10", "12:48", "10:02", "06:37", "48:15"), texts(list, R.id.tv_time));
        // adRelatedConf interval 4: an ad after the first video and after the fifth
        assertEquals("vavvvvavf", rowKinds());
        assertEquals(Arrays.asList("Ad YOUR_PLACEMENT_ID_2", "Ad YOUR_PLACEMENT_ID_2"), texts(list, R.id.tv_native_name));
        // Each loadMore waits for an exact count: 12 after the second page, then 14 from a short
        // last page.
        loadMore(12);
        loadMore(14);
        assertEquals("vavvvvavvavvvvavvavf", rowKinds());
        assertEquals("Last Song of the Tour", texts(list, R.id.tv_video_name).get(13));
        // The footer stays visible until a drag past the end finds nothing more, which hides it.
        assertEquals(View.VISIBLE, footer().getVisibility());
        dragToBottom();
        assertEquals(View.GONE, footer().getVisibility());
    }

    /** On a tall screen the first page leaves room below it: a drag and release still loads the next. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aFirstPageThatLeavesRoomLoadsTheNextOnADrag() throws Exception {
        // The taller screen only changes the height the first page fills.
        open(0);
        loadMore(12);
    }

    @Test
    public void aFailedPageRemovesTheFooter() throws Exception {
        open(0);
        // The server goes down after the first page, so the next page request fails; the six
        // videos stay.
        MediaServer.stop();
        try {
            dragToBottom();
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return footer().getVisibility() == View.GONE;
                }
            });
        } finally {
            MediaServer.start();
        }
        assertEquals(6, texts(list, R.id.tv_video_name).size());
    }

    @Test
    public void tappingRelatedVideoHighlightsItAloneAndPlaysIt() throws Exception {
        open(0);
        // Child 0 is the first related video; the one highlight moves with each tap and the player
        // switches video.
        list.getChildAt(0).performClick();
        idle();
        assertEquals("+-----", highlights());
        assertEquals("mus02", field(player(), "videoId"));
        // Child 3 is the third video row, mus04, because child 1 is an ad row.
        list.getChildAt(3).performClick();
        idle();
        assertEquals("--+---", highlights());
        assertEquals("mus04", field(player(), "videoId"));
        // Three seconds of play; tapping the playing video again then neither restarts it, with
        // its clock near 3000 ms, nor shows a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int dialogs = ShadowDialog.getShownDialogs().size();
        list.getChildAt(3).performClick();
        idle();
        assertEquals("--+---", highlights());
        assertEquals(3000, player().getCurrentTimeMillis(), 100);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pausingAfterPlayingShowsTheAdDialogOncePerSpell() throws Exception {
        open(0);
        View playerView = play.findViewById(R.id.id_youtubeplayer_view);
        // A click on the player view pauses it and shows the ad dialog for placement 3.
        playerView.performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad YOUR_PLACEMENT_ID_3", ((TextView) ad.findViewById(R.id.tv_ad_title)).getText().toString());
        ad.findViewById(R.id.tv_ad_close).performClick();
        assertFalse(ad.isShowing());
        // A repeated pause report within the same spell shows no second dialog.
        play.onPaused(); // the host reports the pause again
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Play then pause again starts a new spell, so one more dialog shows.
        playerView.performClick();
        playerView.performClick();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void moreMenuFavouritesUnfavouritesAndShares() throws Exception {
        open(0);
        PopupWindow menu = menu();
        TextView favourite = (TextView) menu.getContentView().findViewById(R.id.tv_favorite);
        assertEquals("Favorite", favourite.getText().toString());
        // Favouriting closes the menu and toasts; reopening the menu shows the label changed to
        // Favorited, and a second click removes it.
        favourite.performClick();
        assertFalse(menu.isShowing());
        assertFalse(SqliteManager.getInstance().searchRecordsBeanByID("mus01"));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        favourite = (TextView) menu().getContentView().findViewById(R.id.tv_favorite);
        assertEquals("Favorited", favourite.getText().toString());
        favourite.performClick();
        assertTrue(SqliteManager.getInstance().searchRecordsBeanByID("mus01"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        menu().getContentView().findViewById(R.id.tv_share).performClick();
        // Sharing starts a chooser whose wrapped intent carries the title and the video's watch
        // link.
        Intent share = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Live at the Harbour: Full Concert is shared from Video 2: https://www.youtube.com/watch?v=mus01",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void connectingFailureOffersTheYouTubeApp() throws Exception {
        open(0);
        YouTubePlayer before = player();
        Dialog dialog = connectingFailure();
        assertEquals(play.getString(R.string.string_open_youtube),
                ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick(); // YouTube is not installed
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(play).getNextStartedActivity());
        // When nothing was launched, a pause and resume keep the same player.
        controller.pause().resume();
        idle();
        assertSame(before, player());

        // Registering a launcher activity for the YouTube package lets the dialog's button find
        // and start it.
        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Home");
        ShadowPackageManager packages = shadowOf(play.getPackageManager());
        packages.addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(youtube, launcher);
        connectingFailure().findViewById(R.id.btn_pos).performClick();
        assertEquals(youtube, shadowOf(play).getNextStartedActivity().getComponent());
        // Returning from the YouTube app builds a new player that plays.
        controller.pause().resume(); // back from the YouTube app
        idle();
        assertNotSame(before, player());
        assertTrue(player().isPlaying());
    }

    @Test
    public void otherFailuresShowErrorDialogsOrToasts() throws Exception {
        open(0);
        YouTubePlayer before = player();
        // SERVICE_MISSING shows an error dialog; its button starts an activity, and an OK result
        // from it brings a new playing player.
        play.onInitializationFailure(playerView(), YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SERVICE_MISSING", shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertNotSame(before, player());
        assertTrue(player().isPlaying());

        // INTERNAL_ERROR gives a toast naming the reason.
        play.onInitializationFailure(playerView(), YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals("There was an error initializing the player (INTERNAL_ERROR)", ShadowToast.getTextOfLatestToast());

        // An unexpected disconnection offers only an update, with the negative button hidden,
        // pointing to the YouTube app's market page.
        play.onError(YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.btn_neg).getVisibility());
        update.findViewById(R.id.btn_pos).performClick();
        assertEquals(Uri.parse("market://details?id=com.google.android.youtube"),
                shadowOf(play).getNextStartedActivity().getData());
        // A network error shows only a toast with the reason's name.
        play.onError(YouTubePlayer.ErrorReason.NETWORK_ERROR);
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopAndSavedStateBringThePlayerBackAtItsPosition() throws Exception {
        open(0);
        YouTubePlayer first = player();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Stopping releases the player, so the field reads null and the old player no longer
        // plays.
        controller.pause().stop();
        assertNull(player());
        assertFalse(first.isPlaying());
        // After restart the new player resumes near the 5000 ms reached before stopping.
        controller.restart().resume();
        idle();
        assertEquals(5000, player().getCurrentTimeMillis(), 100);
        assertTrue(player().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Recreation goes through saved state: the video and the 7000 ms position (5 s plus 2 s)
        // come back in the new instance.
        controller.recreate();
        play = controller.get();
        idle();
        assertEquals("mus01", field(player(), "videoId"));
        assertEquals(7000, player().getCurrentTimeMillis(), 100);
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void nativeScrollViewManagerHandsOnAdsUntilReleased() throws Exception {
        open(0);
        final List<NativeAdScrollView> loaded = new ArrayList<>();
        NativeScrollViewManager.OnLoadNativeAdScrollViewListener listener =
                new NativeScrollViewManager.OnLoadNativeAdScrollViewListener() {
                    @Override
                    public void loadNativeAdScrollViewSuccess(NativeAdScrollView view) {
                        loaded.add(view);
                    }

                    @Override
                    public void loadNativeAdScrollViewFailed() {
                        throw new AssertionError("failed");
                    }
                };
        // Manager P4 is asked for three ads and delivers one scroll view holding three ad items;
        // P5 is released before its ads arrive and so never calls the listener.
        NativeScrollViewManager manager = new NativeScrollViewManager(play, "P4", 3);
        manager.setOnLoadNativeAdScrollViewListener(listener);
        manager.loadAd();
        NativeScrollViewManager released = new NativeScrollViewManager(play, "P5", 2);
        released.setOnLoadNativeAdScrollViewListener(listener);
        released.loadAd();
        released.release();
        idle();
        assertEquals(1, loaded.size());
        assertEquals(Arrays.asList("Ad P4\nLearn more", "Ad P4\nLearn more", "Ad P4\nLearn more"),
                texts(loaded.get(0), 0));
    }

    /** Taps the image of a video row of the main screen's first tab and opens the started play screen. */
    private void open(int row) throws Exception {
        // main is built once per test so that opening a second row reuses the same main screen.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        final ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_viewpager);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first pager child must hold video names before an image can be tapped.
                return pager.getChildCount() > 0 && !texts(pager.getChildAt(0), R.id.tv_video_name).isEmpty();
            }
        });
        // row indexes iv_video_img views found depth-first, so it counts videos and not list
        // positions.
        views(pager.getChildAt(0), R.id.iv_video_img, new ArrayList<View>()).get(row).performClick();
        // The intent MainActivity started becomes the play screen's launch intent, created,
        // started and resumed by setup.
        controller = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        play = controller.get();
        list = (RecyclerView) play.findViewById(R.id.id_recyclerview);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(list, R.id.tv_video_name).isEmpty();
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private YouTubePlayer player() throws Exception {
        return (YouTubePlayer) field(play, "youTubePlayer");
    }

    private YouTubePlayerView playerView() {
        return (YouTubePlayerView) play.findViewById(R.id.id_youtubeplayer_view);
    }

    /**
     * Reads a declared field of the object's own class only, so a field inherited from a
     * superclass would not be found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first, including root itself, appending every view with the id to found and returning
     * it.
     */
    private static List<View> views(View root, int id, List<View> found) {
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** v video, a ad, f footer, for each row of the related list. */
    private String rowKinds() {
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is a video if it contains a name, an ad if it contains an ad title, and
            // otherwise the footer.
            kinds.append(row.findViewById(R.id.tv_video_name) != null ? "v"
                    : row.findViewById(R.id.tv_native_name) != null ? "a" : "f");
        }
        return kinds.toString();
    }

    /** + for a highlighted video row, - for another, over the video rows. */
    private String highlights() {
        StringBuilder marks = new StringBuilder();
        for (View row : views(list, R.id.ll_total, new ArrayList<View>())) {
            // A highlighted row has a GradientDrawable background; any other background, or none,
            // counts as not highlighted.
            marks.append(row.getBackground() instanceof GradientDrawable ? "+" : "-");
        }
        return marks.toString();
    }

    private View footer() {
        // The footer is taken to be the last laid-out child.
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** Drags the related list up past its end and lets go, as a finger would. */
    private void dragToBottom() {
        // Starting 10 px above the list's bottom, a short move then a 100000 px one carry the list
        // far past any content before release.
        float y = list.getHeight() - 10;
        touch(MotionEvent.ACTION_DOWN, y);
        touch(MotionEvent.ACTION_MOVE, y - 100);
        touch(MotionEvent.ACTION_MOVE, y - 100000);
        touch(MotionEvent.ACTION_UP, y - 100000);
    }

    private void touch(int action, float y) {
        // Event times are 0 and x stays at 10; only y changes.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private void loadMore(final int videos) throws Exception {
        dragToBottom();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact equality also fails if more videos than expected arrive.
                return texts(list, R.id.tv_video_name).size() == videos;
            }
        });
        idle();
    }

    private PopupWindow menu() {
        idle(); // ButterKnife lets the next click through once the main looper has run
        play.findViewById(R.id.iv_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Dialog connectingFailure() {
        // ERROR_CONNECTING_TO_SERVICE makes the activity show its own dialog offering the YouTube
        // app, read back as the latest dialog.
        play.onInitializationFailure(playerView(), YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE);
        return ShadowDialog.getLatestDialog();
    }
}
