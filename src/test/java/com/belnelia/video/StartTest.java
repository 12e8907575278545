/*
 * Checks that the package's launch intent resolves to MainActivity and that the main screen, built
 * from that intent through Robolectric's full lifecycle, fills its tab indicator with three
 * catalogue titles and its pager's first page with six video names. The condition given to
 * waitUntil covers both views before the exact lists are asserted, because the content can arrive
 * after setup has returned.
 */
package com.belnelia.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnelia.video.activity.MainActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launching the app shows the catalogue's tabs and the first tab's first page of videos. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTabsAndFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final View tabs = activity.findViewById(R.id.id_magicindicator);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.id_viewpager);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The child-count check comes first because getChildAt(0) answers null while the
                // pager has no children, and the tabs may already have titles before the first
                // page is attached.
                return !texts(tabs, 0).isEmpty() && pager.getChildCount() > 0
                        && !texts(pager.getChildAt(0), R.id.tv_video_name).isEmpty();
            }
        });
        assertEquals(Arrays.asList("Music", "Sports", "Comedy"), texts(tabs, 0));
        assertEquals(Arrays.asList("Live at the Harbour: Full Concert", "Morning Piano for Focus",
                "Street Drummer in the Rain", "Acoustic Covers, Volume 2",
                "Learn Three Chords in Ten Minutes", "Choir of the Old Town"),
                texts(pager.getChildAt(0), R.id.tv_video_name));
    }
}
