// Stand-in for the Bukkit server API: the colour codes put in front of chat text.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
