/*
 * MyInfoView shares one instance of this listener across five views. Four ids open screens. The
 * share button opens a share dialog whose item taps go to ShareItemClickListener.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.R;
import com.velvito.datagether.common.DialogFactory;

/**
 * Routes each menu click by view id to a Navigator path under Navigator.BASE_URI. Ids that match no case
 * do nothing.
 */
final class MenuClickListener implements View.OnClickListener {
    final MyInfoView holder;

    MenuClickListener(MyInfoView holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail : {
                Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/myDetail");
                break;
            }
            case R.id.myLike : {
                Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/myCollected");
                break;
            }
            case R.id.myDownload : {
                Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/myDownload");
                break;
            }
            case R.id.about : {
                Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/about");
                break;
            }
            // The ShareItemClickListener keeps a reference back to this listener to reach the
            // fragment. The dialog's wechatMomentBtn is hidden, so that entry cannot be tapped.
            case R.id.shareAppBtn : {
                DialogFactory.createShareDialog(holder.controller.getAndroidContext(), new ShareItemClickListener(this))
                        .contentView.findViewById(R.id.wechatMomentBtn).setVisibility(View.GONE);
                break;
            }
        }
    }
}
