/*
 * Looks up a player's tag name from the MySQL userdata table or from tag.yml, chosen by
 * MySQL.enable, and maps it to display text under Tag in tag.yml. Unlike ranks, a missing pool, a
 * missing row or an SQL error yields an empty tag rather than a default.
 */
package com.torlarex.CoreAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class tagManager {
  public String getTag(UUID uuid) {
    if (CoreAPI.config.getBoolean("MySQL.enable")) {
      if (CoreAPI.getHikari() == null) return "";
      try (Connection con = CoreAPI.getHikari().getConnection()) {
        try (PreparedStatement statement = con.prepareStatement("SELECT * FROM userdata WHERE UUID=?")) {
          statement.setString(1, uuid.toString());
          ResultSet result = statement.executeQuery();
          // Returns the tag column of the first matching row, which may be null.
          if (result.next()) return result.getString("tag");
        }
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return "";
    } else {
      return CoreAPI.tagconfig.getString("Player."+uuid);
    }
  }

  public String getTagDisplay(UUID uuid) {
    String tag = getTag(uuid);
    return CoreAPI.tagconfig.getString("Tag."+tag+".display");
  }

  public String getTagDisplay(UUID uuid, boolean space) {
    String tag = getTag(uuid);
    if (space) {
      String display = CoreAPI.tagconfig.getString("Tag."+tag+".display");
      // A display of X becomes " X", ready to append after a name; a missing display gives an
      // empty string.
      return display == null ? "" : " "+display;
    } else {
      return getTagDisplay(uuid);
    }
  }
}
