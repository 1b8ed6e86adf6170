// Stand-in for the Bukkit server API: whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
}
