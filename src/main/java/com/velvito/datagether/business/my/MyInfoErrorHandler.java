/*
 * Error callback for MyInfoLoader's subscription. It casts the throwable and logs it through
 * Logger under the tag MyFragment; nothing is shown on screen.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;

final class MyInfoErrorHandler implements rx.functions.Action1 {
    final MyInfoLoader loader;

    MyInfoErrorHandler(MyInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void call(Object throwable) {
        Throwable cause = (Throwable) throwable;
        Logger logger = Logger.getInstance();
        logger.tag = "MyFragment";
        logger.error("getMyUserDetail", cause);
    }
}
