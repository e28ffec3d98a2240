/*
 * Wraps one page of a user's shopping cart rows, joined with seller name and item name, and lets a
 * JSP walk them as a cursor. The paging constructor builds the query and hands it to RsContainEx
 * together with the page size and page number. Callers then advance with next() and read the
 * current row through the column getters, which all use that one shared result. Those getters
 * catch their errors and fall back to 0 or an empty string, so a failed query shows up as an empty
 * or zeroed cart rather than as an exception.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShoppingCart
{
	private long itemID;
	private long sellerID;
	private int pageNo;
	private int pageSize;
	private long pageCount;
	private long userID;
	private String unitCode;
	
	/**
	 * Stays null if the paging constructor fails or the no-argument constructor is used; next()
	 * then returns false.
	 */
	private RsContainEx rsCntnEx=null;
	public ShoppingCart()
	{
		
	}
	
	public ShoppingCart(long lUserID,int nPageSize,int nPageNo)
	{
		try
		{

			String sqlCmd = new StringBuffer()
				.append("select a.*, b.SELLER_NAME, c.ITEM_NAME ")
				.append(" from T_SHOPPING a, T_SELLER b, CT_ITEM_MASTER c ")
				.append(" where b.SELLER_ID=a.SELLER_ID")
				.append(" and c.ITEM_ID=a.ITEM_ID")
				.append(" and a.USERID=").append(lUserID).toString();
			// The paging fields are set before RsContainEx is created, so getPageNo, getPageSize
			// and getPageCount still have values if the query fails.
			pageNo=nPageNo;
			pageSize=nPageSize;
			userID=lUserID;
			rsCntnEx = new RsContainEx(sqlCmd, nPageSize, nPageNo);
		}
		catch(Exception e)
		{}
	}
	
	public String getDesireDate()	
	{
		String sRetValue="";
		try
		{			
			// A null DESIRE_DATE yields an empty string; any other value is formatted with the
			// yyyy-MM-dd pattern.
			Date dt=(Date)rsCntnEx.getDate("DESIRE_DATE");
			if(dt!=null)
			{
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
				String str = formatter.format(dt);
				return str;				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sRetValue;
	} 
	
	public long getItemID()
	{
		long lRetValue=0;
		try
		{
			lRetValue = rsCntnEx.getLong("ITEM_ID");
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}
	
	public long getPageCount()
	{
		try
		{
			// Runs its own count query on every call instead of using the paged result, and passes
			// pageSize converted to long; any failure returns 0.
			pageCount=RsContainEx.getPageCount("select count(*) "+" from t_shopping where userID="+userID,Long.parseLong(String.valueOf(pageSize)));
		}
		catch(Exception e)
		{
			return 0;
		}
		return pageCount;
	}
	
	public int getPageNo()
	{
		return pageNo;
	}
	
	public int getPageSize()
	{
		return pageSize;
	}

	public long getPCartID()
	{
		long lRetValue=0;
		try
		{
			lRetValue = rsCntnEx.getLong("PCART_ID");
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}	

	public float getPrice()
	{
		float fRetValue=0;
		try
		{
			fRetValue = rsCntnEx.getFloat("PRICE");
		}
		catch(Exception e)
		{
			return 0;
		}
		return fRetValue;
	}

	public String getPurDate()	
	{
		try
		{
			String sRetValue;
			// getItem is called twice: once for the null check and once to format the value.
			if(rsCntnEx.getItem("PUR_DATE")==null) sRetValue = "";
			else
			    sRetValue = new SimpleDateFormat("yyyy-MM-dd").format(((Date)rsCntnEx.getItem("PUR_DATE")));
			return sRetValue;
		}
		catch(Exception e)
		{
			return "";
		}
	}
	
	public long getPurNumber()
	{
		long lRetValue=0;
		try
		{
			lRetValue = rsCntnEx.getLong("PUR_NUMBER");
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}

	public long getSellerID()
	{
		long lRetValue=0;
		try
		{
			lRetValue = rsCntnEx.getLong("SELLER_ID");
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}

	
	public String getUnitCode()
	{	
		String sRetValue = "";
		try
		{
			sRetValue = rsCntnEx.getString("UNIT_CODE");

			if(sRetValue==null) sRetValue = "";
		}
		catch(Exception e)
		{}
		
		return sRetValue;
	}
	
	public String getRemark()	
	{
		String sRetValue = "";
		try
		{
			sRetValue = rsCntnEx.getString("REMARK");

			if(sRetValue==null) sRetValue = "";
		}
		catch(Exception e)
		{}
			
		return sRetValue;
	}


	/**
	 * Advances the shared cursor that every column getter reads; any exception, including one from
	 * a null rsCntnEx, is reported as false.
	 */
	public boolean next()
	{
		try
		{
		  return rsCntnEx.next();
		}
		catch(Exception e)
		{
		  return false;	
		}
	}
	
	public long getDeliveTime()
	{
		try
		{
			// DELIVE_DATE is read as a long, so callers get a number rather than a formatted date.
			long lRetValue = rsCntnEx.getLong("DELIVE_DATE");
			return lRetValue;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	
	public String getSellerName()
	{	
		String sRetValue = "";
		try
		{
			sRetValue = rsCntnEx.getString("SELLER_NAME");

			if(sRetValue==null) sRetValue = "";
		}
		catch(Exception e)
		{}
		
		return sRetValue;
	}

	public String getSpec()
	{	
		String sRetValue = "";
		try
		{
			// Returns the ITEM_NAME column taken from the joined item table.
			sRetValue = rsCntnEx.getString("ITEM_NAME");

			if(sRetValue==null) sRetValue = "";
		}
		catch(Exception e)
		{}
		
		return sRetValue;
	}
}
