/*
 * Sheet viewing page. It looks for an HTML version of the requested file in the app's download
 * folder and shows it in SheetView. If that file is missing, it runs the model's SuccessAction on
 * an io thread behind a loading dialog. It shows the table only when that work emits true;
 * otherwise it only logs the error.
 */
package com.velvito.datagether.business.common.sheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.business.common.SuccessAction;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 表格浏览页面
 */
public class SheetFragment extends StatedFragment<CommonModel> {

  @Override public final UIView createUIView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return new SheetView(this, layoutInflater, viewGroup);
  }

  @Override public final void initBusiness() {
    String fileName = getArguments().getString("fileName");
    // The fileName argument is used as given, with .html appended. For example, "report" gives the
    // files path plus download/report.html.
    final String htmlFilePath = getMainController().fileSystem.getFilePath() + "download/" + fileName + ".html";
    File htmlFile = new File(htmlFilePath);
    if (htmlFile.exists()) {
      ((SheetView) uiView).loadTable(fileName, htmlFilePath);
    } else {
      // Shown by SheetShowLoadingAction and closed by whichever of SheetShowAction or
      // SheetConvertErrorAction runs.
      BaseDialog loadingDialog = DialogFactory.createLoadingDialog(getActivity());
      // The first subscribeOn runs the work on io. The second subscribeOn runs the doOnSubscribe
      // step, which shows the dialog, on the main thread. Both result handlers also run on the
      // main thread.
      Observable.create(new SuccessAction(model))
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(new SheetShowLoadingAction(this, loadingDialog))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SheetShowAction(this, loadingDialog, fileName, htmlFilePath),
              new SheetConvertErrorAction(this, loadingDialog));
    }
  }
}
