package com.telbenia.blockprotect;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BPlaceListener implements Listener {

	private BlockProtect plugin;	
	
	public BPlaceListener(BlockProtect plugin) 
	{
		this.plugin = plugin;
	}
	   @EventHandler
	    public void onBlockPlace(BlockPlaceEvent event) {
	    
	       // Placing the wand as a block is cancelled, so it never becomes a block, and one wand
	       // item is added to the player's inventory.
	       if (event.getBlockPlaced().getTypeId() == BlockProtect.wandid) {
	    	   
	    		 Player player = event.getPlayer();
	    		 player.sendMessage("Wand Placed.");
	    		 ItemStack unplacedwand = new ItemStack(BlockProtect.wandid);
	    		 event.getPlayer().getInventory().addItem(unplacedwand);
	    		 event.setCancelled(true);
	    		 
	    		 	 }
	    		 	 
	    		 	 
	    		 	 }
	    	 }
