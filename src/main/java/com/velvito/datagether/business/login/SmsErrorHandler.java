/*
 * Handles errors from the SMS code request. It only logs the throwable under the
 * "RegisterFragment" tag and shows nothing to the user.
 */
package com.velvito.datagether.business.login;

import com.frodo.app.framework.log.Logger;

import rx.functions.Action1;

final class SmsErrorHandler implements Action1 {

    final RegisterFragment fragment;

    SmsErrorHandler(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final Throwable throwable = (Throwable) o;
        Logger logger = Logger.getInstance();
        logger.tag = "RegisterFragment";
        logger.error("sendSmsWithReactor", throwable);
    }
}
