/*
 * A display entry with an id, a display name and three type strings, which can be passed through
 * an Android Parcel. The Parcel constructor and writeToParcel share one order: an int, then four
 * strings.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhuanTiFigureTypeBean implements Parcelable {
    public int id;
    public String displayName;
    public String figureType;
    public String type;
    public String type1;

    /**
     * Reads in the same order as writeToParcel. This is the only constructor, so instances come
     * from a Parcel or from outside code that can build objects without calling a constructor.
     */
    protected ZhuanTiFigureTypeBean(Parcel in) {
        id = in.readInt();
        displayName = in.readString();
        figureType = in.readString();
        type = in.readString();
        type1 = in.readString();
    }

    /**
     * Defines the wire order: id, displayName, figureType, type, type1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(displayName);
        dest.writeString(figureType);
        dest.writeString(type);
        dest.writeString(type1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds entries through the Parcel constructor.
     */
    public static final Creator<ZhuanTiFigureTypeBean> CREATOR = new Creator<ZhuanTiFigureTypeBean>() {
        @Override
        public ZhuanTiFigureTypeBean createFromParcel(Parcel in) {
            return new ZhuanTiFigureTypeBean(in);
        }

        @Override
        public ZhuanTiFigureTypeBean[] newArray(int size) {
            return new ZhuanTiFigureTypeBean[size];
        }
    };
}
