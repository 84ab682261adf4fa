/*
 * Maps a raw sign-up response to a UserBean by extracting the body's data field and deserializing
 * it, with no login side effects.
 */
package com.velvito.datagether.business.common;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.UserBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class UserParser implements rx.functions.Func1 {

    final AccountModel accountModel;

    UserParser(final AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    /**
     * Static because it uses no instance state.
     */
    private static Observable<UserBean> parseUser(com.frodo.app.framework.net.Response response) {
        ResponseBody body = (ResponseBody) response.body;
        try {
            final String jsonString = AppUtils.parseDataField(body.string());
            return ScalarSynchronousObservable.create(
                    com.frodo.app.android.core.toolbox.JsonConverter.fromJson(jsonString, UserBean.class));
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parseUser((com.frodo.app.framework.net.Response) response);
    }
}
