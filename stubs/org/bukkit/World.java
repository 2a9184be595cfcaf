// Stand-in for Bukkit's world.
package org.bukkit;

import lombok.Value;

@Value
public class World {
	String name;
}
