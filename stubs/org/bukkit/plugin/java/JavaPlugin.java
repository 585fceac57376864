// Stand-in for Bukkit's JavaPlugin: a plugin's commands, folder and config.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public final Map<String, Command> commands = new HashMap<>();
	public Path folder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		try {
			Files.createDirectories(folder);
			if (Files.notExists(folder.resolve("config.yml"))) Files.copy(getClass().getResourceAsStream("/config.yml"), folder.resolve("config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new Yaml().load(Files.readString(folder.resolve("config.yml"))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		// Returns null until reloadConfig runs, unlike Bukkit, which loads the file on first call.
		return config;
	}
}
