// Stand-in for the Minecraft server: the scheduler, driven by the server's ticks.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tasks wait for the tick they are due at. Sync tasks run on the thread that calls
 * {@link #mainThreadHeartbeat(long)}; async tasks are handed to an executor thread when due.
 * Tasks may be scheduled from any thread.
 */
public class CraftScheduler implements BukkitScheduler {

    private final List<CraftTask> tasks = new ArrayList<>();
    private final List<CraftTask> runningAsync = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Scheduler async task");
        thread.setDaemon(true);
        return thread;
    });
    private int nextId = 1;
    private volatile long currentTick;

    /** Runs every task due at this tick, in the order they were scheduled. */
    public void mainThreadHeartbeat(long tick) {
        currentTick = tick;
        List<CraftTask> due = new ArrayList<>();
        synchronized (this) {
            for (CraftTask task : tasks) {
                if (task.nextRun <= tick) due.add(task);
            }
        }
        for (CraftTask task : due) {
            if (task.cancelled) continue;
            if (task.period == -1) {
                synchronized (this) {
                    tasks.remove(task);
                }
            } else {
                task.nextRun = tick + task.period;
            }
            if (task.isSync()) {
                task.run();
            } else {
                runAsync(task);
            }
        }
    }

    private void runAsync(CraftTask task) {
        synchronized (this) {
            runningAsync.add(task);
        }
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                synchronized (this) {
                    runningAsync.remove(task);
                }
            }
        });
    }

    /** Stub-only: whether an async task is running or a one-time async task is queued. */
    public synchronized boolean hasAsyncWork() {
        if (!runningAsync.isEmpty()) return true;
        for (CraftTask task : tasks) {
            if (!task.isSync() && task.period == -1) return true;
        }
        return false;
    }

    /** Stub-only: cancels everything and lets running async tasks end (at most two seconds). */
    public void shutdown() {
        synchronized (this) {
            for (CraftTask task : tasks) task.cancelled = true;
            tasks.clear();
        }
        executor.shutdown();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized CraftTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        // For a disabled plug-in, Bukkit throws IllegalPluginAccessException, not
        // IllegalStateException.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        CraftTask task = new CraftTask(nextId++, plugin, runnable, sync, currentTick + Math.max(0, delay), period);
        tasks.add(task);
        return task;
    }

    private static long repeating(long period) {
        // Here a period of -1 or below also becomes 1, so the task repeats every tick. Bukkit
        // turns only 0 into 1 and runs a task with a period of -1 or below once.
        return period <= 0 ? 1 : period;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> {
            if (!task.getOwner().equals(plugin)) return false;
            task.cancelled = true;
            return true;
        });
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, -1);
    }

    @Override
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        runTask(plugin, future);
        return future;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, repeating(period));
    }
}
