/*
 * A tab title in three locales, English, simplified Chinese and traditional Chinese, each in its
 * own field.
 */
package com.belnelia.video.bean;

public class IndicatorTitleBean {
    public String en_US;
    public String zh_CN;
    public String zh_TW;

    public IndicatorTitleBean(String en_US, String zh_CN, String zh_TW) {
        this.en_US = en_US;
        this.zh_CN = zh_CN;
        this.zh_TW = zh_TW;
    }

    public IndicatorTitleBean() {
    }
}
