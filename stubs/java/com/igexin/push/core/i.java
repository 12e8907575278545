/** Stand-in for the push SDK's core settings (com.igexin.push.core): the heartbeat interval. */
package com.igexin.push.core;

public class i {

    private static i a;

    public static i a() {
        if (a == null) {
            a = new i();
        }
        return a;
    }

    /** Heartbeat interval, millis. */
    public long b() {
        return 240000L;
    }
}
