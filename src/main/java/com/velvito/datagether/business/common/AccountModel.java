/*
 * Holds the signed-in user and their detail, and runs the work that follows a login. signUp chains
 * a sign-up request into user parsing. handleLogin registers a token interceptor, then refreshes
 * or restores the server configuration, awards a daily login point and stores the user.
 * updateUserDetail derives a level from the integral score and broadcasts the change.
 */
package com.velvito.datagether.business.common;

import android.text.TextUtils;

import com.frodo.app.framework.cache.Cache;
import com.frodo.app.framework.controller.AbstractModel;
import com.velvito.datagether.business.my.UserModel;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.ServerConfigBean;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.core.bean.request.RegisterBean;

import rx.Observable;

public class AccountModel extends AbstractModel {

    public UserBean user;

    public UserDetailBean userDetail;

    public AccountModel(final com.frodo.app.framework.controller.MainController controller) {
        super(controller);
    }

    /**
     * Nothing is sent until something subscribes; the emitted UserBean is parsed from the
     * response, but handleLogin is not called on this path.
     */
    public final Observable<UserBean> signUp(RegisterBean registerBean) {
        return Observable.create(new SignUpAction(this, registerBean))
                .flatMap(new UserParser(this));
    }

    /**
     * 登录成功时系统需要处理的事项
     */
    public final void handleLogin(UserBean user) {
        // user must be non-null, since its token is read right away.
        this.user = user;
        String token = user.token;
        /**
         * 设置全局Token拦截器
         */
        controller.networkTransport.addInterceptor(new TokenInterceptor(this, token));

        //登录成功，拉去服务端的配置
        if (controller.networkTransport.isConnected()) {
            CommonModel commonModel = controller.modelFactory.getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, controller);
            // Online, the config is fetched on the io scheduler; success applies and caches it,
            // and failure is only logged.
            Observable.create(new FirstLoadAction(commonModel))
                    .flatMap(new ServerConfigMapper(commonModel))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new ServerConfigSuccessAction(this), new ServerConfigErrorAction(this));
        } else {
            // Offline, the copy saved by the last successful fetch is read under the same encoded
            // key; if none was saved, the configuration stays as it is.
            String api = SystemUtils.toBase64Alphanumeric("/searchData/firstLoad");
            if (controller.cacheSystem.containsResponse(api)) {
                ServerConfigBean serverConfigBean = controller.cacheSystem.getResponse(api, ServerConfigBean.class);
                controller.config.set(serverConfigBean);
            }
        }

        // 用户登录积分
        UserModel userModel = controller.modelFactory.getOrCreate(UserModel.class.getCanonicalName(), UserModel.class, controller);
        // The point is granted at most once per calendar day. A last login yesterday earns one
        // point and resets the timestamp, and a second login today earns nothing. With no stored
        // timestamp the point is always granted.
        if (controller.cacheSystem.contains("lastLoginTimeMillis")) {
            Long lastLoginTimeMillis = controller.cacheSystem.get("lastLoginTimeMillis", long.class);
            if (!SystemUtils.isSameDay(System.currentTimeMillis(), lastLoginTimeMillis)) {
                // subscribe() with no handlers sends the request and ignores its result.
                userModel.addIntegralScore(1).subscribe();
                controller.cacheSystem.put("lastLoginTimeMillis",
                        Long.valueOf(System.currentTimeMillis()), Cache.Type.INTERNAL);
            }
        } else {
            userModel.addIntegralScore(1).subscribe();
            controller.cacheSystem.put("lastLoginTimeMillis",
                    Long.valueOf(System.currentTimeMillis()), Cache.Type.INTERNAL);
        }
        // 保存用户信息到本地存储
        saveUser(user);
    }

    public final void updateUserDetail(UserDetailBean detail) {
        userDetail = detail;
        // A relative avatar path is made absolute, so "img/a.png" becomes host + "/img/a.png";
        // values that already start with "http" are kept.
        if (!TextUtils.isEmpty(detail.headImgUrl)
                && !detail.headImgUrl.startsWith("http")) {
            userDetail.headImgUrl = controller.config.getServerConfiguration().host + "/" + detail.headImgUrl;
        }

        int level = 0;
        int difference = 0;
        int integral = detail.integral;
        // The thresholds 50, 100, 200, 500, 1000, 2000, 5000 and 9000 set levels 1 to 9, and
        // difference is the points still needed. A score of 120 gives level 3 with 80 to go, and
        // 9000 or more gives level 9 with -1 marking the top. A negative score still lands in
        // level 1, so -5 gives 55.
        if (integral < 50) {
            level = 1;
            difference = 50 - integral;
        } else if (integral >= 50 && integral < 100) {
            level = 2;
            difference = 100 - integral;
        } else if (integral >= 100 && integral < 200) {
            level = 3;
            difference = 200 - integral;
        } else if (integral >= 200 && integral < 500) {
            level = 4;
            difference = 500 - integral;
        } else if (integral >= 500 && integral < 1000) {
            level = 5;
            difference = 1000 - integral;
        } else if (integral >= 1000 && integral < 2000) {
            level = 6;
            difference = 2000 - integral;
        } else if (integral >= 2000 && integral < 5000) {
            level = 7;
            difference = 5000 - integral;
        } else if (integral >= 5000 && integral < 9000) {
            level = 8;
            difference = 9000 - integral;
        } else if (integral >= 9000) {
            level = 9;
            difference = -1;
        }
        userDetail.level = level;
        userDetail.nextLevelIntegral = difference;
        // userDetail is the same object as detail, so listeners of "UserInfoChanged" see the
        // computed level and the absolute URL.
        controller.messageCenter.putMessage("UserInfoChanged", detail);
    }

    /**
     * 保存用户信息
     */
    public final void saveUser(UserBean user) {
        // A null user removes the stored entry, which SplashNavigator then treats as signed out.
        if (user == null) {
            controller.cacheSystem.remove("user", Cache.Type.INTERNAL);
        } else {
            controller.cacheSystem.put("user", com.frodo.app.android.core.toolbox.JsonConverter.toJson(user), Cache.Type.INTERNAL);
        }
    }
}
