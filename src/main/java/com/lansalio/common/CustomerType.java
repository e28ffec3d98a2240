/*
 * Maps a custom type code to a buyer ID and a type name in t_custom_type. The code is the key: the
 * one-argument constructor and setCustomTypeCode mark the object as persistent. After that, reLoad
 * fills BuyerID and TypeName from the row, and save writes both back to the existing row. Each
 * call uses its own connection, and SQL errors are logged and rethrown as EsuiteException.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CustomerType
{

	private boolean bPersistence = false;
	private String CustomTypeCode = null;
	private long BuyerID = -1;
	private String TypeName = null;

	public CustomerType()
	{
	}

	public CustomerType(String key) throws EsuiteException
	{
		CustomTypeCode = key;

		bPersistence = true;

		reLoad();
	}

	public long getBuyerID()
	{
		return BuyerID;
	}

	public String getCustomTypeCode()
	{
		return CustomTypeCode;
	}

	public String getTypeName()
	{
		return TypeName;
	}

	/**
	 * Throws EsuiteException when no row has this code. The inner finally closes the result set
	 * and statement on that path and on success.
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
						"select buyer_id, type_name from t_custom_type where custom_type_code = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, CustomTypeCode);
					rs = stmt.executeQuery();

					try
					{
						if (rs.next())
						{
							BuyerID = rs.getLong("buyer_id");
							TypeName = rs.getString("type_name");
						} else
							throw new EsuiteException(" Invalid Customer Type");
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
				EsuiteException.logIt(e);
				throw new EsuiteException(e.getMessage());
			}
		} else
			throw new EsuiteException("Persistency not supported");
	}

	/**
	 * Only updates an existing row, never inserts, and does not check bPersistence. A count other
	 * than 1, such as zero rows for an unknown code, raises EsuiteException.
	 */
	public void save() throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement stmt = null;

			try
			{

				dbConn = DatabaseConnection.getConnection();

				String SQLString =
					"update t_custom_type set buyer_id = ?, type_name = ? where custom_type_code = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, BuyerID);
				stmt.setString(2, TypeName);
				stmt.setString(3, CustomTypeCode);

				int num = stmt.executeUpdate();

				stmt.close();

				if (num != 1)
					throw new EsuiteException("Error updating t_custom_type");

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

	public void setBuyerID(long newBuyerID)
	{
		BuyerID = newBuyerID;
	}

	/**
	 * Setting the key alone is enough to enable reLoad; no row is read here.
	 */
	public void setCustomTypeCode(String newCustomTypeCode)
	{
		CustomTypeCode = newCustomTypeCode;

		bPersistence = true;
	}

	public void setTypeName(String newTypeName)
	{
		TypeName = newTypeName;
	}
}
