/*
 * Keeps config.yml as nested SnakeYAML maps; a missing, empty or unreadable file gives an empty
 * config, and set creates missing parent maps.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration: a YAML file in which "a.b" names key b of map a. */
public class FileConfiguration {
	private Map<String, Object> root;

	public FileConfiguration(File file) {
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				root = new Yaml().load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (root == null) {
			root = new LinkedHashMap<>();
		}
	}

	public boolean getBoolean(String path, boolean def) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node instanceof Boolean ? (Boolean) node : def;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}
}
