// Stand-in for the Minecraft server and the Bukkit API: runs repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<Runnable>();
	// for each task, the tick it runs next and its period
	private final List<long[]> times = new ArrayList<long[]>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {currentTick + delay, period});
		return tasks.size();
	}

	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			if (times.get(i)[0] <= currentTick) {
				times.get(i)[0] += times.get(i)[1];
				tasks.get(i).run();
			}
		}
	}
}
