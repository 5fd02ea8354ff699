package com.sdk.core.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务线程池
 */
public class TaskExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
