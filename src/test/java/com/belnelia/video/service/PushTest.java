/*
 * Drives the app's push services under Robolectric by starting PushService, advancing the main
 * looper with idle, and counting log lines under the push SDK's tag to see which scheduled tasks
 * ran. resetPush puts the SDK's static fields into a known state before each test, and single
 * tests then flip them to steer the heartbeat and polling paths. push registers PushIntentService,
 * delivers a payload through PushManager, runs the started intent service by hand, and returns
 * every notification posted so far.
 */
package com.belnelia.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.activity.MainActivity;
import com.belnelia.video.activity.PlayVideoActivity;
import com.belnelia.video.bean.VideoBean;
import com.igexin.push.config.k;
import com.igexin.push.core.g;
import com.igexin.push.core.i;
import com.igexin.push.f.b.e;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Push: the services registered at launch, the heartbeat and polling tasks the push core runs, and a
 * pushed video shown as a notification that plays the video.
 */
public class PushTest extends AppTestBase {

    /**
     * A complete video message with id, image URL and title; dropping the image URL yields no
     * notification.
     */
    private static final String VIDEO = "{\"videoId\":\"mus02\",\"videoImgUrl\":\"http://media-server.example:20000/img/mus02.jpg\",\"videoTitle\":\"Harbour Song\"}";

    private Application app;

    /** The push SDK keeps its state in statics: start offline, core stopped, no rest period, polling allowed. */
    @Before
    public void resetPush() {
        app = RuntimeEnvironment.getApplication();
        g.l = false;
        g.h = false;
        g.i = false;
        g.j = false;
        g.D = 0;
        k.a = 0;
        k.b = 0;
        k.c = true;
    }

    @Test
    public void launchRegistersPushServicesAndCoreSchedulesTasks() {
        // The launcher intent, so MainActivity starts as it would from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Robolectric only records started services, so PushService is checked here and then
        // created by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushService.class, service).create();

        // Idling i.a().b() gives one heartbeat-timer log, and idling the rest up to k.G gives one
        // poll, so creating the service schedules both tasks.
        idle(i.a().b());
        assertEquals(1, count("heartbeat timer"));
        idle(k.G - i.a().b());
        assertEquals(1, count("poll"));

        // Delivering a payload starts PushIntentService without push registering it in this test.
        PushManager.getInstance().a(app, VIDEO.getBytes(StandardCharsets.UTF_8));
        assertEquals(PushIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void heartbeatSendsWhenOnlineEachInterval() {
        startCore();
        // Set before the first period, so each period logs "heartbeat sent" instead of only the
        // timer line.
        g.l = true;
        idle(i.a().b());
        assertEquals(1, count("heartbeat sent"));
        idle(i.a().b());
        assertEquals(2, count("heartbeat sent"));
    }

    @Test
    public void heartbeatOfflineOnlyRearms() {
        startCore();
        // Half periods: the timer line appears only at each full i.a().b(), so the counts go 0, 1,
        // 1, 2.
        idle(i.a().b() / 2);
        assertEquals(0, count("heartbeat timer"));
        idle(i.a().b() / 2);
        assertEquals(1, count("heartbeat timer"));
        idle(i.a().b() / 2);
        assertEquals(1, count("heartbeat timer"));
        idle(i.a().b() / 2);
        assertEquals(2, count("heartbeat timer"));
        assertEquals(0, count("heartbeat sent"));
    }

    @Test
    public void pollingConnectsWhileOfflineEachInterval() {
        startCore();
        idle(k.G / 2);
        assertEquals(0, count("poll"));
        idle(k.G / 2);
        assertEquals(1, count("poll"));
        // After a poll g.D reads 100, and idling those 100 ms sets g.l.
        assertEquals(100L, g.D);
        idle(100);
        assertTrue(g.l);
        // Cleared again so that the next k.G polls once more, making two polls after two periods.
        g.l = false;
        idle(k.G);
        assertEquals(2, count("poll"));
    }

    /** Each condition alone stops the poll; the task still runs again after k.G. */
    @Test
    public void pollingSkipsWhenAnyConditionFails() {
        e.g().h();
        // Each case from 0 to 5 breaks one condition: 0 sets g.l, 1 to 3 clear g.h, g.i and g.j, 4
        // sets k.b to 24, and 5 clears k.c.
        for (int c = 0; c < 7; c++) {
            g.l = c == 0;
            g.h = c != 1;
            g.i = c != 2;
            g.j = c != 3;
            k.b = c == 4 ? 24 : 0;
            k.c = c != 5;
            // g.D and the log are reset on every pass, so each case's counts stand alone.
            g.D = 0;
            ShadowLog.clear();
            idle(k.G);
            // Case 6 breaks nothing: it polls.
            assertEquals("case " + c, c == 6 ? 1 : 0, count("poll"));
            assertEquals("case " + c, c == 6 ? 100L : 0L, g.D);
        }
    }

    @Test
    public void pollingPostponedAWeek() {
        startCore();
        e.g().i();
        idle(k.G);
        assertEquals(0, count("poll"));
        // 604800000 ms is 7 × 24 × 3600 × 1000; idling the remainder after k.G lands exactly on
        // it.
        idle(604800000L - k.G);
        assertEquals(1, count("poll"));
    }

    @Test
    public void pushedVideoNotificationOpensMainActivityThatPlaysIt() {
        Notification notification = push(VIDEO).get(0);
        // The PendingIntent's saved intent targets MainActivity, not the player directly.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // MainActivity, opened with that intent, starts PlayVideoActivity with a VideoBean built
        // from the payload's three fields.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        VideoBean video = play.getParcelableExtra("video");
        assertEquals("mus02", video.videoId);
        assertEquals("http://media-server.example:20000/img/mus02.jpg", video.img);
        assertEquals("Harbour Song", video.title);
    }

    /** One notification a video (the same video again replaces it); none for a message missing a field or not JSON. */
    @Test
    public void notificationsOnlyForVideoMessages() {
        // No videoImgUrl, so no notification.
        assertEquals(0, push("{\"videoId\":\"mus02\",\"videoTitle\":\"Harbour Song\"}").size());
        assertEquals(0, push("hello").size());
        assertEquals(1, push(VIDEO).size());
        assertEquals(2, push(VIDEO.replace("mus02", "mus03")).size());
        // mus02 again replaces its earlier notification, so the count stays at 2.
        assertEquals(2, push(VIDEO).size());
    }

    /** Starts the push core as the app does, through PushService. */
    private void startCore() {
        Robolectric.buildService(PushService.class).create();
    }

    /** Delivers a payload as the push SDK does; returns the notifications shown so far. */
    private List<Notification> push(String payload) {
        // Registered on every call so the payload starts PushIntentService, which is then run
        // synchronously.
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        PushManager.getInstance().a(app, payload.getBytes(StandardCharsets.UTF_8));
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications posted since the test began, not only those for this payload.
        return shadowOf(manager).getAllNotifications();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts entries under the SDK's log tag whose message equals msg exactly.
     */
    private static int count(String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("igexin")) {
            if (item.msg.equals(msg)) {
                n++;
            }
        }
        return n;
    }
}
