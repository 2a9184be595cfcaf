// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import lombok.Getter;

public final class Bukkit {
	@Getter
	static Server server;

	public static Server getPluginManager() {
		return server;
	}
}
