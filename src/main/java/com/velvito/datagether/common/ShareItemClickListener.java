/*
 * Turns taps on the share dialog's buttons into item clicks on a listener the caller supplies,
 * closing the dialog first.
 */
package com.velvito.datagether.common;

import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.R;
import com.velvito.datagether.view.BaseDialog;

final class ShareItemClickListener implements View.OnClickListener {
    final AdapterView.OnItemClickListener itemListener;
    final BaseDialog dialog;

    ShareItemClickListener(AdapterView.OnItemClickListener itemListener, BaseDialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // With no listener, taps do nothing and the dialog stays open.
        if (itemListener != null) {
            dialog.dialog.dismiss();
            // Each button maps to a fixed position from 0 to 3, in the order the cases list them,
            // passed as the position argument with a null parent and an id of 0; other ids do
            // nothing beyond the dismissal.
            switch (v.getId()) {
                //微信好友分享
                case R.id.wechatBtn:
                    itemListener.onItemClick(null, v, 0, 0);
                    break;
                //微信朋友圈分享
                case R.id.wechatMomentBtn:
                    itemListener.onItemClick(null, v, 1, 0);
                    break;
                //QQ分享
                case R.id.qqBtn:
                    itemListener.onItemClick(null, v, 2, 0);
                    break;
                //QQ空间分享
                case R.id.qzoneBtn:
                    itemListener.onItemClick(null, v, 3, 0);
                    break;
                default:
                    break;
            }
        }
    }
}
