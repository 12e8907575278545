package com.belnelia.video.view.shadow;

/**
 * Settings of a ShadowViewDrawable: shadow colour, horizontal offset, blur radius and the sides
 * that get a shadow (flags 0x0001 left, 0x0010 top, 0x0100 right, 0x1000 bottom).
 */
public class ShadowProperty {
    private int shadowColor;
    /**
     * This is a horizontal offset only. ShadowViewDrawable always uses 0 for the vertical offset.
     */
    private int shadowDx;
    private int shadowRadius;
    /**
     * Flags combine with |, for example 0x0001 | 0x1000 for left and bottom. 0 gives no shadow
     * room on any side.
     */
    private int shadowSide;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowSide() {
        return shadowSide;
    }
}
