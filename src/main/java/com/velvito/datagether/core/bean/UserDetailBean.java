/*
 * Extends the user profile with account, work and timestamp fields, and carries both parts through
 * an Android Parcel. The base class reads and writes its fields first, and this class appends its
 * own fields in a fixed order after them. The reads in the constructor and the writes in
 * writeToParcel must therefore stay in the same sequence, after the base fields.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailBean extends UserBean implements Parcelable {
    public String fullName;
    public String platform;
    public String email;
    public int integral;
    public int level;
    public String duty;
    public String jobType;
    public String company;
    public int nextLevelIntegral;

    public long createOn;
    public long updateOn;

    /**
     * Builds an empty detail bean whose fields are set directly afterwards.
     */
    public UserDetailBean() {
        super();
    }

    /**
     * Reads the extra fields in this order: platform, three ints, five strings, two longs. This
     * matches writeToParcel.
     */
    protected UserDetailBean(Parcel in) {
        // Must come first so that the base fields are consumed before the subclass fields.
        super(in);
        platform = in.readString();
        integral = in.readInt();
        level = in.readInt();
        nextLevelIntegral = in.readInt();
        email = in.readString();
        fullName = in.readString();
        jobType = in.readString();
        company = in.readString();
        duty = in.readString();
        createOn = in.readLong();
        updateOn = in.readLong();
    }

    /**
     * Hides UserBean.CREATOR. Reading a parcel through the base creator would stop after the base
     * fields and drop these.
     */
    public static final Creator<UserDetailBean> CREATOR = new Creator<UserDetailBean>() {
        @Override
        public UserDetailBean createFromParcel(Parcel in) {
            return new UserDetailBean(in);
        }

        @Override
        public UserDetailBean[] newArray(int size) {
            return new UserDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Calls the base writer first so that the layout is the base fields followed by the extras,
     * which is the order the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Skipping this call would misalign every read in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(platform);
        dest.writeInt(integral);
        dest.writeInt(level);
        dest.writeInt(nextLevelIntegral);
        dest.writeString(email);
        dest.writeString(fullName);
        dest.writeString(jobType);
        dest.writeString(company);
        dest.writeString(duty);
        dest.writeLong(createOn);
        dest.writeLong(updateOn);
    }
}
