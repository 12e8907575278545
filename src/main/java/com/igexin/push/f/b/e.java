/*
 * Subclass of h reached through g(), which returns f.a. Its a() first passes the interval a,
 * copied from k.G in the constructor, to the inherited a(long, TimeUnit) as milliseconds, so this
 * happens even when the checks below fail. When the checks pass, it logs, calls d.b_2.a().g(),
 * sets core.g.D to 100 and calls g.g().h().
 */
package com.igexin.push.f.b;

import com.igexin.push.config.k;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class e extends h {

    private long a; // 任务触发时间间隔
    private AtomicBoolean b;

    public e() {
        super(604800000L);
        a = k.G;
        b = new AtomicBoolean(false);
        o = true;
    }

    @Override
    public int b() {
        return 20160629;
    }

    @Override
    protected void a() {
        // 继续调度自己
        a(this.a);
        boolean inRestPeriod = com.igexin.push.util.a_2.a(System.currentTimeMillis());
        if (!com.igexin.push.core.g.l && com.igexin.push.core.g.h && com.igexin.push.core.g.i
                && com.igexin.push.core.g.j && !com.igexin.push.core.g.l && !inRestPeriod) {
            if (com.igexin.push.util.a_2.b()) {
                com.igexin.b.a.c.a_2.b("PollingTimerTask|run = true");
                com.igexin.push.d.b_2.a().g();
                com.igexin.push.core.g.D = 100L;
                g.g().h();
            }
        }
    }

    private void a(long l) {
        a(l, TimeUnit.MILLISECONDS);
    }

    public static e g() {
        return f.a;
    }

    public void h() {
        // While b is false, h() hands this to com.igexin.b.a.b.c_2.b().a(this, false, true) and
        // sets b, so later calls only run a(this.a).
        if (!b.get()) {
            com.igexin.b.a.b.c_2.b().a(this, false, true);
            b.set(true);
        }
        a(this.a);
    }

    public void i() {
        a(604800000L, TimeUnit.MILLISECONDS);
    }
}
