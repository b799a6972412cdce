// A stand-in for the Bukkit server API: loads a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  private YamlConfiguration(Map<?, ?> map) {
    super(map);
  }

  // A missing or unreadable file gives an empty configuration, as the server logs it and goes on.
  public static YamlConfiguration loadConfiguration(File file) {
    Map<?, ?> map = null;
    try (FileReader reader = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
      map = new Yaml().load(reader);
    } catch (IOException e) {
      System.out.println("Cannot load " + file + ": " + e);
    }
    return new YamlConfiguration(map == null ? Map.of() : map);
  }
}
