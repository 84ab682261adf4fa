/*
 * Gson type token that makes getType() report List<LineInfoBean>, so JsBridge can parse the
 * selected-list JSON into typed beans.
 */
package com.velvito.datagether.core;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

final class LineInfoListToken extends TypeToken<List<LineInfoBean>> {
    final JsBridge bridge;

    LineInfoListToken(JsBridge bridge) {
        this.bridge = bridge;
    }
}
