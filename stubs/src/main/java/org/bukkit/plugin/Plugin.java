// Stand-in for the Minecraft server and the Bukkit API: a loaded plug-in.
package org.bukkit.plugin;

public class Plugin {
}
