/*
 * Gson TypeToken subclass that captures PrePayBean as a Type for PrePayFunc's JSON parsing.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.PrePayBean;

final class PrePayTypeToken extends com.google.gson.reflect.TypeToken<PrePayBean> {
    final PrePayFunc owner;

    PrePayTypeToken(PrePayFunc owner) {
        this.owner = owner;
    }
}
