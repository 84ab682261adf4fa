/*
 * A named data series with descriptive string fields and a list of Data points. Only the list and
 * the name can be read through getters.
 */
package com.velvito.datagether.core.bean;

import java.util.List;

public class HongGuanBean {
    private int id;
    private String dataID;
    private String type;
    private String type1;
    private String figureType;
    private String dataname;
    private String modelType;
    private String region;
    private String commodityName;

    /**
     * Can be null unless the object was populated with a list.
     */
    private List<Data> dataHgs;

    public List<Data> getDataHgs() {
        return dataHgs;
    }

    public String getDataname() {
        return dataname;
    }

    /**
     * One point in the series, with a string time, a float value and an int region.
     */
    public static class Data {
        public int id;
        public String dataid;
        public String time;
        public float data;
        public int region;
    }
}
