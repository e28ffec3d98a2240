/*
 * Loads one buyer or seller record by id into fields and exposes them through getters. search
 * picks t_buyer or t_seller from a type string, while searchbuyerinfo always reads t_buyer. Both
 * copy the first matching row's columns into the fields and close their result set, statement and
 * connection in a finally block. The constructor that takes an id runs search at once and discards
 * any failure, so callers read the getters afterwards whether or not the load worked. Fields start
 * as empty strings, 0 or null and keep those values when no row matches.
 */
package com.lansalio.logon;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.util.Debug;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OnlineRegisterSearch {

	/**
	 * Holds name for buyers and seller_name for sellers; getCompanyname returns it.
	 */
	private String name = "";
	
	private String short_name = "";

	private String address = "";

	private String city = "";

	private String province = "";

	private String country = "";

	private String postcode = "";

	/**
	 * Filled only from a buyer row's log_time.
	 */
	private Date logtime = null;

	private String operation = "";

	private String contact = "";

	private String phone = "";

	private String fax = "";

	private String email = "";

	private String bank = "";

	private String bankaccount = "";

	private String taxno = "";

	private long yearincome = 0;

	private String remark = "";

	private long userid = 0;

	/**
	 * Filled only from a seller row's create_date.
	 */
	private Date createdate = null;

	private String fpaddress = "";

	private String fpcity = "";

	private String fppostcode = "";
	
	private String fpstate = "";
	
	private String fpcountry = "";
	
	private String fpphone = "";
	
	private String fhaddress = "";

	private String fhcity = "";

	private String fhpostcode = "";
	
	private String fhstate = "";
	
	private String fhcountry = "";
	
	private String fhphone = "";
	
	private String url="";
	
	public OnlineRegisterSearch(){}
	
	/**
	 * Any exception from search, including one caused by a null type string, is caught and
	 * dropped. A failed load therefore leaves each field at its default or at whatever was copied
	 * before the failure.
	 */
	public OnlineRegisterSearch(long newCrop_id, String newSection_type){
		try {
			this.search(newCrop_id,newSection_type);
		} catch(Exception e){
			
		}
	}
	
	/**
	 * Type "0" reads t_buyer and type "1" reads t_seller, with the id appended to the WHERE
	 * clause; newSection_type must not be null. Only the first row is read, and if no row matches,
	 * the fields are left unchanged.
	 */
	public void search(long newCorp_id, String newSection_type)
			throws EsuiteException {
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement preStmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = null;
				String section_type;
				section_type = newSection_type;
				if (section_type.equals("0")) {
					SQLString = new StringBuffer().append(
							"select buyer_id,name,short_name,address,city,province,country,postcode,log_time,operation,contact,phone,fax,email,bank,bank_account,tax_no,year_income,remark,userid,invoice_address,invoice_city,invoice_postcode,invoice_province,invoice_country,invoice_phone,ship_address,ship_city,ship_postcode,ship_province,ship_country,ship_phone, URL from t_buyer where buyer_id= ").append(
							newCorp_id).toString();
				}
				if (section_type.equals("1")) {
					SQLString = new StringBuffer().append(
							"select seller_name,short_name,address,city,province,country,postcode,create_date,operation,contact,phone,fax,email,bank,bank_account,tax_no,year_income,remark,userid,invoice_address,invoice_city,invoice_postcode,invoice_province,invoice_country,invoice_phone,ship_address,ship_city,ship_postcode,ship_province,ship_country,ship_phone, URL from t_seller where seller_id= ")
							.append(newCorp_id).toString();
				}

				preStmt = dbConn.prepareStatement(SQLString);
				rs = preStmt.executeQuery();
				// An SQLException while reading the row is swallowed. Fields copied before it keep
				// their new values, later ones keep their old values, and the method returns
				// normally.
				try {
					// Columns are read by name, so the order of the select list does not matter,
					// but every name read here must appear in that list.
					if (rs.next()) {
						// getString returns null for a SQL NULL, so a field that started as an
						// empty string can become null here.
						address = rs.getString("address");
						city = rs.getString("city");
						province = rs.getString("province");
						country = rs.getString("country");
						postcode = rs.getString("postcode");
						// The name and date columns differ per table. A buyer row sets name and
						// logtime; a seller row sets name from seller_name and sets createdate.
						// Each leaves the other date field untouched.
						if (section_type.equals("0")) {
							name = rs.getString("name");
							short_name = rs.getString("short_name");
							logtime = rs.getDate("log_time");
						}
						if (section_type.equals("1")) {
							name = rs.getString("seller_name");
							short_name = rs.getString("short_name");
							createdate = rs.getDate("create_date");
						}

						operation = rs.getString("operation");
						contact = rs.getString("contact");
						phone = rs.getString("phone");
						fax = rs.getString("fax");
						email = rs.getString("email");
						bank = rs.getString("bank");
						bankaccount = rs.getString("bank_account");
						taxno = rs.getString("tax_no");
						// getLong gives 0 when year_income is SQL NULL.
						yearincome = rs.getLong("year_income");
						remark = rs.getString("remark");
						fpaddress = rs.getString("invoice_address");
						fpcity = rs.getString("invoice_city");
						fppostcode = rs.getString("invoice_postcode");
						fpcountry = rs.getString("invoice_country");
						fpstate = rs.getString("invoice_province");
						fpphone = rs.getString("invoice_phone");
						fhaddress = rs.getString("ship_address");
						fhcity = rs.getString("ship_city");
						fhpostcode = rs.getString("ship_postcode");
						fhstate = rs.getString("ship_province");
						fhcountry = rs.getString("ship_country");
						fhphone = rs.getString("ship_phone");
						url = rs.getString("URL");
					}
				} catch (SQLException e) {
				}
			} finally {
				// Runs on every path: result set first, then statement, then the connection if it
				// is still open. An SQLException thrown while closing reaches the outer catch.
				if (rs != null)
					rs.close();
				if (preStmt != null)
					preStmt.close();
				if ((null != dbConn) && (!dbConn.isClosed()))
					dbConn.close();
			}
		} catch (SQLException e) {
			Debug.print(e);
			// SQLExceptions from connecting, preparing or querying are printed and rethrown as
			// EsuiteException carrying the driver's message.
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Behaves like search with type "0", always reading t_buyer by buyerID; createdate is not
	 * touched.
	 */
	public void searchbuyerinfo(long buyerID)
			throws EsuiteException {
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement preStmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = null;
				
				SQLString = new StringBuffer().append(
							"select buyer_id,name,short_name,address,city,province,country,postcode,log_time,operation,contact,phone,fax,email,bank,bank_account,tax_no,year_income,remark,userid,invoice_address,invoice_city,invoice_postcode,invoice_province,invoice_country,invoice_phone,ship_address,ship_city,ship_postcode,ship_province,ship_country,ship_phone, URL from t_buyer where buyer_id= ").append(
							buyerID).toString();
		
				preStmt = dbConn.prepareStatement(SQLString);
				rs = preStmt.executeQuery();
				try {
					if (rs.next()) {
						address = rs.getString("address");
						city = rs.getString("city");
						province = rs.getString("province");
						country = rs.getString("country");
						postcode = rs.getString("postcode");
							name = rs.getString("name");
							short_name = rs.getString("short_name");
							logtime = rs.getDate("log_time");


						operation = rs.getString("operation");
						contact = rs.getString("contact");
						phone = rs.getString("phone");
						fax = rs.getString("fax");
						email = rs.getString("email");
						bank = rs.getString("bank");
						bankaccount = rs.getString("bank_account");
						taxno = rs.getString("tax_no");
						yearincome = rs.getLong("year_income");
						remark = rs.getString("remark");
						fpaddress = rs.getString("invoice_address");
						fpcity = rs.getString("invoice_city");
						fppostcode = rs.getString("invoice_postcode");
						fpstate = rs.getString("invoice_province");
						fpcountry = rs.getString("invoice_country");
						fpphone = rs.getString("invoice_phone");
						fhaddress = rs.getString("ship_address");
						fhcity = rs.getString("ship_city");
						fhpostcode = rs.getString("ship_postcode");
						fhstate = rs.getString("ship_province");
						fhcountry = rs.getString("ship_country");
						fhphone = rs.getString("ship_phone");
						url = rs.getString("URL");
					}
				} catch (SQLException e) {
				}
			} finally {
				if (rs != null)
					rs.close();
				if (preStmt != null)
					preStmt.close();
				if ((null != dbConn) && (!dbConn.isClosed()))
					dbConn.close();
			}
		} catch (SQLException e) {
			Debug.print(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	public String getAddress() {
		return this.address;
	}

	public String getBank() {
		return this.bank;
	}

	public String getBankaccount() {
		return this.bankaccount;
	}

	public String getCity() {
		return this.city;
	}

	/**
	 * Holds the buyer name or the seller_name, depending on which table was last read.
	 */
	public String getCompanyname() {
		return this.name;
	}

	public String getContact() {
		return this.contact;
	}

	public String getCountry() {
		return this.country;
	}

	/**
	 * Null unless a seller row with a non-null create_date was loaded.
	 */
	public Date getCreatedate() {
		return this.createdate;
	}

	public String getEmail() {
		return this.email;
	}

	public String getFax() {
		return this.fax;
	}

	public String getFhaddress() {
		return this.fhaddress;
	}

	public String getFhcity() {
		return this.fhcity;
	}

	public String getFhstate() {
		return this.fhstate;
	}

	public String getFhcountry() {
		return this.fhcountry;
	}

	public String getFhphone() {
		return this.fhphone;
	}
	
	public String getURL(){
		return this.url;
	}

	public String getFhpostcode() {
		return this.fhpostcode;
	}

	public String getFpaddress() {
		return this.fpaddress;
	}

	public String getFpcity() {
		return this.fpcity;
	}

	public String getFpstate() {
		return this.fpstate;
	}

	public String getFpcountry() {
		return this.fpcountry;
	}

	public String getFpphone() {
		return this.fpphone;
	}

	public String getFppostcode() {
		return this.fppostcode;
	}

	/**
	 * Null unless a buyer row with a non-null log_time was loaded.
	 */
	public Date getLogtime() {
		return this.logtime;
	}

	public String getOperation() {
		return this.operation;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getPostcode() {
		return this.postcode;
	}

	public String getProvince() {
		return this.province;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getShortname() {
		return this.short_name;
	}

	public String getTaxno() {
		return this.taxno;
	}

	public long getUserid() {
		return this.userid;
	}

	public long getYearincome() {
		return this.yearincome;
	}
}
