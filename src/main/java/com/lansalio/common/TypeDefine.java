/*
 * Manages level definitions in t_level_define, where each row is identified by a seller id and a
 * level code, using connections from DbConnectOdbc. The seller-only constructor loads all of that
 * seller's levels through reLoad, joining the values of every row into comma-separated strings.
 * The two-argument constructor loads one level through searchLoad. save inserts the current fields
 * as a new row, and modify renames a level and carries the new code into t_buyer_type and t_price
 * in one transaction. doDelete removes a level and typeIsExist checks for one. The class has no
 * persistence flag, so any method can be called on any instance.
 */
package com.lansalio.common;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TypeDefine
{
	/**
	 * Holds either a single code or, after reLoad, the comma-joined codes of all the seller's
	 * levels.
	 */
	public String levelCode = null;
	public long sellerID = -1;	
	public String description = null;
	public String reSale = null;

	public TypeDefine(long sellerID)
			throws EsuiteException
	{
		this.sellerID = sellerID;
		reLoad();

	}// end TypeDefine(long)    

	/**
	 * levelCode is set before searchLoad because searchLoad binds it as the lookup key.
	 */
	public TypeDefine(String type, long sellerID)
			throws EsuiteException
	{
		levelCode = type;
		this.sellerID = sellerID;
		searchLoad();

	}// end TypeDefine(String ,long)    

	/**
	 * Deletes the row with the given level code for this object's seller, not the row named by the
	 * levelCode field. Auto-commit is off, so the delete takes effect only at commit, which runs
	 * only when exactly one row was removed. Errors raised while closing the connection are
	 * ignored.
	 */
	public void doDelete(String level)
		throws EsuiteException
	{
	  boolean bIsDeleted = false;
	  Connection conn = null;
	  PreparedStatement preStmt = null;
	  try {
		String sqlCmd = " Delete from t_level_define "
				+ " where level_code = ? "
				+ "  and seller_id = ? ";

		conn = com.lansalio.esuite.databaseconnection.DbConnectOdbc.getConnection();
		preStmt = conn.prepareStatement(sqlCmd);
		// Turning auto-commit off before executeUpdate puts the delete inside the transaction that
		// commit ends.
		conn.setAutoCommit(false);
		preStmt.setString(1, level);
                preStmt.setLong(2,sellerID);

		int count = preStmt.executeUpdate();
		if (count != 1) throw new EsuiteException("Delete user failed");
		conn.commit();

		if (preStmt != null) 
		preStmt.close();
	  }
		  catch (SQLException  e) { 
			  com.lansalio.esuite.util.Debug.print(e);
			  throw new EsuiteException(e.getMessage()); }
		  catch (Exception err) { 
			  com.lansalio.esuite.util.Debug.print(err);
			  throw new EsuiteException(err.getMessage()); }
		  finally {
			  try {
				  if (conn != null)
				  conn.close();
			  }
			  catch (SQLException err) {}
		  }
	}// end doDelete(String)

	public String getDescription()
	{
		return description;
	}

	public String getLevelCode()
	{
		return levelCode;
	}

	public String getReSale()
	{
		return reSale;
	}

	public long getSellerID()
	{
		return sellerID;
	}

	/**
	 * Loads seller 1, replaces the fields with fixed test values, then renames level "1000" to
	 * "Testing". modify uses the levelCode set here as the old code.
	 */
	public static void main(String[] args)
	{
	   try  {
			TypeDefine type = new TypeDefine(1);
			type.setLevelCode("1000");  
			type.setDescription("ddddd");
			type.setReSale("Y");
			type.modify("Testing");
		}
	   catch (EsuiteException  e) {com.lansalio.esuite.util.Debug.print(e);}
	}

	/**
	 * Renames the level found by sellerID and the current levelCode to newLevelCode, and writes
	 * description and reSale at the same time. All three updates share one connection with
	 * auto-commit off. Example: for seller 5 and levelCode "1000", modify("2000") changes row
	 * (5,"1000") to (5,"2000") and moves every t_buyer_type and t_price row with seller 5 and
	 * level "1000" to "2000". The levelCode field itself is not changed.
	 */
	public void modify(String newLevelCode)
		throws EsuiteException  
	{
	  try
	  { 
		   Connection dbConn = null;
		   PreparedStatement preStmt = null;
		   try {
		    dbConn = DbConnectOdbc.getConnection();
			String SQLString = "Update  t_level_define   set level_code= ? , description =? , "
							   + " resale = ? where seller_id=?  and   level_code=? ";
			preStmt = dbConn.prepareStatement(SQLString);
			dbConn.setAutoCommit(false);
			preStmt.setString(1, newLevelCode);
			preStmt.setString(2, description);
			preStmt.setString(3, reSale);
			preStmt.setLong(4,sellerID);
			preStmt.setString(5, levelCode);

		    int count = preStmt.executeUpdate();
		    // If the level row was not matched exactly once, the rollback undoes it before any
		    // dependent table is touched.
		    if (count != 1)
			{
			 dbConn.rollback();
			 throw new EsuiteException("  DB Modify Error");
		    }
			// the buyers and prices of the type keep it under its new code
			String[] tables = {"t_buyer_type", "t_price"};
			// The table name comes from the fixed array and the values are bound as parameters.
			// Update counts are not checked, so a table with no matching rows is accepted.
			for (int i = 0; i < tables.length; i++) {
				PreparedStatement stmt = dbConn.prepareStatement("update " + tables[i] + " set level_code = ? where seller_id = ? and level_code = ?");
				stmt.setString(1, newLevelCode);
				stmt.setLong(2, sellerID);
				stmt.setString(3, levelCode);
				stmt.executeUpdate();
				stmt.close();
			}
		    // Commit runs only after the level row and both dependent tables are updated. An
		    // exception before this point skips the commit.
		    dbConn.commit();
			if (preStmt != null)  preStmt.close();
  		   } 
		   finally
		   {
			   if(null != dbConn && !dbConn.isClosed())
			   dbConn.close();
		   }
		}
		catch (SQLException  e) 
		{
			com.lansalio.esuite.util.Debug.print(e);
			throw new EsuiteException(e.getMessage());
		}
		catch (Exception err)  
		{
		    com.lansalio.esuite.util.Debug.print(err);
		    throw new EsuiteException(err.getMessage());
		}
	}// end of modify(String)

	/**
	 * Reads all of the seller's levels and appends each row's level_code, description and resale
	 * values to the matching fields, separated by commas. Example: rows ("A","x","Y") and
	 * ("B","z","N") give levelCode "A,B", description "x,z" and reSale "Y,N". With no rows the
	 * fields keep their earlier values.
	 */
	public void reLoad()
		throws EsuiteException
	{	
	  try {
			Statement stmt = null;
			Connection conn = null;
			ResultSet rs = null;
			conn = DbConnectOdbc.getConnection();
			String sqlCmd = new StringBuffer()
			.append(" select  level_code, description ,resale from t_level_define ")
			.append(" where seller_id = ").append(  sellerID).append(" ")
			.toString();
	                
			stmt = conn.createStatement();		
			rs = stmt.executeQuery(sqlCmd);
	                
			// each field collects the values of all rows, comma separated
			while(rs.next() == true) {
	            // A field that is still null takes the current row's value as is. Once it holds
	            // text, a later null column is appended as the text "null" by StringBuffer.
	            if( levelCode != null)
	             levelCode= new StringBuffer()
				 .append(levelCode).append(",").append(rs.getString("level_code"))
				 .toString();
		    else 
			 levelCode = rs.getString("level_code"); 

	            if( description != null)
	             description= new StringBuffer()
				 .append(description).append(",").append(rs.getString("description"))
				 .toString();
		    else 
			 description = rs.getString("description");

	            if( reSale != null)
	             reSale = new StringBuffer()
				 .append(reSale).append(",").append(rs.getString("resale"))
				 .toString();
		    else 
			 reSale = rs.getString("resale");    
			
    	    } // end while
		
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();		
			if (conn != null) conn.close();		
		}
		catch (SQLException e) 
		{
			com.lansalio.esuite.util.Debug.print(e);
			throw new EsuiteException(e.getMessage());
		}
	}// end reLoad()

	/**
	 * Inserts the current fields as a new row and never updates one. Unless exactly one row was
	 * inserted, it rolls back and throws, and commit runs only on success.
	 */
	public void save()
		throws EsuiteException
	{
	 try 
	 {
		Connection dbConn = null;
		PreparedStatement preStmt = null;
		try {
				dbConn = DbConnectOdbc.getConnection();		
		     	String SQLString = "insert into t_level_define("
				 + "   seller_id,level_code,description,resale) "
				 + "values(?,?,?,?)";
								 	
				dbConn.setAutoCommit(false);
				preStmt = dbConn.prepareStatement(SQLString);

				preStmt.setLong(1, sellerID);
				preStmt.setString(2, levelCode);
				preStmt.setString(3, description);
				preStmt.setString(4, reSale);

				int count = preStmt.executeUpdate();
                preStmt.close();
                 
                if (count != 1) 
				 { dbConn.rollback();  
				  throw new EsuiteException("  DB Modify Error"); }
                dbConn.commit();
		}
		finally
		{
        	if(null != dbConn && !dbConn.isClosed()) dbConn.close();  
		}
	   }
		catch (SQLException  e) {com.lansalio.esuite.util.Debug.print(e); throw new EsuiteException(e.getMessage()); }
        catch (Exception err) {com.lansalio.esuite.util.Debug.print(err); throw new EsuiteException(err.getMessage()); }
	}

	/**
	 * Looks up the row for sellerID and the current levelCode and replaces all three fields with
	 * its columns. If several rows match, the last one read wins. If none match, the fields keep
	 * their values, including the levelCode used as the key.
	 */
	public void searchLoad()
		throws EsuiteException
	{	
		try 
		{
			PreparedStatement stmt = null;
			Connection conn = null;
			ResultSet rs = null;
			try 
			{
			conn = DbConnectOdbc.getConnection();
			// The seller id is written into the SQL text as a number, while the level code is
			// bound as the single parameter.
			String sqlCmd = new StringBuffer()
			.append(" select  level_code, description ,resale from t_level_define ")
			.append(" where seller_id = ").append(sellerID).append(" ")
			.append(" and  level_code = ? ")
			.toString();

			stmt = conn.prepareStatement(sqlCmd);
			stmt.setString(1, levelCode);
			rs = stmt.executeQuery();
                
			while(rs.next() == true) 
			{
			 levelCode = rs.getString("level_code");
			 description = rs.getString("description");
			 reSale = rs.getString("resale");
             }// end while
						
			if (rs != null) rs.close();
			if (stmt != null)  stmt.close();
			if (conn != null) conn.close();		
			 
			}
			finally
			{
				if (rs != null)  rs.close();
				if (stmt != null)  stmt.close();
				if(conn != null && !conn.isClosed()) conn.close();
			}
		}
		catch (SQLException e) 
		{
			com.lansalio.esuite.util.Debug.print(e);
			throw new EsuiteException(e.getMessage());
		}
	}// end searchLoad()

	public void setDescription(String newDescription)
	{
		description = newDescription;
	}

	public void setLevelCode(String newLevelCode)
	{
		levelCode = newLevelCode;
	}

	public void setReSale(String newReSale)
	{
		reSale = newReSale;
	}

	public void setSellerID(long newSellerID)
	{
		sellerID = newSellerID;
	}

	/**
	 * Returns true when at least one row has the given code for this object's seller. The loop
	 * only sets the flag, so one match or many give the same result. A failure while closing in
	 * finally is rethrown as an EsuiteException, which replaces the return value.
	 */
	public boolean typeIsExist(String buyerType)
	throws EsuiteException
	{
	 boolean  bIsexist = false;
	 Connection conn = null;
	 PreparedStatement preStmt = null;
         ResultSet rs = null;
	  try {
		String sqlCmd = " select * "
						+ " from t_level_define "
						+ " where level_code = ? "
						+ "  and seller_id = ? ";
		conn = DbConnectOdbc.getConnection();
		preStmt = conn.prepareStatement(sqlCmd);
		conn.setAutoCommit(false);
		preStmt.setString(1, buyerType);
		preStmt.setLong(2, sellerID);
		rs = preStmt.executeQuery();
		while (rs.next()) {
		 bIsexist = true;
		}

		return bIsexist;
	  }
	  catch (SQLException  e) { 
		  com.lansalio.esuite.util.Debug.print(e);
		  throw new EsuiteException(e.getMessage()); }
	  finally {
		  try { if (preStmt != null) preStmt.close();
			  if (conn != null) conn.close(); }
		  catch (SQLException err) {
			  com.lansalio.esuite.util.Debug.print(err);
	          throw new EsuiteException(err.getMessage());
		  }
	  }
	}// end typeIsExist(String)

}// end of class TypeDefine
