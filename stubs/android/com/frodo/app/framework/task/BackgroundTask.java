// Stand-in for the missing com.frodo.app framework: a task the task runner runs off the main thread.
package com.frodo.app.framework.task;

import com.frodo.app.framework.log.Logger;

public abstract class BackgroundTask {

    /**
     * Runs on a worker thread. Its result goes to onResult, then onComplete runs.
     */
    public abstract Object doInBackground() throws Exception;

    public abstract void onResult(Object result);

    public abstract void onComplete();

    /**
     * Runs instead of onResult and onComplete when doInBackground failed.
     */
    public void onError(final Throwable throwable) {
        Logger logger = Logger.getInstance();
        logger.tag = "BackgroundTask";
        logger.error(getClass().getName(), throwable);
    }
}
