// Stand-in for the Minecraft server and the Bukkit API: the server. It loads a plug-in through its
// plugin.yml, keeps the online players, dispatches commands, calls events and ticks; its main is a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static final List<String> ARMOR_SLOTS = Arrays.asList("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET");

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final File folder;
	private final PrintStream out;
	private final CommandSender console;

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = out::println;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.load(StandInServer.class.getClassLoader());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.console(line.trim());
			} catch (Exception e) {
				server.out.println("Error on '" + line + "': " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
	}

	// reads plugin.yml from the loader, creates the main class, registers its commands and enables it
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
		return plugin;
	}

	public CommandSender getConsole() {
		return console;
	}

	/**
	 * Joining only records the player; no PlayerJoinEvent reaches listeners, unlike on a Bukkit
	 * server.
	 */
	public Player join(String name) {
		Player player = new Player(name, out);
		players.put(name, player);
		return player;
	}

	/**
	 * Commands are found by exact first word, with no aliases, and the executor's return value is
	 * ignored, whereas Bukkit sends the plugin.yml usage message when onCommand returns false.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command " + words[0]);
		} else {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Time advances only through this call, one scheduler pass per tick, while a Bukkit server
	 * ticks on its own, aiming at twenty per second.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			try {
				scheduler.tick();
			} catch (RuntimeException e) {
				out.println("Task threw " + e);
			}
		}
	}

	private void console(String line) throws Exception {
		String[] words = line.split(" +");
		if (words[0].equals("join")) {
			join(words[1]);
			out.println(words[1] + " joined the game");
			return;
		} else if (words[0].equals("tick")) {
			tick(Integer.parseInt(words[1]));
			return;
		} else if (!Arrays.asList("op", "give", "wear", "sudo", "hit", "show").contains(words[0])) {
			dispatch(console, line);
			return;
		}
		Player player = players.get(words[1]);
		if (player == null) {
			out.println("Unknown player " + words[1]);
			return;
		}
		PlayerInventory inventory = player.getInventory();
		ItemStack hand = inventory.getItemInMainHand();
		switch (words[0]) {
		case "op":
			player.setOp(true);
			out.println(words[1] + " is now an operator");
			break;
		case "give":
			try {
				inventory.setItemInMainHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
			} catch (IllegalArgumentException e) {
				out.println("Unknown material " + words[2]);
			}
			break;
		case "wear":
			String type = hand.getType().toString();
			int slot = ARMOR_SLOTS.indexOf(type.substring(type.lastIndexOf('_') + 1));
			if (slot < 0) {
				out.println(type + " is not armor");
			} else {
				inventory.getArmorContents()[slot] = hand;
				inventory.setItemInMainHand(new ItemStack(Material.AIR));
			}
			break;
		case "sudo":
			dispatch(player, line.split(" +", 3)[2]);
			break;
		case "hit":
			LivingEntity zombie = new LivingEntity();
			pluginManager.callEvent(new EntityDamageByEntityEvent(player, zombie));
			out.println("Zombie effects: " + zombie.getActivePotionEffects());
			break;
		default:
			out.println(words[1] + " holds " + hand + ", wears " + Arrays.toString(inventory.getArmorContents())
					+ ", effects " + player.getActivePotionEffects());
		}
	}
}
