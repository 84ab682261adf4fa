/*
 * Turns a GET Response into a list of SimpleCommodityBean for fetchCommodityList. The body is read
 * once as text and its data field extracted, and that JSON is converted with the generic list type
 * from CommodityListToken. The list is emitted once, followed by completion, and read or JSON
 * errors are emitted as an Observable error.
 */
package com.velvito.datagether.core;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.core.bean.SimpleCommodityBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

import com.velvito.datagether.common.AppUtils;

final class CommodityListMapper implements Func1 {
    private Observable<List<SimpleCommodityBean>> parseCommodityList(Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        try {
            final String jsonString = responseBody.string();
            final String dataField = AppUtils.parseDataField(jsonString);
            final List<SimpleCommodityBean> commodityBeans =
                    JsonConverter.fromJson(dataField, new CommodityListToken(this).getType());
            return ScalarSynchronousObservable.create(commodityBeans);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object obj) {
        return parseCommodityList((Response) obj);
    }
}
