/*
 * Loads buyers from T_BUYER into memory once, at construction, and lets callers walk them with a
 * cursor. begin resets the enumeration, next advances currItem, and the getters read the current
 * item. A sales ID of 0 loads every buyer; any other value loads only the buyers linked to that
 * sales ID through T_BUYER_SALES.
 */
package com.lansalio.common;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

public class BuyerList 
{
	protected class Item
	{
		public long buyerID;
		public String buyerName;
		public String buyerFullName;
	}
	
	/**
	 * Rows are kept in query order. elements and currItem form the cursor shared by next, find and
	 * the getters.
	 */
	private Vector itemSet = new Vector();
	Enumeration elements = null;
	private Item currItem = null;
	private long salesID = 0L;
	
	public BuyerList() throws Exception
	{
		Query();
	}
	
	public BuyerList(long sID) throws Exception
	{
		salesID = sID;
		Query();
	}	
	
	/**
	 * Clears itemSet before filling it, so the list reflects only the latest query.
	 */
	private void Query() throws Exception 
	{
		Connection cn=null;
		PreparedStatement pst=null;
		ResultSet rs=null;
		String strSql;
		
		if (salesID == 0L)
			strSql = "Select BUYER_ID,NAME, FULL_NAME  from T_BUYER ";
		else
			strSql = new StringBuffer().append("Select a.BUYER_ID, a.NAME, a.FULL_NAME  from T_BUYER a, T_BUYER_SALES b ")
					.append(" where a.BUYER_ID = b.BUYER_ID and b.SALES_ID = ").append(salesID).toString();
	
		itemSet.clear();
		try 
		{
		    cn = DbConnectOdbc.getConnection(); 
			pst=cn.prepareStatement(strSql);
			rs=pst.executeQuery();
			while (rs.next()) 
			{
				Item item = new Item();
				item.buyerID = rs.getLong("BUYER_ID");
				item.buyerName = rs.getString("NAME");
				item.buyerFullName = rs.getString("FULL_NAME");
				itemSet.add(item);
			}
			rs.close();
			pst.close();
		} 
		finally 
		{
			cn.close();
		}
	}
	
	public void begin() throws Exception
	{
		elements = itemSet.elements();
	}
	

    /**
     * search with buyer id
     * @return Buyer Item
     **/ 
	public Item find(long id) throws Exception
	{
		begin();
		while (next() ) 
		{
			if ( currItem.buyerID == id)
				return currItem;  
		}
		return null;
	}
	
	/**
	 * set to next 
	 * @return true if success
	 * @throws Exception
	 */
	public boolean next() throws Exception
	{
		if (elements == null)
			throw new Exception ("BuyerList: call begin() first");
		if (elements.hasMoreElements()) 
		{
			currItem = (Item) elements.nextElement();
			return true;
		}
		else
			return false;
	}
	
	/**
	 * get buyer ID 
	 * @return buyer id
	 */
	public long getBuyerID()
	{
		// Before the first successful next() no item is current, so the getters return 0 or an
		// empty string instead of failing.
		if (currItem == null)
			return 0L;
		else
			return currItem.buyerID;
	}
	
	/**
	 * get buyer name 
	 * @return name
	 */
	public String getBuyerName()
	{
		if (currItem == null)
			return "";
		else
			return currItem.buyerName;
	}	
	
	/**
	 * get buyer full name
	 * @return Full Name
	 */
	public String getBuyerFullName()
	{
		if (currItem == null)
			return "";
		else
			return currItem.buyerFullName;
	}		
	
}
