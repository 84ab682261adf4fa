/*
 * Turns a raw network response into an observable carrying the list of figure type beans found in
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

final class FigureTypeListMapper implements Func1 {
    final OptionalModel model;

    FigureTypeListMapper(OptionalModel optionalModel) {
        super();
        model = optionalModel;
    }

    private Observable mapToFigureTypes(Response response) {
        ResponseBody body = (ResponseBody) response.body;
        String dataField;
        try {
            // Reading or parsing failures become an error observable rather than an exception, so
            // they reach the subscriber's error path; the body string is read only once here.
            dataField = AppUtils.parseDataField(body.string());
            Observable figureTypeList = ScalarSynchronousObservable.create(
                    (List) JsonConverter.fromJson(dataField, new FigureTypeListToken(this).getType()));
            return figureTypeList;
        } catch (IOException e1) {
            return Observable.error(e1);
        } catch (JSONException e2) {
            return Observable.error(e2);
        }
    }

    @Override
    public final Object call(Object input) {
        return mapToFigureTypes((Response) input);
    }
}
