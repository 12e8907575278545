/*
 * Callback contract that hands the implementer a single int position.
 */
package com.belnelia.video.mInterface;

public interface OnPositionListener {

    void onPosition(int position);
}
