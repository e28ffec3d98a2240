/*
 * Loads the payment ledger of one purchase order from T_PAYMENT_ITEM, together with the order's
 * payment status, buyer, seller, amount due and amount paid. It also lets callers add or edit
 * payment lines and mark the order as paid. The constructor runs Query once, which fills the item
 * list and the summary fields. Callers then walk the items with begin() followed by repeated
 * next(), reading the current line through the getItem... accessors. save() writes one line to the
 * database and keeps the in-memory list and totalPaid in step with it. Both save() and
 * savePOStatus notify through Porder.sendMessage when the order has a buyer.
 */
package com.lansalio.order;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

public class PaymentItems
{

	protected class Item
	{
		public long ID = -1;
		public float amount;
		public String description;
		public Date dt;
	}

	private Vector itemSet;
	/**
	 * Cursor over itemSet; stays null until begin() is first called, and next() throws until then.
	 */
	Enumeration enumerator = null;
	/**
	 * Line the getItem... accessors report; find() and next() move it.
	 */
	private Item currItem = null;

	private long poID;
	private String payStatus;
	private long buyerID;
	private long sellerID;
	private float totalDue;
	private float totalPaid;

	public PaymentItems(long newPorderID) throws Exception
	{
		itemSet = new Vector();
		Query(newPorderID);
	}
	
