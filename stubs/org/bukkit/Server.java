// Stand-in for a Minecraft server: three worlds, the plugin of plugin.yml, and a console that types players' commands.
package org.bukkit;

import static org.bukkit.World.Environment.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Thread thread = Thread.currentThread();
	/**
	 * Tasks run only when a caller polls this queue and runs them, unlike Bukkit, whose scheduler
	 * runs them on the next tick.
	 */
	public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(Path pluginsFolder) throws Exception {
		Bukkit.server = this;
		for (World world : new World[] {new World("world", NORMAL), new World("world_nether", NETHER), new World("world_the_end", THE_END)}) worlds.put(world.name(), world);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.folder = pluginsFolder.resolve((String) description.get("name"));
		// Only command names are read, so aliases and permissions in plugin.yml are ignored,
		// unlike Bukkit.
		for (String name : ((Map<String, ?>) description.get("commands")).keySet()) plugin.commands.put(name, new Command(name));
		plugin.onEnable();
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).op = true;
			return;
		}
		Command command = words.length > 1 && words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
		if (command == null) System.out.println("Unknown command: " + line);
		else command.executor.onCommand(player(words[0]), command, command.getName(), Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Path.of("plugins"));
		for (Scanner in = new Scanner(System.in); ; server.console(in.nextLine())) {
			for (Runnable task; (task = server.tasks.poll(500, TimeUnit.MILLISECONDS)) != null; ) task.run();
			if (!in.hasNextLine()) return;
		}
	}
}
