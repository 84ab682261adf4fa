/*
 * A themed data set, with a figure type, a type, a name and a list of Data points.
 */
package com.velvito.datagether.core.bean;

import java.util.List;

public class ZhuanTiBean {
    private int id;
    private String figureType;
    private String type;
    private String commodityName;
    private String zhuanTiName;
    /**
     * Can be null unless the object was populated with a list.
     */
    private List<Data> dataZhuantiList;

    public String getFigureType() {
        return figureType;
    }

    public List<Data> getDataZhuantiList() {
        return dataZhuantiList;
    }

    public String getZhuanTiName() {
        return zhuanTiName;
    }

    public String getType() {
        return type;
    }

    /**
     * One point with a long time and two float values, data and data2, plus name fields.
     */
    public static class Data {
        public int id;
        public String productname;
        public long time;
        public float data;
        public String name;
        public String type;
        public String commodityname;
        public float data2;
    }
}