	private void Query(long newPorderID)throws Exception
	{
		poID = newPorderID;
		Connection cn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		PreparedStatement pst1 = null;
		ResultSet rs1 = null;

		// The two subqueries compute the amount due as the sum of price times approved quantity
		// over the order's lines, and the amount paid as the sum of its payment amounts.
		String strSql1 = "Select b.PAYMENT_STATUS, b.BUYER_id, b.SELLER_ID,  (select sum(c.PRICE*c.APPROV_NUMBER) "
			+ "from T_PORDER_ITEM c where c.PORDER_ID=b.PORDER_ID), "
			+ "(select sum(a.PAY_AMOUNT) from T_PAYMENT_ITEM a where a.PO_ID=b.PORDER_ID) "
			+ "from T_PORDER b "
			+ " where b.PORDER_ID =? ";

		String strSql =  "Select a.ID, a.PAY_AMOUNT, a.PAY_DESCRIPTION, a.PAY_DATE "
			+ " from T_PAYMENT_ITEM a where a.PO_ID =? order by a.ID";
		
		itemSet.clear();
		try
		{
			cn = DbConnectOdbc.getConnection();
			pst1 = cn.prepareStatement(strSql1);
			pst1.setLong(1, newPorderID);
			rs1 = pst1.executeQuery();

			// With no T_PORDER row the summary fields keep their defaults; a NULL sum, as for an
			// order with no payments, reads as 0 through getFloat.
			if( rs1.next() )
			{
				int i = 1;

				payStatus = rs1.getString(i++);
				buyerID = rs1.getLong(i++);
				sellerID = rs1.getLong(i++);
				totalDue = rs1.getFloat(i++);
				totalPaid = rs1.getFloat(i++);
			}
			rs1.close();
			pst1.close();
			
			pst = cn.prepareStatement( strSql );
			pst.setLong(1, newPorderID);
			
			rs = pst.executeQuery();
			boolean bInit = true;
			while(rs.next())
			{
				int i = 1;				
				Item item1 = new Item();
				item1.ID = rs.getLong(i++);
				item1.amount = rs.getFloat(i++);
				item1.description = rs.getString(i++);
				item1.dt = rs.getDate(i++);
				
				itemSet.add(item1);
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
		enumerator = itemSet.elements();
	}
	
	/**
	 * Restarts the cursor and scans linearly, so it discards any iteration the caller was doing
	 * and leaves currItem on the match, or on the last item when there is no match.
	 */
	public Item find(long id) throws Exception
	{
		this.begin();
		while( this.next() )
		{
			if( currItem.ID == id )
				return currItem;
		}
		return null;		
	}
	
	public boolean next() throws Exception
	{
		if( enumerator == null )
			throw new Exception("PaymentItems: call begin() first");
		if( enumerator.hasMoreElements() )
		{
			currItem = (Item)enumerator.nextElement();
			return true;
		}
		return false;
	}
	
	/**
	 * Marks the order paid with status 'P', which isReadPaid() recognises, and notifies only when
	 * the order row exists with a non-zero buyer ID.
	 */
	public static void savePOStatus(long poID, long userID) throws Exception
	{
		Connection cn = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		ResultSet rs = null;
		String strSql = null;
		
		try
		{		
			cn = DbConnectOdbc.getConnection();
			strSql = "Select BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID = ?";
			pst1 = cn.prepareStatement( strSql );
			pst1.setLong(1, poID);
			rs = pst1.executeQuery();
			long bID = 0;
			long sID = 0;
			if( rs.next() )
			{
				bID = rs.getLong(1);
				sID = rs.getLong(2);
			}
			rs.close();
			pst1.close();			

			strSql = "update T_PORDER set PAYMENT_STATUS = 'P' where PORDER_ID = ?";
			pst = cn.prepareStatement(strSql);
			pst.setLong(1, poID);
			pst.executeUpdate();
			pst.close();
				
			String strMsg = "Order ID " + poID + ": order has been paid";
			if( bID != 0 )
				Porder.sendMessage(sID, bID, strMsg, userID, poID);
		}
		finally
		{
			cn.close();			
		}
	}
	
	/**
	 * An id of 0 inserts a new line with a sequence ID and today's date; any other id updates that
	 * existing line, leaving its date unchanged.
	 */
	public void save(long id, float amt, String descrp, long userID) throws Exception
	{
		Connection cn = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		String strSql = null;
		ResultSet rs = null;
		
		try
		{
			java.sql.Date dt1 = new java.sql.Date( System.currentTimeMillis() );
			cn = DbConnectOdbc.getConnection();
			// One counter serves both statements: the insert binds date and ID first, then the
			// shared five values at 3..7, while the update binds the shared five at 1..5 and the
			// ID last at 6.
			int i = 1;
			long itemID = 0;
			if( id == 0 )
			{
				itemID = SequenceID.getNextVal1("t_payment_item.id");
				strSql = "insert into T_PAYMENT_ITEM (PAY_DATE, ID, PAY_AMOUNT, PAY_DESCRIPTION, BUYER_ID, SELLER_ID, PO_ID) values(?,?,?,?,?,?,?)";
				pst = cn.prepareStatement(strSql);
				pst.setDate(i++, dt1);
				pst.setLong(i++, itemID);
			}
			else
			{
				strSql = "update T_PAYMENT_ITEM set PAY_AMOUNT=?, PAY_DESCRIPTION=?, BUYER_ID=?, SELLER_ID=?, PO_ID=? where ID = ?";
				pst = cn.prepareStatement(strSql);
			}
			pst.setFloat(i++,  amt );
			pst.setString(i++, descrp );
			// Buyer and seller come from the values Query loaded at construction, not from a fresh
			// read.
			pst.setLong(i++, buyerID );
			pst.setLong(i++, sellerID );
			pst.setLong(i++, poID );
			if( id != 0 )
				pst.setLong(i++, id);
			pst.executeUpdate();
			pst.close();
			
			if( id == 0 )
			{
				Item itm = new Item();
				itm.ID = itemID;
				itm.amount = amt;
				itm.description = descrp;
				itm.dt = dt1;
				this.totalPaid += itm.amount;
				itemSet.add( itm );
				// Restarts the cursor at the first item, so an ongoing iteration starts over.
				this.begin();
			}
			else
			{
				Item itm = this.find(id);
				// totalPaid moves by the difference between the new and old amounts; for example,
				// 100 paid with a line changed from 30 to 50 gives 120.
				this.totalPaid += (amt - itm.amount);
				itm.amount = amt;
				itm.description = descrp;
			}
			
			strSql = "Select BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID = ?";
			pst1 = cn.prepareStatement( strSql );
			pst1.setLong(1, poID);
			rs = pst1.executeQuery();
			long bID = 0;
			long sID = 0;
			if( rs.next() )
			{
				bID = rs.getLong(1);
				sID = rs.getLong(2);
			}
			rs.close();
			pst1.close();			

			String strMsg = "Order ID " + poID + ": order has new payment";
			if( bID != 0 )
				Porder.sendMessage(sID, bID, strMsg, userID, poID);
		}
		finally
		{
			cn.close();
		}
	}
	
	//public methods
	public long getItemID()
	{
		if( currItem == null )
			return 0;
		else
			return currItem.ID;
	}
	
	public float getItemAmount()
	{
		if( currItem == null )
			return 0;
		else
			return currItem.amount;
	}
	
	public String getItemDescription()
	{
		if( currItem == null )
			return "";
		else
			return currItem.description;
	}
	
	public String getItemDate()
	{
		// Formats as yyyy-MM-dd; with no current item or no date it returns an empty string.
		if( currItem == null || currItem.dt == null )
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format( currItem.dt );
	}
	
	public long getPOID()
	{
		return poID;
	}
	
	public boolean isReadPaid()
	{
		if( this.getPayStatus() == null )
			return false;
		// Only the exact status "P" counts as paid.
		if( this.getPayStatus().equals("P") )
			return true;
		else
			return false;		
	}	
	
	public String getPayStatus()
	{
		return this.payStatus;
	}
	
	public long getBuyerID()
	{
		return this.buyerID;
	}
	
	public long getSellerID()
	{
		return this.sellerID;
	}
	
	public float getTotalDue()
	{
		return this.totalDue;
	}
	
	public float getTotalPaid()
	{
		return this.totalPaid;
	}
	
	public String getStatusName()
	{
		// A missing or empty status is reported as "Incomplete" without consulting PorderState.
		if( this.payStatus == null || this.payStatus.length() == 0 )
			return "Incomplete";
		PorderState ps = new PorderState( this.payStatus );
		return ps.getStateName();
	}
}
