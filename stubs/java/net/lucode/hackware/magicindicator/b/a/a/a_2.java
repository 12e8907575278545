/** Stand-in for MagicIndicator's navigator adapter (net.lucode.hackware.magicindicator.b.a.a.a_2). */
package net.lucode.hackware.magicindicator.b.a.a;

import android.content.Context;

public abstract class a_2 {

    public abstract int getCount();

    /** The title view for this index (a View implementing d_2). */
    public abstract d_2 getTitleView(Context context, int index);

    /** The indicator drawn under the selected title (a View implementing c_2). */
    public abstract c_2 getIndicator(Context context);
}
