/*
 * Handles the clicks on the download and tip page: choosing WeChat or Alipay, going back from the
 * finish page, downloading for free, and starting a paid download. A paid download needs a
 * selected price item and a successful DownloadFragment.saveFile(), then sends a payment request
 * through the chosen plugin. The network call runs on an io thread. The loading dialog is shown
 * and the result handled on the main thread. The code keeps DownloadView's selectedIndex,
 * priceItems and page visibility as shared state.
 */
package com.velvito.datagether.business.download;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.frodo.app.framework.controller.MainController;
import com.velvito.datagether.R;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.thirdsdk.alipay.AlipayController;
import com.velvito.datagether.core.thirdsdk.alipay.AlipayPayFunc;
import com.velvito.datagether.core.thirdsdk.wechat.PrePayFunc;
import com.velvito.datagether.core.thirdsdk.wechat.PrePayRequest;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

final class PayClickListener implements View.OnClickListener {

    /**
     * The view that owns the state this listener reads and changes, such as selectedIndex,
     * priceItems, the two pages and the title bar.
     */
    final DownloadView host;

    PayClickListener(DownloadView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay:
                // Index 1 means Alipay and index 0 means WeChat, the same values the payAndDownBtn
                // branch switches on through host.selectedIndex.
                host.selectPayMethod(1);
                break;
            case R.id.rePayAndDownBtn:
                // Brings back the first page and hides the finish page, so the user can choose an
                // amount and pay again.
                host.firstPage.setVisibility(View.VISIBLE);
                host.finishPage.setVisibility(View.GONE);
                host.titleBar.setRight(null, "取消");
                break;
            case R.id.wechatpay:
                host.selectPayMethod(0);
                break;
            case R.id.payAndDownBtn:
                // Only the first price item whose boolean first is true is used. Its second is a
                // Pair whose first holds the Integer amount.
                for (int i = 0, size = host.priceItems.size(); i < size; ++i) {
                    if (host.priceItems.get(i).first) {
                        // Payment starts only after saveFile() returns true. In every case the
                        // method returns here, so the "choose an amount" toast below appears only
                        // when no item is selected.
                        if (((DownloadFragment) host.controller).saveFile()) {
                            DownloadFragment fragment = (DownloadFragment) host.controller;
                            int payMethod = host.selectedIndex;
                            int amount = (Integer) ((Pair) host.priceItems.get(i).second).first;
                            // The dialog is created before the switch. With an unknown payMethod
                            // it is created but never shown or dismissed.
                            BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());
                            switch (payMethod) {
                                case 0: {
                                    WechatShareController wechatClient = (WechatShareController) fragment.getMainController()
                                            .getPluginManager().getPlugin(WechatShareController.class.getCanonicalName());
                                    // The device's local IP address goes into the WeChat prepay
                                    // request together with the amount.
                                    String ipAddress = SystemUtils.getLocalIpAddress((Context) fragment.getActivity());
                                    // WeChat expects the amount in fen
                                    Observable.create(new PrePayRequest(wechatClient, ipAddress, amount * 100))
                                            .flatMap(new PrePayFunc(wechatClient)).subscribeOn(rx.schedulers.Schedulers.io())
                                            .doOnSubscribe(new PrePayShowLoadingAction(fragment, dialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new WechatPayAction(fragment, dialog, wechatClient, amount),
                                                    new PayFailedAction(fragment, dialog));
                                    // The prepay request goes first and PrePayFunc chains the next
                                    // step onto it, both on an io thread. In RxJava 1 the first
                                    // subscribeOn is the one that applies to the source, so the
                                    // work stays on io. The later subscribeOn(main) makes the
                                    // doOnSubscribe loading action run on the main thread.
                                    // Example: an amount of 5 is sent as 500.
                                    break;
                                }
                                case 1: {
                                    AlipayController alipayController = (AlipayController) fragment.getMainController()
                                            .getPluginManager().getPlugin(AlipayController.class.getCanonicalName());
                                    FragmentActivity activity = fragment.getActivity();
                                    String body = fragment.fileName + " 打赏";
                                    // The amount is sent as a float string. An amount of 5 becomes
                                    // "5.0".
                                    String totalAmount = String.valueOf((float) amount);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("body", body);
                                    params.put("subject", "示例应用打赏");
                                    params.put("totalAmount", totalAmount);
                                    params.put("productCode", "U21426-160911-3693");
                                    // The backend "/alipay/pay" endpoint is called through the
                                    // Alipay plugin's controller, and AlipayPayFunc maps its
                                    // string reply using the activity. Threading works as in the
                                    // WeChat branch: the request runs on io, and the loading
                                    // dialog and the result are handled on the main thread.
                                    ApiClient.fetchString((MainController) alipayController.controller, "/alipay/pay", params)
                                            .map(new AlipayPayFunc(alipayController, activity))
                                            .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new AlipayShowLoadingAction(fragment, dialog))
                                            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new AlipayResultAction(fragment, dialog, amount),
                                                    new PayFailedAction(fragment, dialog));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        return;
                    }
                }
                // This is reached only when the loop found no selected price item.
                Toast.makeText(host.controller.getAndroidContext(), "请选择打赏金额", Toast.LENGTH_SHORT).show();
                break;
            case R.id.downloadBtn:
                // A free download shows result 0 only if saving the file succeeds. Otherwise
                // nothing visible happens here.
                if (((DownloadFragment) host.controller).saveFile()) {
                    host.showResult(0);
                }
                break;
        }
    }
}
