/** Stand-in for the push SDK's connection to the push server (com.igexin.push.d): there is no server, so requests are only logged. */
package com.igexin.push.d;

public class a {

    /** Sends the heartbeat request. */
    public void g() {
        com.igexin.b.a.c.a_2.b("heartbeat sent");
    }
}
