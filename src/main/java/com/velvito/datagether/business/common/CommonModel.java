/*
 * Model for shared API calls: it sends search statistics to the server as string params and
 * reports the server's boolean result.
 */
package com.velvito.datagether.business.common;

import com.frodo.app.framework.controller.AbstractModel;
import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CommonModel extends AbstractModel {
    public CommonModel(com.frodo.app.framework.controller.MainController controller) {
        super(controller);
    }

    /**
     * 统计数据
     *
     * @param firstClass    一级分类
     * @param commodityName 商品标题
     * @param type          类型
     * @param pfcListIds    ID 列表
     * @param options       统计选项
     */
    public final Observable<Boolean> searchStatistics(
            String firstClass,
            String commodityName,
            String type,
            List<Long> pfcListIds,
            String options) {
        // Null arguments go into the map unchanged, as null values.
        Map<String, String> params = new HashMap<>();
        params.put("firstClass", firstClass);
        params.put("commodityName", commodityName);
        params.put("type", type);
        //拼接ID，以逗号分隔
        String idStr = "";
        // IDs are joined with a comma after each one, so [3, 7] gives "3,7,", and a null or empty
        // list gives "".
        if (pfcListIds != null && !pfcListIds.isEmpty()) {
            for (Long pfcId : pfcListIds) {
                idStr += pfcId + ",";
            }
        }
        params.put("pfcListIds", idStr);
        params.put("options", options);

        return ApiClient.fetchBoolean(controller, "/searchData/statisticData", params);
    }
}
