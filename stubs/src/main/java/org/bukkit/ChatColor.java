// A stand-in for the Bukkit server API: only the colours CoreAPI uses.
package org.bukkit;

public enum ChatColor {
  GREEN('a'), YELLOW('e'), WHITE('f'), RED('c');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "§" + code;
  }
}
