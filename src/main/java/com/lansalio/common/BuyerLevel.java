/*
 * Holds one seller, buyer and level triple and writes it to the t_buyer_type table. save inserts a
 * row from the three fields, and the two modify overloads change the level_id of the existing row
 * matched by seller and buyer ID. The fields start at -1 and null, so the setters must be called
 * before either write. Each write opens its own connection, commits, and closes the connection in
 * a finally block. SQL errors are printed and rethrown as EsuiteException carrying the driver's
 * message.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class BuyerLevel
{
	private long sellerID = -1;
	private String levelID = null;
	private long buyerID = -1;
	

	public long getBuyerID()
	{
		return buyerID;
	}

	public String getLevelID()
	{
		return levelID;
	}

	public long getSellerID()
	{
		return sellerID;
	}

	/**
	 * Binds the int level with setLong and gets its connection from DbConnectOdbc, while save uses
	 * DatabaseConnection. The update is committed before the row count is checked, so a count
	 * other than 1 raises EsuiteException after the change is already committed. A count of zero
	 * means no row exists for this seller and buyer.
	 */
	public void modify(int newlevelID) throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement preStmt = null;

			try
			{
				dbConn = DbConnectOdbc.getConnection();
				String SQLString =
					"Update  t_buyer_type  set level_id= ? where seller_id=?  and   buyer_id=?";

				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setLong(1, newlevelID);
				preStmt.setLong(2, this.sellerID);
				preStmt.setLong(3, this.buyerID);

				int count = preStmt.executeUpdate();
				dbConn.commit();

				preStmt.close();

				if (count != 1)
					throw new EsuiteException("Error updating t_buyer_type");

			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}

		} catch (SQLException e)
		{
			System.out.println(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Runs the same update as the int overload, but binds the level as a string.
	 */
	public void modify(String newlevelID) throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement preStmt = null;

			try
			{
				dbConn = DbConnectOdbc.getConnection();
				String SQLString =
					"Update  t_buyer_type  set level_id= ? where seller_id=?  and   buyer_id=?";

				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setString(1, newlevelID);
				preStmt.setLong(2, this.sellerID);
				preStmt.setLong(3, this.buyerID);

				int count = preStmt.executeUpdate();
				dbConn.commit();

				
				preStmt.close();

				if (count != 1)
					throw new EsuiteException("Error updating t_buyer_type");

			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}

		} catch (SQLException e)
		{
			System.out.println(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Inserts a new row. If the driver reports a count other than 1, the insert is rolled back
	 * before the EsuiteException is thrown; otherwise it is committed.
	 */
	public void save() throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement preStmt = null;

			try
			{
				dbConn = DatabaseConnection.getConnection();

				String SQLString =
					" insert into    t_buyer_type (  seller_id,level_id,buyer_id)  values(?, ?, ?)";

				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setLong(1, this.sellerID);
				preStmt.setString(2, this.levelID);
				preStmt.setLong(3, this.buyerID);

				int count = preStmt.executeUpdate();

				if (count != 1)
				{
					dbConn.rollback();
					throw new EsuiteException("  DB Modify Error");
				}
				dbConn.commit();
				
				preStmt.close();

			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}

		} catch (SQLException e)
		{
			System.out.println(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setBuyerID(long newBuyerID)
	{
		buyerID = newBuyerID;
	}


	public void setLevelID(String newLevelID)
	{
		levelID = newLevelID;
	}

	
	public void setSellerID(long newSellerID)
	{
		sellerID = newSellerID;
	}

	
}
