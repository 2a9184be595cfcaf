// Stand-in for Bukkit's command.
package org.bukkit.command;

import lombok.Value;

@Value
public class Command {
	String name;
}
