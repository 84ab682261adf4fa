/*
 * Builds the download screen's two pages inside one layout. On firstPage the user picks a price
 * and a pay method; finishPage is shown after payment. initView finds the views and installs the
 * price and reward-user adapters, and registerListener attaches the clicks. DownloadFragment fills
 * priceItems and the user list later, and payment callbacks switch pages through showResult.
 */
package com.velvito.datagether.business.download;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.core.bean.RewardUserBean;
import com.velvito.datagether.view.ItemListAdapter;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class DownloadView extends UIView {
    /**
     * Chosen pay method: 0 marks the WeChat row, any other value the Alipay row; selectPayMethod
     * keeps it in step with the icons.
     */
    int selectedIndex = 0;
    /**
     * Price choices as (selected, (amount, label)); PriceChoiceAdapter draws them and
     * PriceItemClickListener keeps one flag true.
     */
    List<Pair<Boolean, Pair<Integer, String>>> priceItems = new ArrayList<>();
    View firstPage;
    View finishPage;
    GridView priceGrid;
    ItemListAdapter<RewardUserBean> peopleAdapter;
    TitleBar titleBar;
    private GridView peopleGrid;
    private ImageView successIcon;
    private TextView successText;

    public DownloadView(UIController container, LayoutInflater inflater, ViewGroup parent) {
        super(container, inflater, parent, R.layout.layout_download);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(null, null);
        titleBar.setRightOnClickListener(new DownloadClickListener(this));
        titleBar.setTitle("下载");
        // priceGrid and the pay rows are looked up inside firstPage, so firstPage must be found
        // before them.
        firstPage = rootView.findViewById(R.id.firstPage);
        priceGrid = (GridView) firstPage.findViewById(R.id.choose_price_gv);
        priceGrid.setAdapter(new PriceChoiceAdapter(this, controller.getAndroidContext()));
        peopleGrid = (GridView) rootView.findViewById(R.id.people_gv);
        peopleAdapter = new RewardUserAdapter(this, controller.getAndroidContext());
        peopleGrid.setAdapter(peopleAdapter);
        finishPage = rootView.findViewById(R.id.finishPage);
        successIcon = (ImageView) finishPage.findViewById(R.id.success_iv);
        successText = (TextView) finishPage.findViewById(R.id.success_tv);
        // The screen starts on firstPage with the right button labelled as cancel and WeChat
        // preselected.
        titleBar.setRight(null, "取消");
        firstPage.setVisibility(View.VISIBLE);
        finishPage.setVisibility(View.GONE);
        selectPayMethod(0);
    }

    /**
     * Switches to finishPage and relabels the right button, so DownloadClickListener now finishes
     * the activity instead of going back.
     */
    public void showResult(int price) {
        titleBar.setRight(null, "完成");
        firstPage.setVisibility(View.GONE);
        finishPage.setVisibility(View.VISIBLE);
        TextView downloadTV = (TextView) finishPage.findViewById(R.id.go_download_tv);
        String fullStr = "已将文件下载到您的手机，请到个人->我的下载中查看";
        SpannableString sp = new SpannableString(fullStr);
        // Indices 18 to 22 cover the four characters 我的下载 (my downloads) in fullStr. That range is
        // both colored and made clickable through DownloadSpan, and LinkMovementMethod is needed
        // for taps to reach the span.
        sp.setSpan(new ForegroundColorSpan(ResourceManager.getColor(R.color.colorAccent)), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new DownloadSpan(this), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        downloadTV.setMovementMethod(LinkMovementMethod.getInstance());
        downloadTV.setText(sp);
        // A price of 0 shows the sad icon and text. Any other value shows the happy icon with the
        // price inserted, large and red, as the number of points.
        if (price == 0) {
            successIcon.setImageResource(R.mipmap.ic_sad_without_money);
            successText.setText("好想买杯咖啡");
        } else {
            successIcon.setImageResource(R.mipmap.ic_happy_with_money);
            successText.setText(Html.fromHtml(String.format("知识最宝贵，打赏更高尚！小数点送\n您<font color='#ff0000'><big>%s</big></font>个积分！", price)));
        }
    }

    @Override
    public void registerListener() {
        priceGrid.setOnItemClickListener(new PriceItemClickListener(this));
        // One PayClickListener instance is shared by all five buttons, including rePayAndDownBtn
        // on finishPage.
        PayClickListener payClickListener = new PayClickListener(this);
        firstPage.findViewById(R.id.wechatpay).setOnClickListener(payClickListener);
        firstPage.findViewById(R.id.alipay).setOnClickListener(payClickListener);
        firstPage.findViewById(R.id.downloadBtn).setOnClickListener(payClickListener);
        firstPage.findViewById(R.id.payAndDownBtn).setOnClickListener(payClickListener);
        finishPage.findViewById(R.id.rePayAndDownBtn).setOnClickListener(payClickListener);
    }

    /**
     * Both pay rows reuse the same inner checkBtn id, so each icon is found through its own row.
     * The chosen row gets the checked icon and the other the unchecked one.
     */
    void selectPayMethod(int index) {
        View wechatView = firstPage.findViewById(R.id.wechatpay);
        ImageView wechatCheckIV = (ImageView) wechatView.findViewById(R.id.checkBtn);
        View aliView = firstPage.findViewById(R.id.alipay);
        ImageView aliCheckIV = (ImageView) aliView.findViewById(R.id.checkBtn);
        if (index == 0) {
            wechatCheckIV.setImageResource(R.mipmap.ic_radio_button_checked);
            aliCheckIV.setImageResource(R.mipmap.ic_radio_button_unchecked);
        } else {
            wechatCheckIV.setImageResource(R.mipmap.ic_radio_button_unchecked);
            aliCheckIV.setImageResource(R.mipmap.ic_radio_button_checked);
        }
        selectedIndex = index;
    }
}
