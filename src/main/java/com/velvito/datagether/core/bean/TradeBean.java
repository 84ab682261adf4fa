/*
 * A trade series for a commodity. It holds identifying strings, an int code and a list of monthly
 * Data rows.
 */
package com.velvito.datagether.core.bean;

import java.util.List;

public class TradeBean {
    private int id;
    private String modelType;
    private String commodityName;
    private String tradeNameAdjust;
    private String tradeName;
    private int tradeCode;

    /**
     * Can be null unless the object was populated with a list.
     */
    private List<Data> dataTradeList;

    public String getModelType() {
        return modelType;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getId() {
        return id;
    }

    public int getTradeCode() {
        return tradeCode;
    }

    public List<Data> getDataTradeList() {
        return dataTradeList;
    }

    public String getTradeName() {
        return tradeName;
    }

    /**
     * One row keyed by tradeyear and trademonth. Some values are numbers and others are strings,
     * so a reader must check the declared type of each field before using it.
     */
    public static class Data {
        public int id;
        public String figuretype;
        public String tradename;
        public String tradecode;
        public int trademonth;
        public int tradeyear;
        public int exportdollar;
        public String importdollar;
        public String producecountry;
        public String type;
        public float exportprice;
        public float exportquantity;
        public float importprice;
        public String importquantity;
    }
}
