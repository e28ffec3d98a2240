/*
 * Reads both directions of the function-to-role mapping in t_function_role. getFunctions lists the
 * function IDs granted to one role, and getRoles lists the role IDs that hold one function. Each
 * call opens its own connection and runs one parameterised query. It copies each row's ID into a
 * new IDContainer and closes the connection in finally. SQLException is rethrown as
 * EsuiteException.
 */
package com.lansalio.esuite.user;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FuncRole {
	/**
	 * The private constructor blocks instances, since both lookups are static.
	 */
	private FuncRole(){}

	/**
	 * A role with no rows gives back an empty container, not null.
	 */
	public static IDContainer getFunctions(long roleID)
    throws EsuiteException
    {
        try
        {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;
            try
            {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = "select function_id from t_function_role where role_id = ?";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setLong(1, roleID);
                rs = stmt.executeQuery();
                IDContainer funcs = new IDContainer();
                while (rs.next())
                {
                	funcs.add(rs.getLong("function_id"));
                }
                rs.close();
                stmt.close();
                return funcs;
            } finally
            {
                // The null check covers getConnection throwing before dbConn is assigned. The
                // close then runs whether the query succeeded or threw.
                if (null != dbConn && !dbConn.isClosed())
                {
                    dbConn.close();
                }
            }

        } catch (SQLException e)
        {
            // Only the message is passed on; the SQLException's cause and stack trace are not
            // attached.
            throw new EsuiteException(e.getMessage());
        }

    }

	/**
	 * Works like getFunctions with the columns swapped. For example, funcID 6 returns the role_id
	 * of every row whose function_id is 6.
	 */
	public static IDContainer getRoles(long funcID)
    throws EsuiteException
    {
        try
        {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;
            try
            {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = "select role_id from t_function_role where function_id = ?";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setLong(1, funcID);
                rs = stmt.executeQuery();
                IDContainer roles = new IDContainer();
                while (rs.next())
                {
                	roles.add(rs.getLong("role_id"));
                }
                rs.close();
                stmt.close();
                return roles;
            } finally
            {
                if (null != dbConn && !dbConn.isClosed())
                {
                    dbConn.close();
                }
            }

        } catch (SQLException e)
        {
            throw new EsuiteException(e.getMessage());
        }
    }
}
