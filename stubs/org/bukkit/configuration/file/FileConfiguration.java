// Stand-in for Bukkit's FileConfiguration: values of a YAML file by dotted path.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) {
		this.values = values;
	}

	/**
	 * Missing keys give null, without Bukkit's fallback to the jar's defaults.
	 */
	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
