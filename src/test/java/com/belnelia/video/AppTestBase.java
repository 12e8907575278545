package com.belnelia.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.manager.rxbus.RxBus;
import com.belnelia.video.server.MediaServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the media-server stand-in runs, each test starts with an empty database,
 * and helpers wait for the network callbacks that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before its first test.
        MediaServer.start();
    }

    /**
     * SqliteManager keeps its handle in statics: a new test gets a new database, and a new event
     * bus that no earlier test's screens listen to. ButterKnife's click debouncing is static too: a
     * test that ended between a click and its re-enable must not block the next test's clicks.
     */
    @Before
    public void resetStatics() throws Exception {
        SqliteManager.liteOrm = null;
        // setAccessible is used because these fields cannot be reached directly.
        Field instance = SqliteManager.class.getDeclaredField("mSqliteManager");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bus = RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Set back to true so the first click in this test is accepted at once.
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time. The looper is idled at least once even
        // if the condition already holds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the posted main-thread work, such as the network callbacks, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition gets one more check after the deadline passes before this fails.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // A short sleep lets background threads progress between checks.
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews with the given id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> result = new ArrayList<>();
        collect(root, id, result);
        return result;
    }

    private static void collect(View view, int id, List<String> result) {
        // An id of 0 collects every TextView. The order is depth-first, with a parent before its
        // children.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, result);
            }
        }
    }
}
