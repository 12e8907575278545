/** Stand-in for the push SDK's utils (com.igexin.push.util): silent time and the polling switch from config k. */
package com.igexin.push.util;

import com.igexin.push.config.k;

import java.util.Calendar;

public class a_2 {

    /** Whether the time falls in the configured silent time. */
    public static boolean a(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.HOUR_OF_DAY) - k.a + 24) % 24 < k.b;
    }

    /** Whether polling is allowed. */
    public static boolean b() {
        return k.c;
    }
}
