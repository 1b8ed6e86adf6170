// Stand-in for the Bukkit server API: a point in a world.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, z;
	private double y;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public void setY(double y) {
		this.y = y;
	}

	/** The same for the same block on every server start, as plug-ins store it. */
	@Override
	public String toString() {
		return "Location{world=" + world.getName() + ",x=" + getBlockX() + ",y=" + getBlockY() + ",z=" + getBlockZ() + "}";
	}
}
