/*
 * Top-level config: a tab list, a search keyword, and two ad settings blocks whose interval and
 * count values arrive as strings.
 */
package com.belnelia.video.bean;

import java.util.List;

public class IndicatorBean {
    public List<IndicatorTabsBean> tabs;
    public String searchkw;
    public AdConf adConf;
    public AdRelatedConf adRelatedConf;

    public class AdConf {
        public String interval;
        public String adRelatedConf;
        public String count;
    }

    public class AdRelatedConf {
        public String interval;
        public String count;
    }
}
