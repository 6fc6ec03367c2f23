// Stand-in for the Minecraft server and the Bukkit API: an entity in the world.
package org.bukkit.entity;

public class Entity {
}
