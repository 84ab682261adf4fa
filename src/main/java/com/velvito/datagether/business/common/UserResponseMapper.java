/*
 * Maps a raw login response to a UserBean. When the parsed user carries a token, it runs
 * AccountModel.handleLogin before emitting the user.
 */
package com.velvito.datagether.business.common;

import android.text.TextUtils;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.UserBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class UserResponseMapper implements rx.functions.Func1 {

    final AccountModel accountModel;

    public UserResponseMapper(final AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    private Observable<UserBean> parseUser(com.frodo.app.framework.net.Response response) {
        ResponseBody body = (ResponseBody) response.body;
        try {
            final String jsonString = AppUtils.parseDataField(body.string());
            UserBean user = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(jsonString, UserBean.class);
            // An empty or missing token skips login handling, but the user is still emitted.
            if (!TextUtils.isEmpty(user.token)) {
                // Login handling runs inside this mapping, on whichever thread delivers the
                // response, before any subscriber sees the user.
                accountModel.handleLogin(user);
            }
            return ScalarSynchronousObservable.create(user);
        } catch (IOException | JSONException e) {
            // Read and parse failures become an error Observable; in that case handleLogin never
            // runs.
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parseUser((com.frodo.app.framework.net.Response) response);
    }
}
