package com.belnelia.video.view.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A box in one colour with rounded corners, drawing a shadow on the sides its ShadowProperty
 * names. The box is inset by the shadow radius on those sides so the shadow has room. The blur
 * only shows on a software layer.
 */
public class ShadowViewDrawable extends Drawable {
    private static final int LEFT = 0x0001;
    private static final int TOP = 0x0010;
    private static final int RIGHT = 0x0100;
    private static final int BOTTOM = 0x1000;

    private ShadowProperty shadowProperty;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF boxRect = new RectF();
    private float rx;
    private float ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // Colour, radius and offset are read once here, so a later change to the ShadowProperty
        // does not reach the paint. The sides and radius are read again on each bounds change.
        paint.setShadowLayer(shadowProperty.getShadowRadius(), shadowProperty.getShadowDx(), 0,
                shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int side = shadowProperty.getShadowSide();
        int radius = shadowProperty.getShadowRadius();
        // Example: bounds 0,0,100,50 with radius 8 and sides left | bottom give the box
        // 8,0,100,42.
        boxRect.set(bounds.left + ((side & LEFT) != 0 ? radius : 0),
                bounds.top + ((side & TOP) != 0 ? radius : 0),
                bounds.right - ((side & RIGHT) != 0 ? radius : 0),
                bounds.bottom - ((side & BOTTOM) != 0 ? radius : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boxRect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners and the shadow leave see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
