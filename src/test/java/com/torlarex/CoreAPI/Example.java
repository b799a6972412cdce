package com.torlarex.CoreAPI;

import java.util.Map;
import java.util.UUID;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Does the server's part, enabling the class that plugin.yml names, then calls CoreAPI as another
 * plug-in would for each player UUID given.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    Map<String, String> description = new Yaml().load(Example.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
    plugin.onEnable();
    rankManager rankManager = CoreAPI.plugin.rankManager;
    tagManager tagManager = CoreAPI.plugin.tagManager;
    for (String arg : args) {
      UUID uuid = UUID.fromString(arg);
      System.out.println(uuid+": "+rankManager.getRank(uuid)+" "+rankManager.getRankPrefix(uuid, true)+rankManager.getRankColor(uuid)+" "+tagManager.getTag(uuid)+tagManager.getTagDisplay(uuid, true));
    }
    System.out.println("Default rank: "+rankManager.getDefaultRank());
    plugin.onDisable();
  }
}
