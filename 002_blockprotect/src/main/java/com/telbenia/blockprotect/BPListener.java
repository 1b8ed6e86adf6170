/*
 * Sets the first corner of a block selection when a player starts breaking a block while holding
 * the wand item, and otherwise blocks damage to protected blocks owned by someone else. The corner
 * logic mirrors BPDefineListener: it reads the player's stored second corner from
 * BPDefineListener.loc2ByPlayer, counts the blocks in the box, and checks the count against
 * general.maxblocks. Both listeners keep their corners in static name-keyed maps, so either corner
 * may be set first. Ownership is checked against the text form of BlockProtect.ProBlocks.
 */
package com.telbenia.blockprotect;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;

public class BPListener implements Listener {

	
	
	private BlockProtect plugin;
	/**
	 * First corner of the selection; static so BPDefineListener can read it, set from
	 * loc1ByPlayer for the player being handled.
	 */
	public static Location loc1;
	/**
	 * First corners keyed by player name; BPDefineListener reads it when a second corner is
	 * chosen.
	 */
	public static HashMap<String, Location> loc1ByPlayer = new HashMap<String, Location>();
	/**
	 * Block count of the most recent box computed by this listener.
	 */
	int totaldiff;

	
	public BPListener(BlockProtect plugin) 
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onBlockDamage(BlockDamageEvent event) {
		
		    Player player = event.getPlayer();
		 
	        		  // With the wand in hand, damaging a block only marks it; without it, the
	        		  // protection check in the else branch runs.
	        		  if(player.getItemInHand().getTypeId() == BlockProtect.wandid)  {  
	        			  
	        			   
	        			    loc1 = event.getBlock().getLocation();
	        			    int blockloc1x = loc1.getBlockX();
	        			    int blockloc1y = loc1.getBlockY();
	        			    int blockloc1z = loc1.getBlockZ();
							int valx1 = loc1.getBlockX();
							int valy1 = loc1.getBlockY();
							int valz1 = loc1.getBlockZ();
							// Loads this player's second corner into the shared static so the size
							// check uses the matching pair.
							BPDefineListener.loc2 = BPDefineListener.loc2ByPlayer.get(player.getName());
							
	        			    if (BPDefineListener.loc2 != null) {	   
	        								  
	        			    				int valx2 = BPDefineListener.loc2.getBlockX();
	        								int valy2 = BPDefineListener.loc2.getBlockY();
	        								int valz2 = BPDefineListener.loc2.getBlockZ();
	        								// Inclusive count per axis: corners (5,70,5) and
	        								// (5,70,9) give 1 × 1 × 5 = 5 blocks.
	        								int diffx = Math.abs(valx1 - valx2) + 1;
	        								int diffy = Math.abs(valy1 - valy2) + 1;
	        								int diffz = Math.abs(valz1 - valz2) + 1;
	        								this.totaldiff = diffx * diffy * diffz;
	        							}
	        			    			
	        			    			      // -1 in general.maxblocks means no limit, so the
	        			    			      // first corner is always accepted.
	        			    			      if (BlockProtect.config.getInt("general.maxblocks") != -1) {
	        			    					
	        			    					 if (BlockProtect.config.getInt("general.maxblocks") >= this.totaldiff) 
	        			    			 			 {
	        			    			 					player.sendMessage(ChatColor.YELLOW + "Location 1 has been set as (" + blockloc1x + ", " + blockloc1y + ", " + blockloc1z + ")");
	        			    			 			 }
	        			    			 else {
	        			    				 player.sendMessage("Too Many Blocks To Select. Max of " + BlockProtect.config.getInt("general.maxblocks"));
	        			    				 // The null is stored by the put below, so a rejected
	        			    				 // first corner also removes the player's previous
	        			    				 // one.
	        			    				 loc1 = null;
	        			    			 	}
								 
									 }
	        			    			 else {
	        			    			player.sendMessage(ChatColor.YELLOW + "Location 1 has been set as (" + blockloc1x + ", " + blockloc1y + ", " + blockloc1z + ")");
	          			    			 }
	        			    			loc1ByPlayer.put(player.getName(), loc1);
								 
	        			    			   
	        			    		
	       					                // Cancelling stops the wand click from damaging the
	       					                // block it marks, whether or not the corner was
	       					                // accepted.
	       					                event.setCancelled(true);
	       					                
									}
	        		  else {
	        			  
	        			  String blockloc = event.getBlock().getLocation().toString();
	        			  String name = player.getName();
	        			  // The player name joined directly to the location text is passed to
	        			  // BlockProtect.owned to build the ownership pattern.
	        			  String binfo = name + blockloc;
	        			  
						        		    
				        		    // Damage is cancelled only when the location text appears in
				        		    // ProBlocks and the pattern built from this player's name and
				        		    // location finds no match there.
				        		    if (BlockProtect.ProBlocks.toString().contains(blockloc) && !BlockProtect.owned(binfo).matcher(BlockProtect.ProBlocks.toString()).find()) {
				        		    	
				        		    	player.sendMessage(ChatColor.RED + " You Have Damaged A Block Belonging To Another Player.");
				        		    	event.setCancelled(true);
				        		    	
				        		    }

	        		  			}
	 
	
	
	}
}
