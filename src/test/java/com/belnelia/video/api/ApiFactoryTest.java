/*
 * Tests the API services from ApiFactory against a test server. Banners come from getService(0)
 * and the tab list, tab pages and related videos come from getService(1). Every request goes
 * through call, which returns once the observer has filled the result slot or the error slot. The
 * tests check banner order and fields, the tabs and ad settings from the indicator call,
 * token-driven paging of one tab, related videos, and a 404 for an unknown tab.
 */
package com.belnelia.video.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.api.base.BaseRequestObserver;
import com.belnelia.video.bean.BannerResp;
import com.belnelia.video.bean.IndicatorBean;
import com.belnelia.video.bean.IndicatorTabsBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.bean.VideoResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The API services against the media-server stand-in, subscribed as the app subscribes. */
public class ApiFactoryTest extends AppTestBase {

    /**
     * Package name passed as the first argument of every request in this class.
     */
    private static final String PKG = "com.belnelia.video";

    @Test
    public void bannersInSortOrderAndInitTabsWithAdSettings() throws Exception {
        // Slot 0 of call's array is the response, cast to the type the service method emits; the
        // error slot is ignored here.
        BannerResp banners = (BannerResp) call(ApiFactory.getService(0).getBanner(PKG))[0];
        List<String> titles = new ArrayList<>();
        for (BannerResp.BannerData banner : banners.banner) {
            titles.add(banner.title);
        }
        assertEquals(Arrays.asList("Live at the Harbour", "Get Belnelia Player", "Video News Online"), titles);
        assertEquals("video", banners.banner.get(0).openWith);
        assertEquals("mus01", banners.banner.get(0).openUrl);
        assertEquals("market://details?id=com.belnelia.player", banners.banner.get(1).openUrl);

        // The indicator response carries both the tab list and the ad settings, so one request
        // covers both checks.
        IndicatorBean init = (IndicatorBean) call(ApiFactory.getService(1).getIndicator(PKG))[0];
        List<String> tabs = new ArrayList<>();
        for (IndicatorTabsBean tab : init.tabs) {
            tabs.add(tab.index + " " + tab.title.en_US);
        }
        assertEquals(Arrays.asList("1 Music", "2 Sports", "3 Comedy"), tabs);
        // Ad settings arrive as strings, so the interval and count are compared as "3", "1" and
        // "4" rather than numbers.
        assertEquals("3", init.adConf.interval);
        assertEquals("1", init.adConf.count);
        assertEquals("4", init.adRelatedConf.interval);
    }

    @Test
    public void tabPagesFollowTheTokenToTheEnd() throws Exception {
        List<String> ids = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        // Paging starts from token "0"; each page's nextPageToken feeds the next request, and null
        // ends the loop.
        String token = "0";
        VideoBean first = null;
        // The five-page cap keeps the loop finite if the token never becomes null; the expected
        // run is three pages.
        while (token != null && sizes.size() < 5) {
            VideoResp page = (VideoResp) call(ApiFactory.getService(1).getVideoTable(PKG, "1", token))[0];
            sizes.add(page.items.size());
            for (VideoBean video : page.items) {
                ids.add(video.videoId);
            }
            // Keeps only the first item of the first page, for the field checks after the loop.
            first = first == null ? page.items.get(0) : first;
            token = page.nextPageToken;
        }
        assertNull(token);
        // Fifteen videos in pages of six give 6 + 6 + 3, and the third page carries no next token.
        assertEquals(Arrays.asList(6, 6, 3), sizes);
        assertEquals(15, ids.size());
        assertEquals("mus01", ids.get(0));
        assertEquals("mus15", ids.get(14));
        assertEquals("Live at the Harbour: Full Concert", first.title);
        assertEquals("01:02:03", first.timeLength);
        assertEquals("1234", first.viewCount);
    }

    @Test
    public void relatedVideosAreTheOtherVideosOfTheTab() throws Exception {
        VideoResp page = (VideoResp) call(ApiFactory.getService(1).getRelatedVideos(PKG, "mus01", "0"))[0];
        List<String> ids = new ArrayList<>();
        for (VideoBean video : page.items) {
            ids.add(video.videoId);
        }
        // mus01 itself is left out: the page holds the next six videos of its tab and points on
        // with token "1".
        assertEquals(Arrays.asList("mus02", "mus03", "mus04", "mus05", "mus06", "mus07"), ids);
        assertEquals("1", page.nextPageToken);
    }

    @Test
    public void unknownTabReachesTheErrorCallback() throws Exception {
        // Tab "9" is unknown, so the request fails instead of returning a page.
        Object[] outcome = call(ApiFactory.getService(1).getVideoTable(PKG, "9", "0"));
        assertNull(outcome[0]);
        // The message begins with the HTTP status, which is how the test tells a 404 apart from
        // other failures.
        assertTrue(((Throwable) outcome[1]).getMessage().startsWith("HTTP 404"));
    }

    /**
     * Subscribes as the app does (work in the background, results on the main thread) and waits:
     * returns {result, error}. The observer overrides onSuccess, which onNext hands on to, and onError.
     */
    private static <T> Object[] call(Observable<T> request) throws Exception {
        // Final so the anonymous observer can write into it; slot 0 takes the result and slot 1
        // the error.
        final Object[] outcome = new Object[2];
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestObserver<T>() {
                    @Override
                    public void onError(Throwable e) {
                        outcome[1] = e;
                    }

                    @Override
                    public void onSuccess(T t) {
                        outcome[0] = t;
                    }
                });
        // Waits until either callback has filled its slot; since both run on the main thread, the
        // caller sees a finished request.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null || outcome[1] != null;
            }
        });
        return outcome;
    }
}
