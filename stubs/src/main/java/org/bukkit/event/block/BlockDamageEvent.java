// Stand-in for the Bukkit server API: a player starts to break a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockDamageEvent extends Event {
	public BlockDamageEvent(Player player, Block block) {
		super(player, block);
	}

	public Block getBlock() {
		return block;
	}
}
