package de.norrerex.aquagts.async;

import de.norrerex.aquagts.AquaGTS;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker pool for file, webhook and listing work. Threads are daemons, so they never keep
 * the server from stopping.
 */
public class ThreadPool {
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, task -> {
        Thread thread = new Thread(task, "AquaGTS Worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The last call wins; sizes below 1 count as 1.
     */
    public static void setSize(int size) {
        executor.setCorePoolSize(Math.max(1, size));
    }

    public static void submit(Runnable task) {
        executor.execute(task);
    }

    public static void schedule(Runnable task, long delay) {
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the task every period milliseconds, the first time at once, until it returns true. A
     * task that throws is logged and tried again after the period.
     */
    public static void repeatUntilComplete(Callable<Boolean> task, long period) {
        executor.execute(() -> {
            boolean complete = false;
            try {
                complete = task.call();
            } catch (Exception e) {
                AquaGTS.log.error("A repeating task failed: " + e);
            }
            if (!complete) {
                schedule(() -> repeatUntilComplete(task, period), period);
            }
        });
    }
}
