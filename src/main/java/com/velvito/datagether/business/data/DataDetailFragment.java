/*
 * Shows one commodity's chart or price page in a web view. initBusiness reads the commodity from
 * the arguments, picks a server page by its type1 code, sets the title, and loads the URL with
 * DataDetailActions as the page listener. The static helpers shareTo and reportAction are called
 * from other classes such as ShareDownloadAction. They depend on the shareService and commodity
 * fields that initBusiness fills, so they must run after it. onActivityResult forwards results to
 * the QQ share controller.
 */
package com.velvito.datagether.business.data;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

import java.util.Arrays;

public class DataDetailFragment extends StatedFragment<DataCenterModel> {
    /**
     * Set in initBusiness; onActivityResult and the channel 2 and above branch of shareTo rely on
     * it.
     */
    QqShareController shareService;
    /**
     * Parcelable read from the data argument. reportAction and the download path of
     * ShareDownloadAction read it.
     */
    SimpleCommodityBean commodity;

    // Channels below 2 go to the social share controller, the others to the QQ one.
    static void shareTo(DataDetailFragment fragment, int channel, String title, String text, String imagePath, String url) {
        if (channel < 2) {
            ((WechatShareController) fragment.getMainController().getPluginManager()
                    .getPlugin(WechatShareController.class.getCanonicalName()))
                    .shareWebpageFromPath(fragment.getActivity(), channel, title, text, imagePath, url);
        } else {
            // For example, channel 3 reaches the QQ controller as its channel 1, while channels 0
            // and 1 are passed on unchanged.
            fragment.shareService.share(fragment.getActivity(), channel - 2, title, text, imagePath, url);
        }
    }

    /**
     * Needs commodity, which is set in initBusiness(). The commodity name goes in as both of the first two
     * arguments, and the id is wrapped as a one-item list.
     */
    static void reportAction(DataDetailFragment fragment, String action) {
        fragment.getMainController().modelFactory.getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, fragment.getMainController())
                .searchStatistics(fragment.commodity.getCommodityName(), fragment.commodity.getCommodityName(),
                        fragment.commodity.getType(), Arrays.asList(Long.valueOf(fragment.commodity.getId())), action).subscribe();
    }

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new DataDetailView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        DataDetailView page = (DataDetailView) this.uiView;

        this.shareService = (QqShareController) getMainController().getPluginManager().getPlugin(QqShareController.class.getCanonicalName());
        this.commodity = (SimpleCommodityBean) this.getArguments().getParcelable(
                "data");
        String url = null;
        String baseUrl = getMainController().config.getServerConfiguration().host;
        // type1 00 or 01 opens the price page, 02 or 03 the graphic page, and 10 the HG graphic
        // page. For example, type1 02 with id 5 and figureType line gives the host followed by
        // /htmlData/getGraphic?id=5&figureType=line&type1=02. Any other code leaves url null.
        if (this.commodity.getType1().equals("00") || this.commodity.getType1().equals("01")) {
            url = baseUrl + "/htmlData/getPrice";
            url = String.format("%s?id=%s&commodityName=%s&firstClass=%s", url, this.commodity.getId(),
                    this.commodity.getCommodityName(), this.commodity.getPriceType());
        } else if (this.commodity.getType1().equals("02") || this.commodity.getType1().equals("03")) {
            url = baseUrl + "/htmlData/getGraphic";
            url = String.format("%s?id=%s&figureType=%s&type1=%s", url, this.commodity.getId(),
                    this.commodity.getFigureType(), this.commodity.getType1());
        } else if (this.commodity.getType1().equals("10")) {
            url = baseUrl + "/htmlData/getHgGraphic";
            url = String.format("%s?dataID=%s&region=%s&type1=%s&figureType=%s&type=%s", url, this.commodity.getDataID(),
                    this.commodity.getRegion(), this.commodity.getType1(), this.commodity.getFigureType(), this.commodity.getType());
        }

        String displayName;
        // The display name falls back to the commodity name when it is empty.
        if (com.frodo.app.framework.util.StringUtils.isEmpty(this.commodity.getDisplayName())) {
            displayName = this.commodity.getCommodityName();
        } else {
            displayName = this.commodity.getDisplayName();
        }
        // Without a matching page, only a toast is shown and nothing is loaded. The title is left
        // as it is when the chosen name is also empty.
        if (com.frodo.app.framework.util.StringUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), "找不到图表类型", Toast.LENGTH_SHORT).show();
        } else {
            if (!com.frodo.app.framework.util.StringUtils.isEmpty(displayName)) {
                page.titleBar.setTitle(displayName);
            }
            // The listener is attached before loadUrl so it is in place before the page starts
            // loading.
            page.priceDynamicView.setUiPerformListener(new DataDetailActions(this));

            page.priceDynamicView.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareService.handleActivityResult(requestCode, resultCode, data);
    }

}
