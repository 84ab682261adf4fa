/*
 * A commodity record with a list of dated prices, which can be passed through an Android Parcel.
 * The Parcel constructor and writeToParcel must handle the fields in the same order, because a
 * Parcel carries no field names. The nested Data type is Serializable so that the price list can
 * go through the Parcel as a generic list.
 */
package com.velvito.datagether.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommodityBean implements Parcelable {
    private int id;
    private String title;
    private String commodityName;
    private String modelType;
    private float lastPrice;
    private String growth;
    private String type1;
    private String unitDisplay;
    /**
     * Each element travels through the Parcel as a Serializable Data, so element types that do not
     * implement Serializable would fail when written.
     */
    private List<Data> dataPriceModelList;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, four strings, float,
     * two strings, then the list. Moving any read out of step would shift every later value.
     */
    protected CommodityBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        commodityName = in.readString();
        modelType = in.readString();
        lastPrice = in.readFloat();
        growth = in.readString();
        type1 = in.readString();
        unitDisplay = in.readString();
        // Data's class loader lets the list's Serializable elements be resolved back into Data
        // objects on read.
        dataPriceModelList = in.readArrayList(Data.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getModelType() {
        return modelType;
    }

    public float getLastPrice() {
        return lastPrice;
    }

    public String getGrowth() {
        return growth;
    }

    public String getType1() {
        return type1;
    }

    public String getUnitDisplay() {
        return unitDisplay;
    }

    public List<Data> getDataPriceModelList() {
        return dataPriceModelList;
    }

    /**
     * Returns zero because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(commodityName);
        dest.writeString(modelType);
        dest.writeFloat(lastPrice);
        dest.writeString(growth);
        dest.writeString(type1);
        dest.writeString(unitDisplay);
        // writeList writes each element by value, so every Data entry is serialized in full.
        dest.writeList(dataPriceModelList);
    }

    /**
     * Rebuilds beans through the Parcel constructor, which is the only constructor this class
     * declares.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel in) {
            return new CommodityBean(in);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };

    /**
     * One price point, holding a timestamp, a price and two ids.
     */
    public static class Data implements java.io.Serializable {
        public int id;
        /**
         * Treated by getDateString as milliseconds since the epoch.
         */
        public long date;
        public float price;
        public int productChemicalId;

        /**
         * Makes a new formatter on each call, so callers never share formatter state. The result
         * uses the device's default locale and time zone, for example "2020年01月02日 03:04:05".
         */
        public String getDateString() {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(date));
        }
    }
}
