/*
 * Represents one buyer's level under one seller: the level code is stored in t_buyer_type, and its
 * description and resale flag come from t_level_define. The bPersistence flag gates reLoad and
 * changeType. The two-key constructor sets it and loads the row, assignType inserts the row and
 * sets it, and setSellerID or setBuyerID clear it, since the cached data then no longer matches
 * the keys. Each database method opens and closes its own connection. SQL errors are logged
 * through EsuiteException.logIt and rethrown as EsuiteException.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class BuyerType
{

	/**
	 * True once the keys have been loaded or inserted; cleared whenever a key setter runs.
	 */
	private boolean bPersistence = false;
	private long SellerID = -1;
	private long BuyerID = -1;
	private String LevelCode = null;
	private String Description = null;
	private String reSale = null;

	public BuyerType()
	{
	}

	public BuyerType(long sellerKey, long BuyerKey) throws EsuiteException
	{

		SellerID = sellerKey;
		BuyerID = BuyerKey;

		bPersistence = true;

		reLoad();
	}

	/**
	 * Inserts SellerID, LevelCode and BuyerID, then sets the flag and reloads so that Description
	 * and reSale are read from t_level_define. The reload throws if LevelCode has no definition
	 * for this seller, even though the insert has already run.
	 */
	public void assignType() throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement stmt = null;

			try
			{

				dbConn = DatabaseConnection.getConnection();
				String SQLString =
					"insert into t_buyer_type ( seller_id, level_code, buyer_id )  values  (?, ?, ?) ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, SellerID);
				stmt.setString(2, LevelCode);
				stmt.setLong(3, BuyerID);

				int num = stmt.executeUpdate();

				stmt.close();

				if (num != 1)
				{
					throw new EsuiteException("  DB Modify Error");
				}

				bPersistence = true;
				reLoad();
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

	/**
	 * Updates the level code of the stored row, then reloads. A row count other than 1 raises
	 * EsuiteException before the reload, so the cached fields keep their old values.
	 */
	public void changeType(String newType) throws EsuiteException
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
						"update t_buyer_type set level_code = ? where buyer_id = ? and seller_id = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, newType);
					stmt.setLong(2, BuyerID);
					stmt.setLong(3, SellerID);

					int num = stmt.executeUpdate();

					stmt.close();

					if (num != 1)
					{
						throw new EsuiteException("  DB Modify Error");
					}

					reLoad();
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
		} else
			throw new EsuiteException("  Persistence Not Supported");
	}

	// Don't re-load elements
	public void changeType1(String newType) throws EsuiteException
	{
			try
			{
				Connection dbConn = null;
				PreparedStatement stmt = null;

				try
				{

					dbConn = DatabaseConnection.getConnection();
					String SQLString =
						"update t_buyer_type set level_code = ? where buyer_id = ? and seller_id = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, newType);
					stmt.setLong(2, BuyerID);
					stmt.setLong(3, SellerID);

					stmt.executeUpdate();
					stmt.close();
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
		return BuyerID;
	}

	public String getDescription()
	{
		return Description;
	}

	public String getLevelCode()
	{
		return LevelCode;
	}

	/**
	 * Returns a map from level code to description for every level the seller defines, or an empty
	 * map when it defines none. The map is created before the loop and any SQLException leaves by
	 * exception, so a normal return never yields null.
	 */
	public static HashMap getMyBuyerTypes(long sellerIDVal) throws EsuiteException
	{
		HashMap types = null;

		try
		{
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;

			try
			{

				dbConn = DatabaseConnection.getConnection();
				String SQLString =
					"select level_code, description from t_level_define where seller_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);

				stmt.setLong(1, sellerIDVal);

				rs = stmt.executeQuery();

				types = new HashMap();

				while (rs.next())
				{

					types.put(rs.getString("level_code"), rs.getString("description"));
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
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
		return types;
	}

	public String getReSale()
	{
		return reSale;
	}

	public long getSellerID()
	{
		return SellerID;
	}

	/**
	 * Joins the buyer's row to the seller's level definition on level_code and uses only the first
	 * row. If there is no row, including when the buyer's level has no definition, it raises
	 * EsuiteException.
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
						"select a.level_code, b.description, b.resale from t_buyer_type a, t_level_define b where "
							+ "a.seller_id = ? and a.buyer_id = ? and b.seller_id = a.seller_id and b.level_code = a.level_code";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setLong(1, SellerID);
					stmt.setLong(2, BuyerID);
					rs = stmt.executeQuery();

					if (rs.next())
					{
						LevelCode = rs.getString("level_code");
						Description = rs.getString("description");
						reSale = rs.getString("resale");
						rs.close();
						stmt.close();
					} else
						throw new EsuiteException("Record not found for this buyer");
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
		} else
			throw new EsuiteException("  Persistence Not Supported");
	}

	/**
	 * Changing a key clears bPersistence, so reLoad and changeType throw until assignType runs
	 * again.
	 */
	public void setBuyerID(long newBuyerID)
	{
		BuyerID = newBuyerID;
		bPersistence = false;
	}

	public void setDescription(String newDescription)
	{
		Description = newDescription;
	}

	public void setLevelCode(String newLevelCode)
	{
		LevelCode = newLevelCode;
	}

	public void setReSale(String newReSale)
	{
		reSale = newReSale;
	}

	public void setSellerID(long newSellerID)
	{
		SellerID = newSellerID;
		bPersistence = false;
	}
}
