package com.ym.base.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread on a shared pool.
 */
public class ThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void async(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
