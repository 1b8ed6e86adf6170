// Stand-in for a Minecraft server: loads one plug-in, with Vault and an economy beside it, and plays what
// players do from standard input, a line each: "<player> <action> [args]" (see the README).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private final Server server = new Server();
	private final Economy economy = new Economy();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	/** Usage: java -jar server.jar PLUGIN_JAR [no-economy]; the working directory is the server's folder. */
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		ConsoleServer console = new ConsoleServer();
		console.load(new File(args[0]), args.length < 2 || !args[1].equals("no-economy"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				console.play(line.split("\\s+"));
			}
		}
		console.plugin.onDisable();
	}

	private void load(File jar, boolean withEconomy) throws Exception {
		server.getPluginManager().addPlugin("Vault", new Vault());
		if (withEconomy) {
			server.getServicesManager().register(Economy.class, economy);
		}
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server);
		plugin.onEnable();
	}

	private void play(String[] words) {
		Player player = players.computeIfAbsent(words[0], name -> new Player(name, world));
		String action = words.length > 1 ? words[1] : "";
		try {
			switch (action) {
			case "hold" -> player.setItemInHand(new ItemStack(Integer.parseInt(words[2])));
			case "perm" -> player.addPermission(words[2]);
			case "money" -> {
				if (words.length > 2) {
					economy.withdrawPlayer(player.getName(), economy.getBalance(player.getName()));
					economy.depositPlayer(player.getName(), Double.parseDouble(words[2]));
				} else {
					System.out.println(player.getName() + " has " + economy.getBalance(player.getName()));
				}
			}
			case "look" -> player.setTargetBlock(block(words, 0));
			case "left" -> {
				call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block(words, 0)));
				call(new BlockDamageEvent(player, block(words, 0)));
			}
			case "right" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 0)));
			case "place" -> call(new BlockPlaceEvent(player, block(words, player.getItemInHand().getTypeId())));
			default -> {
				String name = action.startsWith("/") ? action.substring(1) : "";
				if (commands != null && commands.containsKey(name)) {
					// Unlike Bukkit, which also matches a command's aliases, tests the permission
					// plugin.yml gives it, and sends its usage when onCommand returns false, this
					// matches the name alone, checks no permission and ignores the returned value.
					plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
				} else {
					System.out.println("Unknown command: " + action);
				}
			}
			}
		} catch (Exception e) {
			System.out.println("Error in '" + String.join(" ", words) + "': " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	/** The block of the given type at the coordinates that follow the action. */
	private Block block(String[] words, int typeId) {
		return new Block(world, Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), typeId);
	}

	private void call(Event event) throws ReflectiveOperationException {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println("[" + event.getPlayer().getName() + "] cancelled");
		}
	}
}
