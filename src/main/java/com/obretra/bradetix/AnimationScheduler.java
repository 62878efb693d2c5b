package com.obretra.bradetix;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs animation updates on background worker threads; callers wait on the returned future. The
 * model store's load and sync callbacks go to the server's main thread instead (schedule).
 */
public final class AnimationScheduler {
    /**
     * The pool has one thread fewer than the processor count, and at least one: 8 processors give
     * 7 workers.
     */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() - 1), task -> {
        Thread thread = new Thread(task, "Animation Worker");
        // Workers never keep the game from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private AnimationScheduler() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        // An exception thrown by the task is kept in the future and rethrown from get.
        return WORKERS.submit(task);
    }

    /**
     * Runs the task on the server's main thread, after the task that is running there; a dedicated
     * server has no client thread.
     */
    public static void schedule(Runnable task) {
        ServerLifecycle.getServer().execute(task);
    }
}
