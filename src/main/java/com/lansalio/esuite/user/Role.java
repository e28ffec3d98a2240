package com.lansalio.esuite.user;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * Role in the 'Esuite' system
 *
 */

public class Role {


	private IDContainer FuncList = null;
	private String RoleCode = null;
	private String RoleComment = null;
	private long RoleID = -1;
	private String RoleName = null;
	private String RoleValid = null;
	private long CorpID = -1;

	private Role() {}

	/**
	 * Gets the id of the corp that created the record
	 *
	 * @return The corp's id
	 */
	public long getCreateCorpID()
	{
		return CorpID;
	}

	/**
	 * Gets the functions for this Role
	 *
	 * @return The functions in a IDContainer
	 */
	public IDContainer getFuncList()
    	throws EsuiteException
	{
	    if (null != FuncList)
	    {
	        return FuncList;
	    }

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
	            stmt.setLong(1, RoleID);
	            rs = stmt.executeQuery();

	            FuncList = new IDContainer();
	            while (rs.next())
	            {
	                FuncList.add(rs.getLong("function_id"));
	            }

	            rs.close();
	            stmt.close();

	            return FuncList;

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

	/**
	 * Gets the Role with the given id
	 *
	 * @param roleid
	 *            The RoleID
	 *
	 * @throws Exception
	 *             thrown if any system exception is thrown
	 */
	public static Role getRole(long roleid)
    	throws Exception
	{
	    Role roleObj = new Role();
	    roleObj.RoleID = roleid;
	    roleObj.reLoad();
	    return roleObj;
	}

    /**
     * get the RoleCode of this Role
     * @return the RoleCode value
     */
	public String getRoleCode() {
		return RoleCode;
	}

    /**
     * get the RoleComment of this Role
     * @return the RoleComment value
     */
	public String getRoleComment() {
		return RoleComment;
	}

    /**
     * get the RoleID of this Role
     * @return the RoleID value
     */
	public long getRoleID() {
		return RoleID;
	}

    /**
     * get the RoleName of this Role
     * @return the RoleName value
     */
	public String getRoleName() {
		return RoleName;
	}

    /**
     * get the RoleValid of this Role
     * @return the RoleValid value
     */
	public String getRoleValid() {
		return RoleValid;
	}

	 /**
     * Reloads the role information from the database.
     */
	public void reLoad()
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

	            String SQLString = "select * from t_role"
	                        + " where role_id = ?";
	            stmt = dbConn.prepareStatement(SQLString);
	            stmt.setLong(1, RoleID);
	            rs = stmt.executeQuery();
	            try
	            {
		            if (rs.next())
		            {
		                // it must be only one record
		                RoleID = rs.getLong("role_id");
		                CorpID = rs.getLong("corp_id");
		                RoleCode = rs.getString("role_code");
		                RoleName = rs.getString("role_name");
		                RoleComment = rs.getString("role_comment");
		                RoleValid = rs.getString("role_valid");
		            } else
		            {
		                throw new EsuiteException(" Invalid Role ID");
		            }
	            } finally
	            {
	                rs.close();
	                stmt.close();
	            }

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


    /** save
     * Saves the newly entered role information to the database.
     */
	public void save()
    	throws EsuiteException
	{
	    try
	    {
	        Connection dbConn = null;
	        PreparedStatement stmt = null;
	        try
	        {
	            dbConn = DatabaseConnection.getConnection();
	            String SQLString = "update t_role set corp_id = ?, role_code = ?, " +
	            									 "role_name = ?, role_comment = ?, " +
	            									 "role_valid = ? where role_id = ? ";
	            stmt = dbConn.prepareStatement(SQLString);
	            stmt.setLong(1, CorpID);
	            stmt.setString(2, RoleCode);
	            stmt.setString(3, RoleName);
	            stmt.setString(4, RoleComment);
	            stmt.setString(5, RoleValid);
	            stmt.setLong(6, RoleID);
	            int num = stmt.executeUpdate();
	            stmt.close();
	            if (num != 1)
	            {
	                throw new EsuiteException("  DB Modify Error");
	            }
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


    /**
     * set rolecode
     * @param newRoleCode The new rolecode value to associate with this instance.
     */
	public void setRoleCode(String newRoleCode) {
		this.RoleCode = newRoleCode;
	}

    /**
     * set roleComment
     * @param newRoleComment The new roleComment value to associate with this instance.
     */
	public void setRoleComment(String newRoleComment) {
		this.RoleComment = newRoleComment;
	}

    /**
     * set roleID
     * @param newRoleID The new roleID value to associate with this instance.
     */
	private void setRoleID(long newRoleID) {
		this.RoleID = newRoleID;
	}

    /**
     * set roleName
     * @param newRoleName The new roleName value to associate with this instance.
     */
	public void setRoleName(String newRoleName) {
		this.RoleName = newRoleName;
	}

    /**
     * set RoleValid
     * @param newRoleValid The new roleValid value to associate with this instance.
     */
	public void setRoleValid(String newRoleValid) {
		this.RoleValid = newRoleValid;
	}

    /**
     * set corpID
     * @param newCorpID The new corpID value to associate with this instance.
     */
	private void setCorpID(long newCorpID) {
		this.CorpID = newCorpID;
	}
}
