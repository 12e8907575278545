/** Stand-in for the push SDK's core state (com.igexin.push.core): flags and times the timer tasks read. */
package com.igexin.push.core;

public class g {
    /** Online: connected to the push server. */
    public static boolean l;
    /** The push core has started. */
    public static boolean h;
    /** The network was available when the core started. */
    public static boolean i;
    /** Push is turned on. */
    public static boolean j;
    /** Millis before the connect task connects. */
    public static long D;
    /** When the heartbeat task last ran. */
    public static long E;
}
