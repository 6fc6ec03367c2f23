// Stand-in for the Minecraft server and the Bukkit API: the item in a player's main hand and the armor worn.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack itemInMainHand = new ItemStack(Material.AIR);
	// boots, leggings, chestplate, helmet
	private final ItemStack[] armor = new ItemStack[4];

	public ItemStack getItemInMainHand() {
		return itemInMainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		itemInMainHand = item;
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}
}
