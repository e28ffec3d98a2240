/*
 * Holds one row of the t_seller table in memory and moves it to and from the database. The id
 * constructor marks the object persistent and loads the row at once. Getters and setters then work
 * only on the fields, and nothing reaches the database until save() writes every column back by
 * seller_id. reLoad() and save() each open their own connection and close it before returning.
 * Both refuse to run on an object built with the no-argument constructor.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Seller {

	/**
	 * Set only by the id constructor; reLoad() and save() check it first and throw when it is
	 * false.
	 */
	private boolean bPersistence = false;
	/**
	 * Key used in both WHERE clauses; it stays -1 until a constructor supplies an id.
	 */
	private long SellerID = -1;
	private String SellerName = null;
	private String Address = null;
	private String Country = null;
	private String Currency = null;
	private String Email = null;
	private String Phone = null;
	private String Bank = null;
	private String Type = null;
	private String SellerValiStatus = null;
	private Date CreateDate = null;
	private long UserID = -1;
	private String SellerCode = null;
	private String BankAccount = null;
	private String TaxNo = null;

	// 驗證狀態顯示值
	public static final String VALIDATION = "Y";
	public static final String INVALIDATION = "N";

	public Seller() {
	}

	/**
	 * The row is loaded during construction, so a missing row or database error is thrown here as
	 * EsuiteException and no object is returned to the caller.
	 */
	public Seller(long id) throws EsuiteException // will perform a reLoad
	{
		this.SellerID = id;
		bPersistence = true;
		reLoad();
	}

	public String getAddress() {
		return Address;
	}

	public String getBank() {
		return Bank;
	}

	public String getBankAccount() {
		return BankAccount;
	}

	public String getCountry() {
		return Country;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public String getCurrency() {
		return Currency;
	}

	public String getEmail() {
		return Email;
	}

	public String getPhone() {
		return Phone;
	}

	public String getSellerCode() {
		return SellerCode;
	}

	public long getSellerID() {
		return SellerID;
	}

	public String getSellerName() {
		return SellerName;
	}

	public String getSellerValiStatus() {
		return SellerValiStatus;
	}

	public String getTaxNo() {
		return TaxNo;
	}

	public String getType() {
		return Type;
	}

	public long getUserID() {
		return UserID;
	}

	/**
	 * Overwrites every field except SellerID with the row's columns, so unsaved setter changes are
	 * lost. A missing row throws EsuiteException inside the inner try; the finally blocks still
	 * close the result set, statement and connection. That exception passes the outer catch
	 * untouched because only SQLException is rewrapped there.
	 */
	public void reLoad() throws EsuiteException {
		if (!bPersistence)
			throw new EsuiteException("Persistency not supported");
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "select seller_id, seller_name, address, country, currency, email, phone, bank, type, VALID_STATUS, "
				+ "create_date, userid, seller_code, bank_account, tax_no from t_seller where seller_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, this.SellerID);
				rs = stmt.executeQuery();
				try {
					if (rs.next()) {
						this.SellerName = rs.getString("seller_name");
						this.Address = rs.getString("address");
						this.Country = rs.getString("country");
						this.Currency = rs.getString("currency");
						this.Email = rs.getString("email");
						this.Phone = rs.getString("phone");
						this.Bank = rs.getString("bank");
						this.Type = rs.getString("type");
						this.SellerValiStatus = rs.getString("VALID_STATUS");
						this.CreateDate = rs.getDate("create_date");
						// getLong returns 0 when userid is SQL NULL, so a loaded 0 differs from
						// the -1 default.
						this.UserID = rs.getLong("userid");
						this.SellerCode = rs.getString("seller_code");
						this.BankAccount = rs.getString("bank_account");
						this.TaxNo = rs.getString("tax_no");
					} else {
						throw new EsuiteException("Error searching seller");
					}
				} finally {
					rs.close();
					stmt.close();
				}
			} finally {
				if (null != dbConn && !dbConn.isClosed())
					dbConn.close();
			}
		} catch (SQLException e) {
			// Only the message text is kept; the SQLException itself and its SQL state are
			// dropped.
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Writes all fourteen columns, including create_date and userid, so whatever the fields hold
	 * at call time, nulls included, replaces the stored values. Exactly one row must match: an
	 * absent seller_id gives 0 and duplicated ids give more than 1, and either case is thrown as
	 * EsuiteException after the statement is closed.
	 */
	public void save() throws EsuiteException {
		if (!bPersistence)
			throw new EsuiteException("Persistency not supported");
		try {
			Connection dbConn = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "update t_seller set seller_name = ?, address = ?, country = ?, currency = ?, email = ?, phone = ?, bank = ?, type = ?, "
					 + "VALID_STATUS = ?, create_date = ?, userid = ?, seller_code = ?, bank_account = ?, tax_no = ? where seller_id = ?";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setString(1, this.SellerName);
				stmt.setString(2, this.Address);
				stmt.setString(3, this.Country);
				stmt.setString(4, this.Currency);
				stmt.setString(5, this.Email);
				stmt.setString(6, this.Phone);
				stmt.setString(7, this.Bank);
				stmt.setString(8, this.Type);
				stmt.setString(9, this.SellerValiStatus);
				stmt.setDate(10, this.CreateDate);
				stmt.setLong(11, this.UserID);
				stmt.setString(12, this.SellerCode);
				stmt.setString(13, this.BankAccount);
				stmt.setString(14, this.TaxNo);
				stmt.setLong(15, this.SellerID);
				int num = stmt.executeUpdate();
				// The statement is closed here rather than in a finally; the connection close
				// below still runs on any exception.
				stmt.close();
				if (num != 1)
					throw new EsuiteException("Error updating t_seller");
			} finally {
				if (null != dbConn && !dbConn.isClosed())
					dbConn.close();
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setAddress(String newAddress) {
		this.Address = newAddress;
	}

	public void setBank(String newBank) {
		this.Bank = newBank;
	}

	public void setBankAccount(String newBankAccount) {
		this.BankAccount = newBankAccount;
	}

	public void setCountry(String newCountry) {
		this.Country = newCountry;
	}

	public void setCreateDate(java.sql.Date newCreateDate) {
		this.CreateDate = newCreateDate;
	}

	public void setCurrency(String newCurrency) {
		Currency = newCurrency;
	}

	public void setEmail(String newEmail) {
		this.Email = newEmail;
	}

	public void setPhone(String newPhone) {
		this.Phone = newPhone;
	}

	public void setSellerCode(String newSellerCode) {
		this.SellerCode = newSellerCode;
	}

	/**
	 * Private, and it clears bPersistence, so an object whose id changes this way can no longer be
	 * saved or reloaded.
	 */
	private void setSellerID(long newSellerID) {
		this.SellerID = newSellerID;
		bPersistence = false;
	}

	public void setSellerName(String newSellerName) {
		this.SellerName = newSellerName;
	}

	public void setSellerValiStatus(String newSellerValiStatus) {
		this.SellerValiStatus = newSellerValiStatus;
	}

	public void setTaxNo(String newTaxNo) {
		this.TaxNo = newTaxNo;
	}

	public void setType(String newType) {
		this.Type = newType;
	}

	private void setUserID(long newUserID) {
		this.UserID = newUserID;
	}
}
