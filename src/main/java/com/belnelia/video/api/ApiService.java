/*
 * Retrofit endpoint declarations. Each call fills its {name} path segments from the matching
 * arguments and returns an Observable whose JSON body Gson decodes into the given bean.
 */
package com.belnelia.video.api;

import com.belnelia.video.bean.BannerResp;
import com.belnelia.video.bean.IndicatorBean;
import com.belnelia.video.bean.VideoResp;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface ApiService {

    @GET("browser/app/{pkg}")
    Observable<BannerResp> getBanner(@Path("pkg") String pkg);

    /**
     * Example: getVideoTable("p", "2", "t") requests browser/ytb/table/p/2/t relative to the base
     * URL; Retrofit URL-encodes each value.
     */
    @GET("browser/ytb/table/{pkg}/{tabIndex}/{nextPageToken}")
    Observable<VideoResp> getVideoTable(@Path("pkg") String pkg,
                                 @Path("tabIndex") String tabIndex,
                                 @Path("nextPageToken") String nextPageToken);

    @GET("browser/ytb/init/{pkg}")
    Observable<IndicatorBean> getIndicator(@Path("pkg") String pkg);

    @GET("browser/ytb/related/{pkg}/{videoId}/{nextPageToken}")
    Observable<VideoResp> getRelatedVideos(@Path("pkg") String pkg,
                                 @Path("videoId") String videoId,
                                 @Path("nextPageToken") String nextPageToken);
}
