/*
 * A doOnNext step in the WeChat login chain. It logs a dump of the returned UserBean under the
 * "UserBean" tag and passes it to AccountModel.handleLogin, before the success handler runs.
 */
package com.velvito.datagether.business.login;

import com.frodo.app.android.core.toolbox.ObjectDumper;
import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.UserBean;

import rx.functions.Action1;

/**
 * The input must be a UserBean, because the raw Action1 casts it.
 */
final class UserBeanHandler implements Action1 {

    final LoginFragment fragment;

    UserBeanHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final UserBean userBean = (UserBean) o;
        Logger logger = Logger.getInstance();
        logger.tag = "UserBean";
        logger.info(ObjectDumper.dump(userBean));
        ((AccountModel) fragment.model).handleLogin(userBean);
    }
}
