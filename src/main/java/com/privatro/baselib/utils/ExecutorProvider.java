/*
 * Hands out one shared cached thread pool through a lazily created singleton, replacing the pool
 * whenever it has been shut down or has terminated.
 */
package com.privatro.baselib.utils;

import logging.Logger2;
import app.core.StringUtils;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {

    public static volatile ExecutorProvider instance;
    public ExecutorService executor;

    public static ExecutorProvider getInstance() {
        if (instance == null) {
            synchronized (ExecutorProvider.class) {
                if (instance == null) {
                    instance = new ExecutorProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 获取可缓存的线程池
     *
     * @return 可缓存的线程池
     */
    public ExecutorService getExecutor() {
        // A shut-down pool rejects new tasks, so callers should fetch the pool through getExecutor
        // each time rather than keep a reference. The old pool's state is logged before it is
        // replaced.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            if (executor != null) {
                Logger2.info(StringUtils.newBuilder("线程池检验，是否被销毁 Shutdown = ").append(executor.isShutdown()).toString());
                Logger2.info("线程池检验，是否被销毁 Terminated = " + executor.isTerminated());
            }

            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
