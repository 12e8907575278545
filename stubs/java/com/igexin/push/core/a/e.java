/** Stand-in for the push SDK's core actions (com.igexin.push.core.a): A() when the heartbeat timer fires. */
package com.igexin.push.core.a;

public class e {

    private static e a;

    public static e a() {
        if (a == null) {
            a = new e();
        }
        return a;
    }

    public void A() {
        com.igexin.b.a.c.a_2.b("heartbeat timer");
    }
}
