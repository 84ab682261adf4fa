/*
 * Holds the views and state of one optional page: a price table, a topic chart view and a paged
 * list of related choices. DataLoadedCallback fills a holder with loaded data, and the static
 * helpers switch the choice page and the figure type shown in the topic chart. registerListener
 * relies on the choice list that initView finds, so initView has to run first.
 */
package com.velvito.datagether.business.optional;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ScreenUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.common.CommodityPriceAdapter;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;
import com.velvito.datagether.view.PriceDynamicView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class OptionalPageHolder extends UIView {

    PriceDynamicView priceDynamicView;
    PriceAdapter chartAdapter;
    CommodityPriceAdapter choiceAdapter;
    PriceDynamicView specialDataView;
    /**
     * Set to true by DataLoadedCallback once data has been applied.
     */
    boolean loaded;
    TextView moreButton;
    Timer timer;
    TimerTask timerTask;
    List<SimpleCommodityBean> choices;
    /**
     * Zero-based index of the group of six choices shown.
     */
    int pageIndex = 0;
    /**
     * Figure type last shown in the topic chart; OptionalPageView puts it back on the fragment.
     */
    ZhuanTiFigureTypeBean figureType;
    private ListView choiceList;

    public OptionalPageHolder(UIController ctl, LayoutInflater inflater) {
        super(ctl, inflater, null, R.layout.layout_optional_single_page);
    }

    // Shows the current page of six choices, wrapping back to the first page.
    static void showChoicePage(OptionalPageHolder holder) {
        if (holder.choices != null && holder.choices.size() > 6) {
            // Only whole groups of six form pages: with 14 choices size/6 is 2, so pageIndex 0
            // shows items 0 to 5, 1 shows items 6 to 11, and 2 wraps to 0.
            if (holder.pageIndex >= holder.choices.size() / 6) {
                holder.pageIndex = 0;
            }
            int from = holder.pageIndex * 6;
            int to = (holder.pageIndex + 1) * 6;
            holder.choiceAdapter.setData(holder.choices.subList(from, to));
        } else {
            // Six or fewer choices, or null, are passed on as they are.
            holder.choiceAdapter.setData(holder.choices);
        }
    }

    static void showFigureType(OptionalPageHolder holder, ZhuanTiFigureTypeBean typeRef) {
        if (holder.controller instanceof OptionalFragment) {
            ((OptionalFragment) holder.controller).selectedFigureType = typeRef;
        }
        holder.figureType = typeRef;

        // For example a type with id 5, figureType "line" and type1 "a" loads
        // host/htmlData/getGraphic?id=5&figureType=line&type1=a.
        String url = String.format("%s/htmlData/getGraphic?id=%s&figureType=%s&type1=%s",
                ((OptionalFragment) holder.controller).getMainController().config.getServerConfiguration().host,
                Integer.valueOf(typeRef.id),
                typeRef.figureType,
                typeRef.type1);
        holder.specialDataView.loadUrl(url);
        if (typeRef.figureType.contains("map")) {
            // Map charts get a touch listener with a 20 dp threshold converted to pixels; other
            // types clear any listener left from an earlier map.
            int threshold = ScreenUtils.dipToPx(holder.controller.getAndroidContext(), 20.0F);
            holder.specialDataView.getECharts().setOnTouchListener(new MapClickListener(holder, threshold, typeRef, url));
        } else {
            holder.specialDataView.getECharts().setOnTouchListener(null);
        }
    }

    @Override
    public final void initView() {
        priceDynamicView = (PriceDynamicView) rootView.findViewById(R.id.priceDynamicView);
        ListView chart_lv = (ListView) rootView.findViewById(R.id.chart_lv);
        View header = LayoutInflater.from(controller.getAndroidContext()).inflate(R.layout.view_sheet_price, null);
        ((TextView) header.findViewById(R.id.name)).setText("名称");
        ((TextView) header.findViewById(R.id.price)).setText("最新价格");
        header.findViewById(R.id.tagIV).setVisibility(View.GONE);
        ((TextView) header.findViewById(R.id.compare)).setText("30日同比变化");
        // The header row labels the table columns and is added before setAdapter, as older
        // ListView versions require.
        chart_lv.addHeaderView(header);
        chartAdapter = new PriceAdapter(controller.getAndroidContext());
        chart_lv.setAdapter(chartAdapter);
        specialDataView = (PriceDynamicView) rootView.findViewById(R.id.specialDataDynamicView);
        choiceList = (ListView) rootView.findViewById(R.id.choice_lv);
        choiceAdapter = new CommodityPriceAdapter(controller.getAndroidContext());
        choiceList.setAdapter(choiceAdapter);
        moreButton = (TextView) rootView.findViewById(R.id.moreBtn);
    }

    @Override
    public final void registerListener() {
        choiceList.setOnItemClickListener(new ChoiceItemClickListener(this));
        rootView.findViewById(R.id.changeNextTV).setOnClickListener(new NextPageClickListener(this));
    }
}
