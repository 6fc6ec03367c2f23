/*
 * When a player hits an entity, reads the lore of the item in the main hand and turns each line
 * containing "attack" into a potion effect on a living target. Each line, with colors stripped and
 * split on spaces, is matched against the display names in PotionAttackCMD's static map through
 * getKeysByValue, and the token count decides how many words the name has and where level and
 * seconds sit. The level becomes amplifier level minus one and seconds become ticks at 20 per
 * second.
 */
package me.jordan.potionattack.listeners;

import me.jordan.potionattack.Main;
import me.jordan.potionattack.commands.PotionAttackCMD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntityDamageEntity implements Listener {
	
	private Main plugin;
	
	/**
	 * Registers for events with the plugin manager at construction, so creating the object is all
	 * Main needs to do.
	 */
	public EntityDamageEntity(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			if(p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() != Material.AIR) {
				ItemStack item = p.getInventory().getItemInMainHand();
				ItemMeta im = item.getItemMeta();
				if(im.hasLore()) {
					for(String l : im.getLore()) {
						l = ChatColor.stripColor(l);
						// The match ignores case; lines without the word are skipped.
						if(l.toLowerCase().contains("attack")) {
							if(!item.getType().toString().contains("HELMET") && !item.getType().toString().contains("CHESTPLATE") && !item.getType().toString().contains("LEGGINGS") && !item.getType().toString().contains("BOOTS")) {
									// lore line: "<effect name> Attack <level> [<seconds>s]", effect names span 1 to 4 words
									String[] split = l.split(" ");
									if(e.getEntity() instanceof LivingEntity) {
										LivingEntity le = (LivingEntity) e.getEntity();
										// This check must come before the general four-token case.
										// "Instant Health Attack 2" and "Night Vision Attack 1", two-word
										// names without a duration, also split into four tokens.
										if(split.length == 4 && (l.contains("Instant") || !split[1].equals("Attack"))) {
											PotionEffectType type = PotionAttackCMD.getKeysByValue(PotionAttackCMD.potionEffectNames, split[0] + " " + split[1]).iterator().next();
											// Instant effects last a single tick; two-word effects
											// without seconds last Integer.MAX_VALUE ticks, and
											// "Night Vision Attack 1" gives amplifier 0.
											int ticks = l.contains("Instant") ? 1 : Integer.MAX_VALUE;
											int amplifer = Integer.parseInt(split[3]);
											le.addPotionEffect(new PotionEffect(type, ticks, amplifer - 1));
											// Each matched form continues to the next lore line so
											// no later branch reinterprets the same tokens.
											continue;
										}				
										// A one-word name without seconds, such as "Speed Attack
										// 2": the last token has no trailing s, so the effect
										// lasts Integer.MAX_VALUE ticks at amplifier 1.
										if(split.length == 3) {										
											PotionEffectType type = PotionAttackCMD.getKeysByValue(PotionAttackCMD.potionEffectNames, split[0]).iterator().next();
											int ticks = 1;
											if(!l.contains("Instant") && split[2].substring(split[2].length() - 1).equals("s")) {
												ticks = Integer.parseInt(split[2].substring(0, split[2].length() - 1)) * 20;
											} else {
												ticks = Integer.MAX_VALUE;
											}
											int amplifer = Integer.parseInt(split[2]);
											le.addPotionEffect(new PotionEffect(type, ticks, amplifer - 1));
											continue;
										} 	
										// A one-word name with seconds: "Speed Attack 2 10s" gives
										// 10 * 20 = 200 ticks at amplifier 1.
										if(split.length == 4) {										
											PotionEffectType type = PotionAttackCMD.getKeysByValue(PotionAttackCMD.potionEffectNames, split[0]).iterator().next();
											int ticks = 1;													
											if(!l.contains("Instant") && split[3].substring(split[3].length() - 1).equals("s")) {
												ticks = Integer.parseInt(split[3].substring(0, split[3].length() - 1)) * 20;
											} else {
												ticks = Integer.MAX_VALUE;
											}												
											int amplifer = Integer.parseInt(split[2]);											
											le.addPotionEffect(new PotionEffect(type, ticks, amplifer - 1));
											continue;
										}
										// A two-word name with seconds, as no mapped name has
										// three words: "Night Vision Attack 1 30s" gives 600 ticks
										// at amplifier 0.
										if(split.length == 5) {	
											PotionEffectType type = PotionAttackCMD.getKeysByValue(PotionAttackCMD.potionEffectNames, split[0] + " " + split[1]).iterator().next();									
											int ticks = 1;							
											if(!l.contains("Instant") && split[4].substring(split[4].length() - 1).equals("s")) {												
												ticks = Integer.parseInt(split[4].substring(0, split[4].length() - 1)) * 20;												
											} else { 												
												ticks = Integer.MAX_VALUE;
											}
											int amplifer = Integer.parseInt(split[3]);
											le.addPotionEffect(new PotionEffect(type, ticks, amplifer - 1));	
											continue;								
										}
										// Four-word name, for example "Hero of the Village Attack
										// 1 5s" gives amplifier 0 for 100 ticks.
										// Without "5s" it lasts Integer.MAX_VALUE ticks.
										if(split.length == 7 || split.length == 6) {
											PotionEffectType type = PotionAttackCMD.getKeysByValue(PotionAttackCMD.potionEffectNames,  split[0] + " " + split[1] + " " + split[2] + " " + split[3]).iterator().next();									
											int ticks = 1;							
											if(split.length == 7 && !l.contains("Instant") && split[6].substring(split[6].length() - 1).equals("s")) {												
												ticks = Integer.parseInt(split[6].substring(0, split[6].length() - 1)) * 20;												
											} else { 												
												ticks = Integer.MAX_VALUE;											
											}
											int amplifer = Integer.parseInt(split[5]);
											le.addPotionEffect(new PotionEffect(type, ticks, amplifer - 1));										
										}																			
									}															
							} else {									
								// Leaves the loop at the first attack line of an armor item, so no
								// lore line on armor applies effects through this handler.
								break;
							}
						}
					}
				}
			}
		}
	}
	

}
