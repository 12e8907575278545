/*
 * A list item that is either a video (id, title, image, length, view count and more) or an entry
 * built from a type and an adCount. It can be passed through a Parcel.
 */
package com.belnelia.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    public String type;
    public int adCount;
    public String videoId;
    public String title;
    public String description;
    public String img;
    public String publishedAt;
    public String timeLength;
    public boolean selected;
    public String viewCount;

    /**
     * The video constructor leaves type null and adCount at 0.
     */
    public VideoBean(String videoId, String img, String title) {
        this.videoId = videoId;
        this.img = img;
        this.title = title;
    }

    /**
     * The type-and-count constructor leaves every video field null and selected false.
     */
    public VideoBean(String type, int adCount) {
        this.type = type;
        this.adCount = adCount;
    }


    /**
     * The field order must mirror writeToParcel exactly. selected comes back true for any nonzero
     * byte.
     */
    protected VideoBean(Parcel in) {
        type = in.readString();
        adCount = in.readInt();
        videoId = in.readString();
        title = in.readString();
        description = in.readString();
        img = in.readString();
        publishedAt = in.readString();
        timeLength = in.readString();
        selected = in.readByte() != 0;
        viewCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(adCount);
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(img);
        dest.writeString(publishedAt);
        dest.writeString(timeLength);
        // The boolean is stored as byte 1 or 0, and the Parcel constructor reads it back with !=
        // 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(viewCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
