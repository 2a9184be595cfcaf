// Stand-in for Bukkit's item stack.
package org.bukkit.inventory;

import lombok.Value;

@Value
public class ItemStack {
	int typeId;
}
