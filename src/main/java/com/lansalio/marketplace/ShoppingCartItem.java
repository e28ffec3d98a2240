/*
 * Loads a single cart row by PCART_ID, exposes its columns, and can delete a cart row by ID. The
 * ID constructor asks RsContainEx for page 1 with a page size of 1, so the getters read that one
 * row. Unlike ShoppingCart, these getters turn each value into text with String.valueOf and parse
 * numbers back from that text. As a result, null columns and exceptions lead to different results.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;

public class ShoppingCartItem
{
	public long pCartID;
	public long itemID;
	public long sellerID;
	public long userID;
	public long quantity;
	public String unitCode;
	public float price;
	public int deliv_date;
	public Date pur_date;
	public Date desire_date;
	public String remark;
	

	private  RsContainEx rsCntnEx=null;


	
	public ShoppingCartItem()
	{}
	
	public ShoppingCartItem(long cartID)
	{
		String sql = new StringBuffer()
		.append("select * ")
		.append("from t_shopping where PCART_ID='")
		.append(cartID)
		.append("' ")
		.toString();	  
		try
		{
			// If this fails, rsCntnEx stays null, so every getter falls into its catch and returns
			// 0, null or an empty string.
			rsCntnEx=new RsContainEx(sql,1,1);
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * Opens its own connection and does not use this object's loaded row; the parameter alone
	 * picks which cart row is removed.
	 */
	public boolean doDelete(long pCartID) throws Exception
	{
		Connection cn=DbConnectOdbc.getConnection();
		try  
	    {
	    	  Statement st=cn.createStatement();   
	          String sql = new StringBuffer()
	            .append("Delete From t_shopping Where PCART_ID=")
	            .append(pCartID).append("").toString();
	          // Returns true once execute finishes, whether or not a row matched; an SQLException
	          // is rethrown as EsuiteException.
	          st.execute(sql);
	          st.close();
	          cn.close();
		      return true;
	    } 
	    catch (SQLException e) 
	    {
		      throw new EsuiteException(e.getMessage());
	    } 
		
	}
	
	public String getDeliveDate()	
	{
		try
		{
			// String.valueOf turns a null column into the text "null", not a Java null; this
			// method returns null only when an exception occurs.
			String sRetValue = String.valueOf(rsCntnEx.getItem("DELIVE_DATE"));
			return sRetValue;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public String getDesireDate()	
	{
		try
		{
			String sRetValue = String.valueOf(rsCntnEx.getItem("DESIRE_DATE"));
			return sRetValue;
		}
		catch(Exception e)
		{
			return null;
		}
	} 
	
	public long getItemID()
	{
		long lRetValue=0;
		try
		{
			// Parsing the text form means that a null column ("null"), or a value whose text has a
			// decimal point such as 12.0, fails and returns 0.
			lRetValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("ITEM_ID")));
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}

	public long getPCartID()
	{
		long lRetValue=0;
		try
		{
			lRetValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("PCART_ID")));
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}	

	public float getPrice()
	{
		float fRetValue=(float)0.0;
		try
		{
			// Float.parseFloat accepts text such as 12.5; a null column becomes "null" and returns
			// 0.
			fRetValue = Float.parseFloat(String.valueOf(rsCntnEx.getItem("PRICE")));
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
			String sRetValue=String.valueOf(rsCntnEx.getItem("PUR_DATE"));
			return sRetValue;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public long getPurNumber()
	{
		long lRetValue=0;
		try
		{
			lRetValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("PUR_NUMBER")));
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
			lRetValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("SELLER_ID")));
		}
		catch(Exception e)
		{
			return 0;
		}
		return lRetValue;
	}

	public String getUnitCode()
	{
		try
		{
			String sRetValue = String.valueOf(rsCntnEx.getItem("UNIT_CODE"));
			return sRetValue;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public String getRemark()	
	{
		String sRetValue = "";
		try
		{
			// A null REMARK comes back as the text "null" through String.valueOf; the empty
			// default is kept only when getItem throws.
			sRetValue = String.valueOf(rsCntnEx.getItem("REMARK"));

			if(sRetValue==null) sRetValue = "";
		}
		catch(Exception e)
		{}
			
		return sRetValue;
	}

}
