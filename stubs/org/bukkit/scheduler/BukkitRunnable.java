// Stand-in for Bukkit's BukkitRunnable: a task for the server's main thread.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * The plugin argument is ignored, unlike Bukkit.
	 */
	public void runTask(JavaPlugin plugin) {
		Bukkit.getServer().tasks.add(this);
	}
}
