/*
 * Reads the JDBC user, password, driver class and URL from the resource bundle named by
 * Utility.getConfigFileName() once, when the class is loaded, then loads the driver and opens a
 * first connection into a static field. getConnection opens a new connection from those same
 * settings on each call, and the caller owns and closes it. If loading fails, the error is printed
 * and any setting not yet read stays null.
 */
package com.lansalio.esuite;

import com.lansalio.esuite.util.Utility;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.PropertyResourceBundle;

/**
 * Database connector
 * 
 */

public class DatabaseConnection {
    private static String user = null;
    private static String password = null;
    private static String jdbcDriver = null;
    private static String jdbcUrl = null;
    private static Connection con = null;

    /**
     * Static initializer
     */
    static {
        try {
            // getString throws MissingResourceException for an absent key; the catch below turns
            // that into a printed message rather than a failed class load.
            PropertyResourceBundle configBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(Utility.getConfigFileName());
            user = configBundle.getString("userID");
            password = configBundle.getString("password");
            jdbcDriver = configBundle.getString("JDBCDriver");
            jdbcUrl = configBundle.getString("JDBCUrl");

            // Make an initial JDBC connection
            Class.forName(jdbcDriver).newInstance();
            con = DriverManager.getConnection(jdbcUrl, user, password);

        } catch (Exception ee) {
            System.out.println("JDBC error: \n" + ee.getMessage());
        }
    }

    /**
     * Constructor is made private as I don't want this class to be instantiated
     */
    private DatabaseConnection() {
    }

    /**
     * Get a connection
     * 
     * @return Connection
     */
    public static java.sql.Connection getConnection() throws SQLException {
        // Opens a fresh connection each time rather than handing out the static one, so every
        // caller must close what it gets.
        return java.sql.DriverManager.getConnection(jdbcUrl, user, password);
    }

    /**
     * Manual check: opens a connection and inserts one row into test_identity.
     */
    public static void main(String argv[]) {
        java.sql.ResultSet rs = null;

        try {
            java.sql.Connection conn = DatabaseConnection.getConnection();
            System.out.println("good connection");

            java.sql.Statement preStmt = conn.createStatement();
            preStmt.executeUpdate("insert into test_identity (NAME) values ('sample1')");
            // After executeUpdate the statement's result is an update count, for which JDBC
            // getResultSet returns null, so the block below is normally skipped.
            rs = preStmt.getResultSet();

            if (rs != null) {
                if (rs.next()) {
                    rs.getLong(1);
                }
            }

        } catch (Exception ex) {
            System.out.println(ex);
        }

    }
}
