/*
 * Bukkit plugin entry point that loads three YAML files from plugins/Basic into static fields,
 * creates the rank and tag managers, and then tries to open a HikariCP pool to MySQL. The static
 * config, permconfig, tagconfig and hikari fields are shared state that rankManager and tagManager
 * read directly. hikariSetup must run after config.yml is loaded, because it reads the MySQL
 * settings from it. If the connection fails, hikari stays null, and both the managers and
 * onDisable check for that.
 */
package com.torlarex.CoreAPI;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.pool.HikariPool;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CoreAPI extends JavaPlugin {
  public String host;
  public String database;
  public String username;
  public String password;
  public int port;
  public static File permfile;
  public static FileConfiguration permconfig;
  public static File tagfile;
  public static FileConfiguration tagconfig;
  public static File file;
  public static FileConfiguration config;
  public static HikariDataSource hikari;
  public rankManager rankManager;
  public tagManager tagManager;

  /**
   * Set first in onEnable so other code can reach the plugin instance statically during the rest
   * of startup.
   */
  public static CoreAPI plugin;

  @Override
  public void onEnable() {
    plugin = this;

    // These paths are resolved against the server's working directory, not the plugin's data
    // folder. Bukkit's loadConfiguration returns an empty configuration when a file is missing.
    permfile = new File("plugins/Basic/permissions.yml");
    tagfile = new File("plugins/Basic/tag.yml");
    file = new File("plugins/Basic/config.yml");
    permconfig = YamlConfiguration.loadConfiguration(permfile);
    tagconfig = YamlConfiguration.loadConfiguration(tagfile);
    config = YamlConfiguration.loadConfiguration(file);

    this.rankManager = new rankManager();
    this.tagManager = new tagManager();

    hikariSetup();
  }

  @Override
  public void onDisable() {
    // the pool is missing when the connection failed at startup
    if (hikari != null && !hikari.isClosed()) hikari.close();
  }

  /**
   * Runs on every enable whether or not MySQL.enable is set. Only PoolInitializationException is
   * caught; it is reported to the console and leaves hikari unset.
   */
  public void hikariSetup() {
    try {
      // This local shadows the static config field, so the YAML settings below are read through
      // CoreAPI.config.
      HikariConfig config = new HikariConfig();
      this.host = CoreAPI.config.getString("MySQL.address");
      this.port = CoreAPI.config.getInt("MySQL.port");
      this.database = CoreAPI.config.getString("MySQL.database");
      this.username = CoreAPI.config.getString("MySQL.username");
      this.password = CoreAPI.config.getString("MySQL.password");

      config.setDriverClassName("com.mysql.jdbc.Driver");
      config.setJdbcUrl("jdbc:mysql://" + host + ":" + port + "/" + database);
      config.addDataSourceProperty("user", username);
      config.addDataSourceProperty("password", password);
      config.addDataSourceProperty("cachePrepStmts", "true");
      config.addDataSourceProperty("prepStmtCacheSize", "250");
      config.addDataSourceProperty("prepStmtCacheSqlLimit", "2048");
      config.addDataSourceProperty("useServerPrepStmts", "true");

      hikari = new HikariDataSource(config);
      Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "(CoreAPI) Successfully Connected to MySQL! (" + ChatColor.YELLOW + "Hikari" + ChatColor.WHITE + "CP" + ChatColor.GREEN + ")");
    } catch (HikariPool.PoolInitializationException ex) {
      Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "(CoreAPI) Failed to connect MySQL...");
    }
  }

  public static HikariDataSource getHikari() {
    return hikari;
  }
}
