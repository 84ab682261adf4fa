/*
 * Builds three kinds of dialog, shows each at once and returns it so the caller can dismiss it
 * later: a loading dialog that can't be cancelled, a share dialog whose four buttons report back
 * through an item listener, and a toast dialog with a fixed message.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.R;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.ToastDialog;

/**
 * 类描述：对话框工厂类
 */
public final class DialogFactory {
    /**
     * 创建加载对话框
     *
     * @return 创建后的对话框对象
     */
    public static BaseDialog createLoadingDialog(Context context) {
        BaseDialog dialog = new CenteredDialog(context);
        dialog.hideTitle();
        dialog.addView(LayoutInflater.from(context).inflate(R.layout.layout_loading, null));
        dialog.hideExtras();
        // Back presses cannot close it, so the caller must dismiss the returned dialog itself.
        dialog.setCancelable(false);
        int height = com.frodo.app.android.core.toolbox.ResourceManager.getDimensionPixelSize(R.dimen.dialog_content_height_small);
        dialog.setContainerMinHeight(height);
        // The width is 1.5 times the minimum height; a 100 px height gives 150 px.
        int width = height * 3 / 2;
        dialog.container.getLayoutParams().width = width;
        dialog.show();
        return dialog;
    }

    public static BaseDialog createShareDialog(Context context, AdapterView.OnItemClickListener listener) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle("分享到");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        // One listener serves all four buttons and tells them apart by view id.
        ShareItemClickListener l = new ShareItemClickListener(listener, dialog);
        view.findViewById(R.id.wechatBtn).setOnClickListener(l);
        view.findViewById(R.id.wechatMomentBtn).setOnClickListener(l);
        view.findViewById(R.id.qqBtn).setOnClickListener(l);
        view.findViewById(R.id.qzoneBtn).setOnClickListener(l);
        dialog.addView(view);
        dialog.hideButtons();
        // The negative button only dismisses; choosing a target is handled by the listener above.
        dialog.setNegativeButton("取消", new DismissClickListener(dialog));
        dialog.show();
        return dialog;
    }

    public static BaseDialog createFavoriteDialog(Context context) {
        ToastDialog dialog = new ToastDialog(context);
        dialog.setMessage("已收藏");
        dialog.hideCornerIcon();
        dialog.show();
        return dialog;
    }
}
