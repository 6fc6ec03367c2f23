package me.jordan.potionattack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PotionAttackTest {

	@TempDir
	File folder;
	/**
	 * The server, its console and every player write here, so it keeps all messages in order.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;
	private Player steve;

	@BeforeEach
	void enable() throws Exception {
		// Constructing the server also makes it Bukkit's static server, so Bukkit.getPluginManager
		// in hit reaches this run's listeners.
		server = new StandInServer(folder, new PrintStream(output, true));
		// load prints an "Enabled" line first, which is why refusals skips one line.
		server.load(getClass().getClassLoader());
		steve = server.join("Steve");
		steve.setOp(true);
	}

	private ItemStack hold(Material type, String... commands) {
		ItemStack item = new ItemStack(type);
		// The item is in hand before the commands run, so they act on this very stack and the
		// returned reference shows their lore.
		steve.getInventory().setItemInMainHand(item);
		for (String command : commands) {
			server.dispatch(steve, command);
		}
		return item;
	}

	private String hit(ItemStack weapon) throws Exception {
		steve.getInventory().setItemInMainHand(weapon);
		// A fresh target per hit means its effect list holds only this hit's effects.
		LivingEntity zombie = new LivingEntity();
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, zombie));
		return zombie.getActivePotionEffects().toString();
	}

	private String wearForTicks(ItemStack helmet, int ticks) {
		// Index 3 is the helmet slot in boots-to-helmet order; writing the live array is how armor
		// is worn here.
		steve.getInventory().getArmorContents()[3] = helmet;
		server.tick(ticks);
		return steve.getActivePotionEffects().toString();
	}

	@Test
	void enableWritesConfigAndRegistersPa() {
		assertTrue(new File(folder, "plugins/PotionAttack/config.yml").isFile());
		server.dispatch(steve, "pa");
		assertEquals("[Steve] \u00A7cNot enough arguments", output.toString().lines().reduce((a, b) -> b).get());
	}

	@Test
	void listPrintsEveryEffectName() {
		server.dispatch(steve, "pa list");
		assertEquals(PotionEffectType.values().length, output.toString().lines().filter(l -> l.startsWith("[Steve] ")).count());
		assertTrue(output.toString().contains("[Steve] HERO_OF_THE_VILLAGE"));
	}

	@Test
	void loreLinesUseConfiguredColour() throws Exception {
		Files.writeString(new File(folder, "plugins/PotionAttack/config.yml").toPath(), "lorecolor: '&b'\n");
		ItemStack sword = hold(Material.DIAMOND_SWORD, "pa SPEED 2 30", "pa NIGHT_VISION 1 0", "pa HEAL 2 30");
		// "SPEED 2 30" becomes "Speed Attack 2 30s"; zero seconds drop the suffix, and Instant
		// Health drops it even with 30.
		assertEquals(Arrays.asList("\u00A7bSpeed Attack 2 30s", "\u00A7bNight Vision Attack 1", "\u00A7bInstant Health Attack 2"),
				sword.getItemMeta().getLore());
	}

	@Test
	void removeTakesOffTheEffectsLines() {
		// After three adds, removing SPEED must leave only the Jump line.
		ItemStack sword = hold(Material.DIAMOND_SWORD, "pa SPEED 2 30", "pa JUMP 1 10", "pa SPEED 3 0", "pa remove SPEED");
		assertEquals(Arrays.asList("\u00A75Jump Boost Attack 1 10s"), sword.getItemMeta().getLore());
	}

	@Test
	void hitGivesTheLoreEffects() throws Exception {
		ItemStack sword = hold(Material.DIAMOND_SWORD, "pa SPEED 2 30", "pa JUMP 3 10", "pa HEAL 2 0",
				"pa HERO_OF_THE_VILLAGE 1 5", "pa REGENERATION 1 0");
		// Seconds times 20 give ticks and level minus one gives the amplifier: SPEED 2 30 gives
		// 600 ticks, amplifier 1. Zero seconds give Integer.MAX_VALUE ticks, except HEAL, which
		// gets 1 tick.
		assertEquals("[SPEED 600 ticks, amplifier 1, JUMP 200 ticks, amplifier 2, HEAL 1 ticks, amplifier 1, "
				+ "HERO_OF_THE_VILLAGE 100 ticks, amplifier 0, REGENERATION 2147483647 ticks, amplifier 0]", hit(sword));
	}

	@Test
	void armorCheckGivesWornEffectsAfter40Ticks() {
		ItemStack helmet = hold(Material.DIAMOND_HELMET, "pa WATER_BREATHING 1 30", "pa HEAL 2 0", "pa SPEED 2 30");
		ItemMeta meta = helmet.getItemMeta();
		List<String> lore = meta.getLore();
		// An uncoloured line among the effect lines must be skipped without breaking the effects
		// after it.
		lore.add(1, "Forged by Alex");
		meta.setLore(lore);
		helmet.setItemMeta(meta);
		Player alex = server.join("Alex");
		// Alex's helmet checks that the armor check reaches players other than Steve.
		alex.getInventory().getArmorContents()[3] = hold(Material.DIAMOND_HELMET, "pa LUCK 1 0");
		// Nothing is given after 39 ticks; the 40th runs the check, and worn effects last 100
		// ticks whatever their seconds.
		assertEquals("[]", wearForTicks(helmet, 39));
		assertEquals("[WATER_BREATHING 100 ticks, amplifier 0, HEAL 100 ticks, amplifier 1, SPEED 100 ticks, amplifier 1]",
				wearForTicks(helmet, 1));
		assertEquals("[LUCK 100 ticks, amplifier 0]", alex.getActivePotionEffects().toString());
	}

	@Test
	void namesWithoutDurationSpanningTwoOrFourWords() throws Exception {
		// Lore lines without seconds must still parse back to their types, including names
		// spanning several words.
		ItemStack sword = hold(Material.DIAMOND_SWORD, "pa JUMP 2 0", "pa HERO_OF_THE_VILLAGE 1 0", "pa SPEED 1 30");
		assertEquals("[JUMP 2147483647 ticks, amplifier 1, HERO_OF_THE_VILLAGE 2147483647 ticks, amplifier 0, "
				+ "SPEED 600 ticks, amplifier 0]", hit(sword));
		ItemStack helmet = hold(Material.DIAMOND_HELMET, "pa NIGHT_VISION 1 0", "pa HERO_OF_THE_VILLAGE 1 30");
		assertEquals("[NIGHT_VISION 100 ticks, amplifier 0, HERO_OF_THE_VILLAGE 100 ticks, amplifier 0]", wearForTicks(helmet, 40));
	}

	@Test
	void refusals() {
		server.dispatch(server.getConsole(), "pa list");
		server.dispatch(server.join("Alex"), "pa list");
		server.dispatch(steve, "pa SPEED 2");
		server.dispatch(steve, "pa FOO 2 30");
		server.dispatch(steve, "pa SPEED 2 30");
		// The console prints raw lines, so its refusal has no bracketed name. An unknown name or a
		// valid one is echoed before its reply, and Steve's empty hand is refused.
		assertEquals(Arrays.asList("YOUR NOT A PLAYER CANT EXECUTE.", "[Alex] \u00A7cNo permission",
				"[Steve] \u00A7cNot enough arguments please do /pa {potion name} {level} {seconds}", "[Steve] FOO",
				"[Steve] \u00A7cNot a valid potion effect do /pa list", "[Steve] SPEED", "[Steve] \u00A7cMust be holding an item"),
				output.toString().lines().skip(1).toList());
	}
}
