// Stand-in for Bukkit's FileConfiguration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  private final Map<Object, Object> values = new HashMap<>();

  public FileConfiguration options()
  {
    return this;
  }

  // Only saving would show this, and nothing is saved.
  public void copyDefaults(boolean copyDefaults)
  {
  }

  public void load(InputStream... files)
  {
    values.clear();
    for (InputStream file : files)
      if (file != null)
        values.putAll(new Yaml().load(file));
  }

  public List<String> getStringList(String path)
  {
    Object list = values.get(path);
    return list instanceof List ? (List<String>)list : new ArrayList<>();
  }
}
