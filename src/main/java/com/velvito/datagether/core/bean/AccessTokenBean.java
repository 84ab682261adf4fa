/*
 * Plain holder of token strings, an expiry count and identifier strings, with no logic.
 */
package com.velvito.datagether.core.bean;

public class AccessTokenBean {
    public String access_token;
    public long expires_in;
    public String openid;
    public String unionid;
    public String refresh_token;
    public String scope;
}
