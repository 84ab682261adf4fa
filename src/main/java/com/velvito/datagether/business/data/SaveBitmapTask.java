/*
 * Background work for SaveBitmapSubscriber: it decodes Base64 image text to a Bitmap and saves it
 * as fileName plus ".tmp". It then reports the resulting path to the subscriber, followed by
 * completion.
 */
package com.velvito.datagether.business.data;

import android.graphics.Bitmap;

import com.velvito.datagether.core.ChartExport;

final class SaveBitmapTask extends com.frodo.app.framework.task.BackgroundTask {

    private final SaveBitmapSubscriber parent;

    private final rx.Subscriber subscriber;

    SaveBitmapTask(final SaveBitmapSubscriber p, final rx.Subscriber s) {
        parent = p;
        subscriber = s;
    }

    @Override
    public final Object doInBackground() {
        String path = "";
        // imageData must contain a comma; the text after the first comma, up to any next comma, is
        // decoded. A null Bitmap leaves the path empty.
        Bitmap bm = ChartExport.decodeBase64Bitmap(parent.imageData.split(",")[1]);
        if (bm != null) {
            path = ChartExport.saveBitmap(bm, parent.directory, parent.fileName + ".tmp");
            bm.recycle();
        }
        return path;
    }

    @Override
    public final void onResult(Object v) {
        final String file = (String) v;
        subscriber.onNext(file);
    }

    @Override
    public final void onComplete() {
        subscriber.onCompleted();
    }
}
