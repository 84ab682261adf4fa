/*
 * A message with a title, content, status, picture URL and two timestamps, which can be passed
 * through an Android Parcel. The Parcel constructor and writeToParcel must keep the same field
 * order, and getTimeString formats the creation time for display.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageBean implements Parcelable {

    private int id;
    private String title;
    private String content;
    private int status;
    private String pictureUrl;
    private long createOn;
    private long updateOn;

    /**
     * Reads an int, two strings, an int, a string and two longs. This sequence must match
     * writeToParcel exactly.
     */
    protected MessageBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        status = in.readInt();
        pictureUrl = in.readString();
        createOn = in.readLong();
        updateOn = in.readLong();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Formats createOn, not updateOn, as milliseconds since the epoch. It uses a new formatter per
     * call and the default locale and time zone.
     */
    public String getTimeString() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(createOn));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeString(pictureUrl);
        dest.writeLong(createOn);
        dest.writeLong(updateOn);
    }

    /**
     * Rebuilds messages through the Parcel constructor, which is the only constructor this class
     * declares.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

}
