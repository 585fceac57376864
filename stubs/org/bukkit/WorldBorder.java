// Stand-in for Bukkit's WorldBorder: a square of the given size around 0,0.
package org.bukkit;

public record WorldBorder(double size) {
	public boolean isInside(Location location) {
		return Math.abs(location.x) < size / 2 && Math.abs(location.z) < size / 2;
	}
}
