/*
 * Background job for FileDeleteAction that removes the file at the action's path and hands a
 * Boolean to the subscriber through onResult, ending the stream with onComplete.
 */
package com.velvito.datagether.business.common;

import com.frodo.app.framework.task.BackgroundTask;

import java.io.File;

import rx.Subscriber;

final class FileDeleteTask extends BackgroundTask {

    final FileDeleteAction owner;
    final Subscriber subscriber;

    FileDeleteTask(final FileDeleteAction owner,
                   final Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    private Boolean deleteFile() {
        Boolean result;
        try {
            final File file = new File(owner.path);
            if (file.exists()) {
                // The return of delete() is not checked, so true means only that no exception was
                // thrown. An absent file also yields true.
                file.delete();
            }

            result = true;
        } catch (Exception e) {
            // This is reached when File construction or the checks throw, for example new
            // File(null) with a null path.
            result = false;
        }

        return result;
    }

    @Override
    public Object doInBackground() {
        return deleteFile();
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
