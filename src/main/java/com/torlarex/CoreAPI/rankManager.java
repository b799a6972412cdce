/*
 * Resolves a player's rank name from the MySQL userdata table or from permissions.yml, depending
 * on MySQL.enable in config.yml. It then looks up that rank's prefix and colour under Group in
 * permissions.yml. When the database is in use but the pool is absent, no row matches or the query
 * fails, it falls back to getDefaultRank.
 */
package com.torlarex.CoreAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class rankManager {
  public String getRank(UUID uuid) {
    if (CoreAPI.config.getBoolean("MySQL.enable")) {
        if (CoreAPI.getHikari() == null) return getDefaultRank();
        try (Connection con = CoreAPI.getHikari().getConnection()) {
          try (PreparedStatement statement = con.prepareStatement("SELECT * FROM userdata WHERE UUID=?")) {
            statement.setString(1, uuid.toString());
            ResultSet result = statement.executeQuery();
            // Only the first matching row is read, and its rank column is returned as stored,
            // which may be null.
            if (result.next()) return result.getString("rank");
          }
        } catch (SQLException e) {
          e.printStackTrace();
        }
      return getDefaultRank();
    } else {
      // Returns null when permissions.yml has no Player entry for this UUID.
      return CoreAPI.permconfig.getString("Player."+uuid);
    }
  }

  public String getRankPrefix(UUID uuid) {
    String rank = getRank(uuid);
    return CoreAPI.permconfig.getString("Group."+rank+".prefix");
  }

  public String getRankPrefix(UUID uuid, boolean brackets) {
    String rank = getRank(uuid);
    if (brackets) {
      String prefix = CoreAPI.permconfig.getString("Group."+rank+".prefix");
      // A prefix of §cAdmin becomes "§7[§cAdmin§7] " with a trailing space; a missing prefix gives
      // an empty string rather than null.
      return prefix == null ? "" : "§7["+prefix+"§7] ";
    } else {
      return getRankPrefix(uuid);
    }
  }

  public String getRankColor(UUID uuid) {
    String rank = getRank(uuid);
    return CoreAPI.permconfig.getString("Group."+rank+".maincolor");
  }

  public String getDefaultRank() {
    // Picks the first top-level Group key, in file order, whose default flag is true. If none has
    // it, the fixed message below is returned in place of a rank name.
    for (String key : CoreAPI.permconfig.getConfigurationSection("Group").getKeys(false)) {
      if (CoreAPI.permconfig.getBoolean("Group."+key+".default")) {
        return key;
      }
    }
    return "Default rank not found.";
  }
}
