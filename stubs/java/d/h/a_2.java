/** Stand-in for the stream schedulers (rx.schedulers.Schedulers): a() the background (io) scheduler. */
package d.h;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class a_2 {

    public static Scheduler a() {
        return Schedulers.io();
    }
}
