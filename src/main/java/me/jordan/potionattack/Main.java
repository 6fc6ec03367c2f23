/*
 * On enable, stores itself statically, registers the /pa command and hit listener, runs ArmorCheck
 * every 40 ticks after a 40-tick delay, and saves the default config.
 */
package me.jordan.potionattack;

import me.jordan.potionattack.commands.PotionAttackCMD;
import me.jordan.potionattack.listeners.EntityDamageEntity;
import me.jordan.potionattack.tasks.ArmorCheck;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;

	public void onEnable() {
		plugin = this;
		new PotionAttackCMD(this);
		new EntityDamageEntity(this);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ArmorCheck(this), 40, 40);
		saveDefaultConfig();
	}
	
	
}
