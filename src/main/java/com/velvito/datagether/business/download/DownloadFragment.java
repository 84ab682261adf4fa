/*
 * Runs the download screen. initBusiness reads timestamp, type and fileName from the arguments,
 * fills DownloadView's four price choices and loads reward users through an Rx chain. saveFile
 * moves the exported temp file into the user's download folder. The pay and title-bar listeners
 * reach back into this fragment for its activity, controller and timestamp.
 */
package com.velvito.datagether.business.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.ChartExport;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.ItemListAdapter;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DownloadFragment extends StatedFragment<DownloadModel> {

    String timestamp;
    private String type;
    String fileName;

    @Override
    public UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new DownloadView(this, inflater, container);
    }

    @Override
    public void initBusiness() {
        final Bundle arguments = getArguments();
        timestamp = arguments.getString("timestamp");
        type = arguments.getString("type");
        fileName = arguments.getString("fileName");
        DownloadView view = (DownloadView) uiView;
        view.priceItems.clear();
        // Each entry is (selected flag, (amount, label)); all start unselected, and
        // PriceItemClickListener later sets exactly one flag.
        view.priceItems.add(new Pair<>(false, new Pair<>(1, "1元")));
        view.priceItems.add(new Pair<>(false, new Pair<>(2, "2元")));
        view.priceItems.add(new Pair<>(false, new Pair<>(5, "5元")));
        view.priceItems.add(new Pair<>(false, new Pair<>(10, "10元")));
        ((ItemListAdapter) view.priceGrid.getAdapter()).setData(view.priceItems);
        BaseDialog loadingDialog = DialogFactory.createLoadingDialog(getActivity());
        // The request and the JSON parsing run on the io scheduler set by the first subscribeOn.
        // The later subscribeOn(mainThread) makes the loading dialog show on the main thread at
        // subscription. Results and errors are delivered on the main thread.
        Observable.create(new RewardUsersSubscribe(model)).flatMap(new FetchRewardUsersFunc(model)).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new RewardsShowLoadingAction(this, loadingDialog)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RewardsLoadedAction(this, loadingDialog), new RewardsErrorAction(this, loadingDialog));
    }

    public boolean saveFile() {
        AccountModel model = getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, getMainController());
        // The user folder is the file system root plus the user id encoded by
        // toBase64Alphanumeric, so each account gets its own folder.
        String phonePath = getMainController().fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric(model.user.id + "") + "/";
        String tempPath = ChartExport.getDownloadTempPath(getMainController().cacheSystem.getCacheDirPath(), timestamp);
        String userPath = phonePath + "download/";
        // Every '-' and '/' is stripped from fileName; for example fileName "2016-05/sales",
        // timestamp "123" and type "png" give "201605sales-123.png".
        String name = String.format("%s-%s.%s", fileName.replaceAll("-|/", ""), timestamp, type);
        boolean success = false;
        File folder = new File(userPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File copy = new File(folder, name);
        // An existing copy counts as success without touching the temp file. Otherwise the temp
        // file is moved, so it is gone after a successful save.
        if (copy.exists()) {
            success = true;
        } else {
            File temp = new File(tempPath);
            if (temp.exists()) {
                success = temp.renameTo(copy);
            }
        }
        if (!success) {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
        return success;
    }
}
