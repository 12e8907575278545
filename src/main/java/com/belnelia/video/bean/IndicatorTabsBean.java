/*
 * One tab entry: its index as a string and a localized title.
 */
package com.belnelia.video.bean;

public class IndicatorTabsBean {
    public String index;
    public IndicatorTitleBean title;
}
