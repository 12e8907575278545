/**
 * Stand-in for MagicIndicator's line indicator (LinePagerIndicator): draws a line under the
 * selected title and slides it there, its start edge and end edge each eased by their interpolator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Slides the line on its own timed animation each time a title is selected and switches the colour
 * at once, unlike the library's LinePagerIndicator, which moves the line with the pager's scroll
 * offset and blends its colours along the way.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Mode 2: the line is exactly lineWidth wide; any other mode: as wide as the title. */
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private Integer[] colors = {0};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View from;
    private View to;
    private float fraction = 1f;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** Line colours, taken in turn by title index. */
    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageSelected(int index, View title) {
        paint.setColor(colors[index % colors.length]);
        from = to;
        to = title;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (to == null) {
            return;
        }
        View start = from == null ? to : from;
        float left = left(start) + (left(to) - left(start)) * startInterpolator.getInterpolation(fraction);
        float right = right(start) + (right(to) - right(start)) * endInterpolator.getInterpolation(fraction);
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        // Any mode other than 2 spans the title's full width here, while the library's mode 1 fits
        // the line to the title's text.
        return mode == 2 ? title.getLeft() + (title.getWidth() - lineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mode == 2 ? left(title) + lineWidth : title.getRight();
    }
}
