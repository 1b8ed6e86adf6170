package com.telbenia.blockprotect;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;

public class BPListener implements Listener {
	@SuppressWarnings("unused")
	private BlockProtect plugin;
	public BPListener(BlockProtect plugin){
		this.plugin = plugin;
	}
	/*onBlockDamage is called every time a player damages a block. Holding the wand sets */
	/* location 1. Otherwise, if that block is protected and the player isn't the owner, */
	/* they are told so and the event is cancelled. */
	
	public static Location loc1;
	public static HashMap<String, Location> loc1ByPlayer = new HashMap<String, Location>();//Each Player's Own Location 1.

	
	@EventHandler
	public void onBlockDamage(final BlockDamageEvent event) {
		Player player = event.getPlayer();
		if(player.getItemInHand().getTypeId() == BlockProtect.wand){
			loc1 = event.getBlock().getLocation();
			loc1ByPlayer.put(player.getName(), loc1);
			
			int blockloc1x = loc1.getBlockX();
			int blockloc1y = loc1.getBlockY();
			int blockloc1z = loc1.getBlockZ();
			
			player.sendMessage(ChatColor.YELLOW + "Location 1 has been set as (" + blockloc1x + ", " + blockloc1y + ", " + blockloc1z + ")");
			
			event.setCancelled(true);
			
		}else{
			String blockloc = event.getBlock().getLocation().toString();
			String name = player.getName();
			String binfo = name + blockloc;
			
			// Entries are stored as the owner's name followed by the location.
			boolean protectedBlock = false;
			for(String entry : BlockProtect.ProBlocks){
				if(entry.endsWith(blockloc)){
					protectedBlock = true;
				}
			}
			if(protectedBlock){
				if(!BlockProtect.ProBlocks.contains(binfo)){
					player.sendMessage(ChatColor.RED + " You Have Damaged A Block Belonging To Another Player.");
					event.setCancelled(true);
				}
			}
		}
	}
}
