/*
 * Loads the plug-in named in plugin.yml and reads input lines until "stop" or end of input: "login
 * name" fires a login event, "name /cmd" fires a command event and then runs the command unless
 * the event was cancelled, and any other line runs as a console command.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for a Minecraft server: loads the plug-in of plugin.yml and runs the console lines. */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, description, new File(args.length > 0 ? args[0] : "plugins", description.getName()));
		plugin.onEnable();
		CommandSender console = System.out::println;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.split(" ", 2);
			if (words.length == 2 && words[0].equals("login")) {
				server.pluginManager.callEvent(new PlayerLoginEvent(player(words[1])));
			} else if (words.length == 2 && words[1].startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[0]), words[1]);
				server.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					command(plugin, event.getPlayer(), words[1].substring(1));
				}
			} else {
				command(plugin, console, line);
			}
		}
		plugin.onDisable();
		server.scheduler.shutdown();
	}

	private static void command(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
		}
	}

	private static Player player(String name) {
		return new Player() {
			public String getName() {
				return name;
			}

			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}
		};
	}
}
