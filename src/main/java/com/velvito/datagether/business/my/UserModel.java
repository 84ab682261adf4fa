/*
 * Model for personal-data requests: getScore chains ScoreRequest into ScoreFetcher through
 * flatMap, and addIntegralScore and addReward each send one integer to their endpoint through
 * ApiClient.fetchBoolean. No scheduler is set on the returned observables, so callers such as
 * MyScoreDetailFragment choose the threads.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.ScoreBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 个人信息相关业务
 *
 */
public class UserModel extends AbstractModel {
    public UserModel(MainController controller) {
        super(controller);
    }

    /**
     * 获取积分
     *
     * @return {@link ScoreBean}
     */
    public final Observable<ScoreBean> getScore() {
        return Observable.create(new ScoreRequest(this))
                .flatMap(new ScoreFetcher(this));
    }

    /**
     * 添加积分
     *
     * @param score 试图添加的积分
     *
     * @return 请求结果
     */
    public final Observable<Boolean> addIntegralScore(int score) {
        Map<String, String> map = new HashMap<>();
        // Request parameters are a string map, so the score is sent in decimal text, e.g. 5
        // becomes "5".
        map.put("score", String.valueOf(score));
        return ApiClient.fetchBoolean(controller, "/personal/addIntegralScore", map);
    }

    /**
     * 添加奖励
     *
     * @param type 奖励数量
     *
     * @return 请求结果
     */
    public final Observable<Boolean> addReward(int type) {
        Map<String, String> map = new HashMap<>();
        // The argument named type is sent as the amount parameter.
        map.put("amount", String.valueOf(type));
        return ApiClient.fetchBoolean(controller, "/personal/addReward", map);
    }
}
