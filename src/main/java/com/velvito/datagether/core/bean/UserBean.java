/*
 * User profile fields with public access, which can be passed through an Android Parcel. The
 * Parcel constructor and writeToParcel keep the same order. UserDetailBean writes its own fields
 * after these, so this order is also the prefix of the subclass's wire format.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {
    public int id;
    public String token;
    public String wechatOpenid;
    public String mobile;
    public String nickname;
    public String from;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String unionId;

    /**
     * An empty constructor, so instances can be built and their fields then set directly.
     */
    public UserBean() {
    }

    /**
     * Reads an int, five strings, an int, then five strings. Changing this order also breaks
     * UserDetailBean, which reads its own fields immediately after.
     */
    protected UserBean(Parcel in) {
        id = in.readInt();
        token = in.readString();
        wechatOpenid = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        from = in.readString();
        sex = in.readInt();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        headImgUrl = in.readString();
        unionId = in.readString();
    }

    /**
     * Builds a plain UserBean. A UserDetailBean needs its own CREATOR to be rebuilt with its extra
     * fields.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must stay in step with the Parcel constructor and with the subclass that appends
     * after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(token);
        dest.writeString(wechatOpenid);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(from);
        dest.writeInt(sex);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(headImgUrl);
        dest.writeString(unionId);
    }
}
