// Stand-in for Bukkit's Material: the block types of the stand-in's terrain.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, LAVA;

	public boolean isSolid() {
		return this == STONE;
	}
}
