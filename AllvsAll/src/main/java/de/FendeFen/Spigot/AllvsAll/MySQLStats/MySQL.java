package de.FendeFen.Spigot.AllvsAll.MySQLStats;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One JDBC connection to the stats database on port 3306. The driver comes from the server. Errors
 * are printed, as SQLStats does.
 */
public class MySQL {

	private Connection con;

	public MySQL(String adress, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + adress + ":3306/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ResultSet query(String qry) {
		try {
			Statement st = con.createStatement();
			st.closeOnCompletion(); // closing the result set closes its statement too
			return st.executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
