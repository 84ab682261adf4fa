/*
 * Observable source that, on subscription, wraps its bitmap and the subscriber in a
 * BitmapEncodeTask and runs it on the model controller's task runner, which delivers the Base64
 * text.
 */
package com.velvito.datagether.business.common;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

/**
 * 将图片编码为Base64
 */
public final class BitmapEncodeAction implements Observable.OnSubscribe {

    final CommonModel model;
    final Bitmap bitmap;

    public BitmapEncodeAction(final CommonModel model,
                              final Bitmap bitmap) {
        this.model = model;
        this.bitmap = bitmap;
    }

    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;

        BitmapEncodeTask task = new BitmapEncodeTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
