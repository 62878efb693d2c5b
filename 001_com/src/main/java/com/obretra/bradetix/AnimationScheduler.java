package com.obretra.bradetix;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs animation updates on background worker threads; callers wait on the returned future. The
 * model store also defers its load and sync callbacks here.
 */
public final class AnimationScheduler {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() - 1), task -> {
        Thread thread = new Thread(task, "Animation Worker");
        // Workers never keep the game from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private AnimationScheduler() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return WORKERS.submit(task);
    }

    /**
     * Runs the task later on a worker, off the caller's thread; a dedicated server has these too.
     */
    public static void schedule(Runnable task) {
        WORKERS.execute(task);
    }
}
