/** Stand-in for the push SDK's config (com.igexin.push.config): polling interval, silent time, polling switch. */
package com.igexin.push.config;

public class k {
    /** Polling interval, millis. */
    public static long G = 3600000L;
    /** Silent time: start hour (0-23) and length in hours (0: none). */
    public static int a = 0;
    public static int b = 0;
    /** Polling is allowed. */
    public static boolean c = true;
}
