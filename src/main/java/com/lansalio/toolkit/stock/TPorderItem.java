/*
 * Updates purchase-order rows in t_porder_item and t_porder over JDBC. Each public method opens
 * its own connection from DatabaseConnection, keeps it and the statement in the shared instance
 * fields, runs one or two statements, and closes them in its finally block, so calls on one
 * instance share those fields. The line methods write ship_number or receive_number, some also
 * line_status, for one line found by order id and line id. The two set methods scan all lines of
 * an order and change the order status only when every line shows one status. Failures are printed
 * and reported as a false return.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TPorderItem
{

    /**
     * Starts with no connection, result set or statement; each method acquires its own.
     */
    public TPorderItem()
    {
        connection = null;
        rs = null;
        stmt = null;
    }

    /**
     * Sets ship_number and line_status of one order line. RNum, PID and PLID must parse as int:
     * RNum "12" binds 12, while "12.5" or null throws NumberFormatException, which is caught so
     * the method returns false. A true result only means no exception occurred, not that a row
     * matched.
     */
    public boolean pickUpdate(String RNum, String LStatus, String PID, String PLID)
        throws EsuiteException
    {
        String sqlStr = "update t_porder_item set ship_number=?,line_status=? where porder_id=? and porder_lineid = ?";
        boolean flag;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(RNum));
            stmt.setString(2, LStatus);
            stmt.setInt(3, Integer.parseInt(PID));
            stmt.setInt(4, Integer.parseInt(PLID));
            stmt.executeQuery();
            flag = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            flag = false;
        }
        finally
        {
            try
            {
                // On a first call that failed before prepareStatement, stmt is still null here.
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                // Close errors are logged with vendor code and SQL state and do not change the
                // returned flag.
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return flag;
    }

    /**
     * Like pickUpdate but writes only ship_number and leaves line_status as it is; parsing and the
     * false-on-failure rule are the same.
     */
    public boolean pickUpdate1(String RNum, String PID, String PLID)
        throws EsuiteException
    {
        String sqlStr = "update t_porder_item set ship_number=? where porder_id=? and porder_lineid = ?";
        boolean flag;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(RNum));
            stmt.setInt(2, Integer.parseInt(PID));
            stmt.setInt(3, Integer.parseInt(PLID));
            stmt.executeQuery();
            flag = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            flag = false;
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return flag;
    }

    public void setConnection(Connection connection)
    {
        // Every query method replaces this field with a fresh connection from DatabaseConnection
        // before using it.
        this.connection = connection;
    }

    // Sets the order status to 6 once every line of the order has status 7.
    public boolean setPickReceive(String porderid)
        throws EsuiteException
    {
        // Reads every line of the order; the id is bound as a string here, while the line methods
        // bind it as an int.
        String sqlStr = "select * from t_porder_item where porder_id = ?";
        boolean ifreceive = true;
        boolean falg;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setString(1, porderid);
            for(rs = stmt.executeQuery(); rs.next();)
            {
                String plstatus = rs.getString("line_status");
                if(!plstatus.equals("6"))
                    ifreceive = false;
            }

            if(ifreceive)
            {
                sqlStr = "update t_porder set porder_status=? where porder_id=?";
                // The update reuses the same connection, and stmt is reassigned so the finally
                // block closes this second statement.
                stmt = connection.prepareStatement(sqlStr);
                stmt.setString(1, new String("6"));
                stmt.setString(2, porderid);
                stmt.executeQuery();
            }
            // true is returned whether or not the order status changed; only an exception yields
            // false.
            falg = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            falg = false;
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return falg;
    }

    // Sets the order status to 7 once every line of the order has status 4.
    public boolean setReceive(String porderid)
        throws EsuiteException
    {
        String sqlStr = "select * from t_porder_item where porder_id = ?";
        boolean ifreceive = true;
        boolean falg;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setString(1, porderid);
            for(rs = stmt.executeQuery(); rs.next();)
            {
                String plstatus = rs.getString("line_status");
                if(!plstatus.equals("4"))
                    ifreceive = false;
            }

            if(ifreceive)
            {
                sqlStr = "update t_porder set porder_status=? where porder_id=?";
                stmt = connection.prepareStatement(sqlStr);
                stmt.setString(1, new String("7"));
                stmt.setString(2, porderid);
                stmt.executeQuery();
            }
            falg = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            falg = false;
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return falg;
    }

    /**
     * Writes receive_number and line_status for one line, the receiving counterpart of pickUpdate.
     * The same int parsing applies, so a non-numeric RNum such as "abc" returns false without
     * touching the row.
     */
    public boolean update(String RNum, String LStatus, String PID, String PLID)
        throws EsuiteException
    {
        String sqlStr = "update t_porder_item set receive_number=?,line_status=? where porder_id=? and porder_lineid = ?";
        boolean flag;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(RNum));
            stmt.setString(2, LStatus);
            stmt.setInt(3, Integer.parseInt(PID));
            stmt.setInt(4, Integer.parseInt(PLID));
            stmt.executeQuery();
            flag = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            flag = false;
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return flag;
    }

    /**
     * Writes only receive_number and keeps the current line_status; parsing and the return rule
     * match update.
     */
    public boolean update1(String RNum, String PID, String PLID)
        throws EsuiteException
    {
        String sqlStr = "update t_porder_item set receive_number=? where porder_id=? and porder_lineid = ?";
        boolean flag;
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(RNum));
            stmt.setInt(2, Integer.parseInt(PID));
            stmt.setInt(3, Integer.parseInt(PLID));
            stmt.executeQuery();
            flag = true;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            flag = false;
        }
        finally
        {
            try
            {
                if(stmt != null)
                    stmt.close();
                if(!connection.isClosed())
                    connection.close();
            }
            catch(SQLException se)
            {
                System.out.println((new StringBuffer()).append("sql error code:").append(se.getErrorCode()).toString());
                System.out.println((new StringBuffer()).append("sql state:").append(se.getSQLState()).toString());
            }
        }
        return flag;
    }

    /**
     * Connection, result set and statement are fields rather than locals, so each call overwrites
     * what the previous call left, and they hold meaning only during a single call.
     */
    private Connection connection;
    private ResultSet rs;
    private PreparedStatement stmt;
}
