// Stand-in for the Bukkit server API: settings kept as YAML, a dotted path naming nested sections.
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

public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();

	/** Reads the file; a missing or unreadable one gives empty settings. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) {
				config.root.putAll(read);
			}
		} catch (IOException e) {
			// Unlike Bukkit, which stays silent for a missing file and logs invalid YAML, this
			// prints every IOException, a missing file included, and lets a YAML parse error
			// escape.
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}
}
