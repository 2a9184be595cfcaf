// Stand-in for Bukkit's location.
package org.bukkit;

import lombok.Value;

@Value
public class Location {
	World world;
}
