/*
 * A channel tab with an id, a title and a sort index that can be passed through a Parcel, plus a
 * lookup by id.
 */
package com.belnelia.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelBean implements Parcelable {
    public String id;
    public String tabsTitle;
    public int sortIndex;

    public ChannelBean(String id, String tabsTitle, int sortIndex) {
        this.id = id;
        this.tabsTitle = tabsTitle;
        this.sortIndex = sortIndex;
    }

    public ChannelBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, tabsTitle, sortIndex. Changing
     * one order without the other scrambles the values.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        tabsTitle = in.readString();
        sortIndex = in.readInt();
    }

    /**
     * Whether the list holds a channel with this id.
     */
    public static boolean contains(List<ChannelBean> channels, String id) {
        // Linear scan, so an empty list returns false. Each channel's id must be non-null because
        // equals is called on it, while a null id argument matches nothing.
        for (ChannelBean channel : channels) {
            if (channel.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(tabsTitle);
        dest.writeInt(sortIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild ChannelBean objects and arrays from
     * a Parcel.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
