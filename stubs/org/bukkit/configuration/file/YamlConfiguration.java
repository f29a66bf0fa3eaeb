// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Map<?, ?> map = new Yaml().load(reader);
			if (map != null)
			{
				map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
			}
		}
		catch (IOException e)
		{
			// A missing file gives an empty configuration.
		}
		return config;
	}

	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}

	public void set(String path, Object value)
	{
		// Paths are flat keys here; Bukkit splits them at '.' into nested sections.
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(values, writer);
		}
	}
}
