package com.belnelia.video.bean;

import com.a.a.a.a.c_2;
import com.a.a.a.a.i;
import com.a.a.a.a.j;
import com.a.a.a.c.a_2;

/**
 * A favourite video; same shape as HistoryBean, kept in its own table.
 */
@j(a = "RecordsBean")
public class RecordsBean {
    /**
     * Filled by the database on insert; 0 until saved.
     */
    @i(a = a_2.AUTO_INCREMENT)
    private int id;
    @c_2(a = "videoImgUrl")
    private String videoImgUrl;
    @c_2(a = "videoName")
    private String videoName;
    @c_2(a = "videoId")
    private String videoId;
    /**
     * When it was made a favourite, in milliseconds; the list is ordered by it.
     */
    @c_2(a = "date")
    private long date;

    /**
     * Fields are set only here and there are no setters, so a changed favourite needs a new
     * object.
     */
    public RecordsBean(String videoImgUrl, String videoName, String videoId, long date) {
        this.videoImgUrl = videoImgUrl;
        this.videoName = videoName;
        this.videoId = videoId;
        this.date = date;
    }

    /**
     * Getters return the values exactly as given, including null if the constructor got null.
     */
    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoId() {
        return videoId;
    }
}
