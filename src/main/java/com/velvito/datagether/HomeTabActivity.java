/*
 * Hosts the app's four main tabs and a quote banner shown at most once a day. Tab selection goes
 * through TabSelectedListener to switchTab, which finds each tab's fragment by its canonical class
 * name and adds, attaches, shows or hides it in one fragment transaction. initBusiness fetches the
 * quote off the main thread and QuotesLoadAction renders it, while onCreate uses a cached
 * timestamp to decide whether to show it. A CustomerService message sets specialTabPending and
 * selects the third tab, whose newly built fragment then receives a tab argument. The back key
 * opens a three-way exit dialog.
 */
package com.velvito.datagether;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.frodo.app.android.ui.activity.AbstractBaseActivity;
import com.frodo.app.framework.cache.Cache;
import com.frodo.app.framework.message.MessageCallback;
import com.umeng.analytics.MobclickAgent;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.business.common.QuoteMapper;
import com.velvito.datagether.business.common.SayingFetcher;
import com.velvito.datagether.business.data.DataCenterFragment;
import com.velvito.datagether.business.my.MyFragment;
import com.velvito.datagether.business.optional.OptionalFragment;
import com.velvito.datagether.business.service.SpecialServiceFragment;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.view.QuotesView;
import com.velvito.datagether.view.TabLayoutHelper;
import com.velvito.datagether.view.TipDialog;

import rx.Observable;

/**
 * 首页
 */
public class HomeTabActivity extends AbstractBaseActivity {

    /**
     * Quote banner and tab bar, bound in initViews; the helper listener, action and runnable
     * classes read these fields directly.
     */
    QuotesView quotesView;
    TabLayout tabLayout;

    /**
     * Titles and icons are paired by index, and their order must match the cases of
     * createFragment: position 0 is the optional fragment, 1 data centre, 2 special service, 3
     * personal.
     */
    private String[] tabTitles = new String[]{"自选", "找数", "特服", "个人"};
    private int[] tabIcons = {R.drawable.tab_subscribe_selector, R.drawable.tab_data_selector, R.drawable.tab_customer_selector, R.drawable.tab_my_selector};

    /**
     * Set by SpecialServiceListener just before it selects tab 2; read and cleared in
     * createFragment.
     */
    boolean specialTabPending = false;

    /**
     * Registered under "CustomerService" on both branches of onCreate and unregistered in
     * onDestroy.
     */
    private MessageCallback serviceCallback = new SpecialServiceListener(this); // 特服回调

    /**
     * Returns the fragment the fragment manager already holds under the tab's class-name tag, or
     * else a new instance that is not yet added. Any position outside 0..3 falls back to the
     * optional fragment.
     */
    private Fragment createFragment(int index) {

        Fragment f = null;

        switch (index) {
            case 0:
                f = getOptionalFragment();
                break;
            case 1:
                f = findFragment(DataCenterFragment.class);
                if (f == null) f = new DataCenterFragment();
                break;
            case 2:
                f = findFragment(SpecialServiceFragment.class);
                if (f == null) {
                    f = new SpecialServiceFragment();

                    // The argument goes only onto a newly built fragment, and only then is the
                    // flag cleared; an existing special-service fragment is returned unchanged.
                    if (specialTabPending) {
                        Bundle arg = new Bundle();
                        arg.putInt("tab", 4);
                        f.setArguments(arg);
                        specialTabPending = false;
                    }
                }
                break;
            case 3:
                f = findFragment(MyFragment.class);
                if (f == null) f = new MyFragment();
                break;
            default:
                f = getOptionalFragment();
                break;
        }

        return f;
    }

    /**
     * Tags are canonical class names, the same tags switchTab uses when adding, so each tab maps
     * to at most one managed fragment.
     */
    private Fragment findFragment(Class<?> cls) {
        return getSupportFragmentManager().findFragmentByTag(cls.getCanonicalName());
    }

    /**
     * Shows or hides one tab's fragment with a fade. Showing attaches a detached fragment, adds a
     * new one into R.id.frameLayout under its class-name tag, or unhides an added one. Hiding
     * keeps the fragment added, so its state survives tab changes.
     */
    final void switchTab(int index, boolean show) {

        Fragment nextFragment = createFragment(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        if (show) {
            if (nextFragment.isDetached()) {
                ft.attach(nextFragment).commit();
            } else {

                if (!nextFragment.isAdded()) {
                    ft.add(R.id.frameLayout, nextFragment, nextFragment.getClass().getCanonicalName()).commit();
                } else {
                    ft.show(nextFragment).commit();
                }
            }
        } else ft.hide(nextFragment).commit();
    }

    private Fragment getOptionalFragment() {
        Fragment f = findFragment(OptionalFragment.class);
        if (f == null) f = new OptionalFragment();
        return f;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_home;
    }

    @Override
    public final void initViews() {
        quotesView = (QuotesView) findViewById(R.id.quotes);

        // 加载Tab
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The loop bound comes from tabTitles, so tabIcons must be at least as long.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();

            tab.setText(tabTitles[i]);

            tab.setIcon(tabIcons[i]);

            tabLayout.addTab(tab, i);
        }
        TabLayoutHelper.styleTabs(tabLayout);

        // 若MyFragment仍在显示则先隐藏
        Fragment fragment = findFragment(MyFragment.class);
        if (fragment != null && fragment.isAdded() && !fragment.isDetached() && !fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }

        // The first tab is selected and its fragment shown by calling switchTab directly, not
        // through a selection callback.
        tabLayout.getTabAt(0).select();

        switchTab(0, true);
    }

