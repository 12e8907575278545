/** Stand-in for the push SDK's poller (com.igexin.push.d): asks the server for messages while offline; there is no server, so it is only logged. */
package com.igexin.push.d;

public class b_2 {

    private static b_2 a;

    public static b_2 a() {
        if (a == null) {
            a = new b_2();
        }
        return a;
    }

    public void g() {
        com.igexin.b.a.c.a_2.b("poll");
    }
}
