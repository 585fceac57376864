// Stand-in for Bukkit's Command and PluginCommand: a command of plugin.yml and what runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public JavaPlugin executor;
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Takes only a JavaPlugin; Bukkit takes any CommandExecutor.
	 */
	public void setExecutor(JavaPlugin executor) {
		this.executor = executor;
	}
}
