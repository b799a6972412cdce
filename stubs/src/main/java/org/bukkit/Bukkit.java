// A stand-in for the Bukkit server API: only the members CoreAPI calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
  private static final ConsoleCommandSender console = new ConsoleCommandSender();

  public static ConsoleCommandSender getConsoleSender() {
    return console;
  }
}
