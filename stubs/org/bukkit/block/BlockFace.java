// Stand-in for Bukkit's BlockFace: the one direction the plugin uses.
package org.bukkit.block;

public enum BlockFace {
	UP
}
