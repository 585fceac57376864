// Stand-in for Bukkit's World: a terrain computed from x and z, inside a square border around 0,0.
package org.bukkit;

import static org.bukkit.Material.*;

public record World(String name, Environment environment) {
	public enum Environment { NORMAL, NETHER, THE_END }

	public Environment getEnvironment() {
		return environment;
	}

	public WorldBorder getWorldBorder() {
		// Always 20000 wide, unlike Bukkit, where the border size can be set.
		return new WorldBorder(20000);
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (y > 0 && typeAt(x, y, z) == AIR) y--;
		return y;
	}

	public Material typeAt(int x, int y, int z) {
		if (Thread.currentThread() != Bukkit.server.thread) throw new IllegalStateException("async");
		double hill = 8 * Math.sin(x / 20.0) * Math.cos(z / 20.0);
		return switch (environment) {
			case NORMAL -> y <= 64 + hill ? STONE : y <= 62 ? WATER : AIR;
			case NETHER -> y > 127 ? AIR : y >= 90 + hill || y <= 40 + hill ? STONE : y <= 40 ? LAVA : AIR;
			case THE_END -> hill > 2 && y <= 60 + hill ? STONE : AIR;
		};
	}
}
