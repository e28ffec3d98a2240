/*
 * Holds one row of the t_proposal table as a bean with getters and setters. The keyed constructor
 * marks the object as persistent and calls reLoad at once, which selects the row by proposal_id
 * and fills the nine data fields. save writes the same nine columns back with an UPDATE keyed on
 * that id. An object built with the no-argument constructor keeps its -1 and null defaults, and
 * both reLoad and save reject it with an EsuiteException. Each call opens and closes its own
 * connection from DatabaseConnection, so no connection is held between calls.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Proposal
{
	/**
	 * True only when the object was built from a key. reLoad and save check it before touching the
	 * database, and setProposalID clears it.
	 */
	private boolean bPersistence = false;

	/**
	 * -1 means the object is not tied to a row; the keyed constructor replaces it.
	 */
	private long ProposalID   = -1;

	private long BuyerID      = -1;
	private long ItemID       = -1;
	private String UnitCode   = null;
	private long PropNumber   = -1;
	private Date RequestDate  = null;
	private String CatalogFlag=null;
	private BigDecimal Price=null;
	private long SellerID=-1;
	private String ValidFlag=null;
	/**
	 * Throws EsuiteException if no row has this key or the query fails, so an object built this
	 * way has its fields loaded.
	 */
	public Proposal(long key) throws EsuiteException
	{
		ProposalID=key;
		bPersistence = true;
		reLoad();
	}
	public Proposal()
	{

	}
	public long getBuyerID()
	{
		return BuyerID;
	}

	public String getCatalogFlag()
	{
		return CatalogFlag;
	}

	public long getItemID()
	{
		return ItemID;
	}

	public long getPropNumber()
	{
		return PropNumber;
	}

	public long getProposalID()
	{
		return ProposalID;
	}

	public Date getRequestDate()
	{
		return RequestDate;
	}

	public String getUnitCode()
	{
		return UnitCode;
	}

	public void setBuyerID( long	newBuyerID )
	{
		BuyerID = newBuyerID;
	}

	public void setCatalogFlag( String	newCatalogFlag )
	{
		CatalogFlag = newCatalogFlag;
	}

	public void setItemID( long	newItemID )
	{
		ItemID = newItemID;
	}

	public void setPropNumber( long	newPropNumber )
	{
		PropNumber = newPropNumber;
	}

	/**
	 * Changing the id drops persistence, so later reLoad or save calls throw instead of using the
	 * new key.
	 */
	private void setProposalID( long	newProposalID )
	{
		ProposalID = newProposalID;
		bPersistence = false;
	}

	public void setRequestDate(Date	newRequestDate )
	{
		RequestDate = newRequestDate;
	}

	public void setUnitCode( String	newUnitCode )
	{
		UnitCode = newUnitCode;
	}



    public BigDecimal getPrice()
    {
        return Price;
    }
    public long getSellerID()
    {
        return SellerID;
    }
    public String getValidFlag()
    {
        return ValidFlag;
    }
    /**
     * Overwrites all nine data fields from the matching row, which discards any setter changes
     * that were not saved. An SQLException is rethrown as an EsuiteException with the same
     * message.
     */
    public void reLoad() throws EsuiteException
	{
		if	( bPersistence )
		{
			try
			{
				Connection dbConn							= null;
				ResultSet   rs       = null;
				PreparedStatement stmt							= null;
				try
				{
								  dbConn = DatabaseConnection.getConnection();
					String SQLString = "select buyer_id, item_id, unit_code, prop_number, request_date, catalog_flag, seller_id, price, valid_flag " + " from t_proposal where proposal_id = ?";
					stmt = dbConn.prepareStatement( SQLString );
					stmt.setLong( 1, ProposalID );
					rs = stmt.executeQuery();
					try
					{
						// A missing row raises the error before any field is assigned, so the
						// object keeps its previous values.
						if	(!rs.next())
						{
							throw new EsuiteException( " Invalid Proposal Item");
						}
					// getLong returns 0 for SQL NULL, so a null id or number column reads back as
					// 0, not the -1 default.
					BuyerID  = rs.getLong("buyer_id");
					ItemID  = rs.getLong("item_id");
					UnitCode  = rs.getString("unit_code");
					PropNumber  = rs.getLong("prop_number");
					RequestDate  = rs.getDate("request_date");
					CatalogFlag  = rs.getString("catalog_flag");
					SellerID=rs.getLong("seller_id");
					Price=rs.getBigDecimal("price");
					ValidFlag=rs.getString("valid_flag");
				}
				finally
				{
					// These closes run even when the missing-row exception is thrown, before the
					// connection cleanup in the outer finally.
					rs.close();
					stmt.close();
				}
			}
			finally
			{
				// The connection is closed only if it was obtained and is still open. This runs on
				// both success and failure.
				if (null != dbConn)
				{
					if (dbConn.isClosed())
					{
						// do nothing
					}
					else
					{
						dbConn.close();
					}
				}
			}
		}
			catch( SQLException e )
			{
				throw new EsuiteException( e.getMessage() );
			}
		}
		else
		{
			throw new EsuiteException( "  Persistence Not Supported" );
		}
	}


	/**
	 * Update the proposal that this object persists
	 * @throws EsuiteException if an error occurs
	 */
	public void save() throws EsuiteException
	{
		if	( bPersistence )
		{
			try
			{
				Connection dbConn							= null;
				PreparedStatement stmt							= null;
				try
				{
								  dbConn = DatabaseConnection.getConnection();
								  String SQLString = "update t_proposal set "
								    + "buyer_id = ?, "
								  	+ "item_id = ?, "
									+ "unit_code = ?, "
                                    + "prop_number = ?, "
                                    + "request_date = ?, "
                                    + "catalog_flag = ?, "
                                    + "seller_id = ?, "
                                    + "price = ?, "
                                    + "valid_flag = ? "
									+ "where proposal_id = ? ";
				  stmt = dbConn.prepareStatement( SQLString );
				  // Positions 1 to 9 follow the order of the SET list and position 10 is the WHERE
				  // key, so any reordering of the SQL must be matched here.
				  stmt.setLong( 1, BuyerID );
				  stmt.setLong( 2, ItemID );
				  stmt.setString( 3, UnitCode );
				  stmt.setLong(4, PropNumber);
				  stmt.setDate(5, RequestDate);
				  stmt.setString(6, CatalogFlag);
				  stmt.setLong(7, SellerID);
				  stmt.setBigDecimal(8, Price);
				  stmt.setString(9, ValidFlag);
				  stmt.setLong( 10, ProposalID );
				  // executeUpdate returns the affected row count. Anything other than exactly one,
				  // for example 0 when the row no longer exists, is reported as a modify error.
				  int num = stmt.executeUpdate();
				  stmt.close();
				  if	(num != 1)
				  {
					throw new EsuiteException("  DB Modify Error");
				  }
				}
				finally
				{
					if (null != dbConn)
					{
						if (dbConn.isClosed())
						{
							// do nothing
						}
						else
						{
							dbConn.close();
						}
					}
				}
			}
			catch( SQLException e )
			{
				throw new EsuiteException( e.getMessage() );
			}
		}
		else
		{
			throw new EsuiteException( "  Persistence Not Supported" );
		}
	}

    public void setPrice(BigDecimal newPrice)
    {
        Price=newPrice;
    }
    public void setSellerID(long newSellerID)
    {
        SellerID=newSellerID;
    }
    public void setValidFlag(String newValidFlag)
    {
        ValidFlag=newValidFlag;
    }
}
