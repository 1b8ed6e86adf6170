/*
 * Handles /bp for players and registers the two listeners that pick selection corners. A protected
 * block is stored in ProBlocks as a string of the owner's name followed by a block location
 * string, and BPListener checks these entries when a block is damaged. /bp b adds the block the
 * player is looking at, /bp pro and /bp del add or remove every block in the box between the
 * sender's two corners, and /bp i changes the wand item id for everyone.
 */
package com.telbenia.blockprotect;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockProtect extends JavaPlugin {
	BPListener blockListener = new BPListener(this);
	BPDefineListener playerListener = new BPDefineListener(this);

	public void onEnable(){//Enables Event Listeners
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(blockListener, this);
		pm.registerEvents(playerListener, this);
		System.out.println("SimpleProtect Enabled!");
	}
	public void onDisable(){
		System.out.println("SimpleProtect Says Bye.");
	}
	/**
	 * Entries are not checked for duplicates, so protecting the same block twice stores it twice.
	 */
	public static ArrayList<String> ProBlocks = new ArrayList<String>();//Where All Protected Block Information Is Stored. 

	/**
	 * Static, so a change made through /bp i applies to the wand check in both listeners for every
	 * player.
	 */
	public static int wand = 351;//Item Used As A Wand On Startup.
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender instanceof Player) {//If The Sender Is A Player
			Player player = (Player) sender;
			// Loads the sender's own corners into the shared fields. A player with no stored
			// corner gets null here, which makes pro report the missing location and del refuse.
			BPListener.loc1 = BPListener.loc1ByPlayer.get(player.getName());//The Selection Is The Player's Own.
			BPDefineListener.loc2 = BPDefineListener.loc2ByPlayer.get(player.getName());

			if(cmd.getName().equalsIgnoreCase("bp")){//If The Command Is /bp
				if (args.length == 0) {//If No Arguments Are Given.
					player.sendMessage(ChatColor.YELLOW + "/bp b - Protects the block you are looking at.");	
					player.sendMessage(ChatColor.YELLOW + "/bp del - Deletes the selected area.");				
					player.sendMessage(ChatColor.YELLOW + "/bp i [item] - Sets The Item Used As The Wand");
					player.sendMessage(ChatColor.YELLOW + "/bp pro - Protects the region.");


					return true;
				}
				if (args[0].equalsIgnoreCase("i")){					
					if(args.length < 2){
						player.sendMessage(ChatColor.RED + "Not A Valid Item.");
					}else{
						try{
							// A value that fails to parse leaves the current wand unchanged.
							wand = Integer.parseInt(args[1]);
						}catch(NumberFormatException e){
							player.sendMessage(ChatColor.RED + "Not A Valid Item.");
						}
					}
				}
				//Protects the block the player is looking at.
				if (args[0].equalsIgnoreCase("b")){								
					Block block = player.getTargetBlock(null, 150);
					String blockinfo = block.getLocation().toString();
					String name = player.getName();
					// Same owner-name-plus-location format that BPListener compares against.
					String binfo = name + blockinfo;
					ProBlocks.add(binfo);
					player.sendMessage(ChatColor.AQUA + "Your Targeted Block Has Been Protected.");								
				}
				if (args[0].equalsIgnoreCase("pro")){																	
					// When both corners are missing, only the location 1 message is sent, because
					// of the else.
					if(BPListener.loc1 == null || BPDefineListener.loc2 == null){
						if(BPListener.loc1 == null){		
							
							player.sendMessage(ChatColor.RED + "Location 1 Is Not Defined!");
						}else

							if(BPDefineListener.loc2 == null){
								player.sendMessage(ChatColor.RED + "Location 2 Is Not Defined!");
							}
					}else{
						// Taking the min and max per axis makes the box independent of which
						// corner was set first; corners (3,64,-2) and (1,66,0) give x 1..3, y
						// 64..66 and z -2..0, so 27 entries are added.
						int minx = Math.min(BPListener.loc1.getBlockX(),BPDefineListener.loc2.getBlockX());
						int miny = Math.min(BPListener.loc1.getBlockY(),BPDefineListener.loc2.getBlockY());
						int minz = Math.min(BPListener.loc1.getBlockZ(),BPDefineListener.loc2.getBlockZ());

						int maxx = Math.max(BPListener.loc1.getBlockX(),BPDefineListener.loc2.getBlockX());
						int maxy = Math.max(BPListener.loc1.getBlockY(),BPDefineListener.loc2.getBlockY());
						int maxz = Math.max(BPListener.loc1.getBlockZ(),BPDefineListener.loc2.getBlockZ());

						for(int x=minx;x<=maxx;x++){
							for(int y=miny;y<=maxy;y++){
								for(int z=minz;z<=maxz;z++){
									World world = player.getWorld();
									// Uses integer coordinates in the sender's current world, so
									// corners picked in another world are applied to this one.
									Location loc = new Location(world, x,y,z);

									String blockinfo = loc.toString();
									String name = player.getName();
									String binfo = name + blockinfo;

									ProBlocks.add(binfo);
								}
							}									
						}
						player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Protected.");
					}
				}
				if (args[0].equalsIgnoreCase("del")){																	
					if(BPListener.loc1 != null && BPDefineListener.loc2 != null){
						int minx = Math.min(BPListener.loc1.getBlockX(),BPDefineListener.loc2.getBlockX());
						int miny = Math.min(BPListener.loc1.getBlockY(),BPDefineListener.loc2.getBlockY());
						int minz = Math.min(BPListener.loc1.getBlockZ(),BPDefineListener.loc2.getBlockZ());

						int maxx = Math.max(BPListener.loc1.getBlockX(),BPDefineListener.loc2.getBlockX());
						int maxy = Math.max(BPListener.loc1.getBlockY(),BPDefineListener.loc2.getBlockY());
						int maxz = Math.max(BPListener.loc1.getBlockZ(),BPDefineListener.loc2.getBlockZ());

						for(int x=minx;x<=maxx;x++){
							for(int y=miny;y<=maxy;y++){
								for(int z=minz;z<=maxz;z++){
									World world = player.getWorld();
									Location loc = new Location(world, x,y,z);

									String blockinfo = loc.toString();
									String name = player.getName();
									String binfo = name + blockinfo;

									// removeIf drops every copy of the entry, including duplicates
									// from repeated protection. Only entries prefixed with this
									// sender's name match, so other players' blocks in the box
									// stay protected.
									ProBlocks.removeIf(binfo::equals);
								}
							}									
						}
						player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Removed.");
					}else{
						// Reached when either corner is missing for this sender.
						player.sendMessage(ChatColor.RED + "Selected Region Never Existed.");
					}
				}
			}
		}					
		// Returns true even for console senders and unknown subcommands, which get no reply.
		return true;
	}
}
