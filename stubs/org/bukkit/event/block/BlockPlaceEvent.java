// Stand-in for Bukkit's block place event.
package org.bukkit.event.block;

import lombok.Data;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

@Data
public class BlockPlaceEvent {
	private final Block block;
	private final Player player;
	private boolean cancelled;
}
