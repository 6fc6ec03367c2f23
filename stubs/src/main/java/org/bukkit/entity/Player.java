// Stand-in for the Minecraft server and the Bukkit API: a player; each message it is sent is printed as "[NAME] message".
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// pa.enchant, the only permission plugin.yml names, is given to operators
	public boolean hasPermission(String permission) {
		return op;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
