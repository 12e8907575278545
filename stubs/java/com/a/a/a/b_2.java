/** Stand-in for the ORM's database configuration (com.a.a). */
package com.a.a.a;

import android.content.Context;

public class b_2 {
    /** Context the database lives in. */
    public Context a;
    /** Logs each statement when true. */
    public boolean b;
    /** Database file name. */
    public String c;
    /** Database version. */
    public int d = 1;
    /** Upgrade listener; the app leaves it null and the stand-in never calls it. */
    public Object e;

    public b_2(Context context, String dbName) {
        this.a = context;
        this.c = dbName;
    }
}
