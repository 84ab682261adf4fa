/*
 * Combine function for MyInfoLoader's combineLatest. It takes the user detail first and the score
 * second, copies totalIntegral and level into the detail, and returns that same detail object.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.core.bean.ScoreBean;
import com.velvito.datagether.core.bean.UserDetailBean;

final class IntegralMerger implements rx.functions.Func2 {
    final MyInfoLoader loader;

    IntegralMerger(MyInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object call(Object o, Object o2) {
        UserDetailBean detail = (UserDetailBean) o;
        ScoreBean score = (ScoreBean) o2;
        detail.integral = score.totalIntegral;
        detail.level = score.level;
        return detail;
    }
}
