package com.torlarex.CoreAPI;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;

public class CoreAPITest {
  /**
   * JUnit makes a new instance for each test, so each test gets its own UUID, and only this UUID
   * is given Admin and Pro in the files.
   */
  UUID player = UUID.randomUUID();

  // Writes the Basic plug-in's files into the working directory and enables CoreAPI as a server would.
  void enable(boolean mysql, int port, boolean flagged) throws Exception {
    new File("plugins/Basic").mkdirs();
    Files.writeString(new File("plugins/Basic/config.yml").toPath(), "MySQL: {enable: "+mysql+", address: 127.0.0.1, port: "+port+", database: coreapi, username: coreapi, password: coreapi}");
    // flagged sets default on Member, the group getDefaultRank is expected to return; with false
    // no group is flagged.
    Files.writeString(new File("plugins/Basic/permissions.yml").toPath(), "Group:\n  Admin: {prefix: §cAdmin, maincolor: §c}\n  Member: {prefix: §7Member, default: "+flagged+"}\nPlayer:\n  "+player+": Admin");
    Files.writeString(new File("plugins/Basic/tag.yml").toPath(), "Tag:\n  Pro: {display: §6Pro}\nPlayer:\n  "+player+": Pro");
    new CoreAPI().onEnable();
  }

  @After
  public void disable() {
    // This also runs after mysqlGivesRowOrDefault, which has already called onDisable once itself.
    CoreAPI.plugin.onDisable();
  }

  @Test
  public void filesGiveRankAndTag() throws Exception {
    enable(false, 3306, true);
    rankManager rankManager = CoreAPI.plugin.rankManager;
    assertEquals("Admin", rankManager.getRank(player));
    assertEquals("§cAdmin", rankManager.getRankPrefix(player));
    // With true the prefix §cAdmin is wrapped as §7[ + §cAdmin + §7] plus a trailing space.
    assertEquals("§7[§cAdmin§7] ", rankManager.getRankPrefix(player, true));
    assertEquals("§c", rankManager.getRankColor(player));
    assertEquals("Member", rankManager.getDefaultRank());
    tagManager tagManager = CoreAPI.plugin.tagManager;
    assertEquals("Pro", tagManager.getTag(player));
    assertEquals("§6Pro", tagManager.getTagDisplay(player));
    assertEquals(" §6Pro", tagManager.getTagDisplay(player, true));
    UUID stranger = UUID.randomUUID();
    // A UUID in neither file gives empty strings rather than a bracketed or spaced blank.
    assertEquals("", rankManager.getRankPrefix(stranger, true));
    assertEquals("", tagManager.getTagDisplay(stranger, true));
  }

  @Test
  public void noFlaggedGroupGivesMessage() throws Exception {
    enable(false, 3306, false);
    assertEquals("Default rank not found.", CoreAPI.plugin.rankManager.getDefaultRank());
  }

  @Test
  public void mysqlGivesRowOrDefault() throws Exception {
    enable(true, 3306, true);
    try (Connection con = CoreAPI.getHikari().getConnection()) {
      // rank is back-quoted because RANK is a reserved word in MySQL 8.
      con.createStatement().execute("CREATE TABLE IF NOT EXISTS userdata (UUID VARCHAR(36), `rank` VARCHAR(32), tag VARCHAR(32))");
      PreparedStatement statement = con.prepareStatement("INSERT INTO userdata VALUES (?, ?, ?)");
      statement.setString(1, player.toString());
      // Mod and Vip differ from the files' Admin and Pro, so the asserts below show that the row
      // is used when MySQL is on.
      statement.setString(2, "Mod");
      statement.setString(3, "Vip");
      statement.executeUpdate();
    }
    assertEquals("Mod", CoreAPI.plugin.rankManager.getRank(player));
    assertEquals("Vip", CoreAPI.plugin.tagManager.getTag(player));
    UUID stranger = UUID.randomUUID();
    // Without a row, the rank falls back to the flagged group and the tag to an empty string.
    assertEquals("Member", CoreAPI.plugin.rankManager.getRank(stranger));
    assertEquals("", CoreAPI.plugin.tagManager.getTag(stranger));
    CoreAPI.plugin.onDisable();
    assertTrue(CoreAPI.getHikari().isClosed());
  }

  @Test
  public void unreachableServerLeavesNoPool() throws Exception {
    // A server loads the plug-in in a new class loader, so no pool is left from an earlier test.
    CoreAPI.hikari = null;
    // Port 1 makes the connection fail, and the player then gets Member, not the Admin the file
    // assigns.
    enable(true, 1, true);
    assertNull(CoreAPI.getHikari());
    assertEquals("Member", CoreAPI.plugin.rankManager.getRank(player));
    assertEquals("", CoreAPI.plugin.tagManager.getTag(player));
  }
}
