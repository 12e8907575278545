/*
 * Tests the channel screen that MainActivity opens for a result: its chip list, drag reordering,
 * the saved order and the result it hands back. open builds MainActivity, waits for three tabs,
 * taps add channel and builds ChannelActivity from the request intent. back delivers the channel
 * screen's result code and intent to MainActivity through its shadow, so the main tabs and pager
 * can then be checked. The order is kept as JSON under the key_channel preference; save seeds it
 * before open, and saved reads it after a drag.
 */
package com.belnelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.R;
import com.belnelia.video.bean.ChannelBean;
import com.idotools.utils.PreferenceUtils;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Channel management, from MainActivity's add-channel button. */
public class ChannelActivityTest extends AppTestBase {

    /**
     * Kept from open to back, because back must answer the same request intent that MainActivity
     * started.
     */
    private MainActivity main;
    private Intent request;

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity, waits for its tabs, taps add channel and starts the screen it asks for. */
    private ChannelActivity open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for all three catalogue tabs, since the expected channel lists below
                // assume every tab is present.
                return tabs().size() == 3;
            }
        });
        click(main.findViewById(R.id.id_iv_add_channel));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The add-channel tap must start the channel screen for a result, with request code 1.
        assertEquals(1, started.requestCode);
        request = started.intent;
        return Robolectric.buildActivity(ChannelActivity.class, request).setup().get();
    }

    /** Hands the channel screen's result back to MainActivity. */
    private void back(ChannelActivity channel) {
        assertTrue(channel.isFinishing());
        // Passes the channel screen's recorded result to MainActivity as onActivityResult would
        // receive it, then idles so the posted tab and pager updates run.
        shadowOf(main).receiveResult(request, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> tabs() {
        return texts(main.findViewById(R.id.id_magicindicator), 0);
    }

    private int currentTab() {
        return ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem();
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.id_recyclerview);
    }

    private static List<String> channels(Activity a) {
        return texts(list(a), R.id.id_text);
    }

    private static void touch(RecyclerView rv, int action, View at) {
        long now = SystemClock.uptimeMillis();
        // The touch point is the child's centre in RecyclerView coordinates, taken from its layout
        // bounds.
        MotionEvent ev = MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f,
                at.getTop() + at.getHeight() / 2f, 0);
        rv.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Long press on item from, move over the items in over, lift; answers the held item's scale. */
    private static float drag(Activity a, int from, int... over) {
        RecyclerView rv = list(a);
        touch(rv, MotionEvent.ACTION_DOWN, rv.getChildAt(from));
        // idleFor moves the main looper's clock on by the long-press timeout, so the pending long
        // press fires and the drag begins. The scale is read while the item is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        float held = rv.getChildAt(from).getScaleX();
        for (int i : over) {
            touch(rv, MotionEvent.ACTION_MOVE, rv.getChildAt(i));
        }
        // The lift happens over the last item passed, so the drop lands there; idling afterwards
        // lets the posted settle work run.
        touch(rv, MotionEvent.ACTION_UP, rv.getChildAt(over[over.length - 1]));
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    private static String saved() {
        // Null when nothing has been saved yet.
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("key_channel", null);
    }

    private static void save(String json) {
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("key_channel", json);
    }

    private static List<String> ids(Intent result) {
        List<String> ids = new ArrayList<>();
        // channelList holds the ordered channels in the result, and only their ids are compared.
        for (ChannelBean bean : result.<ChannelBean>getParcelableArrayListExtra("channelList")) {
            ids.add(bean.id);
        }
        return ids;
    }

    @Test
    public void listsSavedChannelsWithCurrentTitlesThenTheTabsTheSaveLacks() throws Exception {
        // The saved order is 3 then 1, with stale titles. The list must show the current tab
        // titles in that order and then append the unsaved id 2 (Sports).
        save("[{\"id\":\"3\",\"tabsTitle\":\"Old comedy\"},{\"id\":\"1\",\"tabsTitle\":\"Old music\"}]");
        ChannelActivity channel = open();
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), channels(channel));
        RecyclerView rv = list(channel);
        // each chip stands apart by its 4dp margins
        int margin = Math.round(4 * rv.getResources().getDisplayMetrics().density);
        // The first chip starts one margin in. Each next chip starts two margins after the
        // previous one ends, its own left margin plus the previous right margin; at density 1, for
        // example, margin is 4 and the gap is 8px.
        assertEquals(margin, rv.getChildAt(0).getLeft());
        for (int i = 1; i < 3; i++) {
            assertEquals(rv.getChildAt(i - 1).getRight() + 2 * margin, rv.getChildAt(i).getLeft());
            assertEquals(margin, rv.getChildAt(i).getTop());
        }
        // narrower than three items: the third starts the next row
        rv.layout(0, 0, rv.getChildAt(0).getWidth() + rv.getChildAt(1).getWidth() + 4 * margin, rv.getHeight());
        // The width now fits chips 0 and 1 with their four margins, so chip 2 wraps: its left is
        // one margin and its top is two margins below the first row's bottom.
        assertEquals(margin, rv.getChildAt(2).getLeft());
        assertEquals(rv.getChildAt(0).getBottom() + 2 * margin, rv.getChildAt(2).getTop());
    }

    @Test
    public void dragMovesTheChannelSavesTheOrderAndEnlargesTheHeldItem() throws Exception {
        ChannelActivity channel = open();
        assertEquals(Arrays.asList("Music", "Sports", "Comedy"), channels(channel));
        // The held item is scaled to 1.5 while dragging, and moving item 0 over item 2 puts Music
        // last.
        assertEquals(1.5f, drag(channel, 0, 2), 0f);
        assertEquals(Arrays.asList("Sports", "Comedy", "Music"), channels(channel));
        // The saved JSON lists the ids in the new order 2, 3, 1; the pattern checks only the order
        // in which the quoted ids occur.
        assertTrue(saved().matches(".*\"2\".*\"3\".*\"1\".*"));
        RecyclerView rv = list(channel);
        // After the drop every chip is back to scale 1 on both axes.
        for (int i = 0; i < 3; i++) {
            assertEquals(1f, rv.getChildAt(i).getScaleX(), 0f);
            assertEquals(1f, rv.getChildAt(i).getScaleY(), 0f);
        }
    }

    @Test
    public void tappingAChannelPicksItOnTheMainScreen() throws Exception {
        ChannelActivity channel = open();
        // Tapping chip 2 (Comedy) finishes the screen with that choice, and once back delivers it,
        // the pager sits on tab 2 while the order is unchanged.
        click(list(channel).getChildAt(2));
        back(channel);
        assertEquals(Arrays.asList("Music", "Sports", "Comedy"), tabs());
        assertEquals(2, currentTab());
    }

    @Test
    public void closeWithoutChangeReturnsNothingAfterADragTheOrderAndCurrentTab() throws Exception {
        ChannelActivity channel = open();
        // Closing with no change cancels and sets no intent, so MainActivity keeps its order and
        // tab 0.
        click(channel.findViewById(R.id.iv_right));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(channel).getResultCode());
        assertNull(shadowOf(channel).getResultIntent());
        back(channel);
        assertEquals(Arrays.asList("Music", "Sports", "Comedy"), tabs());
        assertEquals(0, currentTab());

        click(main.findViewById(R.id.id_iv_add_channel));
        // request is reassigned so that back answers this second request, not the first.
        channel = Robolectric.buildActivity(ChannelActivity.class,
                request = shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Moving Music, the current tab, to position 1 makes back return code 1 with index "1".
        // MainActivity then reorders its tabs and keeps Music selected at its new place.
        drag(channel, 0, 1);
        channel.onBackPressed();
        assertEquals(1, shadowOf(channel).getResultCode());
        assertEquals("1", shadowOf(channel).getResultIntent().getStringExtra("index"));
        back(channel);
        assertEquals(Arrays.asList("Sports", "Music", "Comedy"), tabs());
        assertEquals(1, currentTab());
    }

    /** A saved id the server no longer has is dropped; the rest keep the saved order. */
    @Test
    public void savedOrderDropsChannelsTheTabsLack() throws Exception {
        // Id 9 is absent from the tabs and is dropped. Entries without titles take them from the
        // tabs, and both screens follow the saved order 3, 1, 2.
        save("[{\"id\":\"9\",\"tabsTitle\":\"Gone\"},{\"id\":\"3\"},{\"id\":\"1\"},{\"id\":\"2\"}]");
        ChannelActivity channel = open();
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), channels(channel));
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), tabs());
    }

    /** Backward moves and moves across several items keep list, screen, save and taps in step. */
    @Test
    public void dragsBackwardAndAcrossItemsThenTapPicksTheItemNowThere() throws Exception {
        ChannelActivity channel = open();
        // Dragging item 2 onto item 0 is a backward move that brings Comedy to the front.
        drag(channel, 2, 0);
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), channels(channel));
        // Dragging item 0 across items 1 and 2 in one gesture carries Comedy back to the end.
        drag(channel, 0, 1, 2);
        assertEquals(Arrays.asList("Music", "Sports", "Comedy"), channels(channel));
        assertTrue(saved().matches(".*\"1\".*\"2\".*\"3\".*"));
        // The tap must pick the item now at position 1 (Sports, id 2), and the result carries the
        // full reordered id list.
        click(list(channel).getChildAt(1));
        assertEquals("2", shadowOf(channel).getResultIntent().getStringExtra("index"));
        assertEquals(Arrays.asList("1", "2", "3"), ids(shadowOf(channel).getResultIntent()));
    }
}
