// Stand-in for Bukkit's block.
package org.bukkit.block;

import lombok.Value;
import org.bukkit.Location;

@Value
public class Block {
	Location location;
	int typeId;
}
