/*
 * One page of video items plus the token for fetching the next page.
 */
package com.belnelia.video.bean;

import java.util.List;

public class VideoResp {
    public List<VideoBean> items;
    public String nextPageToken;
}
