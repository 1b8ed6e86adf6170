// Stand-in for the Bukkit server API: a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	public BlockPlaceEvent(Player player, Block placed) {
		super(player, placed);
	}

	public Block getBlockPlaced() {
		return block;
	}
}
