/*
 * Handles taps in the share dialog opened by MenuClickListener. It decodes the launcher icon,
 * sends positions 0 and 1 to the WechatShareController plugin as a web-page share with that
 * bitmap, and sends later positions to the QqShareController plugin, which takes a saved image
 * path instead.
 */
package com.velvito.datagether.business.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.R;
import com.velvito.datagether.core.ChartExport;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final MenuClickListener parent;

    ShareItemClickListener(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The controller reached through MenuClickListener and MyInfoView must be a MyFragment,
        // since its resources, activity and main controller are used below.
        MyFragment fragment = (MyFragment) this.parent.holder.controller;
        Bitmap icon = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher);

        // Positions below 2 are passed to shareWebpage unchanged, so the order of dialog items
        // must match what that plugin expects.
        if (position < 2) {
            WechatShareController controller =
                    (WechatShareController) fragment.getMainController().getPluginManager()
                            .getPlugin(WechatShareController.class.getCanonicalName());
            controller.shareWebpage(fragment.getActivity(),
                    position,
                    "数据APP",
                    "数俱App分享下载链接",
                    icon,
                    "http://www.baidu.com");
        } else {
            // The icon is first written under the app's file path as ic_launcher.png; the QQ share
            // takes that saved path.
            String pathOfBmp = ChartExport.saveBitmap(icon,
                    fragment.getMainController().fileSystem.getFilePath(),
                    "ic_launcher.png");

            QqShareController controller =
                    (QqShareController) fragment.getMainController().getPluginManager()
                            .getPlugin(QqShareController.class.getCanonicalName());
            // Subtracting 2 rebases the index, so dialog position 2 becomes 0 and position 3
            // becomes 1.
            controller.share(fragment.getActivity(),
                    position - 2,
                    "数据APP",
                    "数俱App分享下载链接", pathOfBmp, "http://www.baidu.com");
        }
    }
}
