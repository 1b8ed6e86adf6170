/*
 * Records the second corner of a block selection when a player right-clicks a block while holding
 * the wand item (BlockProtect.wandid). It reads the same player's first corner from
 * BPListener.loc1ByPlayer, counts the blocks in the box between the two corners, and checks that
 * count against the general.maxblocks config value before confirming. The corner is then stored
 * per player name, where BPListener reads it back when the first corner changes.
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

	
	
	private BlockProtect plugin;
	/**
	 * Second corner of the selection; static so BPListener can read it, set from loc2ByPlayer
	 * for the player being handled.
	 */
	public static Location loc2;
	/**
	 * Second corners keyed by player name; shared with BPListener, which runs the same size check
	 * from the other corner.
	 */
	public static HashMap<String, Location> loc2ByPlayer = new HashMap<String, Location>();
	/**
	 * Block count of the most recent box computed by this listener, compared against
	 * general.maxblocks.
	 */
	int totaldiff;

	
	public BPDefineListener(BlockProtect plugin) 
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		
		
	    // Player's action
		Action action = event.getAction();
		
	        // Only right-clicks on a block count; left-clicks are handled by BPListener through
	        // BlockDamageEvent.
	        if(action == Action.RIGHT_CLICK_BLOCK) {
	        	
	        	    Player player = event.getPlayer();
	        		  if(player.getItemInHand().getTypeId() == BlockProtect.wandid)  {    
	        			  
	        					    BPDefineListener.loc2 = event.getClickedBlock().getLocation();
	        					    int blockloc2x = loc2.getBlockX();
	        					    int blockloc2y = loc2.getBlockY();
	        					    int blockloc2z = loc2.getBlockZ();
	        					    // The shared static is overwritten with this player's first
	        					    // corner, so it holds only the player currently being handled.
	        					    BPListener.loc1 = BPListener.loc1ByPlayer.get(player.getName());
	        						
	        						         if (BPListener.loc1 != null) {
	        						        	 
	        									int valx1 = BPListener.loc1.getBlockX();
	        									int valy1 = BPListener.loc1.getBlockY();
	        									int valz1 = BPListener.loc1.getBlockZ();
	        									int valx2 = loc2.getBlockX();
	        									int valy2 = loc2.getBlockY();
	        									int valz2 = loc2.getBlockZ();
	        									// Each side adds 1 because both corners are
	        									// inclusive: corners (0,64,0) and (2,66,4) give 3 ×
	        									// 3 × 5 = 45 blocks.
	        									int diffx = Math.abs(valx1 - valx2) + 1;
	        									int diffy = Math.abs(valy1 - valy2) + 1;
	        									int diffz = Math.abs(valz1 - valz2) + 1;
	        									this.totaldiff = diffx * diffy * diffz;
											}
	        						         
													
												// A maxblocks value of -1 turns off the size limit,
												// so the corner is accepted whatever its count.
												if (BlockProtect.config.getInt("general.maxblocks") != -1) {
													
													if (BlockProtect.config.getInt("general.maxblocks") >= this.totaldiff) {
													 player.sendMessage(ChatColor.YELLOW + "Location 2 has been set as (" + blockloc2x + ", " + blockloc2y + ", " + blockloc2z + ")");}
												else {
													 player.sendMessage("Too Many Blocks To Select. Max of " + BlockProtect.config.getInt("general.maxblocks"));
													 // Nulling the corner here means the put below stores
													 // null, clearing any earlier second corner for this
													 // player.
													 BPDefineListener.loc2 = null; }
													
												
												}
												else {
											    player.sendMessage(ChatColor.YELLOW + "Location 2 has been set as (" + blockloc2x + ", " + blockloc2y + ", " + blockloc2z + ")");
												}
												loc2ByPlayer.put(player.getName(), loc2);
	        			  }
	    }
    }
}
