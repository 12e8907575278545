/** Stand-in for the push SDK's log (com.igexin.b.a.c): to android.util.Log. */
package com.igexin.b.a.c;

import android.util.Log;

public class a_2 {

    public static void b(String msg) {
        Log.d("igexin", msg);
    }
}
