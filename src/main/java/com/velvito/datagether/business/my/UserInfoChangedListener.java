/*
 * Message callback that MyDetailFragment registers for UserInfoChanged: when the payload is a
 * UserDetailBean it rebinds the detail view, and any other payload is ignored.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.message.MessageCallback;
import com.velvito.datagether.core.bean.UserDetailBean;

/**
 * 接收到用户信息变更消息后的处理
 *
 */
final class UserInfoChangedListener implements MessageCallback {
    final MyDetailFragment fragment;

    UserInfoChangedListener(MyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onMessage(Object value) {
        if (value instanceof UserDetailBean) {
            ((MyDetailView) fragment.uiView).bindUserInfo((UserDetailBean) value);
        }
        // It returns true for every message, whether it bound anything or not.
        return true;
    }
}
