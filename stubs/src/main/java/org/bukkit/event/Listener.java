// Stand-in for the Minecraft server and the Bukkit API: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
