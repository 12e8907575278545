package com.belnelia.video.api;

import c.c.f;
import c.c.r;

import com.belnelia.video.bean.BannerResp;
import com.belnelia.video.bean.IndicatorBean;
import com.belnelia.video.bean.VideoResp;

import d.c_2;

/**
 * Every value is a path segment, so it must be non-empty. An empty nextPageToken would produce a
 * double slash in the URL.
 */
public interface ApiService {

    @f(a = "browser/app/{pkg}")
    c_2<BannerResp> getBanner(@r(a = "pkg") String pkg);

    /**
     * tabIndex is passed as a String because it is only ever used as a path segment.
     */
    @f(a = "browser/ytb/table/{pkg}/{tabIndex}/{nextPageToken}")
    c_2<VideoResp> getVideoTable(@r(a = "pkg") String pkg,
                                 @r(a = "tabIndex") String tabIndex,
                                 @r(a = "nextPageToken") String nextPageToken);

    @f(a = "browser/ytb/init/{pkg}")
    c_2<IndicatorBean> getIndicator(@r(a = "pkg") String pkg);

    @f(a = "browser/ytb/related/{pkg}/{videoId}/{nextPageToken}")
    c_2<VideoResp> getRelatedVideos(@r(a = "pkg") String pkg,
                                 @r(a = "videoId") String videoId,
                                 @r(a = "nextPageToken") String nextPageToken);
}
