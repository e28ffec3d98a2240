/*
 * Reads and writes the change history of a purchase order's lines. The constructor loads every
 * T_PORDER_ITEM_CHANGE_HISTORY row of one order, ordered by change round and then by line. It also
 * records the highest round number, and takes buyer and seller from the first row. Callers iterate
 * with begin() and next(), then read the current row through the accessors. The static
 * saveNewChanges records a new round inside one transaction. For each line it calls saveNewItem to
 * add a history row and updatePOItem to rewrite the live line, then recomputes the order total.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

public class PorderChanges
{

	protected class Item
	{
		public long orderID;
		public long changeTimes;
		public long lineID;
		public long itemID;
		public float price;
		public float chargeBack;
		public long approvedAmount;
		public Date approvedDate;
		public long newAmount;
		public Date newRequireDate;
		public String remark;
		public long operatorID;
		public Date changeDate;
	}

	private Vector itemSet;
	Enumeration enumerator = null;
	
	private Item currItem = null;
	private long poID;
	private long buyerID;
	private long sellerID;
	/**
	 * Highest CHANGE_TIMES seen for the order; it stays 0 when the order has no history, because
	 * SQL max gives NULL and getLong reads that as 0.
	 */
	private long maxChangeTimes = 0;
	
	
	public PorderChanges(long newPorderID) throws Exception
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

		String strSql1 = "Select max(CHANGE_TIMES) from T_PORDER_ITEM_CHANGE_HISTORY where PORDER_ID =? ";

		String strSql = "Select a.*, b.BUYER_ID, b.SELLER_ID "
			+ " from T_PORDER_ITEM_CHANGE_HISTORY a, T_PORDER b "
			+ " where a.PORDER_ID = b.PORDER_ID and a.PORDER_ID =? "
			+ " order by a.CHANGE_TIMES, a.PORDER_LINEID";

		itemSet.clear();
		try
		{
			cn = DbConnectOdbc.getConnection();

			pst1 = cn.prepareStatement(strSql1);
			pst1.setLong(1, newPorderID);
			rs1 = pst1.executeQuery();

			if( rs1.next() )
				this.maxChangeTimes = rs1.getLong(1);
			rs1.close();
			pst1.close();

			pst = cn.prepareStatement( strSql );
			pst.setLong(1, newPorderID);
			
			rs = pst.executeQuery();
			boolean bInit = true;
			while(rs.next())
			{
				Item item1 = new Item();
				item1.changeTimes = rs.getLong("CHANGE_TIMES");
				item1.orderID = rs.getLong("PORDER_ID");
				item1.lineID = rs.getLong("PORDER_LINEID");
				
				item1.itemID = rs.getLong("ITEM_ID");
				item1.price = rs.getFloat("PRICE");
				item1.chargeBack = rs.getFloat("CHARGEBACK");
				item1.approvedAmount = rs.getLong("APPROV_NUMBER");
				item1.approvedDate = rs.getDate("APPROVED_DATE");
				item1.newAmount = rs.getLong("SHOPPING_NUMBER");
				item1.newRequireDate = rs.getDate("REQUIRE_DATE");
				item1.remark = rs.getString("REMARK");
				item1.operatorID = rs.getLong("OPERATOR");
				item1.changeDate = rs.getDate("CHANGE_DATE");

				// Buyer and seller are the same on every joined row, so reading them once is
				// enough; with no rows both stay 0.
				if( bInit ) //Only init once
				{
					this.buyerID = rs.getLong("BUYER_ID");
					this.sellerID = rs.getLong("SELLER_ID");					
					bInit = false;
				}
				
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
	
	public boolean next() throws Exception
	{
		if( enumerator == null )
			throw new Exception("PorderChanges: call begin() first");
		if( enumerator.hasMoreElements() )
		{
			currItem = (Item)enumerator.nextElement();
			return true;
		}
		return false;
	}
	
	/**
	 * Runs on the caller's connection and neither commits nor closes it, so the update joins the
	 * caller's transaction.
	 */
	public static void updatePOItem(long poID, long poLineID, long newRequestNbr, 
		Date newRequestDate, float chargeBack, Connection cn) throws Exception
	{
		PreparedStatement pst = null;
		String strSql = null;
		try
		{
			java.sql.Date now = new java.sql.Date( System.currentTimeMillis() );
			// A change resets the line's approval: APPROV_NUMBER goes to 0 and APPROVED_DATE to
			// NULL until the line is approved again.
			strSql = "update T_PORDER_ITEM set SHOPPING_NUMBER=?, REQUIRE_DATE=?, CHARGE_BACK=?, APPROV_NUMBER=0, APPROVED_DATE=? "
				+	 " where PORDER_ID=? and  PORDER_LINEID=?";
			pst = cn.prepareStatement(strSql);
			int i = 1;
			pst.setLong(i++, newRequestNbr);
			pst.setDate(i++, newRequestDate);
			pst.setFloat(i++, chargeBack);
			pst.setDate(i++, null);
			
			pst.setLong(i++, poID); //where
			pst.setLong(i++, poLineID);
			pst.executeUpdate();
		}
		finally
		{
			pst.close();
		}
	}
	
	/**
	 * Appends one history row stamped with today's date as CHANGE_DATE; like updatePOItem, it
	 * leaves commit and close to the caller.
	 */
	public static void saveNewItem(long poID, long poLineID, long itemID, float price, long approvedNbr, 
		Date approvedDate, long newRequestNbr, Date newDesireDate, String remark, float chargeBack,
		long changeTimes, Connection cn) throws Exception
	{
		PreparedStatement pst = null;
		String strSql = null;
		try
		{
			java.sql.Date now = new java.sql.Date( System.currentTimeMillis() );
			strSql = "insert into T_PORDER_ITEM_CHANGE_HISTORY (PORDER_ID, PORDER_LINEID, ITEM_ID, CHANGE_TIMES, PRICE, CHARGEBACK, "
				+	 "APPROV_NUMBER, APPROVED_DATE, SHOPPING_NUMBER, REQUIRE_DATE, REMARK, CHANGE_DATE) " 
				+	 "values(?,?,?,?,?,?,?,?,?,?,?,?)";
			pst = cn.prepareStatement(strSql);
			int i = 1;
			pst.setLong(i++, poID);
			pst.setLong(i++, poLineID);
			pst.setLong(i++, itemID);
			pst.setLong(i++, changeTimes);
			pst.setFloat(i++, price);
			pst.setFloat(i++, chargeBack);
			pst.setLong(i++, approvedNbr);
			pst.setDate(i++, approvedDate);
			pst.setLong(i++, newRequestNbr);
			pst.setDate(i++, newDesireDate);
			pst.setString(i++, remark);
			pst.setDate(i++, now);
			pst.executeUpdate();
		}
		finally
		{
			pst.close();
		}
	}
	/**
	 * The arrays are parallel and read by index up to lLineIDs.length, so each must be at least
	 * that long; changeTimes is the current highest round, as returned by getMaxChangeTimes.
	 */
	public static void saveNewChanges(long poID, long changeTimes, long buyerID, long sellerID, 
		long[] lLineIDs, long[] lProductIDs, float[] fPrices, long[] lApproveds, Date[] dtApprovedDates, 
		long[] lNewRequests, Date[] dtNewDesireDates, String[] Remarks, ChargeBackItems cbi) throws Exception
	{
		Connection cn = DbConnectOdbc.getConnection();
		// With auto-commit off, the history rows, line updates and total recompute become visible
		// together only at the commit at the end.
		cn.setAutoCommit(false);
		// The new round is one past the current highest, so an order with no history gets round 1.
		changeTimes++;
		float percentage = cbi.getCharge(changeTimes);
		boolean isPercentage = cbi.isPercentage(changeTimes);
		float chargeBack = 0;
		for(int i=0; i<lLineIDs.length; i++)
		{
			// In percentage mode the charge scales with the line value; for example, price 2.5
			// times 10 units times 0.1 gives 2.5. Otherwise the same flat value from cbi applies
			// to every line.
			chargeBack = isPercentage ? fPrices[i]*lNewRequests[i]*percentage : percentage;
			saveNewItem(poID, lLineIDs[i], lProductIDs[i], fPrices[i], lApproveds[i], dtApprovedDates[i], 
				lNewRequests[i], dtNewDesireDates[i], Remarks[i], chargeBack, changeTimes, cn);
			updatePOItem(poID, lLineIDs[i], lNewRequests[i], dtNewDesireDates[i], chargeBack, cn);
		}		
		// recompute the order's total cash from its items
		String strSqlCash = "update t_porder b set tot_cash=(select sum(price*shopping_number+charge_back) from t_porder_item a where a.porder_id=b.porder_id)*(1+b.tax_rate)+b.ship_fee where b.porder_id=" + poID;
		Statement stmt = cn.createStatement();
		stmt.executeUpdate(strSqlCash);
		stmt.close();
	
		cn.commit();
		cn.close();
	}
	
	public long getPOID()
	{
		return this.poID;
	}
	
	public long getBuyerID()
	{
		return this.buyerID;
	}

	public long getSellerID()
	{
		return this.sellerID;
	}
	
	public long getMaxChangeTimes()
	{
		return this.maxChangeTimes;
	}
	
	/**
	 * Like the other row accessors, this needs a prior next() that returned true; otherwise
	 * currItem is null.
	 */
	public long getChangeNumber()
	{
		return currItem.changeTimes;
	}
	public long getLineID()
	{
		return currItem.lineID;
	}
	
	public long getItemID()
	{
		return currItem.itemID;
	}
	
	public float getPrice()
	{
		return currItem.price;
	}
	
	public float getChargeBack()
	{
		return currItem.chargeBack;
	}
	
	public long getApprovedAmount()
	{
		return currItem.approvedAmount;
	}
	
	/**
	 * Formats as yyyy-MM-dd, or returns an empty string when the row has no approved date.
	 */
	public String getApprovedDate()
	{
		if( currItem.approvedDate != null )
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format( currItem.approvedDate );
		}
		else
			return "";
	}
	
	public long getNewAmount()
	{
		return currItem.newAmount;
	}
	
	public String getNewRequireDate()
	{
		if( currItem.newRequireDate != null )
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format( currItem.newRequireDate );
		}
		else
			return "";
	}
	
	public String getRemark()
	{
		return currItem.remark;
	}
	
	public String getChangeDate()
	{
		if( currItem.changeDate != null )
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format( currItem.changeDate );
		}
		else
			return "";
	}
	
}
