/*
 * Protects blocks for Bukkit players by keeping a list of claim strings, each a player name joined
 * to a block Location's text, and saving it to plugins/SimpleProtect/regions.txt. onEnable
 * registers the three listeners, writes default costs to config.yml on first run, reads the claim
 * file into ProBlocks and picks up Vault's Economy if present. onDisable overwrites the claim file
 * with ProBlocks.toString() and saves the config. The /bp command copies the sender's two selected
 * corners into the static BPListener.loc1 and BPDefineListener.loc2. It then claims one targeted
 * block, claims or removes every block in the box between the corners, changes the wand item, or
 * stretches the corners vertically. Claim checks search the text of ProBlocks.toString() rather
 * than single elements, so entries still match after a reload or a deletion folds the list into
 * one string.
 */
package com.telbenia.blockprotect;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * ProBlocks, config, economy and wandid are static, so they are shared by the whole class and
 * reached as BlockProtect.config and the like without an instance.
 */
public class BlockProtect extends JavaPlugin {

    /**
     * Each listener is built with this plugin and only starts receiving events once onEnable
     * registers it.
     */
    BPListener blockListener = new BPListener(this);
    BPDefineListener playerListener = new BPDefineListener(this);
    BPlaceListener placeListener = new BPlaceListener(this);
    private boolean mkdir;
    /**
     * The path is relative, so it resolves against the server's working directory; regions.txt
     * sits in the same folder.
     */
    public File configFile = new File("plugins/SimpleProtect/config.yml");
    // Entries are the owner's name followed by the block location string
    public static List<String> ProBlocks;

