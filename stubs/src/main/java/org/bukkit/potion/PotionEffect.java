// Stand-in for the Minecraft server and the Bukkit API: an effect of a type, lasting a number of ticks, at an amplifier.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.getName() + " " + duration + " ticks, amplifier " + amplifier;
	}
}
