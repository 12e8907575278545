/*
 * Callback contract that hands the implementer a position and a second int value.
 */
package com.belnelia.video.mInterface;

public interface OnIndexChangedListener {

    void onIndexChanged(int position, int addOrDelete);
}
