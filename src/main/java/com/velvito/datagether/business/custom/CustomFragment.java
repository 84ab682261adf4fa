/*
 * Customization page. On start it adds one tab per model tab name, then fetches the saved
 * selection; CustomTypesSuccessAction then loads the first tab's groups. loadClassifies fetches
 * group titles (position 1) or one group's children (position 2) from DataCenterModel behind a
 * loading dialog. ClassifySuccessAction or ClassifyErrorAction handles the result on the main
 * thread.
 */
package com.velvito.datagether.business.custom;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.R;
import com.velvito.datagether.business.data.DataCenterModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.TabLayoutHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订制页面
 */
public class CustomFragment extends StatedFragment<CustomModel> {

  /**
   * Saved selection from the server, set when fetchCustomizationData succeeds. PostSuccessAction
   * compares the new selection against it.
   */
  List<String> previousNames;

  @Override public final UIView createUIView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return new CustomView(this, layoutInflater, viewGroup);
  }

  /**
   * names[0] is the tab name for position 1 and names[1] is the group title for position 2.
   */
  public final void loadClassifies(int position, String... names) {
    BaseDialog progressDialog = DialogFactory.createLoadingDialog(getActivity());
    // DataCenterModel comes from the controller's model factory, keyed by its canonical name.
    model.controller.modelFactory
        .getOrCreate(DataCenterModel.class.getCanonicalName(), DataCenterModel.class,
            model.controller)
        .loadClassify(position, names)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new ClassifyShowLoadingAction(this, progressDialog))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ClassifySuccessAction(this, progressDialog, position, names),
            new ClassifyErrorAction(this, progressDialog));
  }

  @Override public final void initBusiness() {
    CustomView view = (CustomView) uiView;
    String[] tabNames = CustomModel.getTabNames();
    view.tabNames = tabNames;
    // tabIcons has two entries, so this loop needs getTabNames to return no more than two names.
    for (int i = 0; i < tabNames.length; i++) {
      TabLayout.Tab tab = view.tabLayout.newTab();
      tab.setCustomView(R.layout.view_design_layout_tab);
      ((ImageView) tab.getCustomView().findViewById(R.id.icon)).setImageResource(view.tabIcons[i]);
      ((TextView) tab.getCustomView().findViewById(R.id.text)).setText(tabNames[i]);
      view.tabLayout.addTab(tab, i);
    }
    TabLayoutHelper.styleTabs(view.tabLayout);
    // No dialog is shown for this fetch, and a failure is only logged, which leaves the list
    // empty.
    model
        .fetchCustomizationData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new CustomTypesSuccessAction(this),
            new CustomTypesErrorAction(this));
  }
}
