/*
 * A flatMap step in the WeChat login chain. It logs the fetched WeChat profile under the "Wechat"
 * tag, copies it into a RegisterBean marked with the WeChat platform label, and returns
 * AccountModel.signUp for it. The result must be something flatMap can flatten.
 */
package com.velvito.datagether.business.login;

import com.frodo.app.android.core.toolbox.ObjectDumper;
import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.WechatUserBean;
import com.velvito.datagether.core.bean.request.RegisterBean;

import rx.functions.Func1;

final class WechatUserMapper implements Func1 {

    final LoginFragment fragment;

    WechatUserMapper(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object o) {
        final WechatUserBean wechatUserBean = (WechatUserBean) o;
        Logger logger = Logger.getInstance();
        logger.tag = "Wechat";
        logger.info(ObjectDumper.dump(wechatUserBean));

        // The RegisterBean is built with two empty constructor arguments. The identifying fields
        // come from the WeChat profile below.
        final RegisterBean registerBean = new RegisterBean("", "");
        registerBean.nickname = wechatUserBean.nickname;
        registerBean.platform = "微信平台";
        registerBean.wechatOpenid = wechatUserBean.openid;
        registerBean.sex = wechatUserBean.sex;
        registerBean.province = wechatUserBean.province;
        registerBean.city = wechatUserBean.city;
        registerBean.country = wechatUserBean.country;
        // The profile's headimgurl and unionid map to the differently named headImgUrl and
        // unionId.
        registerBean.headImgUrl = wechatUserBean.headimgurl;
        registerBean.unionId = wechatUserBean.unionid;

        return ((AccountModel) fragment.model).signUp(registerBean);
    }
}
