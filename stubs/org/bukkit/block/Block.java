// Stand-in for Bukkit's Block: one block of a world's terrain.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {
	public Material getType() {
		return world.typeAt(x, y, z);
	}

	public Block getRelative(BlockFace face) {
		// Ignores face and always goes up, unlike Bukkit.
		return new Block(world, x, y + 1, z);
	}
}