    @Override
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(blockListener, this);
        pm.registerEvents(playerListener, this);
        pm.registerEvents(placeListener, this);
        // File.mkdir creates only the last directory, so this relies on the plugins folder already
        // existing; it returns false when SimpleProtect is already there.
        mkdir = new File("plugins/SimpleProtect").mkdir();
        // Defaults are written only on first run: protection costs 150 per block, deletion is
        // free, maxblocks is -1 and the wand id is 351.
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
                config.set("general.protectblockcost", 150);
                config.set("general.deletecost", 0);
                config.set("general.maxblocks", -1);
                config.set("general.wandid", 351);
                config.save(configFile);
            } catch (Exception e) {
                System.out.println("Error when creating config file.");
            }
        }
        // Replaces the static config object with the file's contents and rereads both costs,
        // overriding the values the field initializers took from the still-empty config.
        config = YamlConfiguration.loadConfiguration(configFile);
        procost = config.getInt("general.protectblockcost", 150);
        delcost = config.getInt("general.deletecost", 0);
        regionFile = new File("plugins/SimpleProtect/regions.txt");
        if (!regionFile.exists()) {
            try {
                regionFile.createNewFile();
            } catch (Exception e) {
                System.out.println("Error when creating config file.");
            }
        }
        if (regionFile.exists()) {
            try {
                // The header is appended on every enable with no line break, so it joins the end
                // of the single line onDisable wrote last time. The writer is then reopened in
                // append mode and held open until onDisable closes it.
                regionFileWriter = new BufferedWriter(new FileWriter(regionFile, true));
                regionFileWriter.write("*Do Not Delete* ");
                regionFileWriter.write("Regions Begin Here -> ");
                regionFileWriter.close();
                regionFileWriter = new BufferedWriter(new FileWriter(regionFile, true));
            } catch (IOException e) {
            }
        }
        try {
            // Two readers are opened on the same file; br does the reading below, and onDisable
            // closes both.
            regionReader = new FileReader("plugins/SimpleProtect/regions.txt");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            br = new BufferedReader(new FileReader("plugins/SimpleProtect/regions.txt"));
        } catch (FileNotFoundException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // The first line becomes the first element. A file written by onDisable is one line
            // holding a whole ProBlocks.toString() plus the header, so after a reload all earlier
            // claims sit inside that one element, and lookups still match them because they search
            // the list's text. Example: a saved [BobLoc1, AlLoc2] reloads as the single element
            // [BobLoc1, AlLoc2]*Do Not Delete* Regions Begin Here -> .
            ProBlocks = new ArrayList<String>(Arrays.asList(br.readLine()));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Any further lines are inserted at the front, so they end up in reverse file
                // order ahead of the first line.
                ProBlocks.add(0, line);
            }
        } catch (IOException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Economy is looked up only when Vault is loaded; otherwise economy stays null and /bp b
        // protects for free.
        if (pm.getPlugin("Vault") instanceof Vault) {
            RegisteredServiceProvider<Economy> service = getServer().getServicesManager().getRegistration(Economy.class);
            if (service != null) {
                economy = service.getProvider();
            } 
        }
      

        System.out.println("SimpleProtect Enabled!");
    }

    @Override
    public void onDisable() {
        // Closes all three handles and deletes the claim file so it can be rewritten from scratch;
        // the first failure skips the remaining steps of this block.
        try {
            regionReader.close();
            br.close();
            regionFileWriter.close();
            regionFile.delete();
        } catch (Exception e) {
            System.out.println("Error when creating config file.");
        }
        try {
            // Opening the FileWriter recreates the file, which is why the FileReader calls after
            // it find the file, and createNewFile then has nothing left to create. The whole claim
            // list is written as one line in List.toString form.
            regionFileWriter = new BufferedWriter(new FileWriter(regionFile, true));
            br = new BufferedReader(new FileReader("plugins/SimpleProtect/regions.txt"));
            regionReader = new FileReader("plugins/SimpleProtect/regions.txt");
            regionFile.createNewFile();
            regionFileWriter.write(ProBlocks.toString());
        } catch (IOException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            regionFileWriter.close();
            br.close();
            regionReader.close();
        } catch (IOException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Saving the config also keeps a wand id changed with /bp i during the session.
            config.save(configFile);
        } catch (IOException ex) {
            Logger.getLogger(BlockProtect.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println("SimpleProtect Says Bye.");
    }
    /**
     * Starts empty; onEnable replaces it with the object loaded from config.yml.
     */
    public static YamlConfiguration config = new YamlConfiguration();
    public static Permission permission = null;
    public static Economy economy = null;
    public static Chat chat = null;
    /**
     * These initializers run while config is still empty, so they hold the defaults 150 and 0
     * until onEnable rereads them.
     */
    public int procost = config.getInt("general.protectblockcost", 150);
    
    public int delcost = config.getInt("general.deletecost", 0);

    public int totaldiff;
       /**
        * Append writer opened in onEnable and closed in onDisable; nothing else in this class
        * writes through it between those calls.
        */
       public BufferedWriter regionFileWriter;
       public FileReader regionReader;
       /**
        * Set to 1 during /bp pro when a block in the box belongs to someone else, and reset to 0
        * at the start of each run.
        */
       public int alreadyowned;
       public File regionFile;
       /**
        * Set to 1 during /bp del when at least one of the player's own entries was removed; the
        * paid deletion is charged only then.
        */
       public int regexists;
       public BufferedReader br;
       /**
        * Wand item id for this session; /bp i changes it together with the config key.
        */
       public static int wandid = 351;

    /**
     * Returns true as soon as any occurrence of blockinfo in the claim text is not preceded by
     * exactly this name and a '[' or space; otherwise, including when the block is unclaimed, it
     * returns false. Example: in the text [BobLoc], Bob's match at index 4 gives start 1, the text
     * holds BobLoc there and index 0 is '[', so the result is false. For the name ob, start is 2
     * and the preceding character is B, so the result is true. The start < 1 test also catches a
     * name longer than the text before the match.
     */
    private boolean isClaimedByOther(String name, String blockinfo) {
        String claims = ProBlocks.toString();
        for (int i = claims.indexOf(blockinfo); i >= 0; i = claims.indexOf(blockinfo, i + 1)) {
            int start = i - name.length();
            if (start < 1 || !claims.startsWith(name + blockinfo, start) || "[ ".indexOf(claims.charAt(start - 1)) < 0) {
                return true;
            }
        }
        return false;
    }

    // An entry follows "[" or " " in ProBlocks.toString(), so a name that ends another name doesn't match that name's entries.
    static Pattern owned(String binfo) {
        // Pattern.quote makes any regex characters in the name or location text match literally,
        // and the lookbehind checks only the one character before the entry.
        return Pattern.compile("(?<=[\\[ ])" + Pattern.quote(binfo));
    }

    /**
     * Looks up the registered Economy provider and reports whether an economy is now set; when no
     * provider is registered, any economy set earlier is kept.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        return (economy != null);
    }

    /**
     * Handles /bp only for players holding simpleprotect.bp; other senders get no reply. The
     * subcommand checks are separate ifs, but args[0] can equal only one name, so at most one of
     * them runs.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Each player has a selection of their own.
            BPListener.loc1 = BPListener.loc1ByPlayer.get(player.getName());
            // The subcommands below read these static fields, so they must be refreshed from this
            // player's entries before any of them run.
            BPDefineListener.loc2 = BPDefineListener.loc2ByPlayer.get(player.getName());
            if (cmd.getName().equalsIgnoreCase("bp") && player.hasPermission("simpleprotect.bp")) {
                // With no arguments the help is shown and the method returns before args[0] is
                // read, which would throw on an empty array.
                if (args.length == 0) {
                    player.sendMessage(ChatColor.YELLOW + "/bp b - Protects the block you are looking at.");
                    player.sendMessage(ChatColor.YELLOW + "/bp del - Deletes the selected area.");
                    player.sendMessage(ChatColor.YELLOW + "/bp i [item] - Sets The Item Used As The Wand");
                    player.sendMessage(ChatColor.YELLOW + "/bp pro - Protects the region.");
                    player.sendMessage(ChatColor.YELLOW + "/bp vert - Extends the region from bedrock to the height limit.");
                    
                    // Echoes the stored wand id to the server console.
                    System.out.println(BlockProtect.config.getInt("general.wandid", 351));
                    return true;
                }
                if (args[0].equalsIgnoreCase("i") && player.hasPermission("simpleprotect.itemchange") ) {
                    
                    // A missing id and a non-numeric id get the same reply.
                    if (args.length < 2) {
                        
                        player.sendMessage(ChatColor.RED + "Not A Valid Item.");
                    } else {
                        try {
                            // The field changes the wand right away; the config key makes the
                            // change part of what onDisable saves.
                            wandid = Integer.parseInt(args[1]);
                            BlockProtect.config.set("general.wandid", Integer.parseInt(args[1]));
                            player.sendMessage(ChatColor.AQUA + "Wand Changed To Item Id " + args[1] + " For This Play Session." );
                            System.out.println("Wand Changed To Item Id " + args[1] + " For This Play Session.");
                        } catch (NumberFormatException e) {
                            player.sendMessage(ChatColor.RED + "Not A Valid Item.");
                        }
                    }
                        
                    
                }
                if (args[0].equalsIgnoreCase("b") && player.hasPermission("simpleprotect.problock")) {
                    // Takes the block the player is looking at, up to 150 blocks away.
                    Block block = player.getTargetBlock(null, 150);
                    String blockinfo = block.getLocation().toString();

                    String name = player.getName();
                    // An entry is the name followed directly by the location text, with no
                    // separator, so isClaimedByOther and owned tell entries apart by the character
                    // before the name.
                    String binfo = name + blockinfo;

                    
                    // The player's own earlier claim on this block does not count, so protecting
                    // it again adds a second identical entry and charges again.
                    if (isClaimedByOther(name, blockinfo)) {
                        player.sendMessage(ChatColor.RED + "That Block Is Already Protected By Another Player.");
                    } else if (economy == null || economy.getBalance(player.getName()) >= procost) {
                        ProBlocks.add(binfo);
                        if (economy != null) {
                            economy.withdrawPlayer(player.getName(), procost);
                        }
                        player.sendMessage(ChatColor.AQUA + "Your Targeted Block Has Been Protected.");
                        System.out.println(player.getName() + " Has Protected A Block In World: " + player.getWorld().getName());
                    } else {
                        // The shortage message goes only to players holding this permission;
                        // others get no reply.
                        if (player.hasPermission("simpleprotect.blockprotect$")) {
                            player.sendMessage(ChatColor.RED + "You Don't Have The Funds To Protect That.");
                        }
                    }
                }
                if (args[0].equalsIgnoreCase("pro") && player.hasPermission("simpleprotect.regionprotect")) {
                    // When both corners are missing, only the Location 1 message is sent.
                    if (BPListener.loc1 == null || BPDefineListener.loc2 == null) {
                        if (BPListener.loc1 == null) {
                            player.sendMessage(ChatColor.RED + "Location 1 Is Not Defined!");
                        } else if (BPDefineListener.loc2 == null) {
                            player.sendMessage(ChatColor.RED + "Location 2 Is Not Defined!");
                        }
                    } else {
                        alreadyowned = 0;
                        // Taking the min and max on each axis lets the loops work whichever corner
                        // holds the larger value.
                        int minx = Math.min(BPListener.loc1.getBlockX(), BPDefineListener.loc2.getBlockX());
                        int miny = Math.min(BPListener.loc1.getBlockY(), BPDefineListener.loc2.getBlockY());
                        int minz = Math.min(BPListener.loc1.getBlockZ(), BPDefineListener.loc2.getBlockZ());
                        int maxx = Math.max(BPListener.loc1.getBlockX(), BPDefineListener.loc2.getBlockX());
                        int maxy = Math.max(BPListener.loc1.getBlockY(), BPDefineListener.loc2.getBlockY());
                        int maxz = Math.max(BPListener.loc1.getBlockZ(), BPDefineListener.loc2.getBlockZ());
                        for (int x = minx; x <= maxx; x++) {
                            for (int y = miny; y <= maxy; y++) {
                                for (int z = minz; z <= maxz; z++) {

                                    // Every block is built in the player's current world, whatever
                                    // world the corners were picked in.
                                    World world = player.getWorld();
                                    Location loc = new Location(world, x, y, z);
                                    String blockinfo = loc.toString();

                                    String name = player.getName();
                                    String binfo = name + blockinfo;
                                    int valx1 = BPListener.loc1.getBlockX();
                                    int valy1 = BPListener.loc1.getBlockY();
                                    int valz1 = BPListener.loc1.getBlockZ();
                                    int valx2 = BPDefineListener.loc2.getBlockX();
                                    int valy2 = BPDefineListener.loc2.getBlockY();
                                    int valz2 = BPDefineListener.loc2.getBlockZ();
                                    // The selection's volume in blocks, the same on every pass.
                                    // Example: corners (0,64,0) and (2,65,1) give 3 by 2 by 2, so
                                    // totaldiff is 12 and, at the default procost of 150,
                                    // totalcost is 1800.
                                    int diffx = Math.abs(valx1 - valx2) + 1;
                                    int diffy = Math.abs(valy1 - valy2) + 1;
                                    int diffz = Math.abs(valz1 - valz2) + 1;
                                    if (diffx == 0) {
                                        diffx = 1;
                                    }
                                    if (diffy == 0) {
                                        diffy = 1;
                                    }
                                    if (diffz == 0) {
                                        diffz = 1;
                                    }
                                    int totaldiff = (diffx * diffy * diffz);
                                    // Paid path: each block is claimed only while the balance
                                    // covers the whole region's cost, and economy is called
                                    // directly, so an economy must be present. Blocks claimed by
                                    // someone else set the flag and are skipped.
                                    if (player.hasPermission("simpleprotect.regionprotect$")) {
                                        int totalcost = Math.abs(totaldiff) * procost;
                                        if (economy.getBalance(player.getName()) >= totalcost) {
                                            if (isClaimedByOther(name, blockinfo)) {
                                                alreadyowned = 1;
                                            } else {
                                                ProBlocks.add(binfo);
                                            }
                                        }
                                    } else {
                                        // Without the paid permission, every block not claimed by
                                        // another player is claimed for free.
                                        if (isClaimedByOther(name, blockinfo)) {
                                            alreadyowned = 1;
                                        } else {
                                            ProBlocks.add(binfo);
                                        }
                                    }
                                }
                            }
                        }
                        int valx1 = BPListener.loc1.getBlockX();
                        int valy1 = BPListener.loc1.getBlockY();
                        int valz1 = BPListener.loc1.getBlockZ();
                        int valx2 = BPDefineListener.loc2.getBlockX();
                        int valy2 = BPDefineListener.loc2.getBlockY();
                        int valz2 = BPDefineListener.loc2.getBlockZ();
                        int diffx = Math.abs(valx1 - valx2) + 1;
                        int diffy = Math.abs(valy1 - valy2) + 1;
                        int diffz = Math.abs(valz1 - valz2) + 1;
                        if (diffx == 0) {
                            diffx = 1;
                        }
                        if (diffy == 0) {
                            diffy = 1;
                        }
                        if (diffz == 0) {
                            diffz = 1;
                        }
                        int totaldiff = (diffx * diffy * diffz);
                         if (player.hasPermission("simpleprotect.regionprotect$")) {
                            int totalcost = Math.abs(totaldiff) * procost;
                            // The full region cost is withdrawn once, after the loop, even when
                            // some blocks were skipped as another player's. If the balance is
                            // short, the same test also failed inside the loop, so nothing was
                            // added.
                            if (economy.getBalance(player.getName()) >= totalcost) {
                                economy.withdrawPlayer(player.getName(), totalcost);
                                if (alreadyowned != 1) {
                                    player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Protected.");

                                } else {
                                    player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Protected, With Other Player's Blocks Omitted.");
                                System.out.println(player.getName() + " Has Protected A Region In World: " + player.getWorld().getName());
                                    
                                }
                            } else {
                                 if (player.hasPermission("simpleprotect.regionprotect$")) {
                                player.sendMessage(ChatColor.RED + "You Don't Have The Funds Required To Protect That.");
                                 }
                            }

                        } else {
                            
                            // The free path reports success whether or not alreadyowned was set.
                            player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Protected.");
                            System.out.println(player.getName() + " Has Protected A Region In World: " + player.getWorld().getName());
                            
                        }
                    }
                }
                if (args[0].equalsIgnoreCase("del") && player.hasPermission("simpleprotect.regiondelete")) {
                    if (BPListener.loc1 != null && BPDefineListener.loc2 != null) {
                        // Cleared first so the charge after the loop reflects only this run.
                        regexists = 0;
                        int minx = Math.min(BPListener.loc1.getBlockX(), BPDefineListener.loc2.getBlockX());
                        int miny = Math.min(BPListener.loc1.getBlockY(), BPDefineListener.loc2.getBlockY());
                        int minz = Math.min(BPListener.loc1.getBlockZ(), BPDefineListener.loc2.getBlockZ());
                        int maxx = Math.max(BPListener.loc1.getBlockX(), BPDefineListener.loc2.getBlockX());
                        int maxy = Math.max(BPListener.loc1.getBlockY(), BPDefineListener.loc2.getBlockY());
                        int maxz = Math.max(BPListener.loc1.getBlockZ(), BPDefineListener.loc2.getBlockZ());
                        for (int x = minx; x <= maxx; x++) {
                            for (int y = miny; y <= maxy; y++) {
                                for (int z = minz; z <= maxz; z++) {

                                    World world = player.getWorld();
                                    Location loc = new Location(world, x, y, z);
                                    String blockinfo = loc.toString();
                                    String name = player.getName();
                                    String binfo = name + blockinfo;

                                    int valx1 = BPListener.loc1.getBlockX();
                                    int valy1 = BPListener.loc1.getBlockY();
                                    int valz1 = BPListener.loc1.getBlockZ();
                                    int valx2 = BPDefineListener.loc2.getBlockX();
                                    int valy2 = BPDefineListener.loc2.getBlockY();
                                    int valz2 = BPDefineListener.loc2.getBlockZ();
                                    int diffx = Math.abs(valx1 - valx2) + 1;
                                    int diffy = Math.abs(valy1 - valy2) + 1;
                                    int diffz = Math.abs(valz1 - valz2) + 1;
                                    if (diffx == 0) {
                                        diffx = 1;
                                    }
                                    if (diffy == 0) {
                                        diffy = 1;
                                    }
                                    if (diffz == 0) {
                                        diffz = 1;
                                    }
                                    int totaldiff = (diffx * diffy * diffz);
                                    if (player.hasPermission("simpleprotect.regiondelete$")) {
                                        // Deletion cost scales with volume like protection; with
                                        // the default delcost of 0 the total is 0.
                                        int totalcost = Math.abs(totaldiff) * delcost;
                                        if (economy.getBalance(player.getName()) >= totalcost) {
                                            // owned matches only this player's entry for the
                                            // block, so other players' claims stay. replaceAll
                                            // swaps every copy for a space, and the list is
                                            // rebuilt as one element holding the edited text.
                                            // Example: [BobLoc1, BobLoc2] minus BobLoc1 becomes
                                            // the single element [ , BobLoc2], whose list text [[
                                            // , BobLoc2]] still has a space before BobLoc2.
                                            if (owned(binfo).matcher(ProBlocks.toString()).find()) {
                                                regexists = 1;
                                                ProBlocks = new ArrayList<String>(Arrays.asList(owned(binfo).matcher(ProBlocks.toString()).replaceAll(" ")));

                                            } else {
                                                // For each block with no entry from this player, the
                                                // entry looked for and the whole claim text are sent
                                                // to the player.
                                                player.sendMessage("binfo:  " + binfo);
                                                player.sendMessage("problocks: " + ProBlocks.toString());
                                            }
                                        } else {
                                            // Sent once for every block in the box while the
                                            // balance is short.
                                            player.sendMessage(ChatColor.RED + "You Don't Have The Funds To Delete This Region.");
                                        }
                                    } else {
                                        // Free path: removal works the same way, but the success
                                        // message and console line are sent once per removed
                                        // block.
                                        if (owned(binfo).matcher(ProBlocks.toString()).find()) {
                                            regexists = 1;
                                            ProBlocks = new ArrayList<String>(Arrays.asList(owned(binfo).matcher(ProBlocks.toString()).replaceAll(" ")));
                                            player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Removed.");
                                            System.out.println(player.getName() + " Has Deleted A Region In World: " + player.getWorld().getName());
                                            
                                        }
                                    }
                                }
                            }

                        }
                        int valx1 = BPListener.loc1.getBlockX();
                        int valy1 = BPListener.loc1.getBlockY();
                        int valz1 = BPListener.loc1.getBlockZ();
                        int valx2 = BPDefineListener.loc2.getBlockX();
                        int valy2 = BPDefineListener.loc2.getBlockY();
                        int valz2 = BPDefineListener.loc2.getBlockZ();
                        int diffx = Math.abs(valx1 - valx2) + 1;
                        int diffy = Math.abs(valy1 - valy2) + 1;
                        int diffz = Math.abs(valz1 - valz2) + 1;
                        if (diffx == 0) {
                            diffx = 1;
                        }
                        if (diffy == 0) {
                            diffy = 1;
                        }
                        if (diffz == 0) {
                            diffz = 1;
                        }
                        int totaldiff = (diffx * diffy * diffz);
                       
                        int totalcost = Math.abs(totaldiff) * delcost;

                        // The paid deletion is charged once, only when something was removed;
                        // nothing is charged or reported when no entry matched.
                        if (player.hasPermission("simpleprotect.regiondelete$")) {
                            if (economy.getBalance(player.getName()) >= totalcost) {
                                if (regexists == 1) {
                                    economy.withdrawPlayer(player.getName(), totalcost);
                                    player.sendMessage(ChatColor.AQUA + "The Selected Region Has Been Removed.");
                                    System.out.println(player.getName() + " Has Deleted A Region In World: " + player.getWorld().getName());
                                }
                                
                        }
                        }
                    } else {
                        // Unlike pro, both messages are sent when both corners are missing.
                        if (BPListener.loc1 == null) {
                            player.sendMessage(ChatColor.RED + "Location 1 Is Not Selected.");
                        }
                        if (BPDefineListener.loc2 == null) {
                            player.sendMessage(ChatColor.RED + "Location 2 Is Not Selected.");
                        }
                    }
                }
                if (args[0].equalsIgnoreCase("vert") && player.hasPermission("simpleprotect.expandvert")) {
                    if (BPListener.loc1 == null || BPDefineListener.loc2 == null) {
                        player.sendMessage(ChatColor.RED + "Location 1 Or 2 Is Not Selected.");
                    } else {
                        // Only the Y values change, loc1 to 255 and loc2 to 1, so a following pro
                        // or del covers heights 1 to 255 over the same X and Z range; the change
                        // acts on the Location objects these static fields point to.
                        BPListener.loc1.setY(255);
                        BPDefineListener.loc2.setY(1);
                        player.sendMessage(ChatColor.AQUA + "Region Has Been Expanded Vertically");
                    }

                   
                }
            }

        }
        // Returns true for every sender and outcome, including non-players and missing
        // permissions, so Bukkit never shows the command's usage text.
        return true;
    }
}
