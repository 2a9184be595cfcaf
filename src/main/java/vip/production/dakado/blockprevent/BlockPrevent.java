/*
 * Cancels right-click item use, block interaction and block placement when the item or block type
 * id appears in a per-world, comma-separated list under "Blacklist.<world>" in the config. Each
 * action has a regular list and an absolut list. Regular lists are checked only when the Residence
 * plugin is loaded, only outside any claim, and are skipped for players holding bp.bypass. Absolut
 * lists ignore claims and the bypass permission. Handlers read getConfig on every event, so /bp
 * reload takes effect without a restart.
 */
package vip.production.dakado.blockprevent;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockPrevent extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		// Registers this plugin's handlers so onInteract and onPlace receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		final FileConfiguration config = getConfig();
		// A missing key reads as false, so defaults are copied and saved only on first run; later
		// enables leave the file alone.
		final boolean install = config.getBoolean("Settings.installed");
		if (install == false) {
			getConfig().options().copyDefaults(true);
			config.set("Settings.installed", true);
			saveConfig();
		}
	}

	@Override
	public void onDisable() {
	}
	//perm
	public Boolean hasPerm(final CommandSender p, final String permission) {
		if (!(p instanceof Player)) {
			return true;
		} else if (p.hasPermission("bp." + permission)) {
			return true;
		} else {
			return false;
		}
	}
	//prevent
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInteract(final PlayerInteractEvent e) {
		final FileConfiguration config = getConfig();
		// The player's world name picks the config section, e.g.
		// "Blacklist.world.rightclick.items".
		final String svet = e.getPlayer().getWorld().getName();
		// alias prevent
		final String itemblacklist = config.getString("Blacklist." + svet + ".rightclick.items");
		// absolut
		final String absolutitemblacklist = config.getString("Blacklist." + svet
				+ ".rightclick.absolutprevent");
		final Player p = e.getPlayer();

		// regular residence prevent
		if(Bukkit.getPluginManager().getPlugin("Residence") != null) {
			final Location locc = e.getPlayer().getLocation();
			// Claims are looked up at the player's own position here, not at any clicked block.
			final ClaimedResidence res = Residence.getResidenceManager().getByLoc(locc);
			if (res == null) {
				final Action action = e.getAction();
				// Commas around lists and ids match whole ids only; a missing list is ",null,".
				if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR)) {
					final int kliknutyitem = p.getItemInHand().getTypeId();
					// Held item id 5 gives ",5,", which matches ",1,5,7," but not ",15,".
					final String klikitem = "," + kliknutyitem + ",";
					// prevent item
					if (("," + itemblacklist + ",").contains(klikitem) && !hasPerm(p, "bypass")) {
						e.setCancelled(true);
						if(config.getBoolean("Messages.enabled")){
							// Each "&" followed by a code letter or digit becomes a section-sign
							// color code.
							p.sendMessage(config.getString("Messages.itemprevent").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
						}
					}
				}
			}
		}
		// absolut prevent
		final Action action = e.getAction();
		// The absolut item list runs whether or not Residence is loaded, and no permission skips
		// it.
		if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR)) {
			final int kliknutyitem = p.getItemInHand().getTypeId();
			final String klikitem = "," + kliknutyitem + ",";
			if (("," + absolutitemblacklist + ",").contains(klikitem)) {
				if(config.getBoolean("Messages.enabled")){
					p.sendMessage(config.getString("Messages.itemprevent").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
				}
				e.setCancelled(true);
			}
		}
		// only when a block was clicked
		final Block check = e.getClickedBlock();
		// There is no clicked block for air clicks, so the block lists below apply only to block
		// interactions.
		if (check != null) {
			final Location loc = e.getClickedBlock().getLocation();
			final String world = e.getClickedBlock().getLocation().getWorld().getName();
			// alias prevent
			final String blacklist = config.getString("Blacklist." + world + ".use.blocks");
			// absolut
			final String absolutprevent = config.getString("Blacklist." + world
					+ ".use.absolutprevent");
			final int block = e.getClickedBlock().getTypeId();
			final String blok = "," + block + ",";
			// regular residence prevent
			if(Bukkit.getPluginManager().getPlugin("Residence") != null) {
				final ClaimedResidence res = Residence.getResidenceManager().getByLoc(loc);
				// The claim is looked up at the clicked block's location.
				if (!hasPerm(p, "bypass") && ("," + blacklist + ",").contains(blok) && res == null) {
					if(config.getBoolean("Messages.enabled")){
						e.getPlayer().sendMessage(config.getString("Messages.blocked").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
					}
					e.setCancelled(true);
				}
				// absolut
				if (("," + absolutprevent + ",").contains(blok)) {
					if(config.getBoolean("Messages.enabled")){
						e.getPlayer().sendMessage(config.getString("Messages.absolutprevent").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
					}
					e.setCancelled(true);
				}
			}
		}
	}

	/**
	 * Applies the same two-tier check to the placed block's type id, with the claim looked up at
	 * the placed block.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlace(final BlockPlaceEvent e) {
		// local values
		final Location loc = e.getBlock().getLocation();
		final String world = e.getBlock().getLocation().getWorld().getName();
		final FileConfiguration config = getConfig();
		// alias prevent
		final String blacklist = config.getString("Blacklist." + world + ".place.blocks");
		// absolut
		final String absolutprevent = config.getString("Blacklist." + world
				+ ".place.absolutprevent");
		final int block = e.getBlock().getTypeId();
		final String blok = "," + block + ",";
		final Player p = e.getPlayer();

		// regular prevent
		if(Bukkit.getPluginManager().getPlugin("Residence") != null) {
			final ClaimedResidence res = Residence.getResidenceManager().getByLoc(loc);
			if (!hasPerm(p, "bypass") && ("," + blacklist + ",").contains(blok) && res == null) {
				if(config.getBoolean("Messages.enabled")){
					e.getPlayer().sendMessage(config.getString("Messages.blocked").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
				}
				e.setCancelled(true);
			}
		}
		// absolut prevent
		if (("," + absolutprevent + ",").contains(blok)) {
			if(config.getBoolean("Messages.enabled")){
				e.getPlayer().sendMessage(config.getString("Messages.absolutprevent").replaceAll("(&([a-f-l0-9]))", "\u00A7$2"));
			}
			e.setCancelled(true);
		}
	}

	// /cmd
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label,
			final String[] args) {
		// local values
		boolean reload = false;
		// reload
		if (cmd.getName().equalsIgnoreCase("bp")) {
			// Reloading needs bp.reload for players and exactly one argument equal to "reload",
			// which is case-sensitive.
			if (hasPerm(sender, "reload")) {
				// sub reload
				if (args.length == 1) {
					if (args[0].equals("reload")) {
						reload = true;
					}
				}
			}
			// reload message
			if (reload) {
				// Re-reads the config file; the next event picks up the new lists.
				reloadConfig();
				sender.sendMessage(ChatColor.GREEN + "Config sucesfully reloaded!");
				return true;
			}
		}
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}
}