    @Override
    public final void initListeners() {
        quotesView.setOnTouchListener(new TouchBlockListener(this));

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    public final void initBusiness() {
        // Fetches or creates the shared CommonModel, keyed by its canonical class name.
        CommonModel commonModel = getController().modelFactory.getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, getController());

        // Fetching the saying and mapping it to a quote run on the io scheduler. Results come back
        // on the main thread, where QuotesLoadAction fills the banner and QuotesErrorAction hides
        // it.
        Observable.create(new SayingFetcher(commonModel))
        .flatMap(new QuoteMapper(commonModel))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new QuotesLoadAction(this), new QuotesErrorAction(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the selected tab's fragment; createFragment finds the live
        // instance by tag.
        createFragment(tabLayout.getSelectedTabPosition()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // quotesView and tabLayout are used below, so they must already be set when super.onCreate
        // returns.
        super.onCreate(savedInstanceState);

        // 如果是当天，则不再显示
        if (getController().cacheSystem.contains("lastShowQuotesTimeMillis")) {
            // Epoch milliseconds stored below on the last day the banner was shown.
            long lastShowQuotesTimeMillis = getController().cacheSystem.get("lastShowQuotesTimeMillis", long.class);

            // On the same day the banner is not made visible and no new timestamp is stored, but
            // the service callback is still registered before returning. Otherwise the banner is
            // shown, HideQuotesRunnable posted on tabLayout hides it 5000 ms later, and the
            // current time is cached.
            if (SystemUtils.isSameDay(System.currentTimeMillis(), lastShowQuotesTimeMillis)) {
                getController().messageCenter.register("CustomerService", serviceCallback);

                return;
            }
        }

        // 显示一言
        quotesView.setVisibility(View.VISIBLE);

        // 设置自动消失
        tabLayout.postDelayed(new HideQuotesRunnable(this), 5000);

        // 保存当前日期时间
        getController().cacheSystem.put("lastShowQuotesTimeMillis", System.currentTimeMillis(), Cache.Type.INTERNAL);

        // 监听特服回调
        getController().messageCenter.register("CustomerService", serviceCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made on both branches of onCreate.
        getController().messageCenter.unregister("CustomerService", serviceCallback);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Only the back key is handled here: it builds and shows an exit dialog and returns true
        // to consume the key. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final TipDialog dialog = new TipDialog(this);
            dialog.hideTitle();
            dialog.setMessage("确定要退出程序吗？");

            // Each listener holds the dialog so it can dismiss it. Exit ends the process, the
            // neutral button moves the task to the back, and cancel only closes the dialog.
            SendToBackListener sendToBackListener = new SendToBackListener(this, dialog);
            ExitConfirmListener exitConfirmListener = new ExitConfirmListener(this, dialog);
            DismissDialogListener dismissDialogListener = new DismissDialogListener(this, dialog);

            dialog.setPositiveButton("退出", exitConfirmListener);

            dialog.neutralButton.setText("保留在后台");
            dialog.neutralButton.setOnClickListener(sendToBackListener);
            // All three buttons and both button dividers are made visible explicitly before the
            // dialog is shown.
            dialog.okButton.setVisibility(View.VISIBLE);
            dialog.confirmBtnDivider.setVisibility(View.VISIBLE);
            dialog.neutralBtnDivider.setVisibility(View.VISIBLE);
            dialog.neutralButton.setVisibility(View.VISIBLE);
            dialog.cancelButton.setVisibility(View.VISIBLE);
            dialog.setNegativeButton("取消", dismissDialogListener);

            // Custom dialog
            View container = dialog.contentView.findViewById(R.id.container);
            // Height 300 is in raw pixels, unlike the dimen-based padding below.
            container.getLayoutParams().height = 300;

            int margin = ResourceManager.getDimensionPixelSize(R.dimen.margin_middle);
            // Horizontal padding is twice the middle margin and vertical padding is once, e.g. a
            // 10 px margin gives 20 px left and right and 10 px top and bottom.
            dialog.contentView.setPadding(margin * 2, margin, margin * 2, margin);

            LinearLayout.LayoutParams containerDividerParams = (LinearLayout.LayoutParams) dialog.contentView.findViewById(R.id.container_divider).getLayoutParams();
            // The divider margins are also raw pixels, and each layout-params object is changed in
            // place before show.
            containerDividerParams.bottomMargin = 20;

            LinearLayout.LayoutParams confirmDividerParams = (LinearLayout.LayoutParams) dialog.contentView.findViewById(R.id.confirm_btn_divider).getLayoutParams();
            confirmDividerParams.topMargin = 5;
            confirmDividerParams.bottomMargin = 5;

            LinearLayout.LayoutParams neutralDividerParams = (LinearLayout.LayoutParams) dialog.contentView.findViewById(R.id.neutral_btn_divider).getLayoutParams();
            neutralDividerParams.topMargin = 5;
            neutralDividerParams.bottomMargin = 5;

            // The exit button's text uses the divider colour, while the neutral and cancel buttons
            // use the theme's primary colour.
            int dividerColor = ResourceManager.getColor(R.color.divider);
            int primaryColor = getController().theme.getPrimaryColor();
            ((TextView) dialog.contentView.findViewById(R.id.ok)).setTextColor(dividerColor);
            ((TextView) dialog.contentView.findViewById(R.id.neutral)).setTextColor(primaryColor);
            ((TextView) dialog.contentView.findViewById(R.id.cancel)).setTextColor(primaryColor);

            dialog.show();

        } else return super.onKeyDown(keyCode, event);

        // Reached only for the back key.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
