// Stand-in for the Minecraft server and the Bukkit API: the item types a run needs.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
