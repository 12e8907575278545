/*
 * Drives MainActivity under Robolectric against MediaServer and checks tab order, video lists,
 * paging, app bar and pull-to-refresh gestures, banners, toolbar buttons, back handling and launch
 * extras, plus VideoAdapter formatting and ad placement tested directly. launch builds the
 * activity and caches its pager, and launchLoaded then polls with AppTestBase's waitUntil until
 * titles and a filled page exist. The read-back helpers walk the tab indicator for titles and
 * resolve the current fragment's RecyclerView. drag and touch send synthetic touch sequences
 * through the window, so the app bar and swipe refresh handle them as real touches. requestsFor
 * counts logged list requests per tab, and tests that swap in their own server restart MediaServer
 * in a finally block.
 */
package com.belnelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.video.App;
import com.belnelia.video.AppTestBase;
import com.belnelia.video.R;
import com.belnelia.video.adapter.VideoAdapter;
import com.belnelia.video.bean.ChannelBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.fragment.HotFragment;
import com.belnelia.video.server.MediaServer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.idotools.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, run from MainActivity against the media-server stand-in. */
public class MainActivityTest extends AppTestBase {
    /**
     * Shared by every test for intents, string resources and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ViewPager pager;

    /**
     * Each call replaces activity and pager, so the helpers below always read the newest instance;
     * savedChannelsMergeWithServerTabs relaunches three times this way.
     */
    private MainActivity launch(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.id_viewpager);
        return activity;
    }

    /** Launches and waits until the tabs and the first tab's first page show. */
    private void launchLoaded() throws Exception {
        launch(new Intent(app, MainActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one child means rows beyond a lone footer have been bound; page()
                // returns an empty list until the fragment has a view, so this stays false instead
                // of throwing.
                return titles().size() > 0 && page().getChildCount() > 1;
            }
        });
    }

    private List<TextView> titleViews() {
        List<TextView> result = new ArrayList<>();
        // Depth-first collection keeps the indicator's layout order, which is why tests can pick a
        // tab by index, as in titleViews().get(2).
        collectTextViews(activity.findViewById(R.id.id_magicindicator), result);
        return result;
    }

    /**
     * A TextView is added and not descended into; any other ViewGroup is searched child by child,
     * and other leaf views are ignored.
     */
    private static void collectTextViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTextViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<String> titles() {
        return texts(activity.findViewById(R.id.id_magicindicator), 0);
    }

    private String selectedTitle() {
        for (TextView title : titleViews()) {
            // The selected tab is recognised only by its text colour #ff5f14; the first match
            // wins, and null comes back when none matches, for example before any tabs are built.
            if (title.getCurrentTextColor() == Color.parseColor("#ff5f14")) {
                return title.getText().toString();
            }
        }
        return null;
    }

    private HotFragment fragment(int position) {
        // Casts whatever the pager adapter's getItem returns for the position; callers depend on
        // it being a HotFragment with tabIndex and arguments set.
        return (HotFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The video list of the pager's current page. */
    private RecyclerView page() {
        // With no tabs (server down) or a fragment whose view isn't created yet, a fresh empty
        // RecyclerView is returned so that videoNames and getChildCount read as empty rather than
        // failing.
        if (pager.getAdapter().getCount() == 0 || fragment(pager.getCurrentItem()).getView() == null) {
            return new RecyclerView(app);
        }
        return (RecyclerView) fragment(pager.getCurrentItem()).getView().findViewById(R.id.id_recyclerview);
    }

    private List<String> videoNames() {
        return texts(page(), R.id.tv_video_name);
    }

    /** A finger drag on view from (x1, y1) to (x2, y2), in its own coordinates, through the window. */
    private void drag(View view, float x1, float y1, float x2, float y2) {
        // Converts the view's own coordinates to window coordinates, because the events are
        // dispatched to the decor view and must pass through the normal hierarchy.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = activity.getWindow().getDecorView();
        // One shared down time ties DOWN, the moves and UP into a single gesture.
        long down = SystemClock.uptimeMillis();
        touch(decor, down, MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1);
        // Ten equal steps; e.g. drag(pager, 20, 100, 300, 100) moves x by 28 px per step from 20
        // to 300 while y stays at 100.
        for (int i = 1; i <= 10; i++) {
            touch(decor, down, MotionEvent.ACTION_MOVE, at[0] + x1 + (x2 - x1) * i / 10, at[1] + y1 + (y2 - y1) * i / 10);
        }
        touch(decor, down, MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2);
        // Runs work the gesture posted, such as page settling and click callbacks, before the
        // caller asserts.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static void touch(View target, long downTime, int action, float x, float y) {
        // Meta state 0; the event is recycled right after dispatch since the target has handled it
        // synchronously.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Scrolls the current list to its bottom with a fling-free drag. */
    private void scrollToBottom() {
        // Unlike drag, these events go straight to the list in its own coordinates, and one move
        // from y 700 to -5000 covers far more than a page so the list reaches its end; nothing
        // idles the looper, so callers follow with waitUntil.
        RecyclerView list = page();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, 100, 700);
        touch(list, down, MotionEvent.ACTION_MOVE, 100, -5000);
        touch(list, down, MotionEvent.ACTION_UP, 100, -5000);
    }

    /**
     * Counts LogUtils lines beginning "tabIndex=<id>==", one per list request the app logs for
     * that tab; the trailing "==" keeps id "1" from also matching "10".
     */
    private int requestsFor(String tabIndex) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            if (item.msg.startsWith("tabIndex=" + tabIndex + "==")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Writes the channel list as JSON under key_channel before launch; the saved titles ("saved
     * 3") never appear in the tests' expected titles, showing the screen takes its titles from the
     * server tabs and only the order from the save.
     */
    private void saveChannels(String... ids) {
        List<ChannelBean> channels = new ArrayList<>();
        for (String id : ids) {
            channels.add(new ChannelBean(id, "saved " + id, 0));
        }
        PreferenceUtils.getInstance(app).putString("key_channel", com.belnelia.video.utils.JsonUtils.toJson(channels));
    }

    private Callable<Boolean> firstVideoIs(final String name) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !videoNames().isEmpty() && videoNames().get(0).equals(name);
            }
        };
    }

    @Test
    public void tabsFollowSavedOrderAndPagerAndTitlesSelectEachOther() throws Exception {
        // Saved ids 3, 1, 2 put the tabs in the order Comedy, Music, Sports.
        saveChannels("3", "1", "2");
        launchLoaded();
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), titles());
        assertEquals(3, pager.getAdapter().getCount());
        // The fragment keeps its tab id both in the tabIndex field and in its arguments.
        assertEquals("3", fragment(0).tabIndex);
        assertEquals("2", fragment(2).getArguments().getString("tabIndex"));
        assertEquals("Comedy", selectedTitle());

        // Clicking a title moves the pager, and the title colour follows the pager's selection.
        titleViews().get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Sports", selectedTitle());
        waitUntil(firstVideoIs("Top Ten Goals of the Season"));

        // A 280 px rightward drag moves the pager back one page, from 2 to 1, and the indicator
        // follows the swipe too.
        drag(pager, 20, 100, 300, 100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Music", selectedTitle());
        // Comedy's page was destroyed on the way; shown again, it starts from its first page
        titleViews().get(0).performClick();
        waitUntil(firstVideoIs("The Cat Who Opens Doors"));
    }

    @Test
    public void tabVideosShowNameDurationCountAndAdRows() throws Exception {
        launchLoaded();
        RecyclerView list = page();
        // The first tab lists video names, durations as H:MM:SS or MM:SS, and play counts
        // shortened to K and M with two decimals.
        assertEquals("Live at the Harbour: Full Concert", videoNames().get(0));
        List<String> times = texts(list, R.id.tv_time);
        assertEquals(Arrays.asList("01:02:03", "03:25"), times.subList(0, 2));
        assertEquals(Arrays.asList("1.23K", "2.50M", "999"), texts(list, R.id.tv_play_count).subList(0, 3));
        // adConf interval 3: an ad row after the first video, then after every third
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two ad rows among the rows laid out, at children 1 and 5: video, ad, three
                // videos, ad.
                return texts(page(), R.id.tv_native_name).size() == 2;
            }
        });
        assertNotNull(list.getChildAt(1).findViewById(R.id.tv_native_name));
        assertNotNull(list.getChildAt(5).findViewById(R.id.tv_native_name));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_ad_total).getVisibility());
        // Ad rows show the ad's title text, here from the first placement.
        assertEquals("Ad YOUR_PLACEMENT_ID_1", texts(list.getChildAt(5), R.id.tv_native_name).get(0));
    }

    @Test
    public void scrollToBottomLoadsNextPagesUntilTheLast() throws Exception {
        launchLoaded();
        // The progress bar footer is present while more pages can load.
        assertNotNull(page().findViewById(R.id.progressBar));
        scrollToBottom();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Pages hold six videos, so 12 names means the second page arrived; index 6 below
                // is the second page's first video.
                return videoNames().size() == 12;
            }
        });
        assertEquals("Live at the Harbour: Full Concert", videoNames().get(0));
        assertEquals("Jazz Night at the Blue Room", videoNames().get(6));
        scrollToBottom();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The third page brings only three videos, ending at 15, and the list then drops
                // its progress bar footer because no more can load.
                return videoNames().size() == 15;
            }
        });
        assertNull(page().findViewById(R.id.progressBar));
        // Once the end is reached a further scroll must send no request; idling 500 ms gives any
        // request time to be logged before the count is compared.
        int requests = requestsFor("1");
        scrollToBottom();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(requests, requestsFor("1"));
        assertEquals(15, videoNames().size());
    }

    /**
     * A drag up on the list collapses the app bar before the list scrolls; a drag down scrolls the
     * list back, then opens the bar, and so does a drag down on the tabs. A pull refreshes only with
     * the bar open and the list at its top.
     */
    @Test
    public void listDragsMoveTheAppBarAndPullRefreshesOnlyWithItOpenAndTheListAtItsTop() throws Exception {
        launchLoaded();
        AppBarLayout bar = (AppBarLayout) activity.findViewById(R.id.id_appbar_layout);
        int range = bar.getTotalScrollRange();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.id_swiperefresh);
        // Dragging up 100 px is taken wholly by the app bar, which moves to -100 while the list
        // stays at 0, and refresh is disabled while the bar is not fully open.
        drag(page(), 160, 150, 160, 50);
        assertEquals(-100, bar.getTop());
        assertEquals(0, page().getScrollY());
        assertFalse(swipe.isEnabled());
        // The next 200 px first collapse the rest of the bar and then scroll the list: of 300 px
        // dragged in total, range goes to the bar and 300 - range to the list.
        drag(page(), 160, 200, 160, 0);
        assertEquals(-range, bar.getTop());
        assertEquals(300 - range, page().getScrollY());

        // A downward drag on the tabs opens the bar fully, and refresh is enabled again.
        drag(activity.findViewById(R.id.id_magicindicator), 100, 10, 100, 250);
        assertEquals(0, bar.getTop());
        assertTrue(swipe.isEnabled());
        // Dragging the list down 100 px scrolls it back from 300 - range to 200 - range without
        // starting a refresh, because the list is not at its top.
        drag(page(), 160, 50, 160, 150);
        assertEquals(200 - range, page().getScrollY());
        assertFalse(swipe.isRefreshing());

        drag(page(), 160, 150, 160, 50);
        assertEquals(-100, bar.getTop());
        // This drag scrolls the list back to its top and then opens the bar; only the first load's
        // request is counted so far.
        drag(page(), 160, 50, 160, 250);
        assertEquals(0, page().getScrollY());
        assertEquals(0, bar.getTop());
        assertEquals(1, requestsFor("1"));

        // With the bar open and the list at its top, a pull sends a second request for tab 1, and
        // the refreshed list starts with the Jazz Night video and holds 12 names.
        drag(page(), 160, 10, 160, 200);
        assertEquals(2, requestsFor("1"));
        waitUntil(firstVideoIs("Jazz Night at the Blue Room"));
        assertFalse(swipe.isRefreshing());
        assertEquals(12, videoNames().size());
    }

    /** Stops the stand-in and starts a server answering every path with this JSON in its place. */
    private static HttpServer serve(final String json) throws Exception {
        // Stops MediaServer first to free the host and port the app's requests go to, so this
        // server can bind them and answer in its place.
        MediaServer.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("media-server.example"), 20000), 0);
        // The root context matches every request path, so every call gets the same JSON.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, json.length());
                exchange.getResponseBody().write(json.getBytes());
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    @Test
    public void emptyRefreshAnswerShowsNoLatestData() throws Exception {
        launchLoaded();
        // An empty JSON object answers the refresh; the app shows the no-latest-data toast and
        // keeps its six videos.
        HttpServer empty = serve("{}");
        try {
            drag(page(), 160, 10, 160, 200);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return app.getString(R.string.string_no_latest_data).equals(ShadowToast.getTextOfLatestToast());
                }
            });
            assertEquals(6, videoNames().size());
        } finally {
            // Stopping with delay 0 frees the port at once so MediaServer can restart for the
            // later tests.
            empty.stop(0);
            MediaServer.start();
        }
    }

    /** Tab settings with ads but no related-ads part still show the tab's page. */
    @Test
    public void tabsWithoutRelatedAdSettingsStillShowTheirPage() throws Exception {
        HttpServer server = serve("{\"tabs\":[{\"index\":\"1\",\"title\":{\"en_US\":\"Music\"}}],"
                + "\"adConf\":{\"interval\":\"3\",\"count\":\"1\"}}");
        try {
            launch(new Intent(app, MainActivity.class));
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Passing means the single tab's fragment built its view from settings that
                    // lack the related-ads part.
                    return titles().size() == 1 && fragment(0).getView() != null;
                }
            });
        } finally {
            server.stop(0);
            MediaServer.start();
        }
    }

    @Test
    public void bannersShowWithDotsAndOpenVideoMarketOrBrowser() throws Exception {
        launchLoaded();
        final ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.convenientBanner);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner's pager gets an adapter only once banner data has arrived.
                return banner.getViewPager().getAdapter() != null;
            }
        });
        ViewPager pages = banner.getViewPager();
        assertEquals(3, pages.getAdapter().getCount());
        // The banner's second child holds one dot indicator view per page, three here.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());

        // Page 0 holds a video and opens PlayVideoActivity with it.
        tap(bannerPage(pages, 0));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("mus01", ((VideoBean) video.getParcelableExtra("video")).videoId);

        // A leftward drag of 280 px advances the banner one page; bannerPage then checks the move
        // happened.
        drag(pages, 300, 90, 20, 90);
        tap(bannerPage(pages, 1));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.belnelia.player", market.getDataString());
        // The market intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        drag(pages, 300, 90, 20, 90);
        tap(bannerPage(pages, 2));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
    }

    /** A finger tap at the middle of the pager's current page, through the window. */
    private void tap(View page) {
        View pager = (View) page.getParent();
        // A zero-length drag from the middle of the pager sends DOWN, ten moves at the same point
        // and UP, which counts as a click on the page under it.
        drag(pager, pager.getWidth() / 2f, pager.getHeight() / 2f, pager.getWidth() / 2f, pager.getHeight() / 2f);
    }

    /**
     * ViewPager lays pages side by side, so page n is the child whose left edge is n times the
     * pager width (e.g. width 320, page 2 at 640); child order does not follow page order.
     */
    private static View bannerPage(ViewPager pages, int position) {
        assertEquals(position, pages.getCurrentItem());
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == position * pages.getWidth()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void videoImageOpensPlayerAndMoreOpensMenu() throws Exception {
        launchLoaded();
        // Child 2 is the second video, mus02, since child 1 is an ad row.
        View row = page().getChildAt(2);
        row.findViewById(R.id.iv_video_img).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("mus02", ((VideoBean) play.getParcelableExtra("video")).videoId);

        row.findViewById(R.id.iv_more_horizontal).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertNotNull(menu.getContentView().findViewById(R.id.tv_favorite));
    }

    @Test
    public void historyChannelAndOverflowButtons() throws Exception {
        launchLoaded();
        activity.findViewById(R.id.id_iv_history).performClick();
        // History opens through startActivityForResult.
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Selects the second title, whose tab id the channel intent then carries as tabIndex "2".
        titleViews().get(1).performClick();
        shadowOf(activity.getMainLooper()).idle(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.id_iv_add_channel).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult channel =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), channel.intent.getComponent().getClassName());
        // The channel screen is started with request code 1, and the result below is delivered
        // back with that code.
        assertEquals(1, channel.requestCode);
        assertEquals("2", channel.intent.getStringExtra("tabIndex"));
        String tabStr = channel.intent.getStringExtra("tabStr");
        assertTrue(tabStr.contains("Music") && tabStr.contains("Sports") && tabStr.contains("Comedy"));
        // the channel screen answers with a new order and a picked tab
        ArrayList<ChannelBean> order = new ArrayList<>(Arrays.asList(new ChannelBean("3", "Comedy", 0),
                new ChannelBean("1", "Music", 1), new ChannelBean("2", "Sports", 2)));
        // The answer reorders the tabs to 3, 1, 2 and picks tab id "2", which lands the pager on
        // position 2, Sports.
        shadowOf(activity).receiveResult(channel.intent, 1,
                new Intent().putExtra("index", "2").putParcelableArrayListExtra("channelList", order));
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), titles());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Sports", selectedTitle());
        waitUntil(firstVideoIs("Top Ten Goals of the Season"));

        // Lets the one-click-per-frame guard pass the next click.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.id_iv_more_vertical).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertNotNull(menu.getContentView().findViewById(R.id.tv_setting));
        menu.dismiss(); // a drop-down left showing follows its anchor's window into later tests
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        launchLoaded();
        activity.onBackPressed();
        // The first press only shows the press-again toast.
        assertEquals(app.getString(R.string.string_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting past the two-second window makes the next press a new first press, with a second
        // toast and no finish.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // A press within two seconds of the previous one finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchIntentWithAVideoOpensItOnlyWhenComplete() {
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("videoId", "mus02").putExtra("videoImgUrl", "http://x/img.png").putExtra("videoTitle", "Piano");
        // With id, image URL and title all present, launch starts PlayVideoActivity straight away
        // with a VideoBean built from them.
        launch(intent);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        VideoBean video = play.getParcelableExtra("video");
        assertEquals("mus02", video.videoId);
        assertEquals("Piano", video.title);

        // The same extras with an empty title start nothing; launch replaced activity, so this
        // reads the new activity's started intents.
        launch(new Intent(intent).putExtra("videoTitle", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkDownShowsNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes launch show the no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(new Intent(app, MainActivity.class));
        assertEquals(app.getString(R.string.string_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaServerDownLeavesTheScreenEmpty() throws Exception {
        MediaServer.stop();
        try {
            launch(new Intent(app, MainActivity.class));
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The banner request's failure is logged as banner_pullfailed; the short sleep
                    // and idle then let the other failed requests finish before checking.
                    return ShadowLog.getLogsForTag("LogUtils").toString().contains("banner_pullfailed");
                }
            });
            Thread.sleep(300);
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(titles().isEmpty());
            assertEquals(0, pager.getAdapter().getCount());
            assertNull(((ConvenientBanner) activity.findViewById(R.id.convenientBanner)).getViewPager().getAdapter());
            // With no tabs loaded, the add-channel button does nothing that finishes the screen.
            activity.findViewById(R.id.id_iv_add_channel).performClick();
            assertFalse(activity.isFinishing());
        } finally {
            MediaServer.start();
        }
    }

    /**
     * formatPlayCount: empty, zero, negative and other text, under 1000, K and M, rounded half up on
     * the decimal text, counts past the int range.
     */
    @Test
    public void playCountsFormatByRange() {
        List<VideoBean> videos = new ArrayList<>();
        for (String count : new String[]{"", "0", "-5", "1,234", "999", "1000", "1005", "999999", "1000000", "12345678", "3000000000"}) {
            VideoBean video = new VideoBean("v" + count, "http://x/img.png", "t");
            video.type = "video";
            video.timeLength = "00:00:10";
            video.viewCount = count;
            videos.add(video);
        }
        // Ad interval 0 keeps ad rows out so each row lines up with one count; the statically held
        // App.adInterval is read when videos are appended.
        App.adInterval = 0;
        VideoAdapter adapter = new VideoAdapter(app, new ArrayList<VideoBean>(), "t");
        adapter.markNoMore();
        adapter.appendVideos(videos);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // "" and "0" show 0, text such as "-5" or "1,234" passes through, 1005 shows 1.01K, 999999
        // rounds up to 1.00M, and 3000000000 shows 3000.00M.
        assertEquals(Arrays.asList("0", "0", "-5", "1,234", "999", "1.00K", "1.01K", "1.00M", "1.00M", "12.35M", "3000.00M"),
                texts(list, R.id.tv_play_count));
        // A zero hour is dropped, so 00:00:10 shows as 00:10.
        assertEquals("00:10", texts(list, R.id.tv_time).get(0));
    }

    /** insertAds: an ad after the first video of each batch and then after every interval videos; 0 means none. */
    @Test
    public void adRowsGoIntoEachBatchByInterval() {
        VideoAdapter adapter = new VideoAdapter(app, new ArrayList<VideoBean>(), "t");
        App.adInterval = 2;
        // Interval 2 on five videos: ad after video 1, then after videos 3 and 5, so
        // video/ad/video/video/ad/video/video/ad and the footer.
        adapter.appendVideos(videos(5));
        assertEquals("13113113F", types(adapter));
        // A prepended batch gets its own ad after its first video, placed before the earlier rows.
        adapter.prependVideos(videos(1));
        assertEquals("1313113113F", types(adapter));
        // App.adInterval is read at each insertion, so only the later batch is affected by setting
        // it to 0 and gains no ad rows.
        App.adInterval = 0;
        adapter.appendVideos(videos(2));
        assertEquals("131311311311F", types(adapter));
    }

    private static List<VideoBean> videos(int n) {
        List<VideoBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            VideoBean video = new VideoBean("v" + i, "img", "t");
            video.type = "video";
            list.add(video);
        }
        return list;
    }

    /** The view types in order: 1 video, 3 ad, F footer. */
    private static String types(VideoAdapter adapter) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The adapter's type 2 is the footer, written as F.
            int type = adapter.getItemViewType(i);
            result.append(type == 2 ? "F" : String.valueOf(type));
        }
        return result.toString();
    }

    /** loadIndicatorTabs: saved ids in their order, ids gone from the server dropped, server tabs the save lacks added once. */
    @Test
    public void savedChannelsMergeWithServerTabs() throws Exception {
        saveChannels("2", "1");
        launchLoaded();
        // Saved ids 2, 1 keep their order, and the server tab Comedy that the save lacks is added
        // after them.
        assertEquals(Arrays.asList("Sports", "Music", "Comedy"), titles());
        assertEquals(3, pager.getAdapter().getCount());

        saveChannels("3");
        launchLoaded();
        // A save of only 3 puts Comedy first and adds Music and Sports once each.
        assertEquals(Arrays.asList("Comedy", "Music", "Sports"), titles());
        assertEquals(3, pager.getAdapter().getCount());

        saveChannels("3", "9", "1");
        launchLoaded();
        // Id 9 is not among the server tabs and is dropped, leaving two tabs.
        assertEquals(Arrays.asList("Comedy", "Music"), titles());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
