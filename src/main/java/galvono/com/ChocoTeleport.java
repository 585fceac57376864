/*
 * Handles the wild, end and nether commands by picking a random safe spot in a configured world
 * and teleporting the player there, with a per-player cooldown. onCommand looks up the world from
 * config and passes it to tpAndCooldown, which checks CooldownManager before calling
 * processTeleport. Candidate x and z values avoid the deadzone band, and search keeps drawing new
 * spots until isUnsafe passes. loadConfig must run before any command, because it fills in the
 * messages, the ranges and the shared range width.
 */
package galvono.com;

import com.google.common.collect.Range;

import java.util.Objects;
import java.util.SplittableRandom;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class ChocoTeleport extends JavaPlugin implements Listener {
	private final CooldownManager cd = new CooldownManager();
	private static final SplittableRandom random = new SplittableRandom();
	/**
	 * Number of candidates drawn by the latest search, read afterwards only for the debug log in
	 * teleportPlayer.
	 */
	private int attempt;
	private World world;
	private int cooldownSeconds;
	private String cooldownMsg;
	private String teleportingMsg;
	private String teleportedMsg;
	private int tpRangeMin;
	private int deadzoneRangeMin;
	private int deadzoneRangeMax;
	/**
	 * Width of the teleport band, tprange.max minus tprange.min, used as the bound for every
	 * random draw.
	 */
	private static int range;
	private boolean debug;

	public void onEnable() {
		Objects.requireNonNull(this.getCommand("wild")).setExecutor(this);
		Objects.requireNonNull(this.getCommand("end")).setExecutor(this);
		Objects.requireNonNull(this.getCommand("nether")).setExecutor(this);
		loadConfig();
	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player player) {
			if (args.length > 0 && args[0].equalsIgnoreCase("reload") && (sender.hasPermission("rtp.reload") || sender.hasPermission("randomtp.reload"))) {
				loadConfig();
				send(player,"&8[&2RTP&8] &fconfig reloaded");
				return false;
			}else if (cmd.getName().equalsIgnoreCase("wild")) {
				world = Bukkit.getWorld(getConfig().getString("world"));
				tpAndCooldown(player,world);
				return false;

			}else if (cmd.getName().equalsIgnoreCase("end")) {
				world = Bukkit.getWorld(getConfig().getString("end"));
				tpAndCooldown(player,world);
				return false;

			}else if (cmd.getName().equalsIgnoreCase("nether")) {
				world = Bukkit.getWorld(getConfig().getString("nether"));
				tpAndCooldown(player,world);
				return false;
			}
			return false;
		} else {
			return false;
		}
	}

	void tpAndCooldown(Player player, World world){
		UUID playerID = player.getUniqueId();
		// is player op or first teleport
		if(player.isOp()){
			processTeleport(player, world);
			return;
		}else if(cd.containsPlayer(playerID) == false){
			//mapping
			cooldownSeconds = getConfig().getInt("tpcooldown");
			// First use registers the configured cooldown and teleports at once, so later calls go
			// to the isCooldown branch.
			cd.putCooldown(playerID, cooldownSeconds);
			//TPing
			processTeleport(player, world);
			return;
		}else if(cd.isCooldown(playerID)){
			//on cooldown
			String msg = cooldownMsg.replace("{cooldown}", ""+cd.getTimeLeft(playerID));
			send(player, msg);
			return;
		}else {
			// After a cooldown has run out, the stored length grows by 5 seconds on each use, e.g.
			// 30 becomes 35, then 40, and the new expiry starts from now.
			cd.setCooldown(playerID, cd.getCooldownTime(playerID) + 5);
			processTeleport(player, world);
		}
	}

	void loadConfig(){
		saveDefaultConfig();
		reloadConfig();
		debug = getConfig().getBoolean("debug");
		world = Bukkit.getWorld(Objects.requireNonNull(getConfig().getString("world")));
		cooldownSeconds = getConfig().getInt("tpcooldown");
		cooldownMsg = getConfig().getString("oncooldown");
		teleportingMsg = getConfig().getString("teleporting");
		teleportedMsg = getConfig().getString("teleported");
		int tpRangeMax = getConfig().getInt("tprange.max");
		tpRangeMin = getConfig().getInt("tprange.min");
		deadzoneRangeMax = getConfig().getInt("deadzone.max");
		deadzoneRangeMin = getConfig().getInt("deadzone.min");
		// tprange.max must exceed tprange.min, because SplittableRandom.nextInt throws when its
		// bound is zero or negative.
		range = tpRangeMax - tpRangeMin;
	}

	void processTeleport(Player player, World world){
		send(player, teleportingMsg);
		// The future is already complete, so the random search runs on the calling thread and
		// thenAccept runs straight away.
		CompletableFuture.completedFuture(setCenterLocation(search(getRandomLocation(world))))
				.thenAccept(loc -> teleportPlayer(player, loc));
	}
	void teleportPlayer(Player player, Location location){
		// The teleport and the confirmation are scheduled as a task on the server's main thread,
		// so the debug line below can print before the player moves.
		new BukkitRunnable() {
			public void run() {
				player.teleport(location);
				send(player, teleportedMsg);
			}
		}.runTask(this);
		if(debug)log("search attempt: " + attempt);
	}

	/**
	 * The location is the ground block, and it is unsafe unless that block is solid, the two
	 * blocks above it are air, and it lies inside the world border.
	 */
	boolean isUnsafe(Location location){
		if(notSolidGround(location)){
			if(debug)log("not solid");
			return true;
		}else if (!isAir(location)) return true;
		return isOutsideWorldBorder(location);
	}

	boolean notSolidGround(Location location){
		return !location.getBlock().getType().isSolid();
	}

	Location getRandomLocation(World world){
		int x = generateRandomNumber();
		int z = generateRandomNumber();

		int y = world.getHighestBlockYAt(x, z);

		if (world.getEnvironment() == World.Environment.NETHER) {
			y = getNetherY(world, x, z);
		}
		return new Location(world, x, y, z);
	}

	int getNetherY(World world, int x, int z){
		// Scans down from y 100 for a solid block with two air blocks above it. If none is found,
		// the loop stops at y 29, and search then judges that spot through isUnsafe.
		int y = 100;
		if (debug)log("nether downward search");
		Location loc = new Location(world, x, y, z);
		while(isAir(loc) == false || notSolidGround(loc)){
			//if safe, then stop
			y--;
			loc = new Location(world, x, y, z);
			if(y<30){
				break; // reached bottom
			}
		}
		if(debug)log("safe nether Y: " + y);
		return y;
	}

	boolean isAir(Location location){
		//iterating via block relations
		Block feet = location.getBlock().getRelative(BlockFace.UP);
		Block head = feet.getRelative(BlockFace.UP);
		if(feet.getType().equals(Material.AIR) && head.getType().equals(Material.AIR)){
			return true;
		}
		return false;
	}

	Location setCenterLocation(Location location){
		// Changes the given location itself, moving it to the block centre and one block up, so
		// the player stands on the ground block rather than inside it.
		return location.add(.5,1,.5);
	}

	Location search(Location location){
		attempt = 1;
		//iterative approach
		while(isUnsafe(location)){
			attempt++;
			location = getRandomLocation(location.getWorld());
			if(debug)log("search: " + attempt);
		}
		if(debug)log("location search done");
		return location;
	}

	public Integer generateRandomNumber(){
		// Draws from tpRangeMin to tpRangeMin + range - 1, e.g. min 500 and max 1500 give 500 to
		// 1499, and draws again while the value is inside the deadzone.
		int randomNumber = random.nextInt(range) + tpRangeMin;
		while (isDeadZone(randomNumber)){
			randomNumber = random.nextInt(range) + tpRangeMin;
			if(debug)log("deadzone");
		}
		return randomNumber;
	}

	boolean isDeadZone(int number){
		// The open range leaves out its ends: with a deadzone of -100 to 100, the values -99 to 99
		// are rejected while -100 and 100 pass.
		Range<Integer> open = Range.open(deadzoneRangeMin, deadzoneRangeMax);
		if (open.contains(number)){
			return true;
		}
		return false;
	}

	boolean isOutsideWorldBorder(Location location){
		if(!location.getWorld().getWorldBorder().isInside(location)){
			if(debug)log("worldborder");
			return true;
		}
		return false;
	}

	public void log(String string){
		Bukkit.getServer().getLogger().log(Level.INFO, string);
	}

	public void send(Player player, String string){
		new TextFormat().send(player, string);
	}

}
