// A stand-in for the Bukkit server API: the base class a server creates and enables.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
  public void onEnable() {
  }

  public void onDisable() {
  }
}
