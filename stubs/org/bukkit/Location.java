// Stand-in for Bukkit's Location: a point of a world.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, keeps no yaw or pitch.
 */
public class Location {
	public final World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
}
