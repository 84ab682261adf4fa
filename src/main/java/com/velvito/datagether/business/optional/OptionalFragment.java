/*
 * Drives the optional pages screen: it loads the list of commodity names, builds one page per
 * name, and loads each page's price table, topic figure types and related choices, either online
 * through combined requests or offline from cached responses. The model's commodityNames list and
 * currentPosition link the calls, since detail loading and refreshes index into that list. Static
 * helpers let the page listeners share, download and collect data through the DataCenterModel and
 * report actions. Resume triggers a full reload after a "CustomEvent" or a daily refresh, and
 * always rechecks unread messages.
 */
package com.velvito.datagether.business.optional;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.frodo.app.framework.cache.Cache;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.business.custom.CustomModel;
import com.velvito.datagether.business.data.DataCenterModel;
import com.velvito.datagether.business.message.HasUnreadFunc;
import com.velvito.datagether.business.message.MessageModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.view.BaseDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OptionalFragment extends StatedFragment<OptionalModel> {

    /**
     * QQ plugin kept for forwarding activity results; set in initBusiness.
     */
    private QqShareController thirdSdk;
    /**
     * Set by CustomEventHandler and cleared by onResume after it reloads.
     */
    boolean needsReload;
    List<CommodityBean> commodities;
    /**
     * Index into model.commodityNames of the page last requested by loadCommodityDetail;
     * refreshIfNeeded reloads it.
     */
    int currentPosition;
    /**
     * Figure type shown on the topic chart, set by OptionalPageHolder.showFigureType and by the
     * offline detail path.
     */
    ZhuanTiFigureTypeBean selectedFigureType;
    DataCenterModel dataCenterModel;
    /**
     * Page index given to loadPages on the offline path, updated by CustomEventHandler.
     */
    int currentIndex = 0;
    String selectedName;
    /**
     * Kept so onDestroyView can unregister the same handler instance.
     */
    CustomEventHandler customEventHandler;

    // Targets below 2 go to the social share SDK, the others to the QQ SDK.
    static void share(OptionalFragment fragment, int target, String title, String summary, String imagePath, String pageUrl) {
        // QQ targets are shifted down by two, so target 3 reaches the QQ controller as 1.
        if (target < 2) {
            ((WechatShareController) fragment.getMainController().getPluginManager()
                    .getPlugin(WechatShareController.class.getCanonicalName()))
                    .shareWebpageFromPath(fragment.getActivity(), target, title, summary, imagePath, pageUrl);
        } else {
            ((QqShareController) fragment.getMainController().getPluginManager()
                    .getPlugin(QqShareController.class.getCanonicalName()))
                    .share(fragment.getActivity(), target - 2, title, summary, imagePath, pageUrl);
        }
    }

    static void logAction(OptionalFragment fragment, String action) {
        fragment.reportAction(action);
    }

    static void addToDataCenter(OptionalFragment fragment, String title, String key, String value) {
        BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());
        // The second subscribeOn runs the doOnSubscribe action, which shows the loading dialog, on
        // the main thread, while subscribeOn(io) moves the collect request itself onto the io
        // scheduler; results come back on the main thread, and both outcome actions get the same
        // dialog.
        fragment.dataCenterModel.collect(key, value, title).subscribeOn(Schedulers.io()).doOnSubscribe(new ShowLoadingAction(fragment, dialog))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCenterSuccessAction(fragment, dialog), new DataCenterErrorAction(fragment, dialog));
    }

    static void downloadFile(OptionalFragment fragment, String title, String chartType, String action, String timestamp,
                             String imageData, String pageUrl) {
        // Files go under a download folder in the cache directory; the same timestamp is given to
        // loadText and to the success action.
        String downloadDir = fragment.getMainController().cacheSystem.getCacheDirPath() + "download/";
        fragment.dataCenterModel.loadText(downloadDir, timestamp, imageData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSuccessAction(fragment, action, chartType, title, pageUrl, timestamp),
                        new DownloadErrorAction(fragment, action));
    }

    static void downloadFiles(OptionalFragment fragment, String title, String chartType, List files) {
        // The download action is reported first, even if loading later fails.
        fragment.reportAction("xz");
        // One timestamp is taken so that the load and the success action refer to the same value.
        long currentTimeMillis = System.currentTimeMillis();
        String downloadDir = fragment.getMainController().cacheSystem.getCacheDirPath() + "download/";
        fragment.dataCenterModel.loadWithTimestamp(downloadDir, currentTimeMillis, files).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatchDownloadSuccessAction(fragment, currentTimeMillis, title, chartType),
                        new BatchDownloadErrorAction(fragment));
    }

    static void bindPageListeners(OptionalFragment fragment, List names) {
        // Static accessor to the private bindListeners for other classes of this package.
        fragment.bindListeners(names);
    }

    private void reportAction(String action) {
        // Sends a statistics record carrying only the action and starts it by subscribing.
        getMainController().modelFactory.getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, getMainController())
                .searchStatistics(null, null, null, null, action).subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // thirdSdk is assigned in initBusiness, so this relies on that having run before any result
        // arrives.
        thirdSdk.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void initBusiness() {
        thirdSdk = (QqShareController) getMainController().getPluginManager()
                .getPlugin(QqShareController.class.getCanonicalName());
        // Integer events mark the page for a full reload on the next resume; see
        // CustomEventHandler.
        // Removed again in onDestroyView, so each view registers one handler.
        getMainController().messageCenter.register("CustomEvent", customEventHandler = new CustomEventHandler(this));
        dataCenterModel = getMainController().modelFactory.getOrCreate(DataCenterModel.class.getCanonicalName(),
                DataCenterModel.class, getMainController());
        // dataCenterModel is assigned before loadData, because the listeners bound there reach it
        // through the static helpers.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainController().messageCenter.unregister("CustomEvent", customEventHandler);
    }

    private void loadData() {
        if (getMainController().networkTransport.isConnected()) {
            BaseDialog dialog = DialogFactory.createLoadingDialog(getActivity());
            // Online, the customization data is fetched through CustomModel; the loading dialog is
            // shown on subscribe on the main thread and handed to both outcome actions.
            getMainController().modelFactory.getOrCreate(CustomModel.class.getCanonicalName(), CustomModel.class, getMainController())
                .fetchCustomizationData()
                .subscribeOn(Schedulers.io()).doOnSubscribe(new ShowLoadingAction(this, dialog))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OptionalDataSuccessAction(this, dialog), new CustomTypesErrorAction(this, dialog));
        } else {
            // Offline, the cached customization response is looked up under a key derived from its
            // request path.
            String key = SystemUtils.toBase64Alphanumeric("/customization/getCustomizationData");
            if (getMainController().cacheSystem.containsResponse(key)) {
                List data = (List) getMainController().cacheSystem.getResponse(key, new StringListTypeToken(this).getType());
                // commodityNames must be set before loadCommodityDetail, which indexes into it;
                // the first commodity is loaded, while loadPages starts at currentIndex.
                model.commodityNames = data;
                ((OptionalPageView) uiView).loadPages(data, currentIndex);
                bindListeners(data);
                loadCommodityDetail(0);
            } else {
                // Without network and without a cached copy the user only sees a toast.
                Toast.makeText(getActivity(), "无网络，请稍候重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void bindListeners(List<String> data) {
        OptionalPageView view = (OptionalPageView) uiView;
        // One listener of each kind is shared by all pages, and each holds the full name list.
        CollectActionListener actionListener = new CollectActionListener(this, data);
        ZhuantiCollectListener specialActionListener = new ZhuantiCollectListener(this, data);
        for (OptionalPageHolder holder : view.pages) {
            holder.priceDynamicView.setUiPerformListener(actionListener);
            holder.specialDataView.setUiPerformListener(specialActionListener);
        }
    }

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new OptionalPageView(this, inflater, container);
    }

    /**
     * Loads the price table, figure types and choices for the commodity at position and binds them
     * to that page; position must be a valid index into model.commodityNames.
     */
    public final void loadCommodityDetail(final int position) {
        // Stored first so a later refreshIfNeeded reloads the same page.
        currentPosition = position;
        if (!getMainController().networkTransport.isConnected()) {
            // Offline: show whatever was cached for this commodity.
            String name = model.commodityNames.get(position);
            // Each cache key comes from buildCommodityUrl, and a missing entry leaves its list
            // null for bindPageData.
            String priceData = buildCommodityUrl("/customization/getIcispricedata", name);
            final List chartData = getMainController().cacheSystem.containsResponse(priceData)
                ? (List) getMainController().cacheSystem.getResponse(priceData, new IcisPriceTypeToken(this).getType())
                : null;
            String choiceData = buildCommodityUrl("/searchData/getOmnibus", name);
            final List<SimpleCommodityBean> choiceList = getMainController().cacheSystem.containsResponse(choiceData)
                ? (List<SimpleCommodityBean>) getMainController().cacheSystem.getResponse(choiceData, new SimpleCommodityTypeToken(this).getType())
                : null;
            String figureTypeData = buildCommodityUrl("/customization/getZhuanTIFigureType", name);
            final List<ZhuanTiFigureTypeBean> figureTypes = getMainController().cacheSystem.containsResponse(figureTypeData)
                ? (List<ZhuanTiFigureTypeBean>) getMainController().cacheSystem.getResponse(figureTypeData, new ZhuanTiFigureTypeToken(this).getType())
                : null;
            // With host H and name Foo the address is
            // H/htmlData/getPrice?id=&commodityName=Foo&firstClass=, with id and firstClass left
            // empty.
            String format = "%s?id=%s&commodityName=%s&firstClass=%s";
            String host = getMainController().config.getServerConfiguration().host;
            Object[] objs = {
                host + "/htmlData/getPrice",
                "",
                model.commodityNames.get(position),
                ""
            };
            String address = String.format(format, objs);
            // Offline, the first cached figure type is recorded as selected.
            if (figureTypes != null && !figureTypes.isEmpty()) {
                selectedFigureType = figureTypes.get(0);
            }
            ((OptionalPageView) uiView).stopRefresh();
            ((OptionalPageView) uiView).bindPageData(position, address, chartData, figureTypes, choiceList);
        } else {
            BaseDialog dialog = DialogFactory.createLoadingDialog(getActivity());
            Func1 chartMap = new CommodityListMapper(model);
            // Observable.create defers the request until subscription, so nothing is sent before
            // combineLatest subscribes below.
            Observable priceRequest = Observable.create(new PriceRequestSubscriber(model, model.commodityNames.get(position)));
            Observable<List<CommodityBean>> chartObs = priceRequest.flatMap(chartMap);
            Func1 typeMap = new FigureTypeListMapper(model);
            Map<String, String> params = new HashMap<>();
            params.put("commodityName", model.commodityNames.get(position));
            Observable typeRequest = Observable.create(new FigureTypeRequestSubscriber(model, params));
            Observable<List<ZhuanTiFigureTypeBean>> typeObs = typeRequest.flatMap(typeMap);
            String name = model.commodityNames.get(position);
            Map<String, String> choiceParams = new HashMap<>();
            choiceParams.put("commodityName", name);
            choiceParams.put("curPage", "1");
            // Choices are requested as the first page of six, matching the page size of the choice
            // list.
            choiceParams.put("pageSize", "6");
            Observable<List<SimpleCommodityBean>> choiceObs = ApiClient.fetchCommodityList(model.controller, "/searchData/getOmnibus", choiceParams);
            // combineLatest emits once all three sources have produced a list, so PageDataCombiner
            // sees one value of each; an error from any source goes to PageLoadErrorCallback
            // instead.
            Observable.combineLatest(Arrays.asList(chartObs, typeObs, choiceObs), rx.functions.Functions.fromFunc(new PageDataCombiner(this, position)))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new ShowLoadingAction(this, dialog))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriceDataCallback(this, dialog, position), new PageLoadErrorCallback(this, dialog));
        }
    }

    static String buildCommodityUrl(String path, String name) {
        // For example path /searchData/getOmnibus and name Foo give
        // /searchData/getOmnibus?commodityName=Foo, which toBase64Alphanumeric turns into the
        // cache key.
        String s = String.format("%s?commodityName=%s", path, name);
        return SystemUtils.toBase64Alphanumeric(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            // A reload after a CustomEvent takes the place of the daily refresh for this resume.
            loadData();
            needsReload = false;
        } else {
            // Refresh at most once a day, and only from 8 o'clock on.
            if (getMainController().cacheSystem.contains("lastShowHomeTimeMillis")) {
                // The timestamp is written only when a refresh runs, so resumes before 8 o'clock
                // leave it unchanged and the check repeats on the next resume.
                long lastHomeMills = (Long) getMainController().cacheSystem.get("lastShowHomeTimeMillis", long.class);
                long currentTimeMillis = System.currentTimeMillis();
                if (!SystemUtils.isSameDay(currentTimeMillis, lastHomeMills)) {
                    Date current = new Date(currentTimeMillis);
                    int hours = current.getHours();
                    if (hours >= 8) {
                        ((OptionalPageView) uiView).resetLoadState();
                        refreshIfNeeded();
                        getMainController().cacheSystem.put("lastShowHomeTimeMillis", System.currentTimeMillis(), Cache.Type.INTERNAL);
                    }
                }
            } else {
                ((OptionalPageView) uiView).resetLoadState();
                // With no stored timestamp, the first resume always refreshes and records the
                // time.
                refreshIfNeeded();
                getMainController().cacheSystem.put("lastShowHomeTimeMillis", System.currentTimeMillis(), Cache.Type.INTERNAL);
            }
        }
        MessageModel model = getMainController().modelFactory.getOrCreate(MessageModel.class.getCanonicalName(),
                MessageModel.class, getMainController());
        // Unread messages are checked on every resume, whichever branch ran above, and
        // RefreshVisibilityCallback gets the result of HasUnreadFunc on the main thread.
        model.loadMessages()
            .map(new HasUnreadFunc(model)).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshVisibilityCallback(this), new UnreadMessageErrorCallback(this));
    }

    public final void refreshIfNeeded() {
        // Does nothing until commodity names are loaded.
        if (model.commodityNames != null && !model.commodityNames.isEmpty()) {
            if (getMainController().networkTransport.isConnected()) {
                loadCommodityDetail(currentPosition);
            } else {
                // Offline, the pull refresh is ended with a toast instead of a reload.
                Toast.makeText(getActivity(), "无网络，请连接网络重试", Toast.LENGTH_SHORT).show();
                ((OptionalPageView) uiView).stopRefresh();
            }
        }
    }
}
