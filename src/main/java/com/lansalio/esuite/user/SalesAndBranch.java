/*
 * Loads one company's active branches and active users from T_BRANCH and T_USER into two in-memory
 * vectors, then serves cursor-style iteration and lookups over them. Users are sorted by a label
 * of the form "branch - last,first", built by the same lookup methods the public API exposes.
 * Iteration follows a fixed order: salesBegin or branchBegin resets an Enumeration, salesNext or
 * branchNext advances to the current item, and the getters read that item, returning 0 or ""
 * before any advance. Branch insert and delete write to the database and also update branchSet, so
 * the cached list stays in step. The static methods read and write buyer-seller-sales assignments
 * in T_BUYER_SALES without touching any instance state.
 */
package com.lansalio.esuite.user;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class SalesAndBranch {


	/**
	 * Active users of the company as SalesItem objects, filled by Query and sorted by their branch
	 * label.
	 */
	private Vector salesSet = new Vector();


	/**
	 * Active branches of the company as BranchItem objects, changed by insertABranch and
	 * deleteABranch as well as by Query.
	 */
	private Vector branchSet = new Vector();

	/**
	 * Item read by the sales getters; it stays null until salesNext first returns true, and it
	 * keeps the last item once the end is reached.
	 */
	private SalesItem currSalesItem = null;
	private Enumeration salesEnum = null;
	private BranchItem currBranchItem = null;
        private Enumeration branchEnum = null;



	/**
	 * Company whose rows Query loads; set once by the constructor.
	 */
	private long corpID = -1;

	protected class SalesItem{
		public long salesID = -1;
		public long branchID = -1;
		public String firstName;
		public String lastName;
	}
	/**
	 * Orders users by the label from getSalesBranchString(long), so "East - Smith,Ann" sorts
	 * before "West - Brown,Bob". branchSet must already be loaded, or every label starts with an
	 * empty branch name. Any exception makes the pair compare as equal, and each comparison scans
	 * both vectors.
	 */
	public class TypeComparator implements Comparator
	{
	  public int compare(Object obj, Object anotherObj)
	  {
	    try
	    {
	    	String s1 = getSalesBranchString(((SalesItem)obj).salesID);
	    	String s2 = getSalesBranchString(((SalesItem)anotherObj).salesID);
	      return s1.compareTo(s2);
	    }
	    catch(Exception e){ return 0;}
	  }
	  public boolean equals(Object obj)
	  {
	    return false;
	  }
	}

	protected class BranchItem{
		public long branchID = -1;
		public String name;
	}
	public SalesAndBranch(long ID)
		throws Exception
	{
		corpID = ID;
		Query(corpID);
	}

	/**
	 * Branches are read before users because the sort at the end builds its labels from branchSet.
	 * Both vectors are cleared first, so a repeated call replaces the cached rows rather than
	 * appending to them.
	 */
	private void Query(long corpID)
		throws Exception
	{
		Connection cn = null;
		Statement pst = null;
		ResultSet rs = null;

		Statement pst1 = null;
		ResultSet rs1 = null;


		String strSql1 = "Select ID, NAME from T_BRANCH where COMPANY_ID = " + corpID + " and VALID_STATUS='1'";
		// The ORDER BY is overridden by the sort below, which is stable, so users with identical
		// labels keep their query order.
		String strSql = "Select USERID, BRANCH_ID, FIRST_NAME, LAST_NAME from T_USER where CORP_ID = " + corpID + " and VALID_STATUS = 'Y' order by BRANCH_ID, LAST_NAME ";

		branchSet.clear();
		salesSet.clear();

		try
		{
			cn = DbConnectOdbc.getConnection();

			pst1 = cn.createStatement();
			rs1 = pst1.executeQuery(strSql1);
			while(rs1.next())
			{
				BranchItem bItem = new BranchItem();
				int i = 1;
				bItem.branchID = rs1.getLong(i++);
				bItem.name = rs1.getString(i++);
				branchSet.add(bItem);
			}
			rs1.close();
			pst1.close();

			pst = cn.createStatement();
			rs = pst.executeQuery(strSql);
			while(rs.next())
			{
				SalesItem sItem = new SalesItem();
				int i = 1;
				sItem.salesID = rs.getLong(i++);
				sItem.branchID = rs.getLong(i++);
				sItem.firstName = rs.getString(i++);
				sItem.lastName = rs.getString(i++);
				salesSet.add(sItem);
			}
			rs.close();
			pst.close();


			TypeComparator tc = new TypeComparator();
			Collections.sort(salesSet, tc);

			return;
		}
		finally
		{
			cn.close();
		}
	}


    /**
     * Refuses the delete when any cached user still points at this branch; the check uses salesSet
     * only and runs before any database work. If the ID is not cached, findBranchItem returns null
     * and the remove changes nothing.
     */
    public void deleteABranch(long bID)
    	throws Exception
    {
		Enumeration enm = salesSet.elements();
		while (enm.hasMoreElements())
		{
			SalesItem item = (SalesItem)enm.nextElement();
			if(item.branchID == bID)
			{
				throw new Exception("This branch has staff belonging to it");
			}
		}

		Connection cn = null;
		try
		{
			String sql = "delete from T_BRANCH where ID = " + bID;

			cn = DbConnectOdbc.getConnection();
			Statement pst = cn.createStatement();
			pst.executeUpdate(sql);
			pst.close();

			BranchItem itm = findBranchItem(bID);
			branchSet.remove(itm);
		}
		finally
		{
			cn.close();
		}

		return;
	}

	/**
	 * The duplicate check is case-insensitive against cached names only, so "north" is rejected
	 * when "North" is loaded. The name is written to both CODE and NAME, the type is "S" for a
	 * seller and "B" otherwise, and the corpID parameter is written rather than the field.
	 */
	public void insertABranch(String name, long corpID, boolean isSeller)
    	throws Exception
    {
		Enumeration enm = branchSet.elements();
		while (enm.hasMoreElements())
		{
			BranchItem item = (BranchItem)enm.nextElement();
			if(item.name.toUpperCase().equals(name.toUpperCase()))
			{
				throw new Exception("This branch name already exist");
			}
		}
		Connection cn = null;
		try
		{
			String type = "B";
			if(isSeller) type = "S";
			long id = SequenceID.getNextVal1("t_branch.id");
			String sql = "insert into T_BRANCH(ID, CODE, COMPANY_ID, BUYER_SELLER, NAME, VALID_STATUS) " +
							" values (?,?,?,?,?,'1') ";

			cn = DbConnectOdbc.getConnection();
			PreparedStatement pst = cn.prepareStatement(sql);
			int ii = 1;
			pst.setLong(ii++, id);
			pst.setString(ii++, name);
			pst.setLong(ii++, corpID);
			pst.setString(ii++, type);
			pst.setString(ii++, name);
			pst.executeUpdate();
			pst.close();

			// The new branch is cached only after the insert succeeds, so a failed insert leaves
			// branchSet unchanged.
			BranchItem itm = new BranchItem();
			itm.branchID = id;
			itm.name = name;
			branchSet.add(itm);
		}
		finally
		{
			cn.close();
		}

		return;
	}

	private BranchItem findBranchItem(long bID)
		throws Exception
	{
		Enumeration enm = branchSet.elements();
		while (enm.hasMoreElements())
		{
			BranchItem item = (BranchItem)enm.nextElement();

			if(item.branchID == bID)
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns "" for an unknown branch, so a label still forms, as in " - Smith,Ann".
	 */
	private String findBranchName(long bID)
		throws Exception
	{
		BranchItem itm = findBranchItem(bID);
		if(itm != null)
			return itm.name;
		else
			return "";
	}

	public int getBranchNumber()
	{
		return branchSet.size();
	}
	public int getSalesNumber()
	{
		return salesSet.size();
	}
	/**
	 * Must come before salesNext; calling it again restarts iteration from the first sorted user.
	 */
	public void salesBegin()
		throws Exception
	{
		salesEnum = salesSet.elements();
	}
	public void branchBegin()
		throws Exception
	{
		branchEnum = branchSet.elements();
	}

	/**
	 * Returns false at the end without clearing currSalesItem, so the getters keep returning the
	 * last user.
	 */
	public boolean salesNext()
		throws Exception
	{
		if(salesEnum == null)
			throw new Exception("SalesAndBranch: call salesBegin() first");
		if(salesEnum.hasMoreElements())
		{
			currSalesItem = (SalesItem)salesEnum.nextElement();
			return true;
		}
		return false;
	}

	public boolean branchNext()
		throws Exception
	{
		if(branchEnum == null)
			throw new Exception("SalesAndBranch: call branchBegin() first");
		if(branchEnum.hasMoreElements())
		{
			currBranchItem = (BranchItem)branchEnum.nextElement();
			return true;
		}
		return false;
	}


	public long getSalesID()
	{
		if(currSalesItem != null)
			return currSalesItem.salesID;
		return 0;
	}
	public long getSalesBranchID()
	{
		if(currSalesItem != null)
			return currSalesItem.branchID;
		return 0;
	}
	public String getSalesFirstName()
	{
		if((currSalesItem != null) && (currSalesItem.firstName != null))
			return currSalesItem.firstName;
		else
			return "";
	}
	public String getSalesLastName()
	{
		if((currSalesItem != null) && (currSalesItem.lastName != null))
			return currSalesItem.lastName;
		else
			return "";
	}
	/**
	 * Label of the current user in the same format the sort uses.
	 */
	public String getSalesBranchString()
		throws Exception
	{
		String ret = findBranchName(getSalesBranchID()) + " - " +
						getSalesLastName() + "," +getSalesFirstName() ;
		return ret;
	}

	/**
	 * Linear scan that returns the first user with this ID, or "" when none matches.
	 */
	public String findSalesName(long sID)
	{
		Enumeration enm = salesSet.elements();
		while (enm.hasMoreElements())
		{
			SalesItem item = (SalesItem)enm.nextElement();

			if(item.salesID == sID)
			{
				return (item.lastName + "," + item.firstName);
			}
		}
		return "";
	}

	/**
	 * Returns 0 when the user is not cached.
	 */
	public long findSalesBranch(long sID)
	{
		Enumeration enm = salesSet.elements();
		while (enm.hasMoreElements())
		{
			SalesItem item = (SalesItem)enm.nextElement();

			if(item.salesID == sID)
			{
				return item.branchID;
			}
		}
		return 0;
	}
	public String getSalesBranchString(long salesID)
		throws Exception
	{
		String ret = findBranchName(findSalesBranch(salesID)) + " - " + findSalesName(salesID);
		return ret;
	}
	public long getBranchID()
	{
		if(currBranchItem != null)
			return currBranchItem.branchID;
		return 0;
	}
	public String getBranchName()
	{
		if((currBranchItem != null) && (currBranchItem.name != null))
			return currBranchItem.name;
		else
			return "";
	}

	/**
	 * A salesID of 0 deletes the pair's assignment; otherwise a select decides between update and
	 * insert, which keeps one row per buyer and seller. For example, (5,7,12) with no existing row
	 * inserts it, a later (5,7,20) updates it, and (5,7,0) deletes it.
	 */
	public static void saveBuyerSales(long bID, long sID, long salesID)
		throws Exception
	{
		Connection cn = null;
		Statement pst = null;
		ResultSet rs = null;

		String strSql = "Select SALES_ID from T_BUYER_SALES where BUYER_ID = " + bID + " and SELLER_ID = " + sID;
		String strSql1 = "insert into T_BUYER_SALES(BUYER_ID, SELLER_ID, SALES_ID) " + " values (" + bID + "," + sID + "," + salesID + ")";
		String strSql2 = "update T_BUYER_SALES set SALES_ID=" + salesID + " where BUYER_ID=" + bID + " and SELLER_ID=" + sID;
		String strSql3 = "delete from T_BUYER_SALES " + " where BUYER_ID=" + bID + " and SELLER_ID=" + sID;
		boolean exst=false;

		try
		{
			cn = DbConnectOdbc.getConnection();
			pst = cn.createStatement();
			if(salesID == 0)
			{
				pst.executeUpdate(strSql3);
			}
			else
			{
				rs = pst.executeQuery(strSql);
				if (rs.next())
				{
						exst=true;
				}
				rs.close();
				if(exst)
				{
					pst.executeUpdate(strSql2);
				}
				else
				{
					pst.executeUpdate(strSql1);
				}
			}
			pst.close();
			return;
		}

		finally
		{
			cn.close();
		}
	}

	/**
	 * Returns the first SALES_ID found, or 0 when there is none, matching the 0 that
	 * saveBuyerSales treats as no assignment.
	 */
	public static long getBuyerSales(long bID, long sID)
		throws Exception
		{
			Connection cn = null;
			Statement pst = null;
			ResultSet rs = null;
			long ret=0;

			String strSql = "Select SALES_ID from T_BUYER_SALES where BUYER_ID = " + bID + " and SELLER_ID = " + sID;

			try
			{
				cn = DbConnectOdbc.getConnection();
				pst = cn.createStatement();
				rs = pst.executeQuery(strSql);
				if (rs.next())
				{
						ret=rs.getLong(1);
				}
				rs.close();
				pst.close();
				return ret;
			}

			finally
			{
				cn.close();
			}
		}

	/**
	 * An unknown user yields branch 0, so this returns true when bID is 0.
	 */
	public boolean isSalesBelongToBranch(long sID, long bID)
		throws Exception
	{
		if(bID == findSalesBranch(sID))
			return true;

		return false;
	}
}
