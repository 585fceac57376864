/*
 * Exercises the teleport plugin through a fake server that each test builds with start, after
 * optionally writing config.yml under a temporary plugins folder. Console lines of the form
 * "<player> /<command>" go through run, which returns what was printed. teleport also runs the
 * server's queued tasks on the test thread until the player moves, then checks the messages, the
 * world and the landing blocks. Call start before run or teleport, since it sets server and
 * config.
 */
package galvono.com;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChocoTeleportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects everything printed once start redirects System.out; run resets it, so a read covers
	 * only output since the latest command.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	private String defaults() throws Exception {
		// String.replace on this text changes every occurrence, not just the intended key.
		return new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
	}

	private void start(String text) throws Exception {
		// Server puts the plugin folder at the root resolved with plugin.yml's name, so this path
		// must match that name.
		config = folder.getRoot().toPath().resolve("ChocoTeleport/config.yml");
		// With null, no file exists and the plugin's first start must write the defaults.
		if (text != null) {
			Files.createDirectories(config.getParent());
			Files.writeString(config, text);
		}
		// Redirecting before Server is built also captures output from onEnable.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(folder.getRoot().toPath());
	}

	private String run(String line) {
		out.reset();
		server.console(line);
		return out.toString(UTF_8);
	}

	private Location teleport(String line, String world) throws Exception {
		// The first word names the player; a new player starts with a null location.
		var player = server.player(line.split(" ")[0]);
		Location before = player.location;
		run(line);
		while (player.location == before) server.tasks.poll(5, TimeUnit.SECONDS).run();
		// The loop above ends once teleport stores a new Location object, compared by identity; if
		// no task arrives within 5 seconds, poll gives null and run() throws.
		String said = out.toString(UTF_8);
		assertTrue(said, said.startsWith("[" + player.name + "] §8[§2RTP§8] §fLooking") && said.endsWith("§fTeleported!\n"));
		Location at = player.location;
		assertEquals(world, at.world.name());
		// dy -1 is the block underfoot, which must be solid; dy 0 and 1 are the feet and head,
		// which must be air.
		for (int dy = -1; dy < 2; dy++) {
			Material type = new Location(at.world, at.x, at.y + dy, at.z).getBlock().getType();
			assertTrue(type + "", dy < 0 ? type.isSolid() : type == Material.AIR);
		}
		// Demands block centres: x = -9123.5 gives -9123.5 % 1 = -0.5, absolute 0.5.
		assertTrue(Math.abs(at.x % 1) == .5 && Math.abs(at.z % 1) == .5);
		return at;
	}

	@Test
	public void operatorLandsOnSafeSpotsOfEachWorld() throws Exception {
		// border at 10000, dead zone to 9000
		start(defaults().replace("6000", "30000").replace("500", "9000"));
		server.console("op Alex");
		for (Location at : new Location[] {teleport("Alex /wild", "world"), teleport("Alex /nether", "world_nether"), teleport("Alex /end", "world_the_end")}) {
			assertTrue(at.y < 127); // the nether's roof
			// For c = -9500.5, floor gives -9501, absolute 9501, and 9501 / 1000 = 9, so every
			// coordinate must lie in 9000 to 9999 either side.
			for (double c : new double[] {at.x, at.z}) assertEquals(c + "", 9, (int) Math.abs(Math.floor(c)) / 1000);
		}
	}

	@Test
	public void cooldownHoldsNonOperatorsAndGrowsByFiveSeconds() throws Exception {
		start(defaults().replace("tpcooldown: 30", "tpcooldown: 0"));
		teleport("Steve /wild", "world");
		teleport("Steve /wild reload", "world");
		// Accepts 4 or 5, since some time passes after the last teleport.
		assertTrue(run("Steve /nether").matches("\\[Steve] §8\\[§2RTP§8] §fWait [45] seconds .+\n"));
	}

	@Test
	public void firstStartWritesDefaultConfigAndOperatorReloadRereadsIt() throws Exception {
		start(null);
		// The first start copies the resource unchanged.
		assertEquals(defaults(), Files.readString(config));
		Files.writeString(config, defaults().replace("debug: false", "debug: true").replace("Looking", "Looking again"));
		StringBuilder log = new StringBuilder();
		// The filter records each message and returns true, so nothing is suppressed.
		server.getLogger().setFilter(record -> log.append(record.getMessage()) != null);
		server.console("op Alex");
		assertEquals("[Alex] §8[§2RTP§8] §fconfig reloaded\n", run("Alex /wild reload"));
		teleport("Alex /wild", "world");
		assertTrue(out.toString(UTF_8).contains("Looking again"));
		// Shows the reload really read the rewritten file, which turned debug on.
		assertTrue(log.indexOf("location search done") >= 0);
	}
}
