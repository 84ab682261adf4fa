/*
 * Builds the special-service screen: five tabs, an introduction panel that holds a list of
 * downloadable samples, two drop-down selectors, a four-item check grid and a contact form.
 * initView must run before registerListener, because the listeners attach to the tab layout,
 * spinners and grid that initView looks up. The package-visible form fields and checkItems are
 * read and reset by SendSuccessAction after a successful send.
 */
package com.velvito.datagether.business.service;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;
import com.velvito.datagether.common.OptionalMenuAdapter;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.TabLayoutHelper;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class ServiceView extends UIView {
    GridView gridView;
    View detailLayout;
    TextView detailText;
    LinearLayout reportingInstancesLayout;
    View typeSpinner;
    View budgetSpinner;
    EditText descriptionEdit;
    EditText usernameEdit;
    EditText mobileEdit;
    EditText emailEdit;
    private TabLayout tabLayout;
    /**
     * Tab order matters: selectTab(4) from ShowCustomerServiceTabAction targets the fifth title,
     * and onActiveChanged returns to index 0.
     */
    private String[] tabTitles = new String[] {
            "专题咨询", "专家对接", "商务推广", "合作共赢", "客服直通"
    };
    /**
     * Each entry is (checked, (index, label)); DownloadCheckAdapter reads the flag and label, and
     * SendSuccessAction clears every flag.
     */
    List<Pair<Boolean, Pair<Integer, String>>> checkItems = new ArrayList<>();
    /**
     * Starts at -1 and is not updated within this class.
     */
    int selectedIndex = -1;

    public ServiceView(final UIController host, final LayoutInflater li, final ViewGroup parent) {
        super(host, li, parent, R.layout.layout_service);
    }

    // Shows the given items in a drop-down list below the anchor view.
    void showPopup(final View anchor, final List items) {
        // A new ListView and PopupWindow are built on every call, so each tap opens a fresh popup
        // with its own listeners.
        ListView listView = new ListView(controller.getAndroidContext());
        com.frodo.app.android.core.toolbox.DrawableUtils.setBackground(listView,
                com.frodo.app.android.core.toolbox.DrawableUtils.createGradientDrawable(com.frodo.app.android.core.toolbox.ResourceManager.getColor(android.R.color.darker_gray), 1,
                        com.frodo.app.android.core.toolbox.ResourceManager.getColor(android.R.color.white), 10));
        listView.setDivider(com.frodo.app.android.core.toolbox.ResourceManager.getDrawable(R.drawable.line));
        listView.setDividerHeight(2);
        listView.setSelector(R.drawable.item_white_selector);
        // The popup takes the anchor's current width, so the anchor must already be laid out;
        // before layout getWidth returns 0.
        PopupWindow popup = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because older platform versions handle outside-touch
        // dismissal only when the popup has a background.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.update();
        popup.setTouchable(true);
        popup.setFocusable(true);
        listView.setAdapter(new OptionalMenuAdapter(controller.getAndroidContext(), items));
        ImageView arrow = (ImageView) anchor.findViewById(R.id.image);
        // The popup was just created, so isShowing is false and this branch always runs, flipping
        // the arrow up before showing.
        if (!popup.isShowing()) {
            arrow.setImageResource(R.mipmap.ic_arrow_drop_up);
            popup.showAsDropDown(anchor);
        }
        // Listeners are attached after showAsDropDown; they apply to the clicks and the dismissal
        // that follow.
        listView.setOnItemClickListener(new PopupItemClickListener(this, anchor, items, popup));
        popup.setOnDismissListener(new PopupDismissListener(this, arrow));
    }

    /**
     * Tabs are added in tabTitles order, each at its own index i, and are styled together once all
     * of them exist.
     */
    @Override public final void initView() {
        TitleBar title = (TitleBar) rootView.findViewById(R.id.titleBar);
        title.setLeft(null, null);
        title.setTitle("特服");
        title.setRight(null, null);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab, i);
        }
        TabLayoutHelper.styleTabs(tabLayout);

        // The group section is hidden on every init.
        rootView.findViewById(R.id.want_to_be_group).setVisibility(View.GONE);

        detailLayout = rootView.findViewById(R.id.detail_ll);
        detailText = (TextView) detailLayout.findViewById(R.id.detail_tv);
        reportingInstancesLayout = (LinearLayout) detailLayout.findViewById(R.id.reporting_instances_ll);
        typeSpinner = rootView.findViewById(R.id.typeSpinner);
        budgetSpinner = rootView.findViewById(R.id.buggetSpinner);
        gridView = (GridView) rootView.findViewById(R.id.gv);
        descriptionEdit = (EditText) rootView.findViewById(R.id.description_et);
        usernameEdit = (EditText) rootView.findViewById(R.id.username_et);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_et);
        emailEdit = (EditText) rootView.findViewById(R.id.email_et);

        // The inner integers 0 to 3 match each entry's position in the list.
        checkItems.add(new Pair<>(false, new Pair<>(0, "数据提供商")));
        checkItems.add(new Pair<>(false, new Pair<>(1, "兼职咨询师")));
        checkItems.add(new Pair<>(false, new Pair<>(2, "合作咨询师")));
        checkItems.add(new Pair<>(false, new Pair<>(3, "待定")));

        gridView.setAdapter(new DownloadCheckAdapter(this, controller.getAndroidContext(), checkItems));
    }

    /**
     * index must be 0 to 4; getTabAt returns null for a missing tab, so select would throw.
     */
    public final void selectTab(final int index) {
        tabLayout.getTabAt(index).select();
    }

    /**
     * Requires initView first: tabLayout, typeSpinner, budgetSpinner and gridView are null until
     * then.
     */
    @Override public final void registerListener() {
        rootView.setOnTouchListener(new NoopTouchListener(this));
        tabLayout.addOnTabSelectedListener(new ServiceSheetCallback(this));
        rootView.findViewById(R.id.introduce_title_tv).setOnClickListener(new ToggleVisibilityClickListener(this));
        typeSpinner.setOnClickListener(new ContentTypeClickListener(this));
        budgetSpinner.setOnClickListener(new BudgetClickListener(this));
        gridView.setOnItemClickListener(new TypeItemClickListener(this));
        rootView.findViewById(R.id.sendBtn).setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Each time the view becomes visible the first tab is selected, so a tab chosen before the
     * screen was hidden is not kept.
     */
    @Override public final void onActiveChanged(final boolean visibleToUser) {
        if (visibleToUser) {
            tabLayout.getTabAt(0).select();
        }
    }
}
