// Stand-in for the Residence plugin, its own manager: a claim covers a whole world.
package com.bekvon.bukkit.residence;

import com.bekvon.bukkit.residence.protection.ClaimedResidence;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Residence extends JavaPlugin {
	private final Map<String, ClaimedResidence> claims = new HashMap<>();

	/**
	 * Returns the plugin itself, whereas Residence returns a separate manager.
	 */
	public static Residence getResidenceManager() {
		return (Residence) Bukkit.getPluginManager().getPlugin("Residence");
	}

	public ClaimedResidence getByLoc(final Location location) {
		return claims.get(location.getWorld().getName());
	}

	public void claim(final String world) {
		claims.put(world, new ClaimedResidence());
	}
}
