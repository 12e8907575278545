/*
 * Tests the history screen's two pages, watch history and favourites, filling them through
 * SqliteManager the way the player and the row menus write to it. play and favour each write a row
 * and then advance the main looper's clock by a second, and open reaches HistoryActivity through
 * MainActivity's history button. Each page's RecyclerView is found inside the pager fragment's own
 * view. rows reads the list back, marking as "ad" any row without a video name, so lists built by
 * titles, where -1 stands for an ad row, compare directly. Effects are observed through the row
 * menus, the Clear dialog, toasts and LogUtils event lines captured by ShadowLog.
 */
package com.belnelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.belnelia.video.AppTestBase;
import com.belnelia.video.R;
import com.belnelia.video.bean.RecordsBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.utils.AppConstants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** History and favourites, from MainActivity's history button. */
public class HistoryActivityTest extends AppTestBase {

    /**
     * Parallel arrays: index i gives one video's id and title, used both to write rows and to
     * build expected lists.
     */
    private static final String[] IDS = {"mus01", "mus02", "mus03", "mus04", "mus05", "mus06", "mus07"};
    private static final String[] TITLES = {"Live at the Harbour: Full Concert", "Morning Piano for Focus",
            "Street Drummer in the Rain", "Acoustic Covers, Volume 2", "Learn Three Chords in Ten Minutes",
            "Choir of the Old Town", "Jazz Night at the Blue Room"};

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player's history write for video i, then a second passes (rows sort by date). */
    private static void play(int i) {
        // A repeated call for the same id updates the existing row rather than adding another, as
        // the first test's count shows.
        SqliteManager.getInstance().searchHistoryBeanOrUpdate(IDS[i], img(i), TITLES[i]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The menus' favourite write for video i. */
    private static void favour(int i) {
        SqliteManager.getInstance().addRecordsBean(new RecordsBean(img(i), TITLES[i], IDS[i], System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String img(int i) {
        return "http://media-server.example:20000/img/" + IDS[i] + ".png";
    }

    /** Taps MainActivity's history button and starts the screen it asks for. */
    private static HistoryActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.id_iv_history));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /** The list of page 0 (history) or 1 (favourites). */
    private static RecyclerView list(HistoryActivity a, int page) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.id_viewpager);
        // The list is looked up inside the page fragment's own view, because both pages use the
        // same id_recyclerview id and a lookup from the activity would find only the first one.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return (RecyclerView) view.findViewById(R.id.id_recyclerview);
    }

    /** The rows as shown: video names, "ad" for ad rows. */
    private static List<String> rows(HistoryActivity a, int page) {
        RecyclerView list = list(a, page);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_video_name);
            // Ad rows have no tv_video_name, so a null lookup marks them.
            rows.add(name == null ? "ad" : name.getText().toString());
        }
        return rows;
    }

    private static List<String> titles(int... indexes) {
        List<String> titles = new ArrayList<>();
        for (int i : indexes) {
            // Any negative index stands for an ad row, matching what rows writes.
            titles.add(i < 0 ? "ad" : TITLES[i]);
        }
        return titles;
    }

    /** Opens the row's menu; answers the popup's content. */
    private static View menu(HistoryActivity a, int page, int row) {
        tap(list(a, page).getChildAt(row).findViewById(R.id.iv_more_horizontal));
        // The latest popup in the app, which the row's more button is expected to have just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // only the first match is tapped.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps Clear; answers the dialog it shows. */
    private static Dialog clear(HistoryActivity a) {
        tap(a.findViewById(R.id.id_tv_clean_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static VideoBean playedVideo(Activity a) {
        // The player is started with the video as a parcelable extra under "video".
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("video");
    }

    private static int events(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            // Counts the log lines under the LogUtils tag whose message is exactly "event: "
            // followed by the name.
            n += item.msg.equals("event: " + event) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void historyPageListsPlayedVideosAndOpensThePlayer() {
        play(0);
        play(1);
        play(2);
        play(0);
        HistoryActivity a = open();
        // oldest first; playing mus01 again moved it to the end instead of adding a row
        assertEquals(titles(1, 2, 0, -1), rows(a, 0));
        // Three stored rows for four plays confirms the update in place; the trailing ad row
        // exists only in the list.
        assertEquals(3, SqliteManager.getInstance().searchHistoryBeanList().size());

        // Row 1 is mus03, and tapping its image opens the player with that row's id, title and
        // image.
        tap(list(a, 0).getChildAt(1).findViewById(R.id.iv_video_img));
        VideoBean video = playedVideo(a);
        assertEquals("mus03", video.videoId);
        assertEquals(TITLES[2], video.title);
        assertEquals(img(2), video.img);
    }

    @Test
    public void historyMenuRemovesSharesAndTogglesFavourite() {
        play(0);
        play(1);
        play(2);
        HistoryActivity a = open();

        // Share wraps its text in a chooser, and the text is read from the inner intent.
        tap(menu(a, 0, 0).findViewById(R.id.tv_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Enjoy you great experience at LiveTube", share.getStringExtra(Intent.EXTRA_TEXT));

        View menu = menu(a, 0, 0);
        // The label reflects state: "Favorite" before the tap and "Favorited" once the video is a
        // favourite.
        assertEquals("Favorite", text(menu, R.id.tv_favorite));
        tap(menu.findViewById(R.id.tv_favorite));
        // searchRecordsBeanByID answers false once a favourite for the id exists and true when
        // none does, as each pair of toggles here shows.
        assertFalse(SqliteManager.getInstance().searchRecordsBeanByID("mus01"));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // The favourites page started empty, so the added favourite shows up at once, with no ad
        // row after it.
        assertEquals(titles(0), rows(a, 1));

        menu = menu(a, 0, 0);
        assertEquals("Favorited", text(menu, R.id.tv_favorite));
        tap(menu.findViewById(R.id.tv_favorite));
        assertTrue(SqliteManager.getInstance().searchRecordsBeanByID("mus01"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // Cancelling removes the row from the favourites page as well, leaving the page empty.
        assertEquals(titles(), rows(a, 1));

        tap(menu(a, 0, 1).findViewById(R.id.tv_remove));
        // Like the record lookup, searchHistoryBeanByID answers true once mus02 is gone.
        assertTrue(SqliteManager.getInstance().searchHistoryBeanByID("mus02"));
        // Removing the middle row leaves mus01, mus03 and the trailing ad row.
        assertEquals(titles(0, 2, -1), rows(a, 0));
    }

    @Test
    public void clearAsksAndEmptiesHistoryOnConfirm() {
        play(0);
        play(1);
        HistoryActivity a = open();
        assertEquals(titles(0, 1, -1), rows(a, 0));

        Dialog dialog = clear(a);
        // The dialog's message is looked up through its window's decor view.
        assertEquals("Clear all watch history?", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        // Cancel keeps both the list rows and the database rows.
        tap(dialog.findViewById(R.id.btn_neg));
        assertFalse(dialog.isShowing());
        assertEquals(titles(0, 1, -1), rows(a, 0));
        assertEquals(2, SqliteManager.getInstance().searchHistoryBeanList().size());

        dialog = clear(a);
        tap(dialog.findViewById(R.id.btn_pos));
        assertFalse(dialog.isShowing());
        assertEquals(titles(), rows(a, 0));
        assertTrue(SqliteManager.getInstance().searchHistoryBeanList().isEmpty());
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesPageOpensPlayerCancelsAndClears() {
        favour(0);
        favour(1);
        HistoryActivity a = open();
        View tabs = a.findViewById(R.id.id_magicindicator);
        assertEquals(Arrays.asList("History", "Favorites"), texts(tabs, 0));
        tapText(tabs, "Favorites");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.id_viewpager)).getCurrentItem());
        // Switching to the favourites page by its title logs exactly one favorites event.
        assertEquals(1, events("favorites"));
        assertEquals(titles(0, 1, -1), rows(a, 1));

        View menu = menu(a, 1, 1);
        assertEquals("Favorited", text(menu, R.id.tv_favorite));
        tap(menu.findViewById(R.id.tv_favorite));
        // Cancelling from the favourites page drops the row at once and deletes the record.
        assertTrue(SqliteManager.getInstance().searchRecordsBeanByID("mus02"));
        assertEquals(titles(0, -1), rows(a, 1));

        // the player's menu un-favourites in the database and leaves the page's list alone
        tap(list(a, 1).getChildAt(0).findViewById(R.id.iv_video_img));
        Intent played = shadowOf(a).getNextStartedActivity();
        assertEquals("mus01", ((VideoBean) played.getParcelableExtra("video")).videoId);
        // The player is built from the same intent that the row started.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, played).setup().get();
        tap(player.findViewById(R.id.iv_more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_favorite));
        // The record is gone, yet the page still lists mus01 because only the player made the
        // change.
        assertTrue(SqliteManager.getInstance().searchRecordsBeanByID("mus01"));
        assertEquals(titles(0, -1), rows(a, 1));

        Dialog dialog = clear(a);
        assertEquals("Clear all favorites?", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        // Confirming empties both the favourites page and its table, and shows "Cleared".
        tap(dialog.findViewById(R.id.btn_pos));
        assertEquals(titles(), rows(a, 1));
        assertTrue(SqliteManager.getInstance().searchRecordsBeanList().isEmpty());
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonLeaves() {
        HistoryActivity a = open();
        tap(a.findViewById(R.id.id_iv_right));
        assertTrue(a.isFinishing());
    }

    /**
     * The placeholders of both pages as their lists show them: one goes in at slots 2, 5, ... for
     * all but the last row and one after it, beside every stored entry.
     */
    @Test
    public void placeholdersGoInAtEveryThirdSlotOfBothPages() {
        // Every video in a case is both played and favoured, so both pages hold the same ids in
        // the same order. With 7 entries, for example, ads fall at slots 2 and 5 and after the
        // last entry, giving 10 rows.
        int[][] expected = {{}, {0, 1, 2, -1}, {0, 1, -1, 2, 3, 4, 5, -1}, {0, 1, -1, 2, 3, -1, 4, 5, 6, -1}};
        int[] sizes = {0, 3, 6, 7};
        for (int k = 0; k < sizes.length; k++) {
            // Both tables are emptied so each size starts fresh, and the activity is then built
            // straight from an intent rather than through MainActivity.
            SqliteManager.getInstance().deleteAllHistory();
            SqliteManager.getInstance().deleteAllRecords();
            for (int i = 0; i < sizes[k]; i++) {
                play(i);
                favour(i);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
            HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
            // The size in the message tells which case failed.
            assertEquals("history " + sizes[k], titles(expected[k]), rows(a, 0));
            assertEquals("favourites " + sizes[k], titles(expected[k]), rows(a, 1));
        }
    }

    /**
     * An ad row shows its loaded ad in place of the blank; a favourite added from the history menu
     * goes after the placeholder, the rebind reuses the loaded ad, and the new row can be cancelled.
     */
    @Test
    public void favouritesAdRowAndAddedFavourite() {
        favour(0);
        play(1);
        HistoryActivity a = open();
        // Row 1 is the ad row after the single favourite. Its loaded ad hides the tv_empty blank
        // and fills in the native name.
        View ad = list(a, 1).getChildAt(1);
        assertEquals(View.GONE, ad.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("Ad YOUR_PLACEMENT_ID_5", text(ad, R.id.tv_native_name));

        // Favouriting the history row's video adds it after the placeholder. The ad row stays
        // visible and only one request is logged, so the rebind reused the loaded ad.
        tap(menu(a, 0, 0).findViewById(R.id.tv_favorite));
        assertEquals(titles(0, -1, 1), rows(a, 1));
        assertEquals(View.VISIBLE, list(a, 1).getChildAt(1).findViewById(R.id.ll_ad_total).getVisibility());
        assertEquals(1, events("fb_favor_request"));

        // Row 2 is the new favourite, and its menu cancels it again.
        tap(menu(a, 1, 2).findViewById(R.id.tv_favorite));
        assertEquals(titles(0, -1), rows(a, 1));
        assertTrue(SqliteManager.getInstance().searchRecordsBeanByID("mus02"));
    }

    /** A failed ad is not kept: the row's next bind asks for an ad again. */
    @Test
    public void failedAdRowAsksAgainOnTheNextBind() {
        AppConstants.facebookPlacementId5 = ""; // the ad stand-in answers no fill
        favour(0);
        play(1);
        HistoryActivity a = open();
        // With no fill the blank stays visible after the first request.
        assertEquals(View.VISIBLE, list(a, 1).getChildAt(1).findViewById(R.id.tv_empty).getVisibility());
        assertEquals(1, events("fb_favor_request"));
        tap(menu(a, 0, 0).findViewById(R.id.tv_favorite));
        assertEquals(titles(0, -1, 1), rows(a, 1));
        // The rebind after the added favourite asks again, bringing the count to two.
        assertEquals(2, events("fb_favor_request"));
    }

    /** The favourites page let go and shown again by its pager takes each added favourite once. */
    @Test
    public void favouritesPageShownAgainAddsAFavouriteOnce() {
        favour(0);
        play(1);
        HistoryActivity a = open();
        ViewPager pager = (ViewPager) a.findViewById(R.id.id_viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Destroys and re-creates the favourites page as the pager does when it lets a page go and
        // shows it again. The favourite added afterwards must appear once, not twice.
        adapter.destroyItem(pager, 1, adapter.getItem(1));
        adapter.instantiateItem(pager, 1);
        tap(menu(a, 0, 0).findViewById(R.id.tv_favorite));
        assertEquals(titles(0, -1, 1), rows(a, 1));
    }

    /** Clear acts on the page shown, following swipes as well as title taps. */
    @Test
    public void clearFollowsTheSwipedPage() {
        HistoryActivity a = open();
        ViewPager pager = (ViewPager) a.findViewById(R.id.id_viewpager);
        // Swiping from 90% to 10% of the width moves to page 1 and logs the favorites event, just
        // as a title tap does.
        swipe(pager, 0.9f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, events("favorites"));
        Dialog dialog = clear(a);
        assertEquals("Clear all favorites?", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        tap(dialog.findViewById(R.id.btn_neg));

        // Swiping back to page 0 logs no second favorites event, and Clear now targets the
        // history.
        swipe(pager, 0.1f, 0.9f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, events("favorites"));
        dialog = clear(a);
        assertEquals("Clear all watch history?", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
    }

    private static void swipe(View view, float from, float to) {
        // Four events along the middle line, 10ms apart: down at from, a move a quarter of the
        // way, then a move and an up at to. The pager so gets a drag with both distance and timing
        // to settle on the next page.
        float y = view.getHeight() / 2f;
        float x0 = view.getWidth() * from;
        float x1 = view.getWidth() * to;
        long t = SystemClock.uptimeMillis();
        float[] xs = {x0, x0 + (x1 - x0) / 4, x1, x1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }
}
