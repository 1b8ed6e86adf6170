// Stand-in for Vault: the plug-in that other plug-ins look for by its name.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
}
