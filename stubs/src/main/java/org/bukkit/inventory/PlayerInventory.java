// Stand-in for the Bukkit server API: a player's inventory, which tells the console what it is given.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			System.out.println(owner + " gets item " + item.getTypeId());
		}
	}
}
