/*
 * Reads and writes one row per player in the Stats table, keyed by the UUID string, through
 * AllvsAll.mysql. Every getter, setter, adder and remover first calls playerExists. When no row is
 * found, createPlayer inserts one and the same method is called again. Add and remove run as two
 * separate steps: they read the current value with a getter, then write the new total with a
 * private setter.
 */
package de.FendeFen.Spigot.AllvsAll.MySQLStats;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLStats {
	
	/**
	 * A SQLException is printed and thrown on, so it is not taken for a missing player.
	 */
	public static boolean playerExists(String UUID){
		// try-with-resources closes the ResultSet on every path, including the early return and
		// the exception.
		try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
			if(rs.next()){
				return true;
			}
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	 public static void createPlayer(String UUID){
		if(!playerExists(UUID)){
			// WINS, POINTS and PLAYED are not listed in the insert, so their starting values come
			// from the table definition.
			AllvsAll.mysql.update("INSERT INTO Stats(UUID, KILLS, DEATHS) VALUES ('" + UUID + "', '0', '0' );");
		}
	}
	
	 public static Integer getKills(String UUID){
		Integer i = 0;
		if(playerExists(UUID)){
			try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
				// moves the cursor onto the row
				rs.next();
				// JDBC getInt returns 0 when the column is SQL NULL.
				i = rs.getInt("KILLS");
			} catch (SQLException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			// The row now exists, but this method still returns i, which is 0. So a player who had
			// no row reads as 0 kills.
			getKills(UUID);
		}
		return i;
	}
	
	public static Integer getDeaths(String UUID){
		Integer i = 0;
		if(playerExists(UUID)){
			try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
				rs.next();
				i = rs.getInt("DEATHS");
			} catch (SQLException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getDeaths(UUID);
		}
		return i;
	}

	public static Integer getWins(String UUID){
		Integer i = 0;
		if(playerExists(UUID)){
			try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
				rs.next();
				i = rs.getInt("WINS");
			} catch (SQLException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getWins(UUID);
		}
		return i;
	}
	
	
	public static Integer getPoints(String UUID){
		Integer i = 0;
		if(playerExists(UUID)){
			try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
				rs.next();
				i = rs.getInt("POINTS");
			} catch (SQLException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getPoints(UUID);
		}
		return i;
	}
	
	public static Integer getPlayed(String UUID){
		Integer i = 0;
		if(playerExists(UUID)){
			try (ResultSet rs = AllvsAll.mysql.query("SELECT * FROM Stats WHERE UUID= '" + UUID + "'")) {
				rs.next();
				i = rs.getInt("PLAYED");
			} catch (SQLException e) {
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
	 * The number is written as a quoted string literal and left to the database to convert to the
	 * column type.
	 */
	private static void setKills(String UUID, Integer kills){
		if(playerExists(UUID)){
			AllvsAll.mysql.update("UPDATE Stats SET KILLS= '" + kills + "' WHERE UUID= '" + UUID 
					+ "'");
		} else {
			createPlayer(UUID);
			// The repeated call ends after one round, because the insert makes playerExists true.
			setKills(UUID, kills);
		}
	}
	
	private static void setPoints(String UUID, Integer points){
		if(playerExists(UUID)){
			AllvsAll.mysql.update("UPDATE Stats SET POINTS= '" + points + "' WHERE UUID= '" + UUID 
					+ "'");
		} else {
			createPlayer(UUID);
			setPoints(UUID, points);
		}
	}
	private static void setPlayed(String UUID, Integer played){
		if(playerExists(UUID)){
			AllvsAll.mysql.update("UPDATE Stats SET PLAYED= '" + played + "' WHERE UUID= '" + UUID 
					+ "'");
		} else {
			createPlayer(UUID);
			setPlayed(UUID, played);
		}
	}
	
	private static void setWins(String UUID, Integer wins){
		if(playerExists(UUID)){
			AllvsAll.mysql.update("UPDATE Stats SET WINS= '" + wins + "' WHERE UUID= '" + UUID 
					+ "'");
		} else {
			createPlayer(UUID);
			setWins(UUID, wins);
		}
	}
	
	
	private static void setDeaths(String UUID, Integer deaths){
		if(playerExists(UUID)){
			AllvsAll.mysql.update("UPDATE Stats SET DEATHS= '" + deaths + "' WHERE UUID= '" + UUID 
					+ "'");
		} else {
			createPlayer(UUID);
			setDeaths(UUID, deaths);
		}
	}
	
	public static void addKills(String UUID, Integer kills){
		if(playerExists(UUID)){
			// Example: with KILLS at 3 and kills at 1, getKills reads 3 and setKills writes 4.
			// Each of these calls checks again whether the row exists.
			setKills(UUID, getKills(UUID) + kills);
		} else {
			createPlayer(UUID);
			addKills(UUID, kills);
		}
	}
	
	public static void addDeaths(String UUID, Integer deaths){
		if(playerExists(UUID)){
			setDeaths(UUID, getDeaths(UUID) + deaths);
		} else {
			createPlayer(UUID);
			addDeaths(UUID, deaths);
		}
	}
	
	public static void addPoints(String UUID, Integer points){
		if(playerExists(UUID)){
			setPoints(UUID, getPoints(UUID) + points);
		} else {
			createPlayer(UUID);
			addPoints(UUID, points);
		}
	}
	
	public static void addPlayed(String UUID, Integer played){
		if(playerExists(UUID)){
			setPlayed(UUID, getPlayed(UUID) + played);
		} else {
			createPlayer(UUID);
			addPlayed(UUID, played);
		}
	}
	
	public static void addWins(String UUID, Integer wins){
		if(playerExists(UUID)){
			setWins(UUID, getWins(UUID) + wins);
		} else {
			createPlayer(UUID);
			addWins(UUID, wins);
		}
	}
	
	/**
	 * No lower bound is kept. POINTS at 5 minus 10 stores -5.
	 */
	public static void removePoints(String UUID, Integer points){
		if(playerExists(UUID)){
			setPoints(UUID, getPoints(UUID) - points);
		} else {
			createPlayer(UUID);
			removePoints(UUID, points);
		}
	}
	
	public static void removeKills(String UUID, Integer kills){
		if(playerExists(UUID)){
			setKills(UUID, getKills(UUID) - kills);
		} else {
			createPlayer(UUID);
			removeKills(UUID, kills);
		}
	}
	
	public static void removeDeaths(String UUID, Integer deaths){
		if(playerExists(UUID)){
			setDeaths(UUID, getDeaths(UUID) - deaths);
		} else {
			createPlayer(UUID);
			removeDeaths(UUID, deaths);
		}
	}
	
	public static void removeWins(String UUID, Integer wins){
		if(playerExists(UUID)){
			setWins(UUID, getWins(UUID) - wins);
		} else {
			createPlayer(UUID);
			removeWins(UUID, wins);
		}
	}
	
	/**
	 * The same read-then-write pattern as the other removers, applied to PLAYED.
	 */
	public static void removePlayed(String UUID, Integer played){
		if(playerExists(UUID)){
			setPlayed(UUID, getPlayed(UUID) - played);
		} else {
			createPlayer(UUID);
			removePlayed(UUID, played);
		}
	}
}
