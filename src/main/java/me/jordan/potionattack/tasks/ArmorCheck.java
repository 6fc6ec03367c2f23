package me.jordan.potionattack.tasks;

import me.jordan.potionattack.Main;
import me.jordan.potionattack.commands.PotionAttackCMD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Reapplies potion effects named in the lore of each online player's worn armor.
 */
public class ArmorCheck implements Runnable {

	private Main plugin;

	public ArmorCheck(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Lore lines without "attack" are skipped.
	 * An effect name with no matching key, or a level that is not a number, throws and ends this
	 * pass for all remaining players.
	 */
	public void run() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			for (ItemStack item : player.getInventory().getArmorContents()) {
				if (item != null && item.getType() != Material.AIR) {
					ItemMeta meta = item.getItemMeta();
					// armor without lore carries no effects
					if (meta == null || !meta.hasLore()) {
						continue;
					}
					for (String l : meta.getLore()) {
						// Color codes are stripped so the lore splits into plain words.
						l = ChatColor.stripColor(l);
						if (!l.toLowerCase().contains("attack")) {
							continue;
						}
						String[] split = l.split(" ");
						// This is checked before the plain four-word case because "Instant" lines
						// and other two-word names without a duration have the level as the fourth
						// word.
						if (split.length == 4 && (l.contains("Instant") || !split[1].equals("Attack"))) {
							PotionEffectType effect = PotionAttackCMD
									.getKeysByValue(
											PotionAttackCMD.potionEffectNames,
											split[0] + " " + split[1])
									.iterator().next();
							// 100 ticks is five seconds at the normal tick rate.
							int time = 100;
							int ampl = Integer.parseInt(split[3]);
							// Removing first lets the new effect replace any existing one of this
							// type.
							player.removePotionEffect(effect);
							// Lore levels start at 1 and amplifiers start at 0, so level 2 becomes
							// amplifier 1.
							player.addPotionEffect(new PotionEffect(effect,
									time, (ampl - 1)));
						} else if (split.length == 3) {
							PotionEffectType effect = PotionAttackCMD
									.getKeysByValue(
											PotionAttackCMD.potionEffectNames,
											split[0]).iterator().next();
							int time = 100;
							int ampl = Integer.parseInt(split[2]);
							player.removePotionEffect(effect);
							player.addPotionEffect(new PotionEffect(effect,
									time, (ampl - 1)));
						} else if (split.length == 4) {
							PotionEffectType effect = PotionAttackCMD
									.getKeysByValue(
											PotionAttackCMD.potionEffectNames,
											split[0]).iterator().next();
							int time = 100;
							int ampl = Integer.parseInt(split[2]);
							player.removePotionEffect(effect);
							player.addPotionEffect(new PotionEffect(effect,
									time, (ampl - 1)));
						} else if (split.length == 5) {
							PotionEffectType effect = PotionAttackCMD
									.getKeysByValue(
											PotionAttackCMD.potionEffectNames,
											split[0] + " " + split[1])
									.iterator().next();
							int time = 100;
							int ampl = Integer.parseInt(split[3]);
							player.removePotionEffect(effect);
							player.addPotionEffect(new PotionEffect(effect,
									time, (ampl - 1)));
						} else if (split.length == 7 || split.length == 6) {
							// a four-word name, with or without a duration
							PotionEffectType effect = PotionAttackCMD
									.getKeysByValue(PotionAttackCMD.potionEffectNames, split[0] + " " +
											split[1] + " " + split[2] + " " + split[3]).iterator().next();
							int time = 100;
							int ampl = Integer.parseInt(split[5]);
							player.removePotionEffect(effect);
							player.addPotionEffect(new PotionEffect(effect,
									time, (ampl - 1)));
						}
					}
				}
			}
		}
	}
}
