/*
 * Gson TypeToken subclass that captures WechatUserBean as a Type for WechatUserFunc's JSON
 * parsing.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.WechatUserBean;

final class WechatUserTypeToken extends com.google.gson.reflect.TypeToken<WechatUserBean> {
    final WechatUserFunc owner;

    WechatUserTypeToken(WechatUserFunc owner) {
        this.owner = owner;
    }
}
