/** Stand-in for the push SDK's connect task (com.igexin.push.f.b): after core.g.D millis it brings the connection online and rearms the heartbeat. */
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public class g extends h {

    private static g a;

    public g() {
        super(0);
    }

    public static g g() {
        if (a == null) {
            a = new g();
        }
        return a;
    }

    @Override
    public int b() {
        return -2147483641;
    }

    /** The stand-in's connection needs no server: it is online at once. */
    @Override
    protected void a() {
        com.igexin.b.a.c.a_2.b("connected");
        com.igexin.push.core.g.l = true;
        c_2.g().h();
    }

    /** Connects after core.g.D millis. */
    public void h() {
        a(com.igexin.push.core.g.D, TimeUnit.MILLISECONDS);
    }
}
