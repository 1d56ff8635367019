// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values, read by dotted path, with the defaults of the plugin's jar behind them. */
public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final Options options = new Options();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			this.values = load(file.exists() ? new FileInputStream(file) : null);
			this.defaults = load(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream stream) throws IOException {
		if (stream == null) {
			return new LinkedHashMap<String, Object>();
		}
		try (InputStream in = stream) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}

	/** The file's value at the path, else the default's, else null. */
	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}

	private static Object get(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	public Options options() {
		return options;
	}

	/** Writes the file; with copyDefaults, each default key that it lacks is added first. */
	public void save() {
		if (copyDefaults) {
			addMissing(defaults, values);
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(dumperOptions).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void addMissing(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (value == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				addMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}

	public class Options {

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
