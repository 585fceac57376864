/*
 * Keeps a cooldown length and its expiry in whole epoch seconds for each player UUID. putCooldown
 * must run for a player before setCooldown, getTimeLeft or isCooldown, since those read or replace
 * entries that already exist.
 */
package galvono.com;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CooldownManager {

	private final HashMap<UUID, Integer> cooldown = new HashMap<>();

	private final HashMap<UUID, Long> timeStamp = new HashMap<>();

	public void putCooldown(UUID playerID, Integer seconds){
		cooldown.put(playerID, seconds);
		// The expiry is the length plus now, e.g. 30 seconds at time 1000 expires at 1030, so
		// isCooldown is true up to 1029 and false from 1030.
		timeStamp.put(playerID, seconds + getCurrentTime());
	}

	public void setCooldown(UUID playerID, Integer seconds){
		cooldown.replace(playerID, seconds);
		timeStamp.replace(playerID, seconds + getCurrentTime());
	}

	public boolean containsPlayer(final UUID playerID) {
		return cooldown.containsKey(playerID);
	}

	public Integer getCooldownTime(UUID playerID){
		return cooldown.get(playerID);
	}

	public long getTimeLeft(UUID playerID){
		long timeLeft = timeStamp.get(playerID) - getCurrentTime();
		if (timeLeft <= 0 ){
			return 0;
		}else return timeLeft;
	}

	public boolean isCooldown(UUID playerID){
		long timeLeft = timeStamp.get(playerID) - getCurrentTime();
		if (timeLeft <= 0 ){
			return false;
		}else return true;
	}

	public long getCurrentTime() {
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	}

}
