/*
 * Maps rows of table t_location to an object: the one-argument constructor loads a row by id, add
 * inserts the current field values under a new id, update writes them back to the loaded row, and
 * del removes a row by id. Each operation opens its own connection from DatabaseConnection and
 * closes it in a finally block. The connection, statement and result set are kept in fields that
 * the next call overwrites. update needs loc_id, which only the loading constructor sets, so a row
 * must be loaded before it is updated.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Location{

	private Connection connection = null;
	/**
	 * Column values of t_location, all held as strings; loc_id and buyer_id are parsed to int
	 * wherever they are bound.
	 */
	private String loc_id,loc_code,description,buyer_id;    //t_location
	private ResultSet rs = null;
	private PreparedStatement stmt = null;

	/**
	 * Blank object for add or del; loc_id stays null.
	 */
	public Location(){

	}


	public void setLoc_code(String value){ loc_code = value;}
	public void setDescription(String value){ description = value;}
	public void setBuyer_id(String value){buyer_id = value;}

	public String getLoc_code(){return loc_code;}
	public String getDescription(){return description;}
	public String getBuyer_id(){return buyer_id;}


	/**
	 * Loads the row whose loc_id equals primaryKey, which must parse as an int. Exceptions such as
	 * a non-numeric key are only printed, and if no row matches the fields stay null, so the
	 * caller gets an object either way.
	 */
	public Location(String primaryKey){

		String sqlStr="select * from t_location where loc_id = ?";
		try{
			connection = DatabaseConnection.getConnection();
			stmt = connection.prepareStatement(sqlStr);
			stmt.setInt(1,Integer.parseInt(primaryKey));
			rs = stmt.executeQuery();
			// Only the first row is read; break leaves the loop after it.
			while (rs.next()) {
				loc_id=rs.getString("loc_id");
				loc_code=rs.getString("loc_code");
				description=rs.getString("description");
				buyer_id=rs.getString("buyer_id");
				break;
			}
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally {
			try {
			  if (rs != null) rs.close();
			  if (stmt != null) stmt.close();
			  if (connection != null) connection.close();
			} catch (SQLException sqle) {
				System.out.println("sql error code:" + sqle.getErrorCode());
				System.out.println("sql state:" + sqle.getSQLState());
			}
		}
	}


	//得到ID
	public boolean add()throws EsuiteException{

		// The id is taken from the sequence before any connection is opened, and it is written
		// into the SQL text while the other three values are bound as parameters.
		long lID = SequenceID.getNextVal1( "T_LOCATION.LOC_ID");

		String sqlStr = "insert into t_location (loc_id,loc_code,description,buyer_id) values ("+lID+",?,?,?)";
		try{
			connection = DatabaseConnection.getConnection();
			stmt = connection.prepareStatement(sqlStr);
			stmt.setString(1,loc_code);
			stmt.setString(2,description);
			// buyer_id must parse as an int; a NumberFormatException is not a SQLException, so it
			// leaves the method rather than being turned into an EsuiteException.
			stmt.setInt(3,Integer.parseInt(buyer_id));
			stmt.executeQuery();
		}catch (SQLException sqlerror) {
		    String DBConnError= " DB Connection Error";
		    throw new EsuiteException(DBConnError);
		}finally {
			try {
				if (stmt != null)  stmt.close();
				if (!connection.isClosed()) connection.close();
			}catch (SQLException sqle) {
				System.out.println("sql error code:" + sqle.getErrorCode());
				System.out.println("sql state:" + sqle.getSQLState());
			}
		}
		return true;
	}

	/**
	 * Deletes by key without loading the object first; primaryKey must parse as an int.
	 */
	public boolean del(String primaryKey)throws EsuiteException{
		String sqlStr = "delete from t_location where loc_id = ?";
		try{
			connection = DatabaseConnection.getConnection();
			stmt = connection.prepareStatement(sqlStr);
			stmt.setInt(1,Integer.parseInt(primaryKey));
			stmt.executeQuery();
		}catch (SQLException sqlerror) {
			System.out.println(sqlerror.getMessage());
			String forkeyres= "  Del Loc Error";
			throw new EsuiteException(forkeyres);
		}finally {
			try {
				if (stmt != null)  stmt.close();
				if (!connection.isClosed()) connection.close();
			}catch (SQLException sqle) {
				System.out.println("sql error code:" + sqle.getErrorCode());
				System.out.println("sql state:" + sqle.getSQLState());
			}
		}
		return true;
	}

	/**
	 * loc_id is bound both as the new value and in the where clause, so the key never changes. A
	 * Location built without the loading constructor has a null loc_id, and Integer.parseInt then
	 * throws.
	 */
	public boolean update()throws EsuiteException{
		String sqlStr = "update t_location set loc_id=?,loc_code=?,description=?,buyer_id=? where loc_id = ?";

		try{
			connection = DatabaseConnection.getConnection();
			stmt = connection.prepareStatement(sqlStr);
			stmt.setInt(1,Integer.parseInt(loc_id));
			stmt.setString(2,loc_code);
			stmt.setString(3,description);
			stmt.setInt(4,Integer.parseInt(buyer_id));
			stmt.setInt(5,Integer.parseInt(loc_id));

			stmt.executeQuery();
		}catch (SQLException sqlerror) {
			System.out.println(sqlerror.getMessage());
			String en= " Name Already Exist";
			throw new EsuiteException(en);
		}finally {
			try {
				if (stmt != null)  stmt.close();
				if (!connection.isClosed()) connection.close();
			}catch (SQLException sqle) {
				System.out.println("sql error code:" + sqle.getErrorCode());
				System.out.println("sql state:" + sqle.getSQLState());
			}
		}
		return true;
	}

}
