// Stand-in for the Minecraft server and the Bukkit API: a player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
