/*
 * Long-press handler for the collection list: it asks for confirmation in a TipDialog whose delete
 * button runs DeleteConfirmClickListener and whose cancel button runs DeleteCancelClickListener.
 */
package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.view.TipDialog;

final class CollectionItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final CollectionListPage page;

    CollectionItemLongClickListener(CollectionListPage page) {
        this.page = page;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                         long id) {
        TipDialog tipDialog = new TipDialog(page.controller.getAndroidContext());
        SimpleCommodityBean item = page.adapter.getItem(position);
        // The prompt names the item by its display name and falls back to the commodity name when
        // the display name is empty.
        tipDialog.setMessage(String.format("确定要删除%s吗？",
                StringUtils.isEmpty(item.getDisplayName())
                        ? item.getCommodityName()
                        : item.getDisplayName()));
        tipDialog.setPositiveButton("删除", new DeleteConfirmClickListener(this, item, tipDialog));
        tipDialog.setNegativeButton("取消", new DeleteCancelClickListener(this, tipDialog));
        tipDialog.show();
        // Returning true consumes the long press, so the list does not also fire the normal item
        // click that opens the detail page.
        return true;
    }
}
