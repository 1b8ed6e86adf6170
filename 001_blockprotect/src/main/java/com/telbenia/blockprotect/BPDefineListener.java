/*
 * Records each player's second selection corner. Right-clicking a block while holding the item
 * whose id equals BlockProtect.wand stores that block's location under the player's name and
 * echoes its coordinates. BlockProtect's /bp pro and /bp del later read it together with
 * BPListener's first corner.
 */
package com.telbenia.blockprotect;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BPDefineListener implements Listener {
	@SuppressWarnings("unused")
	private BlockProtect plugin;
	public BPDefineListener(BlockProtect plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Shared by all players and overwritten on every wand click; onCommand reloads it from
	 * loc2ByPlayer before use.
	 */
	public static Location loc2;
	public static HashMap<String, Location> loc2ByPlayer = new HashMap<String, Location>();//Each Player's Own Location 2.
	
	
	
	/**
	 * Sets location 2 when a player right-clicks a block while holding the wand.
	 * @param event the interaction event
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		if (action == Action.RIGHT_CLICK_BLOCK) {
			Player player = event.getPlayer();
			if(player.getItemInHand().getTypeId() == BlockProtect.wand){
				loc2 = event.getClickedBlock().getLocation();
				// A later wand click by the same name replaces the earlier corner.
				loc2ByPlayer.put(player.getName(), loc2);
				
				
				int blockloc2x = loc2.getBlockX();
				int blockloc2y = loc2.getBlockY();
				int blockloc2z = loc2.getBlockZ();
				
				player.sendMessage(ChatColor.YELLOW + "Location 2 has been set as (" + blockloc2x + ", " + blockloc2y + ", " + blockloc2z + ")");
				
				
			}
		}
	}
}
