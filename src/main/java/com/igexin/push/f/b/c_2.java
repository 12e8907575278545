/*
 * Singleton subclass of h that g() creates on its first call. Its a() calls core.a.e.a().A() and
 * stamps core.g.E with the current time. When core.g.l is true, it then logs heartbeatReq and
 * calls core.f.a().i().g(). Otherwise it calls h(), which passes i.a().b() as milliseconds to the
 * inherited a(long, TimeUnit).
 */
package com.igexin.push.f.b;

import com.igexin.push.core.i;

import java.util.concurrent.TimeUnit;

public class c_2 extends h {

    private static c_2 a;

    public c_2() {
        super(i.a().b());
        o = true;
    }

    @Override
    public final int b() {
        return -2147483642;
    }

    public static c_2 g() {
        if (a == null) {
            a = new c_2();
        }
        return a;
    }

    /**
     * 在线时发送心跳包，离线时重新计时
     */
    @Override
    protected void a() {
        com.igexin.push.core.a.e.a().A();
        com.igexin.push.core.g.E = System.currentTimeMillis();
        if (com.igexin.push.core.g.l) {
            com.igexin.b.a.c.a_2.b("heartbeatReq");
            com.igexin.push.core.f.a().i().g();
        } else {
            com.igexin.b.a.c.a_2.b("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
            h();
        }
    }

    @Override
    public void d() {
    }

    public void i() {
    }

    @Override
    public void c() {
        super.c();
        if (!k_3) {
            h();
        }
    }

    public void h() {
        a(i.a().b(), TimeUnit.MILLISECONDS);
    }
}
