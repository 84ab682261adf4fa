/*
 * Drives the data center screen: initBusiness builds one tab per category and loads tab 0,
 * selectTab routes each tab to its request, and loadClassify and loadHgClasses fetch category
 * lists. Each request creates a loading dialog and shows it from doOnSubscribe on the main thread.
 * The fetch itself runs on the io scheduler. The result or error, together with the dialog, goes
 * to a matching action class on the main thread.
 */
package com.velvito.datagether.business.data;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.R;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.TabLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DataCenterFragment extends StatedFragment<DataCenterModel> {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new DataListPage(this, inflater, container);
    }

    /**
     * Tabs 0 and 1 load first-level classifies for their category name, tab 2 loads the first HG
     * level, and tab 3 loads the recommended product list with no parameters. Any other index does
     * nothing.
     */
    public final void selectTab(int tab) {
       BaseDialog loadingDialog;
        switch(tab) {
            case 0:
            case 1: {
                this.loadClassify(1, DataCenterModel.getCategories()[tab]);
                return;
            }
            case 2: {
                this.loadHgClasses(1);
                return;
            }
            case 3: {
                loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());
                Observable observable = ApiClient.fetchCommodityList(model.controller, "/searchData/getRecommendProductList",
                        null);
                observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new RecommendShowLoadingAction(this, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RecommendListResult(this, loadingDialog), new RecommendErrorHandler(this,
                                loadingDialog));
            }
            default: {
                return;
            }
        }

    }

    public final void loadClassify(int tabIndex, String... tabName) {
        BaseDialog loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());
        Observable<List<String>> observable;
        // Level 2 builds its own parameters instead of calling the model: classify1 and classify2
        // from the first two names, plus the zhaoshu flag, sent to the level-3 list path. For
        // example, loadClassify(2, A, B) posts classify1=A, classify2=B, zhaoshu=true. Other
        // levels go to DataCenterModel.loadClassify. tabName must hold at least tabIndex names.
        if(tabIndex == 2) {
            Map params = new HashMap();

            for(int i = 0; i < tabIndex; ++i) {
                params.put("classify" + (i + 1), tabName[i]);
            }

            params.put("zhaoshu", "true");
            observable = ApiClient.fetchStringList(model.controller, "/customization/getClassify3List", params);
        } else {
            observable = model.loadClassify(tabIndex, tabName);
        }

        // ClassifyLoadAction receives the level and the names so it can decide between replacing
        // the groups and filling one group's children.
        observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ClassifyShowLoadingAction(this, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ClassifyLoadAction(this, loadingDialog, tabIndex, tabName), new DataCenterErrorAction(this, loadingDialog));
    }

    public final void loadHgClasses(int tabIndex, String... tabTitles) {
        BaseDialog loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());
        String urlPath;
        Map<String, String> params = new HashMap<>();
        // Level 1 needs no names. Level 2 sends tabTitles[0] as dataType, and level 3 also sends
        // tabTitles[1] as firstClass. An unknown level falls back to the level-1 path with empty
        // params. For example, loadHgClasses(3, T, F) queries getSecondClassList with dataType=T,
        // firstClass=F.
        switch(tabIndex) {
            case 1: {
                urlPath = "/hg/getDataTypeList";
                break;
            }
            case 2: {
                urlPath = "/hg/getFirstClassList";
                params.put("dataType", tabTitles[0]);
                break;
            }
            case 3: {
                urlPath = "/hg/getSecondClassList";
                params.put("dataType", tabTitles[0]);
                params.put("firstClass", tabTitles[1]);
                break;
            }
            default: {
                urlPath = "/hg/getDataTypeList";
            }
        }

        Observable observable = ApiClient.fetchStringList(model.controller, urlPath, params);
        observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new HgClassesShowLoadingAction(this, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ClassifyListResult(this, loadingDialog, tabIndex, tabTitles), new ClassifyErrorHandler(this, loadingDialog));
    }

    @Override
    public final void initBusiness() {
        DataListPage page = (DataListPage)this.uiView;
        page.classNames = DataCenterModel.getCategories();

        // page.tabIcons needs at least as many entries as there are categories (four), because
        // each tab takes the icon at its own index.
        for(int i = 0; i < page.classNames.length; ++i) {
            TabLayout.Tab tab = page.tabLayout.newTab();
            tab.setCustomView(R.layout.view_design_layout_tab);
            ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.icon);
            icon.setImageResource(page.tabIcons[i]);
            TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
            text.setText(page.classNames[i]);
            page.tabLayout.addTab(tab, i);
        }

        TabLayoutHelper.styleTabs(page.tabLayout);
        // Once the tabs are styled, the first tab's data is requested directly through
        // selectTab(0).
        selectTab(0);
    }
}
