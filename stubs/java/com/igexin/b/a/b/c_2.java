/** Stand-in for the push SDK's task scheduler (com.igexin.b.a.b): posts each timer task's run to a Handler on the main Looper. */
package com.igexin.b.a.b;

import android.os.Handler;
import android.os.Looper;

import com.igexin.push.f.b.h;

public class c_2 {

    private static c_2 a;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static c_2 b() {
        if (a == null) {
            a = new c_2();
        }
        return a;
    }

    /** Registers a task: when start is true its run is posted, at once if now is true, else after its delay. */
    public void a(h task, boolean now, boolean start) {
        if (start) {
            a(task, now ? 0 : task.delay);
        }
    }

    /** Posts the task's run after delayMillis, replacing one already waiting. */
    public void a(h task, long delayMillis) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
