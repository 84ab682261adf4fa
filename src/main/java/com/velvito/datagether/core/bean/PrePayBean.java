/*
 * Plain holder for the prepay fields, named exactly like the keys of the answer.
 */
package com.velvito.datagether.core.bean;

/**
 * WeChat prepay order from /weixin/pay; the app signs the pay request from these values itself.
 */
public class PrePayBean {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public String timestamp;
}
