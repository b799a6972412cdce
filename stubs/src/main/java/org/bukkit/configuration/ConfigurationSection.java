// A stand-in for the Bukkit server API: values read from a YAML map by dotted path.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
  private final Map<?, ?> map;

  public ConfigurationSection(Map<?, ?> map) {
    this.map = map;
  }

  private Object get(String path) {
    Object value = map;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) return null;
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
  }

  /**
   * This stub ignores deep and returns only top-level keys, whereas Bukkit with true also lists
   * every nested path.
   */
  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    for (Object key : map.keySet()) keys.add(key.toString());
    return keys;
  }
}
