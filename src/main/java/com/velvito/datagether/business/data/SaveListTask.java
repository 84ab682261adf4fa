/*
 * Writes the items of a SaveListSubscriber to a workbook file in the background, sends the file
 * path to the subscriber and then completes it. The writer is chosen by the class of the first
 * item, so the list is expected to hold a single bean type.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.core.ChartExport;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.core.bean.HongGuanBean;
import com.velvito.datagether.core.bean.TradeBean;
import com.velvito.datagether.core.bean.ZhuanTiBean;

import java.io.File;
import java.util.List;

final class SaveListTask extends com.frodo.app.framework.task.BackgroundTask {

    private final rx.Subscriber subscriber;

    private final SaveListSubscriber parent;

    SaveListTask(final SaveListSubscriber p, final rx.Subscriber s) {
        parent = p;
        subscriber = s;
    }

    @Override
    public final Object doInBackground() {
        String p = "";
        // A null or empty list writes nothing and returns the empty path.
        if (parent.items != null && !parent.items.isEmpty()) {
            String fileName = parent.fileName + ".tmp";
            File file = new File(parent.directory);
            // Creates the directory, with any missing parents, before writing.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (null != parent.items && !parent.items.isEmpty()) {
                if (parent.items.get(0) instanceof CommodityBean) {
                    ChartExport.writeCommodityWorkbook(parent.items, parent.directory, fileName);
                } else if (parent.items.get(0) instanceof ZhuanTiBean) {
                    ChartExport.writeZhuanTiWorkbook(parent.items, parent.directory, fileName);
                } else if (parent.items.get(0) instanceof TradeBean) {
                    ChartExport.writeTradeWorkbook(parent.items, parent.directory, fileName);
                } else if (parent.items.get(0) instanceof HongGuanBean) {
                    ChartExport.writeHongGuanWorkbook(parent.items, parent.directory, fileName);
                }
            }
            // The path joins directory and name directly, so directory must end with a separator;
            // for example, "d/" and 5 give "d/5.tmp". This path is returned even when the first
            // item matches none of the four types.
            p = parent.directory + fileName;
        }
        return p;
    }

    @Override
    public final void onResult(Object v) {
        final String path = (String) v;
        subscriber.onNext(path);
    }

    @Override
    public final void onComplete() {
        subscriber.onCompleted();
    }
}
