/*
 * A compact commodity descriptor made of identifying strings and two ids, which can be passed
 * through an Android Parcel. The Parcel order differs from the field declaration order: id comes
 * first, while type and colletionID come last. The Parcel constructor and writeToParcel therefore
 * have to be kept in step with each other, not with the field list.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleCommodityBean implements Parcelable {

    private int colletionID;

    private String type;
    private String type1;

    private int id;
    private String commodityName;
    private String displayName;
    private String modelType;
    private String priceType;
    private String figureType;
    private String dataID;
    private String region;

    /**
     * Reads in wire order: id, then nine strings from commodityName to type, then colletionID.
     * Adding a field means inserting it at the same position in both this method and
     * writeToParcel.
     */
    protected SimpleCommodityBean(Parcel in) {
        id = in.readInt();
        commodityName = in.readString();
        displayName = in.readString();
        modelType = in.readString();
        priceType = in.readString();
        type1 = in.readString();
        figureType = in.readString();
        dataID = in.readString();
        region = in.readString();
        type = in.readString();
        // colletionID is the last int read, matching the last write.
        colletionID = in.readInt();
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getModelType() {
        return modelType;
    }

    public int getId() {
        return id;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getType1() {
        return type1;
    }

    public String getFigureType() {
        return figureType;
    }

    public String getDataID() {
        return dataID;
    }

    public String getRegion() {
        return region;
    }

    public String getType() {
        return type;
    }

    public int getColletionID() {
        return colletionID;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which is the only constructor this class
     * declares.
     */
    public static final Creator<SimpleCommodityBean> CREATOR = new Creator<SimpleCommodityBean>() {
        @Override
        public SimpleCommodityBean createFromParcel(Parcel in) {
            return new SimpleCommodityBean(in);
        }

        @Override
        public SimpleCommodityBean[] newArray(int size) {
            return new SimpleCommodityBean[size];
        }
    };

    /**
     * Returns zero because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id first and colletionID last. Type1 goes between priceType and figureType, even
     * though it is declared near the top of the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(commodityName);
        dest.writeString(displayName);
        dest.writeString(modelType);
        dest.writeString(priceType);
        dest.writeString(type1);
        dest.writeString(figureType);
        dest.writeString(dataID);
        dest.writeString(region);
        dest.writeString(type);
        dest.writeInt(colletionID);
    }
}
