// Stand-in for Bukkit's file configuration: a YAML file over defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import lombok.SneakyThrows;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class FileConfiguration {
	public static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(YamlConfiguration.class);
	private final File file;
	private final Configuration defaults;
	private final Configuration values;

	@SneakyThrows
	public FileConfiguration(final File file, final InputStream defaults) {
		this.file = file;
		this.defaults = YAML.load(defaults);
		values = file.exists() ? YAML.load(file, this.defaults) : new Configuration(this.defaults);
	}

	@SneakyThrows
	public void save() {
		file.getParentFile().mkdirs();
		YAML.save(values, file);
	}

	public String getString(final String path) {
		return Objects.toString(values.get(path), null);
	}

	public boolean getBoolean(final String path) {
		return values.getBoolean(path);
	}

	public void set(final String path, final Object value) {
		values.set(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Copies missing defaults into the values at once and returns nothing; in Bukkit this only
	 * sets an option, and the defaults are written on save.
	 */
	public void copyDefaults(final boolean copy) {
		if (copy) {
			copy(defaults, "");
		}
	}

	private void copy(final Configuration from, final String prefix) {
		for (final String key : from.getKeys()) {
			final Object value = from.get(key);
			if (value instanceof Configuration) {
				copy((Configuration) value, prefix + key + ".");
			} else if (!values.contains(prefix + key)) {
				values.set(prefix + key, value);
			}
		}
	}
}
