/** Stand-in for the push SDK's core (com.igexin.push.core): started by the push service, it schedules the heartbeat and polling tasks. */
package com.igexin.push.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.igexin.push.f.b.c_2;
import com.igexin.push.f.b.e;

public class f {

    private static f a;
    private final com.igexin.push.d.a connection = new com.igexin.push.d.a();

    public static f a() {
        if (a == null) {
            a = new f();
        }
        return a;
    }

    /** Starts the core. */
    public void b(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        g.h = true;
        g.i = network != null && network.isConnected();
        g.j = true;
        com.igexin.b.a.b.c_2.b().a(c_2.g(), false, true);
        e.g().h();
    }

    /** The connection to the push server. */
    public com.igexin.push.d.a i() {
        return connection;
    }
}
