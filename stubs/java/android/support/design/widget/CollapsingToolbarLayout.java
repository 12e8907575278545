/**
 * Stand-in for the design library's CollapsingToolbarLayout (android.support.design.widget): a
 * FrameLayout whose height, less its minimum height, is what its AppBarLayout can collapse.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows no title, unlike the library's.
 */
public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
