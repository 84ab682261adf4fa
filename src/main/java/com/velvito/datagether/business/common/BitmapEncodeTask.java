/*
 * Background job for BitmapEncodeAction that compresses the action's bitmap to JPEG and
 * Base64-encodes the bytes. onResult and onComplete forward the returned string and the end of the
 * stream to the subscriber's onNext and onCompleted.
 */
package com.velvito.datagether.business.common;

import android.graphics.Bitmap;
import android.util.Base64;

import com.frodo.app.framework.task.BackgroundTask;

import java.io.ByteArrayOutputStream;

import rx.Subscriber;

final class BitmapEncodeTask extends BackgroundTask {

    final BitmapEncodeAction action;
    final Subscriber subscriber;

    BitmapEncodeTask(final BitmapEncodeAction action,
                     final Subscriber subscriber) {
        this.action = action;
        this.subscriber = subscriber;
    }

    @Override
    public Object doInBackground() {
        // A null bitmap yields the empty string rather than an error.
        String encodedString = "";
        if (action.bitmap != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 60 on the 0–100 scale; the whole compressed image is buffered in memory
            // before encoding.
            action.bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            final byte[] imageBytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output.
            encodedString = Base64.encodeToString(
                    imageBytes,
                    0,
                    imageBytes.length,
                    Base64.DEFAULT
            );
        }

        return encodedString;
    }

    @Override
    public void onResult(final Object o) {
        subscriber.onNext(o);
    }

    @Override
    public void onComplete() {
        subscriber.onCompleted();
    }
}
