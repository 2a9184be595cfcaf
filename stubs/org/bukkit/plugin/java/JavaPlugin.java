// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.io.File;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	@Setter
	private File dataFolder;
	/**
	 * Null until reloadConfig runs; Bukkit's getConfig loads it on first call.
	 */
	@Getter
	private FileConfiguration config;

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(final CommandSender sender, final Command command, final String label,
			final String[] args) {
		return false;
	}
}
