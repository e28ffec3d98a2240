/*
 * Writes a buyer or seller registration record to the database from values that callers set one at
 * a time through setters. The caller fills the fields and then calls save or update. save inserts
 * a new row into t_buyer or t_seller under a freshly drawn sequence id. update rewrites an
 * existing row chosen by an id and a type string. Both open their own connection from
 * DatabaseConnection, bind the fields to a prepared statement in a fixed positional order, require
 * exactly one affected row, and close the statement and the connection in a finally block.
 */
package com.lansalio.logon;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.util.Debug;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Fields that are never set stay null, or 0 for the long fields, and are still bound to their
 * columns, so save and update write them along with the rest.
 */
public class OnlineRegister {

	private String company = null;

	/**
	 * Bound to buyer_code or seller_code on insert; update does not touch this column.
	 */
	private String shortCom = null;

	private String address = null;

	private String city = null;

	private String province = null;

	private String country = null;

	private String postcode = null;

	/**
	 * Goes to log_time for buyers and to create_date for sellers, in both save and update.
	 */
	private Date logtime = null;

	private String operation = null;

	private String contact = null;

	private String phone = null;

	private String fax = null;

	private String email = null;

	private String url = null;

	private String bank = null;

	private String bankaccount = null;

	private String taxno = null;

	/**
	 * Stays 0 when never set, and that 0 is written to year_income like any other value.
	 */
	private long yearincome = 0;

	private String remark = null;

	/**
	 * Only save writes this value; update leaves the stored userid as it is.
	 */
	private long userid = 0;

	/**
	 * The fp fields feed the invoice_* columns, with fpstate going to invoice_province.
	 */
	private String fpaddress = null;

	private String fpcity = null;

	private String fppostcode = null;

	private String fpstate = null;

	private String fpcountry = null;

	private String fpphone = null;

	/**
	 * The fh fields feed the ship_* columns, with fhstate going to ship_province.
	 */
	private String fhaddress = null;

	private String fhcity = null;

	private String fhpostcode = null;

	private String fhstate = null;

	private String fhcountry = null;

	private String fhphone = null;
	
	/**
	 * 0 makes save insert into t_buyer and any other value makes it insert into t_seller; update
	 * ignores this field and takes its own type string.
	 */
	private int registerType = 0;

	/**
	 * Returns quietly when newDate parses through java.sql.Date.valueOf, which expects the
	 * yyyy-[m]m-[d]d form. Any exception from the parse, including one caused by null, becomes an
	 * EsuiteException with a fixed message. Nothing is stored, so the caller must still convert
	 * the string and set the date itself.
	 */
	public void Datevalidate(String newDate) throws EsuiteException {
		try {
			Date.valueOf(newDate);
		} catch (Exception e) {
			throw new EsuiteException(" Date Format Error");
		}
	}

