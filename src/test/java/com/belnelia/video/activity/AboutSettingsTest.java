/*
 * Drives the main screen's overflow menu and the About, Settings and Privacy policy screens
 * through Robolectric, checking which activity each tap starts and what it carries. The helpers
 * chain: menu builds MainActivity at most once per test and opens the popup, tapMenu taps an item
 * and reads the intent main started, and start checks that intent's target class before building
 * that activity. Each screen is therefore reached the way a user would reach it. Every tap goes
 * through click, which idles the main looper afterwards, and pull feeds raw motion events to a
 * SwipeRefreshLayout.
 */
package com.belnelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.R;
import com.belnelia.video.utils.AppConstants;


import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About, Settings, Privacy policy and the main screen's overflow menu. */
public class AboutSettingsTest extends AppTestBase {

    /**
     * Taken when the test instance is constructed, so popups and started activities are read from
     * the application Robolectric set up for this test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built lazily by menu and then reused, so several menu taps in one test all go to the same
     * activity and its queue of started intents.
     */
    private MainActivity main;

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's overflow menu. */
    private PopupWindow menu() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        click(main.findViewById(R.id.id_iv_more_vertical));
        // The latest popup shown anywhere in the app; isShowing then confirms that the more button
        // opened it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Taps a menu item; answers what it started, the menu being closed. */
    private Intent tapMenu(int item) {
        PopupWindow popup = menu();
        click(popup.getContentView().findViewById(item));
        // Every item tap must dismiss the menu. The intent is then taken from main's queue of
        // started activities, so null means the item started nothing.
        assertFalse(popup.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails at once if the tap started some other screen, instead of building the wrong
        // activity from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private AboutActivity about() {
        return start(AboutActivity.class, tapMenu(R.id.tv_about));
    }

    /** The text a chooser intent shares. */
    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, and the text lives on that
        // inner intent rather than on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private Intent tap(Activity a, int id) {
        click(a.findViewById(id));
        // Reads the next intent started anywhere in the app, so it finds the start whichever
        // context made it.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuOpensSettingsAboutShareAndClosesOnATapOutsideTheItems() {
        start(SettingActivity.class, tapMenu(R.id.tv_setting));
        start(AboutActivity.class, tapMenu(R.id.tv_about));
        // Share starts a chooser rather than a screen, so its text is compared instead of a target
        // class.
        assertEquals(AppConstants.shareUrl, shared(tapMenu(R.id.tv_share)));
        PopupWindow popup = menu();
        // Tapping the popup's content view outside the item rows closes the menu, and the null
        // check proves that tap started nothing.
        click(popup.getContentView());
        assertFalse(popup.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheAppAndOpensRateShareUpdatePrivacy() {
        AboutActivity about = about();
        assertEquals(app.getString(R.string.app_name2), text(about, R.id.id_tv_app_name_version));
        ImageView icon = (ImageView) about.findViewById(R.id.iv_icon);
        assertEquals(R.mipmap.icon2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("V 1.0", text(about, R.id.id_tv_app_name_version_code));
        // No app is registered for market links here, so rate answers a web page URI; the market
        // test further down covers the other branch.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.belnelia.video"),
                tap(about, R.id.tv_rate).getData());
        assertEquals(AppConstants.shareUrl, shared(tap(about, R.id.tv_share)));
        // Update answers the market link even here, where no app is registered to take it.
        assertEquals(Uri.parse("market://details?id=com.belnelia.video"), tap(about, R.id.tv_update).getData());
        start(PrivatePolicyActivity.class, tap(about, R.id.tv_privacy));
        // iv_right is the close control, and tapping it finishes About.
        click(about.findViewById(R.id.iv_right));
        assertTrue(about.isFinishing());
    }

    @Test
    public void settingsCleanCacheAsksThenConfirmDeletesAndCancelKeeps() throws Exception {
        SettingActivity settings = start(SettingActivity.class, tapMenu(R.id.tv_setting));
        // One file sits in the internal cache and one is nested in a folder of the external cache,
        // so the cleanup checks cover both roots and a subfolder. The chained && stops at the
        // first setup step that fails.
        File inside = new File(app.getCacheDir(), "a.tmp");
        File folder = new File(app.getExternalCacheDir(), "img");
        File outside = new File(folder, "b.tmp");
        assertTrue(inside.createNewFile() && folder.mkdirs() && outside.createNewFile());

        click(settings.findViewById(R.id.id_tv_clean_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.string_dialog_clear_cache), text(dialog, R.id.txt_msg));
        // Cancel comes first: both files must stay and no toast may appear.
        click(dialog.findViewById(R.id.btn_neg));
        assertFalse(dialog.isShowing());
        assertTrue(inside.exists() && outside.exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.id_tv_clean_cache));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_pos));
        assertFalse(dialog.isShowing());
        // Confirm deletes the cache contents, the nested folder included, but the cache
        // directories themselves must survive, as the next assertion checks.
        assertFalse(inside.exists() || outside.exists() || folder.exists());
        assertTrue(app.getCacheDir().exists() && app.getExternalCacheDir().exists());
        assertEquals(app.getString(R.string.string_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLoadsWithSpinnerPullReloadsAndFinishingStopsIt() {
        AboutActivity about = about();
        PrivatePolicyActivity policy = start(PrivatePolicyActivity.class, tap(about, R.id.tv_privacy));
        WebView web = (WebView) policy.findViewById(R.id.id_webview);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) policy.findViewById(R.id.id_swiperefresh);
        // The policy page loads on create, and the refresh spinner is already on before any
        // progress arrives.
        assertEquals("http://policy.example/privacy-policy-30/", shadowOf(web).getLastLoadedUrl());
        assertTrue(refresh.isRefreshing());

        // Progress reaching 100 turns the spinner off.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(refresh.isRefreshing());
        // A pull while pulling is enabled reloads once and turns the spinner back on.
        pull(refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(refresh.isRefreshing());

        // Partial progress keeps the spinner on. onPageFinished ends it and also disables pulling,
        // so the next pull reloads nothing and the reload count stays at one.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertTrue(refresh.isRefreshing());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(refresh.isRefreshing());
        assertFalse(refresh.isEnabled());
        pull(refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Progress 0 turns the spinner on again even though pulling is disabled.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 0);
        assertTrue(refresh.isRefreshing());

        click(policy.findViewById(R.id.iv_right));
        assertTrue(policy.isFinishing());
    }

    /** With an app that takes market links, rate opens the market page itself. */
    @Test
    public void rateOpensTheMarketWhenAnAppTakesMarketLinks() {
        Uri market = Uri.parse("market://details?id=com.belnelia.video");
        // Registers an invented store activity for ACTION_VIEW on the market URI. The lookup then
        // finds an app that takes the link, and rate hands out the market link instead of the web
        // page.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        assertEquals(market, tap(about(), R.id.tv_rate).getData());
    }

    /** A downward pull of 300px from the top of the layout. */
    private static void pull(SwipeRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at y=10, then move and up at y=310, all at x=100 and sharing one timestamp.
            // That is a 300px drag downward, which the reload count above shows is enough to
            // trigger a refresh.
            MotionEvent ev = MotionEvent.obtain(now, now, actions[i], 100, i == 0 ? 10 : 310, 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
