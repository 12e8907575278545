/** Stand-in for the push SDK's timer-task base (com.igexin.push.f.b): the scheduler runs a task on the main Looper after its delay: a(), then c(). */
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public abstract class h implements Runnable {

    /** The task repeats: it is not done after a run. */
    protected boolean o;
    /** The task is done: set after a run of a task that does not repeat, cleared when it is scheduled again. */
    protected boolean k_3;
    /** Millis from registration to the first run. */
    public final long delay;

    public h(long delay) {
        this.delay = delay;
    }

    /** The task's work. */
    protected abstract void a();

    /** The task's type id. */
    public abstract int b();

    /** After a run. */
    public void c() {
        k_3 = !o;
    }

    /** Hook for a cancelled task (the stand-in cancels none). */
    public void d() {
    }

    /** Schedules the next run after delay, replacing one already waiting. */
    public void a(long delay, TimeUnit unit) {
        k_3 = false;
        com.igexin.b.a.b.c_2.b().a(this, unit.toMillis(delay));
    }

    @Override
    public void run() {
        a();
        c();
    }
}
