/*
 * Maps a network Response to a one-item Observable of Boolean. It reads the okhttp body as text,
 * extracts the data field with AppUtils.parseDataField, and converts that field to Boolean. Read
 * and JSON failures become an error Observable instead of being thrown.
 */
package com.velvito.datagether.business.custom;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

final class BooleanResponseFunc implements Func1<Response, Observable<Boolean>> {
  final CustomModel model;

  BooleanResponseFunc(CustomModel model) {
    this.model = model;
  }

  @Override public final Observable<Boolean> call(Response response) {
    return toBooleanObservable(response);
  }

  private static Observable<Boolean> toBooleanObservable(Response response) {
    ResponseBody responseBody = (ResponseBody) response.body;
    Observable<Boolean> observable;
    try {
      // string() reads and consumes the whole body, so the body can be read only once.
      String json = responseBody.string();
      Boolean data = JsonConverter.fromJson(AppUtils.parseDataField(json), Boolean.class);
      observable = ScalarSynchronousObservable.create(data);
    } catch (IOException | JSONException e) {
      observable = Observable.error(e);
    }
    return observable;
  }
}
