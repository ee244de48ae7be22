// Stand-in for Bukkit's FileConfiguration: values kept in a YAML file; it is its own options().
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private final Path path;

	public FileConfiguration(Path path) {
		this.path = path;
		try {
			if (Files.exists(path))
				values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(path)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy)
			defaults.forEach(values::putIfAbsent);
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	/**
	 * Missing keys give null here, where Bukkit falls back to the added defaults.
	 */
	public String getString(String key) {
		return Objects.toString(values.get(key), null);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Bukkit's save needs a target file.
	 */
	public void save() {
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
