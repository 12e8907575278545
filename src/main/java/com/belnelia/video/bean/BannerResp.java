/*
 * Response shape for banners: a list of entries, each with an image URL, an open target, a sort
 * order and a title.
 */
package com.belnelia.video.bean;

import java.util.List;

public class BannerResp {
    public List<BannerData> banner;

    public class BannerData {
        public String imgUrl;
        public String openWith;
        public String openUrl;
        public int sortIndex;
        public String title;
    }
}
