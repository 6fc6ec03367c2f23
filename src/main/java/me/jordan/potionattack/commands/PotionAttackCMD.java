/*
 * Handles the /pa command for players with pa.enchant, working on the lore of the item in hand.
 * "list" prints the effect names, "remove" deletes an effect's lines, and any other first argument
 * is taken as an effect name followed by level and seconds, appending a colored line "<display
 * name> Attack <level> [<seconds>s]". The static name map turns each effect type into the display
 * name written there, and getKeysByValue turns that name back into its type when the damage
 * listener reads the line.
 */
package me.jordan.potionattack.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import me.jordan.potionattack.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class PotionAttackCMD implements CommandExecutor {

	/**
	 * Display names for each effect type; all 32 values are distinct, so a reverse lookup yields
	 * at most one type. The listener splits lore on spaces and expects these names to span one,
	 * two or four words, so a new name of three words, or of five or more, would be misread there.
	 */
	public static Map<PotionEffectType, String> potionEffectNames = new HashMap<PotionEffectType, String>();
	
	static {
		 potionEffectNames.put(PotionEffectType.SPEED	, "Speed");  
		 potionEffectNames.put(PotionEffectType.SLOW	, "Slowness");  
		 potionEffectNames.put(PotionEffectType.FAST_DIGGING	, "Haste");  
		 potionEffectNames.put(PotionEffectType.SLOW_DIGGING	, "Mining Fatigue");  
		 potionEffectNames.put(PotionEffectType.INCREASE_DAMAGE	, "Strength");  
		 potionEffectNames.put(PotionEffectType.HEAL	, "Instant Health");  
		 potionEffectNames.put(PotionEffectType.HARM	, "Instant Damage");
		 potionEffectNames.put(PotionEffectType.JUMP	, "Jump Boost");  
		 potionEffectNames.put(PotionEffectType.CONFUSION	, "Nausea");  
		 potionEffectNames.put(PotionEffectType.REGENERATION	, "Regeneration");  
		 potionEffectNames.put(PotionEffectType.DAMAGE_RESISTANCE	, "Resistance");  
		 potionEffectNames.put(PotionEffectType.FIRE_RESISTANCE	, "Fire Resistance");  
		 potionEffectNames.put(PotionEffectType.WATER_BREATHING	, "Water Breathing");  
		 potionEffectNames.put(PotionEffectType.INVISIBILITY	, "Invisibility");  
		 potionEffectNames.put(PotionEffectType.BLINDNESS	, "Blindness");  
		 potionEffectNames.put(PotionEffectType.NIGHT_VISION	, "Night Vision");  
		 potionEffectNames.put(PotionEffectType.HUNGER	, "Hunger");  
		 potionEffectNames.put(PotionEffectType.WEAKNESS	, "Weakness");  
		 potionEffectNames.put(PotionEffectType.POISON	, "Poison");  
		 potionEffectNames.put(PotionEffectType.WITHER	, "Wither");  
		 potionEffectNames.put(PotionEffectType.HEALTH_BOOST	, "Health Boost");  
		 potionEffectNames.put(PotionEffectType.ABSORPTION	, "Absorption");  
		 potionEffectNames.put(PotionEffectType.SATURATION	, "Saturation");  
		 potionEffectNames.put(PotionEffectType.GLOWING	, "Glowing");  
		 potionEffectNames.put(PotionEffectType.LEVITATION	, "Levitation");  
		 potionEffectNames.put(PotionEffectType.LUCK	, "Luck");  
		 potionEffectNames.put(PotionEffectType.UNLUCK	, "Bad Luck");  
		 potionEffectNames.put(PotionEffectType.SLOW_FALLING	, "Slow Falling");  
		 potionEffectNames.put(PotionEffectType.CONDUIT_POWER	, "Conduit Power");  
		 potionEffectNames.put(PotionEffectType.DOLPHINS_GRACE	, "Dolphins Grace");  
		 potionEffectNames.put(PotionEffectType.BAD_OMEN	, "Bad Omen");  
		 potionEffectNames.put(PotionEffectType.HERO_OF_THE_VILLAGE	, "Hero of the Village"); 
	}
	
	private Main plugin;

	
	/**
	 * Registers this instance as executor of the pa command; getCommand returns null if plugin.yml
	 * does not declare it.
	 */
	public PotionAttackCMD(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("pa").setExecutor(this);
	}

	/**
	 * Collects every key whose value equals the given one, using Objects.equals so null values
	 * compare too; the result is empty when nothing matches.
	 */
	public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value) {
	    return map.entrySet()
	              .stream()
	              .filter(entry -> Objects.equals(entry.getValue(), value))
	              .map(Map.Entry::getKey)
	              .collect(Collectors.toSet());
	}
	

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("YOUR NOT A PLAYER CANT EXECUTE.");
		} else {
			Player p = (Player) sender;
			if(p.hasPermission("pa.enchant")) {
				if(args.length > 0) {
					ItemStack item = p.getItemInHand();
					ItemMeta meta = item.getItemMeta();
					switch(args[0]) {
					// Prints the Bukkit name of each effect type, the same names
					// PotionEffectType.getByName accepts for the other arguments.
					case "list":
						for(PotionEffectType type : PotionEffectType.values()) {
							p.sendMessage(type.getName());
						}
						return true;
					case "remove":
						// Needs an effect name and existing lore. Each line is compared with
						// colors stripped and dropped when it contains the effect's display name
						// plus " Attack", so /pa remove SPEED removes both "Speed Attack 2" and
						// "Speed Attack 2 10s".
						if(args.length >= 2 && meta != null && meta.hasLore()) {
							p.sendMessage("Test 1");
							PotionEffectType peType = PotionEffectType.getByName(args[1]);
							for (String l : meta.getLore()) {
								p.sendMessage("Test 2");
								if(ChatColor.stripColor(l).contains(potionEffectNames.get(peType) + " Attack")) {
									p.sendMessage("Test 3");
									List<String> newLore = meta.getLore();
									newLore.remove(l);
									meta.setLore(newLore);
									item.setItemMeta(meta);
								}
							}	
						}
						return true;
					}
					// Arguments are effect, level and seconds, both numbers whole. The level is
					// copied into the lore as typed.
					if(args.length >= 3 && args[1].matches("-?\\d{1,9}") && args[2].matches("-?\\d{1,9}")) { 	
						PotionEffectType peType = PotionEffectType.getByName(args[0]);
						p.sendMessage(args[0]);
						if(peType != null) {		
							if(p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
								p.sendMessage(ChatColor.RED + "Must be holding an item");
							} else {	
								// Existing lore is kept and the new line appended after it, so
								// several effects can sit on one item.
								if(meta.hasLore()) {	
									List<String> lore = meta.getLore();	
									if(!potionEffectNames.get(peType).contains("Instant")) {
										// armor gets no duration on the lore line
										if(Integer.parseInt(args[2]) != 0 && !item.getType().toString().contains("HELMET") && !item.getType().toString().contains("CHESTPLATE") && !item.getType().toString().contains("LEGGINGS") && !item.getType().toString().contains("BOOTS")) {		
											lore.add(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1] + " " + args[2] + "s");	
										} else {			
											lore.add(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1]);	
										}
									} else {
										lore.add(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1]);
									}												
									meta.setLore(lore);												
								} else {											
									List<String> lore = new ArrayList<String>();											
									if(!potionEffectNames.get(peType).contains("Instant")) {
										// On an item with no lore only a seconds value of 0 leaves
										// the duration off; the item type is not checked here.
										if(Integer.parseInt(args[2]) == 0) {											
											lore.add(ChatColor.translateAlternateColorCodes('&',  this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1]);	
										} else {
											lore.add(ChatColor.translateAlternateColorCodes('&',  this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1] + " " + args[2] + "s");
										}
									} else {
										lore.add(ChatColor.translateAlternateColorCodes('&',  this.plugin.getConfig().getString("lorecolor")) + potionEffectNames.get(peType) + " Attack " + args[1]);
									}												
									meta.setLore(lore);
								}
								// The meta is a separate object, so the lore change reaches the
								// item only once it is set back.
								item.setItemMeta(meta);		
							}
						} else {										
							p.sendMessage(ChatColor.RED + "Not a valid potion effect do /pa list");
						}
					} else {									
						p.sendMessage(ChatColor.RED + "Not enough arguments please do /pa {potion name} {level} {seconds}");	
					}
	
				} else {
					p.sendMessage(ChatColor.RED + "Not enough arguments");
				}
			} else {	
				p.sendMessage(ChatColor.RED + "No permission");
			}
		}
		return true;
	}

}
