/*
 * Loads and saves the payment fields of one purchase order: pay code, bank code, cash amount and
 * pay date. The long constructor reads them from the V_Porder view by order ID, and finding
 * exactly one row switches the object into update mode. save() then issues an UPDATE on T_Porder
 * in update mode, or an INSERT otherwise. Setters only change the in-memory fields, and nothing
 * reaches the database until save() runs.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;

public class Payment
{
	//Variable declaration
	private boolean blnAddNew = true;
	private long porderID = 0;
	private String payCode = "";
	private String bankCode = "";
	private float payCash = 0;
	private String payDate = "";
	
	//Constructors
	public Payment()
	{
	}
	
	public Payment(long newPorderID)
	{
		try
		{
			
			String strSql = "Select * from V_Porder Where PORDER_ID=" + newPorderID;
              
			RsContainEx mvarRs = new RsContainEx(strSql,10,1);
			// Fields are filled only when exactly one row matches; zero or several rows leave the
			// defaults and keep the object in insert mode.
			if (mvarRs.getActualRecordsNum()== 1)
			{
				this.porderID = newPorderID;
				// The four ifs are independent despite the indentation: each copies its column
				// only when non-null, so a null column keeps its default of an empty string or 0.
				if( mvarRs.getItem("PAY_CODE") != null )
					this.payCode = String.valueOf(mvarRs.getItem("PAY_CODE"));
					if( mvarRs.getItem("BANK_CODE") != null )
					this.bankCode = String.valueOf(mvarRs.getItem("BANK_CODE"));
					if( mvarRs.getItem("PAY_CASH") != null )
					this.payCash = Float.parseFloat(String.valueOf(mvarRs.getItem("PAY_CASH")));
					if( mvarRs.getItem("PAY_DATE") != null )
					this.payDate = String.valueOf(mvarRs.getItem("PAY_DATE"));
					
					blnAddNew = false;
				}
			else
				blnAddNew = true;
		}
		catch(Exception e)
		{
			System.out.println("Porder.Porder()" + e.getMessage() );
		}
	}
	
	//properties
	public String getBankCode()
	{
		return bankCode;
	}
	public float getPayCash()
	{
		return payCash;
	}
	
	public String getPayCode()
	{
		return payCode;
	}
	
	public String getPayDate()
	{
		return payDate.toString();
	}
	
	public long getPorderID()
	{
		return porderID;
	}
	
	 
	
	//public method
	public boolean save()throws Exception
	{	
		boolean blnSave = true;
		Connection cn = null;
		PreparedStatement pst = null;
		String strSql = null;
				
		try{
				cn = DbConnectOdbc.getConnection();
								
				if (!this.blnAddNew)
				{
					strSql = "Update T_Porder set Pay_Code = ?,Bank_Code = ?,Pay_Date = ?,Pay_Cash = ? Where Porder_id = ?" ;
				}
				else
				{
					strSql = "Insert into T_Porder(Pay_Code,Bank_Code,Pay_Date,PayCash,Porder_ID) values(?,?,?,?,?)";
				}
			
				pst = cn.prepareStatement(strSql);
			
				pst.setString(1,this.payCode);
				pst.setString(2,this.bankCode);
				// payDate must be in yyyy-[m]m-[d]d form; anything else, including the empty
				// default, makes Date.valueOf throw, and the call ends with EsuiteException.
				pst.setDate(3, java.sql.Date.valueOf(this.payDate));
				// The float is widened to double, so BigDecimal receives its exact binary value;
				// for example, 0.1f binds as 0.100000001490116...
				pst.setBigDecimal(4, new BigDecimal(this.payCash));
				pst.setBigDecimal(5, new BigDecimal((double) this.porderID));
				//update or insert record;
				pst.execute();
				pst.close();
							
			}
		catch(Exception e){
			throw new EsuiteException(e.getMessage());
		}finally{
			if (!cn.isClosed())
				cn.close();
		}
		return blnSave;
		}

	//Properties
	public void setBankCode(String newBankCode)
	{
		bankCode = newBankCode;
	}
	
	public void setPayCash(float newPayCash)
	{
		payCash = newPayCash;
	}
	
	public void setPayCode(String newPayCode)
	{
		payCode = newPayCode;
	}
	
	public void setPayDate(String newPayDate)
	{
		payDate = newPayDate;
	}
	
	public void setPorderID(long newPorderID)
	{
		porderID = newPorderID;
	}

	}
