// Stand-in for the missing com.frodo.app framework: runs background tasks on a worker pool.
package com.frodo.app.framework.task;

import com.frodo.app.framework.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskRunner {

    private final ExecutorService executor = Executors.newCachedThreadPool(new WorkerThreadFactory());

    public void execute(final BackgroundTask task) {
        executor.execute(new TaskRunnable(task));
    }

    /**
     * Daemon workers, so that idle ones never keep the process alive.
     */
    static final class WorkerThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        }
    }

    static final class TaskRunnable implements Runnable {

        final BackgroundTask task;

        TaskRunnable(final BackgroundTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                final Object result;
                try {
                    result = task.doInBackground();
                } catch (Throwable e) {
                    task.onError(e);
                    return;
                }
                task.onResult(result);
                task.onComplete();
            } catch (Throwable e) {
                // A failing callback must not kill the worker thread.
                Logger logger = Logger.getInstance();
                logger.tag = "TaskRunner";
                logger.error(task.getClass().getName(), e);
            }
        }
    }
}
