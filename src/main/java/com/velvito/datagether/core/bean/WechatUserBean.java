/*
 * Holder for a WeChat user profile. The field names match the answer keys so a name-based
 * deserializer fills them directly.
 */
package com.velvito.datagether.core.bean;

/**
 * WeChat /sns/userinfo answer, in WeChat's own field names.
 */
public class WechatUserBean {
    public String openid;
    public String nickname;
    /**
     * Sex is a number, not text.
     */
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
}
