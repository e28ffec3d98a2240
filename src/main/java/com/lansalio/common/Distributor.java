/*
 * Records which party distributes a seller's goods to a given buyer, in t_buyer_distributor keyed
 * by seller and buyer. The instance methods load, insert or update that one row, with bPersistence
 * gating reLoad and save. The static helpers answer lookups by turning IDs into display names
 * through Seller and Buyer. The seller counts as the distributor both when no row exists and when
 * the stored distributor ID equals the seller ID. Each database method opens and closes its own
 * connection.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class Distributor
{

	/**
	 * Set by the two-key constructor, by assignDistributor and by either key setter; nothing in
	 * this class clears it.
	 */
	private boolean bPersistence = false;
	private long buyerID = -1;
	private long distributorID = -1;
	private long sellerID = -1;
	

	public Distributor()
	{
	}

	public Distributor(long sellerKey, long buyerKey) throws EsuiteException
	{
		sellerID = sellerKey;
		buyerID = buyerKey;

		bPersistence = true;

		reLoad();
	}

	/**
	 * Works as an upsert. With no existing row for this buyer and seller, it inserts one.
	 * Otherwise it compares the stored distributor with distributorID and updates only when they
	 * differ, so assigning the same value again writes nothing. Either path that writes requires a
	 * row count of 1.
	 */
	public void assignDistributor() throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement stmt = null;

			try
			{
				dbConn = DatabaseConnection.getConnection();
				String sqlQ = "select * from t_buyer_distributor where buyer_id=? and seller_id=? ";
				
				stmt = dbConn.prepareStatement(sqlQ);
				stmt.setLong(1,buyerID);  
				stmt.setLong(2,sellerID);  
				
				ResultSet rs = stmt.executeQuery();
				
				boolean newRow = false;
				String SQLString;
				int num;
				
				if (!rs.next()){
				    SQLString = "insert into t_buyer_distributor ( seller_id, buyer_id, distributor_id )  values  (?, ?, ?) ";
				    stmt = dbConn.prepareStatement(SQLString);
				    stmt.setLong(1, sellerID);
				    stmt.setLong(2, buyerID);
				    stmt.setLong(3, distributorID);				
				    num = stmt.executeUpdate();
				    stmt.close();
				    if (num != 1)
					   {
					    throw new EsuiteException("  DB Modify Error");
				    }					
				}
				else{
				 
				    // Reads the third column of the select * row by position, which ties this line
				    // to the table's column order.
				    long oldDistributor = rs.getLong(3);
				    if ( oldDistributor != distributorID ){
				    	SQLString = "update t_buyer_distributor  set distributor_id=? where seller_id = ? and buyer_id=? ";
					    stmt = dbConn.prepareStatement(SQLString);
					    stmt.setLong(1, distributorID);
					    stmt.setLong(2, sellerID);
					    stmt.setLong(3, buyerID);
					    num = stmt.executeUpdate();
					    stmt.close();
					    if (num != 1) {
					    	throw new EsuiteException("  DB Modify Error");
					    }
				    }
				}	 
				bPersistence = true;
			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
		} catch (SQLException e)
		{
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	public long getBuyerID()
	{
		return buyerID;
	}

	public long getDistributorID()
	{
		return distributorID;
	}

	/**
	 * Builds a map from ID to name of possible distributors: the seller itself first, then each
	 * buyer whose level for this seller is marked resale 'Y'. Keys are decimal strings, so for
	 * seller 10 with resale buyers 21 and 22 the keys are "10", "21" and "22". A buyer ID equal to
	 * the seller ID would replace the seller's entry. SQLExceptions are rethrown without logging.
	 */
	public static HashMap getMyDistributors(long sellerKey) throws EsuiteException
	{
		HashMap distributors = null;

		try
		{
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;

			try
			{
				dbConn = DatabaseConnection.getConnection();
				String SQLString =
					"select buyer_id from t_buyer_type where seller_id = ? and level_code in "
						+ "( select level_code from t_level_define where seller_id = ? "
						+ "and resale = 'Y')";

				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, sellerKey);
				stmt.setLong(2, sellerKey);
				rs = stmt.executeQuery();

				distributors = new HashMap();
				String key = new StringBuffer().append("").append(sellerKey).toString();
				// The seller entry is added before any row is read, so it is present even when the
				// query returns no buyers.
				String name = new Seller(sellerKey).getSellerName();

				distributors.put(key, name);

				while (rs.next())
				{

					key = new StringBuffer().append("").append(rs.getLong("buyer_id")).toString();
					name = new Buyer(rs.getLong("buyer_id")).getName();
					distributors.put(key, name);
				}

				stmt.close();
			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
		} catch (SQLException e)
		{
			throw new EsuiteException(e.getMessage());
		}
		return distributors;
	}

	public long getSellerID()
	{
		return sellerID;
	}

	/**
	 * Returns the distributor's display name for one buyer. With no row, or with a stored ID equal
	 * to sellerKey, it uses the seller's name; otherwise it uses the name of the Buyer with the
	 * stored ID. Only the first row is read.
	 */
	public static String getSpecialDistributor(long sellerKey, long buyerKey)
		throws EsuiteException
	{
		String distributor = null;

		try
		{
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;

			try
			{
				dbConn = DatabaseConnection.getConnection();

				String SQLString =
					"select distributor_id from t_buyer_distributor where seller_id = ? and "
						+ "buyer_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, sellerKey);
				stmt.setLong(2, buyerKey);
				rs = stmt.executeQuery();

				//If no distributor is specified, then the seller is the distributor  
				if (!rs.next())
				{
					distributor = new Seller(sellerKey).getSellerName();
				} else
				{
					long distributorID = rs.getLong("distributor_id");
					//Check to see if distributor is the seller
					if (distributorID == sellerKey)
						distributor = new Seller(distributorID).getSellerName();
					else
						distributor = new Buyer(distributorID).getName();
				}

				stmt.close();
			} finally
			{
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
		} catch (SQLException e)
		{
			throw new EsuiteException(e.getMessage());
		}
		return distributor;
	}

	/**
	 * Fills distributorID from the stored row. A missing row raises EsuiteException, and the inner
	 * finally closes the result set and statement either way.
	 */
	public void reLoad() throws EsuiteException
	{
		if (bPersistence)
		{
			try
			{
				Connection dbConn = null;
				ResultSet rs = null;
				PreparedStatement stmt = null;

				try
				{
					dbConn = DatabaseConnection.getConnection();
					String SQLString =
						"select distributor_id from t_buyer_distributor where buyer_id = ? and seller_id = ?";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setLong(1, buyerID);
					stmt.setLong(2, sellerID);
					rs = stmt.executeQuery();

					try
					{
						if (rs.next())
						{
							distributorID = rs.getLong("distributor_id");
						} else
							throw new EsuiteException("  Invalid Recorder");
					} finally
					{
						rs.close();
						stmt.close();
					}
				} finally
				{
					if (null != dbConn)
						if (!dbConn.isClosed())
							dbConn.close();
				}
			} catch (SQLException e)
			{
				throw new EsuiteException(e.getMessage());
			}
		} else
			throw new EsuiteException("  Persistence Not Supported");
	}

	/**
	 * Updates the existing row with distributorID using execute, without checking the row count,
	 * so a missing row is not reported. assignDistributor covers the case where the row may not
	 * exist yet.
	 */
	public void save() throws EsuiteException
	{
		if (bPersistence)
		{
			try
			{
				Connection dbConn = null;
				PreparedStatement stmt = null;

				try
				{

					dbConn = DatabaseConnection.getConnection();
					String SQLString =
						"update t_buyer_distributor set distributor_id = ? where buyer_id = ? and seller_id = ?";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setLong(1, distributorID);
					stmt.setLong(2, buyerID);
					stmt.setLong(3, sellerID);

					stmt.execute();

					stmt.close();

				} finally
				{
					if (null != dbConn)
						if (!dbConn.isClosed())
							dbConn.close();
				}
			} catch (SQLException e)
			{
				throw new EsuiteException(e.getMessage());
			}
		} else
			throw new EsuiteException("  Persistence Not Supported");
	}
	
	/**
	 * Runs the same update as save, but on the DbConnectOdbc connection and without the
	 * bPersistence check. It reports failure through its return value: any exception is printed
	 * and yields false instead of being thrown.
	 */
	public boolean save1() throws Exception 
	{
		boolean blnSave = true;
		Connection cn=null; 
		PreparedStatement pst=null;
		
		try
		{
			cn = DbConnectOdbc.getConnection();
			String strSql = "update t_buyer_distributor set distributor_id = ? where buyer_id = ? and seller_id = ?";
		
			pst=cn.prepareStatement(strSql);
			// IDs pass through double before becoming BigDecimal. A double holds every long of
			// magnitude up to 2^53 exactly, so IDs in that range bind unchanged.
			pst.setBigDecimal(1,new BigDecimal((double) distributorID));
			pst.setBigDecimal(2,new BigDecimal((double) buyerID));
			pst.setBigDecimal(3,new BigDecimal((double) sellerID));
			pst.execute();
			pst.close();
		}
		catch (Exception e) 
		{
			blnSave = false;
			System.out.println(
			new StringBuffer().append("ShipAddress:save").append(e.getMessage()).toString());
		}
		finally 
		{
			if (cn.isClosed() != true)
				cn.close();
		}
						
		return blnSave;
	}	

	/**
	 * Setting either key marks the object persistent without reading the row, so save and reLoad
	 * then run against whatever keys are set.
	 */
	public void setBuyerID(long newBuyerID)
	{
		buyerID = newBuyerID;

		bPersistence = true;
	}

	public void setDistributorID(long newDistributorID)
	{
		distributorID = newDistributorID;
	}

	public void setSellerID(long newSellerID)
	{
		sellerID = newSellerID;

		bPersistence = true;
	}
}
