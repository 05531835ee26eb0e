/*
 * Lazily creates one shared executor with a single worker thread. Its unbounded queue holds tasks
 * in submission order, and the daemon thread does not keep the process alive. The executor exists
 * only after init has run.
 */
package com.callario.chuangshanjia.locker.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background tasks one after another on a single worker thread, which init starts.
 */
public class ExecuteTaskManager {
    private static ExecuteTaskManager instance;
    private ThreadPoolExecutor worker;

    public static synchronized ExecuteTaskManager getInstance() {
        if (instance == null) {
            instance = new ExecuteTaskManager();
        }
        return instance;
    }

    /**
     * Calling init again does nothing, because the worker is built only while it is still null.
     */
    public synchronized void init() {
        if (worker == null) {
            worker = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "execute-task");
                thread.setDaemon(true);
                return thread;
            });
            // Starts the worker thread now instead of on the first task.
            worker.prestartCoreThread();
        }
    }
}
