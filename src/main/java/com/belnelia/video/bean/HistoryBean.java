/*
 * Holds one history record for a video: its image URL, name, id and a long date, plus an int id.
 * Every field has a getter and a setter.
 */
package com.belnelia.video.bean;

import com.a.a.a.a.c_2;
import com.a.a.a.a.i;
import com.a.a.a.a.j;
import com.a.a.a.c.a_2;

@j(a = "HistoryBean")
public class HistoryBean {
    /**
     * The constructor never sets id, so it starts at 0 until setId assigns it.
     */
    @i(a = a_2.AUTO_INCREMENT)
    private int id;
    @c_2(a = "videoImgUrl")
    private String videoImgUrl;
    @c_2(a = "videoName")
    private String videoName;
    @c_2(a = "videoId")
    private String videoId;
    @c_2(a = "date")
    private long date;

    /**
     * The constructor fills every field except id. date is a long, and the class does not fix its
     * unit.
     */
    public HistoryBean(String videoImgUrl, String videoName, String videoId, long date) {
        this.videoImgUrl = videoImgUrl;
        this.videoName = videoName;
        this.videoId = videoId;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getDate() {
        return date;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