	/**
	 * Inserts one row built from every field and a newly drawn id, and throws EsuiteException
	 * unless exactly one row was inserted. The new id is neither returned nor kept in a field.
	 */
	public void save() throws EsuiteException {
		try {
			Connection dbConn = null;
			PreparedStatement preStmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				long lID;
				String SQLString = null;
				// The id is concatenated into the VALUES list as the first value, and the 32
				// remaining columns take the placeholders in the order listed.
				if(this.registerType==0) {
					lID=SequenceID.getNextVal1("T_BUYER.BUYER_ID");
					SQLString = new StringBuffer().append(
							"insert into t_buyer ( buyer_id,name,buyer_code,address,city,province,country,postcode,log_time,operation,contact,phone,fax,email, bank,bank_account,tax_no,year_income,remark,userid,invoice_address,invoice_city,invoice_postcode,invoice_country,invoice_phone,ship_address,ship_city,ship_postcode,ship_country,ship_phone, URL, invoice_province, ship_province) values(")
							.append(lID).append(",?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
				} else {
					lID=SequenceID.getNextVal1("T_SELLER.SELLER_ID");
					SQLString = new StringBuffer().append(
							"insert into t_seller ( seller_id,seller_name,seller_code,address,city,province,country,postcode,create_date,operation,contact,phone,fax,email, bank,bank_account,tax_no,year_income,remark,userid,invoice_address,invoice_city,invoice_postcode,invoice_country,invoice_phone,ship_address,ship_city,ship_postcode,ship_country,ship_phone, URL, invoice_province, ship_province) values(")
							.append(lID).append(",?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
				}
				// Placeholder positions follow the column list, not the field declarations. After
				// userid at 19, the invoice and ship groups skip their province columns. Those
				// come last, at 31 and 32, after URL at 30.
				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setString(1, this.company);
				preStmt.setString(2, this.shortCom);
				preStmt.setString(3, this.address);
				preStmt.setString(4, this.city);
				preStmt.setString(5, this.province);
				preStmt.setString(6, this.country);
				preStmt.setString(7, this.postcode);
				preStmt.setDate(8, this.logtime);
				preStmt.setString(9, this.operation);
				preStmt.setString(10, this.contact);
				preStmt.setString(11, this.phone);
				preStmt.setString(12, this.fax);
				preStmt.setString(13, this.email);
				preStmt.setString(14, this.bank);
				preStmt.setString(15, this.bankaccount);
				preStmt.setString(16, this.taxno);
				preStmt.setLong(17, this.yearincome);
				preStmt.setString(18, this.remark);
				preStmt.setLong(19, this.userid);
				preStmt.setString(20, this.fpaddress);
				preStmt.setString(21, this.fpcity);
				preStmt.setString(22, this.fppostcode);
				preStmt.setString(23, this.fpcountry);
				preStmt.setString(24, this.fpphone);
				preStmt.setString(25, this.fhaddress);
				preStmt.setString(26, this.fhcity);
				preStmt.setString(27, this.fhpostcode);
				preStmt.setString(28, this.fhcountry);
				preStmt.setString(29, this.fhphone);
				preStmt.setString(30, this.url);
				preStmt.setString(31, this.fpstate);
				preStmt.setString(32, this.fhstate);
				
				// executeUpdate returns the affected row count. Any count other than 1 becomes an
				// EsuiteException, which is not an SQLException and so leaves the method unchanged
				// by the outer catch.
				int count = preStmt.executeUpdate();
				if (count != 1)
					throw new EsuiteException("  DB Modify Error");
			} finally {
				// Runs on every path. The statement is closed before its connection, and the
				// connection is closed only if it is still open.
				if (preStmt != null)
					preStmt.close();
				if ((null != dbConn) && (!dbConn.isClosed()))
					dbConn.close();
			}
		} catch (SQLException e) {
			// Any SQLException, whether from connecting, preparing, executing or closing, is
			// printed and replaced by an EsuiteException with a fixed message, so the driver's
			// message does not reach the caller.
			Debug.print(e);
			throw new EsuiteException(" Buyer Seller Not Exist");
		}
	}

	public void setAddress(String newAddress) {
		this.address = newAddress;
	}

	public void setBank(String newBank) {
		this.bank = newBank;
	}

	public void setBankaccount(String newBankaccount) {
		this.bankaccount = newBankaccount;
	}

	public void setCity(String newCity) {
		this.city = newCity;
	}

	public void setCompany(String newCompany) {
		this.company = newCompany;
	}

	public void setContact(String newContact) {
		this.contact = newContact;
	}

	public void setCountry(String newCountry) {
		this.country = newCountry;
	}

	public void setEmail(String newEmail) {
		this.email = newEmail;
	}

	public void setURL(String newUrl) {
		this.url = newUrl;
	}

	public void setFax(String newFax) {
		this.fax = newFax;
	}

	public void setFhaddress(String newFhaddress) {
		this.fhaddress = newFhaddress;
	}

	public void setFhcity(String newFhcity) {
		this.fhcity = newFhcity;
	}
	
	public void setFhstate(String newFhstate) {
		this.fhstate = newFhstate;
	}

	public void setFhcountry(String newFhcountry) {
		this.fhcountry = newFhcountry;
	}

	public void setFhphone(String newFhphone) {
		this.fhphone = newFhphone;
	}

	public void setFhpostcode(String newFhpostcode) {
		this.fhpostcode = newFhpostcode;
	}

	public void setFpaddress(String newFpaddress) {
		this.fpaddress = newFpaddress;
	}

	public void setFpcity(String newFpcity) {
		this.fpcity = newFpcity;
	}
	
	public void setFpstate(String newFpstate) {
		this.fpstate = newFpstate;
	}

	public void setFpcountry(String newFpcountry) {
		this.fpcountry = newFpcountry;
	}

	public void setFpphone(String newFpphone) {
		this.fpphone = newFpphone;
	}

	public void setFppostcode(String newFppostcode) {
		this.fppostcode = newFppostcode;
	}

	public void setLogtime(Date newLogtime) {
		this.logtime = newLogtime;
	}

	public void setOperation(String newOperation) {
		this.operation = newOperation;
	}

	public void setPhone(String newPhone) {
		this.phone = newPhone;
	}

	public void setPostcode(String newPostcode) {
		this.postcode = newPostcode;
	}

	public void setProvince(String newProvince) {
		this.province = newProvince;
	}

	public void setRegisterType(int newRegisterType) {
		this.registerType = newRegisterType;
	}

	public void setRemark(String newRemark) {
		this.remark = newRemark;
	}

	public void setShortCom(String newShortCom) {
		this.shortCom = newShortCom;
	}

	public void setTaxno(String newTaxno) {
		this.taxno = newTaxno;
	}

	public void setUserid(long newUserid) {
		this.userid = newUserid;
	}

	public void setYearincome(long newYearincome) {
		this.yearincome = newYearincome;
	}

	/**
	 * Rewrites 29 columns of the row whose id is newCorp_id, in t_buyer when newSection_type is
	 * "0" and in t_seller when it is "1". The name, the code and userid are not part of the
	 * update. newSection_type must not be null, because equals is called on it. Exactly one row
	 * must change, so an id with no matching row ends in an EsuiteException.
	 */
	public void update(long newCorp_id, String newSection_type) throws EsuiteException {
		try {
			Connection dbConn = null;
			PreparedStatement preStmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = null;
				// Only "0" and "1" select a statement; for any other value SQLString is still null
				// when it reaches prepareStatement.
				if (newSection_type.equals("0")) {
					SQLString = new StringBuffer().append(
							"update t_buyer set address= ?, city= ?, province= ?, country= ?, postcode= ?, log_time= ?, operation= ?, contact= ?, phone= ?, fax= ?, email= ?, bank= ?, bank_account= ?, tax_no= ?, year_income= ?, remark= ?, invoice_address= ?, invoice_city= ?, invoice_postcode= ?, invoice_country= ?, invoice_phone= ?, ship_address= ?, ship_city= ?, ship_postcode= ?, ship_country= ?, ship_phone= ?, URL= ?, invoice_province=?, ship_province=? where buyer_id=")
							.append(newCorp_id).toString();
				}
				if (newSection_type.equals("1")) {
					SQLString = new StringBuffer()
							.append(
									"update t_seller set address= ?, city= ?, province= ?, country= ?, postcode= ?, create_date= ?, operation= ?, contact= ?, phone= ?, fax= ?, email= ?, bank= ?, bank_account= ?, tax_no= ?, year_income= ?, remark= ?, invoice_address= ?, invoice_city= ?, invoice_postcode= ?, invoice_country= ?, invoice_phone= ?, ship_address= ?, ship_city= ?, ship_postcode= ?, ship_country= ?, ship_phone= ?, URL= ?, invoice_province=?, ship_province=? where seller_id= ")
							.append(newCorp_id).toString();
				}
				 
				// Same column-to-field pairing as save, minus company, shortCom and userid. So
				// address starts at 1, and the two province columns close the list at 28 and 29.
				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setString(1, this.address);
				preStmt.setString(2, this.city);
				preStmt.setString(3, this.province);
				preStmt.setString(4, this.country);
				preStmt.setString(5, this.postcode);
				preStmt.setDate(6, this.logtime);
				preStmt.setString(7, this.operation);
				preStmt.setString(8, this.contact);
				preStmt.setString(9, this.phone);
				preStmt.setString(10, this.fax);
				preStmt.setString(11, this.email);
				preStmt.setString(12, this.bank);
				preStmt.setString(13, this.bankaccount);
				preStmt.setString(14, this.taxno);
				preStmt.setLong(15, this.yearincome);
				preStmt.setString(16, this.remark);
				preStmt.setString(17, this.fpaddress);
				preStmt.setString(18, this.fpcity);
				preStmt.setString(19, this.fppostcode);
				preStmt.setString(20, this.fpcountry);
				preStmt.setString(21, this.fpphone);
				preStmt.setString(22, this.fhaddress);
				preStmt.setString(23, this.fhcity);
				preStmt.setString(24, this.fhpostcode);
				preStmt.setString(25, this.fhcountry);
				preStmt.setString(26, this.fhphone);
				preStmt.setString(27, this.url);
				preStmt.setString(28, this.fpstate);
				preStmt.setString(29, this.fhstate);
				
			 

				// Zero rows, as for an unknown id, also lands here and becomes an EsuiteException.
				int count = preStmt.executeUpdate();
				if (count != 1)
					throw new EsuiteException("  DB Modify Error");
			} finally {
				if (preStmt != null)
					preStmt.close();
				if ((null != dbConn) && (!dbConn.isClosed()))
					dbConn.close();
			}
		} catch (SQLException e) {
			Debug.print(e);
			// Unlike save, this passes the driver's message through as the EsuiteException
			// message.
			throw new EsuiteException(e.getMessage());
		}
	}

}
