// Stand-in for Bukkit's player interact event.
package org.bukkit.event.player;

import lombok.Data;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

@Data
public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private final Block clickedBlock;
	/**
	 * A plain flag; Bukkit derives it from the block-use result.
	 */
	private boolean cancelled;
}
