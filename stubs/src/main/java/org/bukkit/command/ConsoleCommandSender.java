// A stand-in for the Bukkit server API: the server console, printing to standard output.
package org.bukkit.command;

public class ConsoleCommandSender {
  public void sendMessage(String message) {
    System.out.println(message);
  }
}
