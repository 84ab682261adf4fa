/*
 * Builds the data center's network and file observables on top of ApiClient and custom
 * subscribers. Each method maps its arguments to an endpoint path and parameter map, or to a
 * subscriber, and returns the observable without choosing schedulers, leaving threading to the
 * caller.
 */
package com.velvito.datagether.business.data;

import android.text.TextUtils;

import com.frodo.app.framework.controller.AbstractModel;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.SimpleCommodityBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DataCenterModel extends AbstractModel {
    /**
     * Tab titles in display order. getCategories returns this array itself, and index i is the
     * title of tab i in DataCenterFragment.
     */
    private static String[] categories = new String[]{"能源", "化工", "宏观", "热门"};

    public DataCenterModel(com.frodo.app.framework.controller.MainController controller) {
        super(controller);
    }

    public static String[] getCategories() {
        return categories;
    }

    /**
     * The download subscriber's output is flatMapped through JsonBeanParser before it reaches the
     * caller.
     */
    public final Observable<Object> queryWithArgs(int id, String priceType, String modelType, String commodityName) {
        Observable resp = Observable.create(new DownloadByIdSubscriber(this, id, priceType, modelType, commodityName))
                .flatMap(new JsonBeanParser(this));
        return resp;
    }

    public final Observable<List<String>> loadClassify(int tabIndex, String... tabTitles) {
        Map params = new HashMap();
        String urlPath;
        // Level 1 asks for the second-level list, level 2 for the third, and anything else,
        // including 0, for the first. The loop then sends classify1 up to classifyN from the first
        // tabIndex titles. For example, loadClassify(1, X) posts classify1=X to getClassify2List,
        // while level 0 sends no parameters.
        switch(tabIndex) {
            case 1: {
                urlPath = "/customization/getClassify2List";
                break;
            }
            case 2: {
                urlPath = "/customization/getClassify3List";
                break;
            }
            default: {
                urlPath = "/customization/getClassify1List";
            }
        }

        for(int i = 0; i < tabIndex; ++i) {
            params.put("classify" + (i + 1), tabTitles[i]);
        }

        return ApiClient.fetchStringList(this.controller, urlPath, params);
    }

    /**
     * The subscriber takes items before directory and fileName, not in this method's order.
     */
    public final Observable<String> loadWithTimestamp(String directory, long fileName, List<? extends Object> items) {
        return Observable.create(new SaveListSubscriber(this, items, directory, fileName));
    }

    public final Observable<Boolean> collect(String dataId, String pfcListIds, String selectionChemicalCommodityname) {
        Map<String, String> m = new HashMap<>();
        // dataId is sent under the type1 key.
        m.put("type1", dataId);
        m.put("pfcListIds", pfcListIds);
        m.put("selectionChemicalCommodityname", selectionChemicalCommodityname);

        return ApiClient.fetchBoolean(this.controller, "/customization/collection", m);
    }

    public final Observable<List<SimpleCommodityBean>> searchPriceProducts(String classify, String keyword, String category, String area, String level) {
        Map<String, String> params = new HashMap<>();
        // Only non-empty arguments become parameters, since TextUtils.isEmpty treats null and
        // empty strings alike. The mapping is classify to firstClass, keyword to commodityName,
        // category to type, area to regionName, and level to publicationFrequency.
        if(!(TextUtils.isEmpty(classify))) {
            params.put("firstClass", classify);
        }


        if(!(TextUtils.isEmpty(keyword))) {
            params.put("commodityName", keyword);
        }

        if(!(TextUtils.isEmpty(category))) {
            params.put("type", category);
        }

        if(!(TextUtils.isEmpty(area))) {
            params.put("regionName", area);
        }

        if(!(TextUtils.isEmpty(level))) {
            params.put("publicationFrequency", level);
        }

        return ApiClient.fetchCommodityList(this.controller, "/searchData/getPriceProductList", params);
    }

    public final Observable<String> loadText(String directory, String fileName, String imageData) {
        // imageData is passed before directory and fileName.
        return Observable.create(new SaveBitmapSubscriber(this, imageData, directory, fileName));
    }
}
