// Stand-in for the Minecraft server and the Bukkit API: a command named in plugin.yml.
package org.bukkit.command;

public class Command {
}
