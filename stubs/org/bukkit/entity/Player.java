// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.Set;
import lombok.Value;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

@Value
public class Player implements CommandSender {
	Location location;
	ItemStack itemInHand;
	Set<String> permissions;

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Prints to standard output, not to a player's client.
	 */
	@Override
	public void sendMessage(final String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(final String permission) {
		return permissions.contains(permission);
	}
}
