package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: runs tasks on its own thread after a delay in ticks of 50 ms. */
public class BukkitScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		executor.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}

	public void shutdown() throws InterruptedException {
		executor.shutdown();
		executor.awaitTermination(1, TimeUnit.MINUTES);
	}
}
