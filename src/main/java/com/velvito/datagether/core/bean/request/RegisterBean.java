/*
 * Request body for account registration. The constructor fills only the phone sign-up fields, and
 * callers set the WeChat profile fields directly.
 */
package com.velvito.datagether.core.bean.request;

public class RegisterBean {

    /** 城市*/
    public String city;
    /** 国家*/
    public String country;
    /** 头像*/
    public String headImgUrl;
    /** 微信昵称*/
    public String nickname;
    /** 省份*/
    public String province;
    /** 性别 */
    public int sex;
    /** 微信开放id*/
    public String unionId;
    /** 微信openid*/
    public String wechatOpenid;
    /** 手机号*/
    public String mobile;
    /** 密码*/
    public String password;
    /** 注册类型*/
    public String platform;
    /** 短信验证码，服务器据此核实手机号*/
    public String smsCode;
    /**
     * Sets mobile and password and marks the registration type as phone sign-up. Every other field
     * keeps its default of null or 0.
     */
    public RegisterBean(String phone, String mPwd) {
        this.mobile = phone;
        this.password = mPwd;
        this.platform = "手机注册";
    }


}
