/*
 * Keeps per-player counters (kills, deaths, wins, points and games played) in a Stats table keyed
 * by the UUID string, through the shared AllvsAll.mysql connection. Each getter, setter and add or
 * remove method first checks for the row with playerExists, and when none is found it calls
 * createPlayer and repeats itself, so callers never have to create rows. The add and remove
 * methods read the current value with a getter and write the result back with a private setter, so
 * each change is a read followed by a separate write. Every value and UUID is inserted into the
 * SQL text inside single quotes.
 */
package de.FendeFen.Spigot.AllvsAll.MySQLStats;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLStats
{
  /**
   * True when at least one row matches. A SQLException is printed and thrown on, not taken for a missing row.
   */
  public static boolean playerExists(String UUID)
  {
    try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
    {
      // next() is true only when the query returned a row, and the try-with-resources closes the
      // ResultSet on both the return and the throw.
      return rs.next();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
  }

  public static void createPlayer(String UUID)
  {
    // The existence check keeps repeated calls from inserting a second row for the same UUID. Only
    // KILLS and DEATHS are given explicitly; WINS, POINTS and PLAYED get whatever the table
    // assigns when they are left out.
    if (!playerExists(UUID)) {
      AllvsAll.mysql.update("INSERT INTO Stats(UUID, KILLS, DEATHS) VALUES ('" + UUID + "', '0', '0' );");
    }
  }

  /**
   * Returns 0 when the row had to be created first; a failed query is printed and thrown on.
   * Otherwise it returns the stored KILLS value. getDeaths, getWins, getPoints and getPlayed follow the same pattern
   * for their own columns.
   */
  public static Integer getKills(String UUID)
  {
    // Starts at 0 and is overwritten only in the branch where the row already exists.
    Integer i = 0;
    if (playerExists(UUID)) {
      try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
      {
        // moves the cursor onto the row
        rs.next();
        i = rs.getInt("KILLS");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
    } else {
      createPlayer(UUID);
      // The recursive call's return value is not used, so this branch returns the initial 0.
      getKills(UUID);
    }
    return i;
  }

  public static Integer getDeaths(String UUID)
  {
    Integer i = 0;
    if (playerExists(UUID)) {
      try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
      {
        rs.next();
        i = rs.getInt("DEATHS");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
    } else {
      createPlayer(UUID);
      getDeaths(UUID);
    }
    return i;
  }

  public static Integer getWins(String UUID)
  {
    Integer i = 0;
    if (playerExists(UUID)) {
      try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
      {
        rs.next();
        i = rs.getInt("WINS");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
    } else {
      createPlayer(UUID);
      getWins(UUID);
    }
    return i;
  }

  public static Integer getPoints(String UUID)
  {
    Integer i = 0;
    if (playerExists(UUID)) {
      try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
      {
        rs.next();
        // getInt returns 0 for SQL NULL, so a POINTS column that createPlayer never set reads as
        // 0, which is the case the death listener tests for.
        i = rs.getInt("POINTS");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
    } else {
      createPlayer(UUID);
      getPoints(UUID);
    }
    return i;
  }

  public static Integer getPlayed(String UUID)
  {
    Integer i = 0;
    if (playerExists(UUID)) {
      try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'"))
      {
        rs.next();
        i = rs.getInt("PLAYED");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
    } else {
      createPlayer(UUID);
      getPlayed(UUID);
    }
    return i;
  }

  /**
   * Writes an absolute value instead of a delta, and is private so that outside code changes
   * counters only through the add and remove methods. The retry in the else branch depends on
   * createPlayer having inserted the row, because otherwise playerExists stays false.
   */
  private static void setKills(String UUID, Integer kills)
  {
    if (playerExists(UUID)) {
      AllvsAll.mysql.update("UPDATE Stats SET KILLS= '" + kills + "' WHERE UUID= '" + UUID + "'");
    } else {
      createPlayer(UUID);
      setKills(UUID, kills);
    }
  }

  private static void setPoints(String UUID, Integer points)
  {
    if (playerExists(UUID)) {
      AllvsAll.mysql.update("UPDATE Stats SET POINTS= '" + points + "' WHERE UUID= '" + UUID + "'");
    } else {
      createPlayer(UUID);
      setPoints(UUID, points);
    }
  }

  private static void setPlayed(String UUID, Integer played)
  {
    if (playerExists(UUID)) {
      AllvsAll.mysql.update("UPDATE Stats SET PLAYED= '" + played + "' WHERE UUID= '" + UUID + "'");
    } else {
      createPlayer(UUID);
      setPlayed(UUID, played);
    }
  }

  private static void setWins(String UUID, Integer wins)
  {
    if (playerExists(UUID)) {
      AllvsAll.mysql.update("UPDATE Stats SET WINS= '" + wins + "' WHERE UUID= '" + UUID + "'");
    } else {
      createPlayer(UUID);
      setWins(UUID, wins);
    }
  }

  private static void setDeaths(String UUID, Integer deaths)
  {
    if (playerExists(UUID)) {
      AllvsAll.mysql.update("UPDATE Stats SET DEATHS= '" + deaths + "' WHERE UUID= '" + UUID + "'");
    } else {
      createPlayer(UUID);
      setDeaths(UUID, deaths);
    }
  }

  public static void addKills(String UUID, Integer kills)
  {
    if (playerExists(UUID)) {
      // With KILLS at 4 and kills at 1, getKills reads 4 and setKills writes 5. The getter and the
      // setter each run playerExists again, so one add costs several queries.
      setKills(UUID, getKills(UUID) + kills);
    } else {
      createPlayer(UUID);
      addKills(UUID, kills);
    }
  }

  public static void addDeaths(String UUID, Integer deaths)
  {
    if (playerExists(UUID)) {
      setDeaths(UUID, getDeaths(UUID) + deaths);
    } else {
      createPlayer(UUID);
      addDeaths(UUID, deaths);
    }
  }

  public static void addPoints(String UUID, Integer points)
  {
    if (playerExists(UUID)) {
      setPoints(UUID, getPoints(UUID) + points);
    } else {
      createPlayer(UUID);
      addPoints(UUID, points);
    }
  }

  public static void addPlayed(String UUID, Integer played)
  {
    if (playerExists(UUID)) {
      setPlayed(UUID, getPlayed(UUID) + played);
    } else {
      createPlayer(UUID);
      addPlayed(UUID, played);
    }
  }

  public static void addWins(String UUID, Integer wins)
  {
    if (playerExists(UUID)) {
      setWins(UUID, getWins(UUID) + wins);
    } else {
      createPlayer(UUID);
      addWins(UUID, wins);
    }
  }

  public static void removePoints(String UUID, Integer points)
  {
    if (playerExists(UUID)) {
      // There is no lower bound: POINTS at 3 minus 10 stores -7.
      setPoints(UUID, getPoints(UUID) - points);
    } else {
      createPlayer(UUID);
      removePoints(UUID, points);
    }
  }

  public static void removeKills(String UUID, Integer kills)
  {
    if (playerExists(UUID)) {
      setKills(UUID, getKills(UUID) - kills);
    } else {
      createPlayer(UUID);
      removeKills(UUID, kills);
    }
  }

  public static void removeDeaths(String UUID, Integer deaths)
  {
    if (playerExists(UUID)) {
      setDeaths(UUID, getDeaths(UUID) - deaths);
    } else {
      createPlayer(UUID);
      removeDeaths(UUID, deaths);
    }
  }

  public static void removeWins(String UUID, Integer wins)
  {
    if (playerExists(UUID)) {
      setWins(UUID, getWins(UUID) - wins);
    } else {
      createPlayer(UUID);
      removeWins(UUID, wins);
    }
  }

  public static void removePlayed(String UUID, Integer played)
  {
    if (playerExists(UUID)) {
      // Follows the same read-then-write steps as the other remove methods, and a negative amount
      // turns it into an addition: PLAYED 2 with played -1 stores 3.
      setPlayed(UUID, getPlayed(UUID) - played);
    } else {
      createPlayer(UUID);
      removePlayed(UUID, played);
    }
  }
}
