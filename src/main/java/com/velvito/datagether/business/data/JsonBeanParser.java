/*
 * Maps a network Response to an Observable that holds one parsed bean, so the function fits where
 * each item must become an Observable. The bean class is chosen from the JSON's "modelType" value.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.core.bean.HongGuanBean;
import com.velvito.datagether.core.bean.TradeBean;
import com.velvito.datagether.core.bean.ZhuanTiBean;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

// == 解析图形数据的 JSON，要返回的 Observer 数据都保存成 Object 实现泛型为 Object
final class JsonBeanParser implements rx.functions.Func1 {

    private final DataCenterModel model;

    JsonBeanParser(final DataCenterModel m) {
        model = m;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object call(Object t) {
        return parseResponse((com.frodo.app.framework.net.Response) t);
    }

    private static Observable<Object> parseResponse(final com.frodo.app.framework.net.Response response) {
        // The body is read once, through string(); an OkHttp body cannot be read a second time.
        final okhttp3.ResponseBody body = (okhttp3.ResponseBody) response.body;
        Object parsed = null;
        try {
            // The output of parseDataField is both checked as a JSONObject and passed whole to
            // JsonConverter.
            String json = AppUtils.parseDataField(body.string());
            JSONObject object = new JSONObject(json);
            // A missing or unmatched modelType leaves parsed null, and the Observable then emits
            // null instead of failing. For example, "trade" gives a TradeBean, while "other" gives
            // null.
            if (object.has("modelType")) {
                String type = object.optString("modelType");
                if (type.equals("trade")) {
                    parsed = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(json, TradeBean.class);
                } else if (type.equals("price")) {
                    parsed = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(json, CommodityBean.class);
                } else if (type.equals("zhuanTi")) {
                    parsed = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(json, ZhuanTiBean.class);
                } else if (type.equals("hongguan")) {
                    parsed = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(json, HongGuanBean.class);
                }
            }
            return ScalarSynchronousObservable.create(parsed);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }
}
