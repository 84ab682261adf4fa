/*
 * Turns a raw network response into an observable carrying the list of commodity beans found in
 * its data field, for use with flatMap.
 */
package com.velvito.datagether.business.optional;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

final class CommodityListMapper implements Func1 {
    final OptionalModel model;

    CommodityListMapper(OptionalModel optionalModel) {
        super();
        model = optionalModel;
    }

    private Observable mapToCommodities(Response response) {
        ResponseBody body = (ResponseBody) response.body;
        String dataField;
        try {
            // The body string is read once and its data field parsed; a reading or parsing failure
            // returns an error observable instead of throwing, so flatMap passes it to the
            // subscriber's error path.
            dataField = AppUtils.parseDataField(body.string());
            Observable commoditiesList = ScalarSynchronousObservable.create(
                    (List) JsonConverter.fromJson(dataField, new CommodityListToken(this).getType()));
            return commoditiesList;
        } catch (IOException e1) {
            return Observable.error(e1);
        } catch (JSONException e2) {
            return Observable.error(e2);
        }
    }

    @Override
    public final Object call(Object input) {
        return mapToCommodities((Response) input);
    }
}
