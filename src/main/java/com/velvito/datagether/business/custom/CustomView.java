/*
 * Customization page view. It has a title bar with back and confirm buttons, a tab row, and an
 * expandable list of groups of checkable names. It holds the list state that ClassifySuccessAction
 * fills: groups is the list currently shown, sourceGroups and chemistryGroups cache each tab's
 * groups, and selectedNames holds the checked names.
 */
package com.velvito.datagether.business.custom;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.ChoiceExpandableAdapter;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义选择视图
 */
public final class CustomView extends UIView {

  /**
   * Set by CustomFragment.initBusiness; ClassifySuccessAction compares names[0] against it to
   * choose which cache to fill.
   */
  String[] tabNames;
  TabLayout tabLayout;
  ExpandableListView listView;
  ChoiceExpandableAdapter adapter;
  /**
   * Indexed by tab position, in the same order as CustomModel's tab names.
   */
  int[] tabIcons = new int[] {R.drawable.tab_source_selector, R.drawable.tab_chemistry_selector};
  int currentTab = 0;

  /**
   * Each group pairs a title with its children; each child pairs a checked flag with a name.
   */
  List<Pair<String, List<Pair<Boolean, String>>>> sourceGroups;
  List<Pair<String, List<Pair<Boolean, String>>>> chemistryGroups;

  /**
   * Starts empty so the adapter can be built in initView. ClassifySuccessAction later replaces it
   * and passes the new list to setGroups.
   */
  List<Pair<String, List<Pair<Boolean, String>>>> groups = new ArrayList<>();
  /**
   * Filled from the saved selection by CustomTypesSuccessAction.
   */
  List<String> selectedNames = new ArrayList<>();

  public CustomView(UIController controller, LayoutInflater layoutInflater, ViewGroup container) {
    super(controller, layoutInflater, container, R.layout.layout_custom);
  }

  @Override public final void initView() {
    TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
    titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
    titleBar.setLeftOnClickListener(new ReturnHomeClickListener(this));
    titleBar.setTitle("订制");
    titleBar.setRight(null, "确定");
    titleBar.setRightOnClickListener(new SubmitClickListener(this));
    this.tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
    listView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
    // The adapter is handed the current groups list; a replacement list has to be passed through
    // setGroups.
    adapter = new ChoiceExpandableAdapter(controller.getAndroidContext(), groups);
    listView.setAdapter(adapter);
  }

  @Override public final void registerListener() {
    tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    listView.setOnChildClickListener(new ChildClickListener(this));
    listView.setOnGroupExpandListener(new GroupExpandListener(this));
  }
}
