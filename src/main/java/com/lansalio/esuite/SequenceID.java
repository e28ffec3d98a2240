/*
 * Keeps named counters in the T_SEQUENCE table, one row per name with its current SEQUENCE_ID.
 * Each method opens its own connection from DatabaseConnection.getConnection and closes it in a
 * finally block. getNextVal1 reads a row and then updates or inserts it; all three methods are
 * static synchronized, so calls in one JVM run one at a time. An SQLException is rethrown as a new
 * exception that keeps only its message.
 */
package com.lansalio.esuite;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * getNextVal1() adds a sequence that does not exist yet, starting at 10001. Use
 * removeSequence() to remove the sequence. Please note that once a sequence is
 * removed, the value will no longer exist, if you use the sequence again, it
 * will start from beginning. use getCurrVal1() to get the Current value of a certain sequence.
 * use getNextVal1() to get the Next value of a certain sequence.
 * 
 */
public class SequenceID {
    private SequenceID() {
    }

    /**
     * Returns the stored value without changing it; a name with no row makes it throw a plain
     * Exception, so the initial -1 is never returned.
     */
    public static synchronized long getCurrVal1(String SequenceName) throws Exception {
        long id = -1;
        try {
            Connection dbConn = null;
            java.sql.ResultSet rs = null;
            PreparedStatement stmt = null;
            try {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = "select SEQUENCE_ID from T_SEQUENCE where SEQUENCE_NAME = ? ";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, SequenceName);
                rs = stmt.executeQuery();
                if (rs == null || !rs.next()) {
                    throw new Exception("Sequence not found in t_sequence: " + SequenceName);
                }
                id = rs.getLong(1);
                rs.close();
                stmt.close();
            } finally {
                if (null != dbConn && !dbConn.isClosed()) {
                    dbConn.close();
                }
            }
        } catch (SQLException e) {
            // Only the message survives; the original exception and its stack are dropped.
            throw new Exception(e.getMessage());
        }
        return id;
    }

    /**
     * Deletes the name's row; a name with no row changes nothing and throws nothing. A later
     * getNextVal1 for that name starts over at 10001.
     */
    public static synchronized void removeSequence(String SequenceName) throws EsuiteException {
        try {
            Connection dbConn = null;
            java.sql.ResultSet rs = null;
            PreparedStatement stmt = null;
            PreparedStatement stmt1 = null;
            PreparedStatement stmt2 = null;
            try {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = "delete from T_SEQUENCE where SEQUENCE_NAME = ? ";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, SequenceName);
                stmt.executeUpdate();
                stmt.close();
            } finally {
                if (null != dbConn && !dbConn.isClosed()) {
                    dbConn.close();
                }
            }
        } catch (SQLException e) {
            // The SQLException goes to EsuiteException.logIt before a new EsuiteException carrying
            // only its message is thrown.
            EsuiteException.logIt(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * Returns the next value for a name, creating its row on first use.
     */
    public static synchronized long getNextVal1(String SequenceName) throws EsuiteException {
        long id = -1;
        try {
            Connection dbConn = null;
            java.sql.ResultSet rs = null;
            PreparedStatement stmt = null;
            PreparedStatement stmt1 = null;
            PreparedStatement stmt2 = null;
            try {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = "select SEQUENCE_ID from T_SEQUENCE where SEQUENCE_NAME = ? ";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, SequenceName);
                rs = stmt.executeQuery();
                String sql;
                if (rs.next()) {
                    // A stored 10001 gives 10002, which is written back and returned.
                    id = rs.getLong(1) + 1;
                    sql = "update T_SEQUENCE set SEQUENCE_ID = ?  where SEQUENCE_NAME = ? ";
                    stmt1 = dbConn.prepareStatement(sql);
                    stmt1.setLong(1, id);
                    stmt1.setString(2, SequenceName);
                    stmt1.executeUpdate();
                } else {
                    // No column list is given, so the value order must match the table's column
                    // order, SEQUENCE_ID first, then SEQUENCE_NAME.
                    sql = "insert into T_SEQUENCE values (10001, ?)";
                    stmt1 = dbConn.prepareStatement(sql);

                    stmt1.setString(1, SequenceName);
                    stmt1.executeUpdate();
                    // A new sequence's first value is 10001.
                    id = 10001;
                }
                rs.close();
                stmt.close();
            } finally {
                if (null != dbConn && !dbConn.isClosed()) {
                    dbConn.close();
                }
            }
        } catch (SQLException e) {
            EsuiteException.logIt(e);
            throw new EsuiteException(e.getMessage());
        }
        return id;
    }

    /**
     * Manual check: for a name with no row, the first getNextVal1 gives 10001, getCurrVal1 then
     * reads 10001, and the second getNextVal1 gives 10002.
     */
    public static void main(String argv[]) {

        try {
            long id = getNextVal1("sample");
            getCurrVal1("sample");
            getNextVal1("sample");

            id = 1;
        } catch (Exception ex) {
            System.out.println(ex);
        }

    }
}
