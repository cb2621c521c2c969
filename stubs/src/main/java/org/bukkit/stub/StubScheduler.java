package org.bukkit.stub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in server's scheduler: each input line is one tick, after which the due tasks run in scheduling order,
 * tasks they schedule too when due.
 */
public final class StubScheduler implements BukkitScheduler {

	private final StubServer server;
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	StubScheduler(final StubServer server) {
		this.server = server;
	}

	@Override
	public BukkitTask runTaskLater(final Plugin plugin, final Runnable runnable, final long delayTicks) {
		final Task task = new Task(runnable, currentTick + Math.max(0, delayTicks));

		tasks.add(task);
		return task;
	}

	/**
	 * One tick passes: the tasks due by then run.
	 */
	void tick() {
		currentTick++;

		for (Task task = nextDue(); task != null; task = nextDue()) {
			tasks.remove(task);

			try {
				task.runnable.run();

			} catch (final Throwable t) {
				server.error(t);
			}
		}
	}

	private Task nextDue() {
		for (final Task task : tasks)
			if (task.dueTick <= currentTick)
				return task;

		return null;
	}

	private final class Task implements BukkitTask {

		private final Runnable runnable;
		private final long dueTick;

		Task(final Runnable runnable, final long dueTick) {
			this.runnable = runnable;
			this.dueTick = dueTick;
		}
	}
}
