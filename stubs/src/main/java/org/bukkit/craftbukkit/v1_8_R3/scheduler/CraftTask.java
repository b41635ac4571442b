// Stand-in for the Minecraft server: one task of the tick-driven scheduler.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/** A task due at a server tick; a period of -1 runs it once, any other period repeats it. */
public class CraftTask implements BukkitTask {

    private final int id;
    private final Plugin owner;
    private final Runnable task;
    private final boolean sync;
    final long period;
    long nextRun;
    volatile boolean cancelled;

    CraftTask(int id, Plugin owner, Runnable task, boolean sync, long nextRun, long period) {
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.sync = sync;
        this.nextRun = nextRun;
        this.period = period;
    }

    void run() {
        try {
            task.run();
        } catch (Throwable ex) {
            owner.getServer().getLogger().log(Level.WARNING,
                    "Task #" + id + " for " + owner.getName() + " generated an exception", ex);
        }
    }

    @Override
    public int getTaskId() {
        return id;
    }

    @Override
    public Plugin getOwner() {
        return owner;
    }

    @Override
    public boolean isSync() {
        return sync;
    }
}
