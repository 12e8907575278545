package com.belnelia.video.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that shows its selected colour while selected and its normal colour otherwise.
 */
public class ColorTitleView extends SimplePagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }

    /**
     * index and totalCount are unused. The colours come from the fields of SimplePagerTitleView.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
