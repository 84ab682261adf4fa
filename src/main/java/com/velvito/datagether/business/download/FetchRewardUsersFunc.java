/*
 * Turns the reward-users HTTP Response into an Observable of RewardUserBean lists for the flatMap
 * in DownloadFragment. It reads the body, parses the data field as JSON and makes relative icon
 * paths absolute. Read or parse failures become Observable.error, so they reach the chain's error
 * action instead of being thrown.
 */
package com.velvito.datagether.business.download;

import android.text.TextUtils;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.RewardUserBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

class FetchRewardUsersFunc implements Func1 {

    private final DownloadModel model;

    FetchRewardUsersFunc(DownloadModel m) {
        model = m;
    }

    @Override
    public Object call(Object o) {
        final Response response = (Response) o;
        return fetchRewardUsers(response);
    }

    private Observable<List<RewardUserBean>> fetchRewardUsers(Response response) {
        ResponseBody body = (ResponseBody) response.body;
        try {
            List<RewardUserBean> result = JsonConverter.fromJson(AppUtils.parseDataField(body.string()), new RewardUserListType(this).getType());
            for (RewardUserBean bean : result) {
                if (TextUtils.isEmpty(bean.userIcon))
                    continue;
                // Icons not starting with "http" are taken as server-relative; for example
                // "img/a.png" becomes host + "/img/a.png". Empty icons are left as they are.
                if (!bean.userIcon.startsWith("http")) {
                    bean.userIcon = model.controller.config.getServerConfiguration().host + "/" + bean.userIcon;
                }
            }
            return ScalarSynchronousObservable.create(result);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }
}
