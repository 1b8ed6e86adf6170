// Stand-in for the Bukkit server API: a player, played by the console server from standard input.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final Set<String> permissions = new HashSet<>();
	private ItemStack itemInHand = new ItemStack(0);
	private Block targetBlock;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	/** Prints the message as the player would read it, without its colour codes. */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return targetBlock;
	}

	public void setTargetBlock(Block block) {
		targetBlock = block;
	}

	public World getWorld() {
		return world;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}
}
