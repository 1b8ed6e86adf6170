package com.telbenia.blockprotect;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BPlaceListener implements Listener {

	private BlockProtect plugin;	
	
	public BPlaceListener(BlockProtect plugin) 
	{
		this.plugin = plugin;
	}
	   @EventHandler
	    public void onBlockPlace(BlockPlaceEvent event) {
	    
	       // Placing the wand as a block is cancelled, so it never becomes a block, and the wand
	       // stays in the player's hand.
	       if (event.getBlockPlaced().getTypeId() == BlockProtect.wandid) {
	    	   
	    		 Player player = event.getPlayer();
	    		 player.sendMessage("Wand Placed.");
	    		 event.setCancelled(true);
	    		 
	    		 	 }
	    		 	 
	    		 	 
	    		 	 }
	    	 }
