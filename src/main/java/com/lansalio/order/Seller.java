/*
 * Holds a seller's name, bank details and contact data, filled from T_Seller by ID or through the
 * setters. The loading constructor queries through RsContainEx and copies each non-null column as
 * text. Nothing is thrown on failure; a missing or failed lookup leaves empty strings and a seller
 * ID of 0.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.RsContainEx;

public class Seller {

	/**
	 * Text fields start as "", so a seller that fails to load still returns empty strings rather
	 * than null.
	 */
	private String sellerName= "";		//货主名称
	
	private String bank = "";			//开户行
	
	private String bankAcount= "";		//帐号
	
	private String contact= "";			//联系人
	
	private String phone= "";			//电话
	
	private String email= "";			//Email
	
	private long sellerID=0;			//货主ID
	

	public Seller(){
	}
	
	public Seller(long newSellerID) {
		
		try {
			// The ID is a long, so concatenating it can only add digits and an optional minus sign
			// to the SQL.
			String strSql = "Select * from T_Seller Where Seller_ID=" + newSellerID;
			RsContainEx rs = new RsContainEx(strSql,10,1);
			
			// Only an exact single match fills the fields; zero or several matches leave the
			// defaults and sellerID 0.
			if(rs.getActualRecordsNum() == 1){
				sellerID = newSellerID;
				
				// String.valueOf turns any non-string column value, such as a number, into its
				// text form.
				if(rs.getItem("Seller_name") != null)
					sellerName = String.valueOf(rs.getItem("seller_name"));
				
				if(rs.getItem("BANK") != null)
					bank = String.valueOf(rs.getItem("BANK"));
					
				if(rs.getItem("BANK_ACCOUNT") != null)
					bankAcount = String.valueOf(rs.getItem("BANK_ACCOUNT"));
					
				if(rs.getItem("CONTACT") != null)
					contact=String.valueOf(rs.getItem("CONTACT"));
					
				if(rs.getItem("PHONE") != null)
					phone=String.valueOf(rs.getItem("PHONE"));
					
				if(rs.getItem("EMAIL") != null)
					email=String.valueOf(rs.getItem("EMAIL"));
					
					
				}	
				
				else{
				 	// Prints a fixed message with no newline when no single row matched.
				 	System.out.print("\u00b9\u00a9\u00d3\u00a6\u00c9\u00cc\u00b2\u00bb\u00b4\u00e6\u00d4\u00da");
				 }		
									
		} 
 		
		catch(Exception e)
		{
		  // Any failure is printed and swallowed, so the caller still gets an instance with
		  // default values.
		  System.out.println("Seller:Seller"+e.getMessage());
		}

	}
	
	/**
	 * 获得开户行
	 * 
	 * @return
	 */
	public String getBank() {
		return bank;
	}

	/**
	 * 获得帐号
	 * 
	 * @return
	 */
	public String getBankAcount() {
		return bankAcount;
	}

	/**
	 * 获得联系人
	 * 
	 * @return
	 */
	public String getContact() {
		return contact;
	}

	/**
	 * 获得Email
	 * 
	 * @return
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 获得电话
	 * 
	 * @return
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 获得货主ID
	 * 
	 * @return
	 */
	public long getSellerID() {
		return sellerID;
	}

	/**
	 * 获得货主名称
	 * 
	 * @return
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * 设定开户行
	 * 
	 * @param newBank
	 */
	public void setBank(String newBank) {
		bank = newBank;
	}

	/**
	 * 设定帐号
	 * 
	 * @param newBankAcount
	 */
	public void setBankAcount(String newBankAcount) {
		bankAcount = newBankAcount;
	}

	/**
	 * 设定联系人
	 * 
	 * @param newContact
	 */
	public void setContact(String newContact) {
		contact = newContact;
	}

	/**
	 * 设定Email地址
	 * 
	 * @param newEmail
	 */
	public void setEmail(String newEmail) {
		email = newEmail;
	}

	/**
	 * 设定电话
	 * 
	 * @param newPhone
	 */
	public void setPhone(String newPhone) {
		phone = newPhone;
	}

	/**
	 * 设定货主ID
	 * 
	 * @param newSellerID
	 */
	public void setSellerID(long newSellerID) {
		sellerID = newSellerID;
	}

	/**
	 * 设定货主名称
	 * 
	 * @param newSellerName
	 */
	public void setSellerName(String newSellerName) {
		sellerName = newSellerName;
	}
}
