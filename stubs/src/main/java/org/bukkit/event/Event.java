// Stand-in for the Minecraft server and the Bukkit API: something that happens on the server.
package org.bukkit.event;

public class Event {
}
