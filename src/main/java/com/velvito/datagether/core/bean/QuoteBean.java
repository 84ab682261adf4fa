/*
 * A quote with text, a status, a picture URL and two timestamps.
 */
package com.velvito.datagether.core.bean;

public class QuoteBean {
    public int id;
    public String text;
    public int status;
    public String pictureUrl;
    public long createOn;
    public long updateOn;
}
