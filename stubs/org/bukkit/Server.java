// Stand-in for the Minecraft server, its plugin manager and console.
package org.bukkit;

import com.bekvon.bukkit.residence.Residence;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import lombok.SneakyThrows;
import net.md_5.bungee.config.Configuration;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	private final Set<Listener> listeners = new HashSet<>();
	private final Map<String, JavaPlugin> plugins = new HashMap<>();

	/**
	 * Returns itself, whereas Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit tracks handlers per plugin.
	 */
	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		listeners.add(listener);
	}

	public JavaPlugin getPlugin(final String name) {
		return plugins.get(name);
	}

	// Runs the event's handlers, then prints the outcome.
	@SneakyThrows
	private void call(final Object event) {
		// Handlers run in set order and their priority is ignored, whereas Bukkit calls them from
		// lowest to monitor priority.
		for (final Listener listener : listeners) {
			for (final Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		System.out.println((Boolean) event.getClass().getMethod("isCancelled").invoke(event) ? "cancelled" : "allowed");
	}

	@Override
	public void sendMessage(final String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(final String permission) {
		// Bukkit's Server is not a command sender; here it acts as the console and holds every
		// permission.
		return true;
	}

	@SneakyThrows
	public static void main(final String[] args) {
		final Server server = Bukkit.server = new Server();
		final Configuration description = FileConfiguration.YAML.load(Server.class.getResourceAsStream("/plugin.yml"));
		final String name = description.getString("name");
		final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.setDataFolder(new File(args.length > 0 ? args[0] : "plugins", name));
		plugin.reloadConfig();
		server.plugins.put(name, plugin);
		plugin.onEnable();
		final Set<String> permissions = new HashSet<>();
		final Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			final String[] words = in.nextLine().split(" +");
			final Location location = new Location(new World(words.length > 1 ? words[1] : ""));
			switch (words[0]) {
			case "claim":
				server.plugins.putIfAbsent("Residence", new Residence());
				Residence.getResidenceManager().claim(words[1]);
				break;
			case "grant":
				permissions.add(words[1]);
				break;
			case "click":
				final int block = Integer.parseInt(words[3]);
				server.call(new PlayerInteractEvent(new Player(location, new ItemStack(Integer.parseInt(words[2])), permissions),
						block == 0 ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block == 0 ? null : new Block(location, block)));
				break;
			case "place":
				final int placed = Integer.parseInt(words[2]);
				server.call(new BlockPlaceEvent(new Block(location, placed), new Player(location, new ItemStack(placed), permissions)));
				break;
			default:
				final String label = words[0].replace("/", "");
				final CommandSender sender = label.equals(words[0]) ? server : new Player(null, null, permissions);
				if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(description.getString("commands." + label + ".usage"));
				}
			}
		}
		plugin.onDisable();
	}
}
