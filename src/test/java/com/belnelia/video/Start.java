package com.belnelia.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would (README: mvn test -Dtest=Start): the media-server stand-in runs,
 * Robolectric creates App and launches the manifest's launcher activity, and what the main screen
 * shows is printed once the first tabs and videos have arrived.
 */
public class Start extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager, so this follows whatever activity the
        // manifest marks as launcher instead of a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final View tabs = activity.findViewById(R.id.id_magicindicator);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.id_viewpager);
        // Printing only after both the tab titles and the video names hold text keeps the output
        // from showing an empty screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(tabs, 0).isEmpty() && !texts(pager, R.id.tv_video_name).isEmpty();
            }
        });
        ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.convenientBanner);
        System.out.println("Main screen of " + app.getString(app.getApplicationInfo().labelRes));
        System.out.println("Tabs: " + texts(tabs, 0));
        System.out.println("Banner pages: " + banner.getViewPager().getAdapter().getCount());
        // Only the pager's first child is read, so videos of other pages already laid out are not
        // printed.
        List<String> videos = texts(pager.getChildAt(0), R.id.tv_video_name);
        System.out.println("Videos of the first tab: " + videos);
    }
}
