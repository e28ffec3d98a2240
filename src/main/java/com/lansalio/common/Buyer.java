/*
 * Holds one row of t_buyer as mutable fields and keeps them in step with the database by buyer_id.
 * Constructing with a key marks the object persistent and loads the row at once. The no-arg
 * constructor gives an object on which reLoad and save both throw. Callers change fields through
 * the setters and then call save, which writes every field back with a single UPDATE; no insert
 * path exists here.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Buyer {
	/**
	 * True only after the keyed constructor; reLoad and save refuse to run while it is false, and
	 * setBuyerID sets it back to false.
	 */
	private boolean bPersistence;
	/**
	 * -1 on an object built without a key; otherwise the value bound to buyer_id in every WHERE
	 * clause.
	 */
	private long BuyerID;
	private String Name;
	private String Address;
	private String Country;
	private String Email;
	private long UserID;
	private String Phone;
	private String Bank;
	private String Region;
	private long Years;
	private Date LogTime;
	private String BuyerCode;
	private String BankAccount;
	private String TaxNO;
	private String ShortName;
	private String Province;
	private String City;
	private String PostCode;
	private String Contact;
	private String Fax;
	private String Operation;
	private String Remark;
	private java.math.BigDecimal YearIncome;
	private java.math.BigDecimal TaxRate;
	private String ShipAddress;
	private String ShipCity;
	private String ShipPostcode;
	private String ShipCountry;
	private String ShipProvince;
	private String ShipPhone;
	private String InvoiceAddress;
	private String InvoiceCity;
	private String InvoicePostcode;
	private String InvoiceCountry;
	private String InvoiceProvince;
	private String InvoicePhone;

	/**
	 * Stored in the valid_status column; VALIDATION and INVALIDATION below give its Y and N
	 * values.
	 */
	private String ValidStatus;

	public static final String VALIDATION = "Y";
	public static final String INVALIDATION = "N";

	/**
	 * Builds an object not tied to the database: the numeric fields start at -1 and the rest at
	 * null, and no query is run.
	 */
	public Buyer() {

		bPersistence = false;
		BuyerID = -1;
		Name = null;
		Address = null;
		Country = null;
		Email = null;
		UserID = -1;
		Phone = null;
		Bank = null;
		Region = null;
		Years = -1;
		LogTime = null;
		BuyerCode = null;
		BankAccount = null;
		TaxNO = null;
		ShortName = null;
		Province = null;
		City = null;
		PostCode = null;
		Contact = null;
		Fax = null;
		Operation = null;
		Remark = null;
		YearIncome = null;
		TaxRate = null;
		ShipAddress = null;
		ShipCity = null;
		ShipPostcode = null;
		ShipCountry = null;
		ShipProvince = null;
		ShipPhone = null;
		InvoiceAddress = null;
		InvoiceCity = null;
		InvoicePostcode = null;
		InvoiceCountry = null;
		InvoiceProvince = null;
		InvoicePhone = null;

		ValidStatus = null;

	}

	/**
	 * The ID and the flag must be set before reLoad, because reLoad checks the flag and binds the
	 * ID. A key with no row makes the constructor throw, so no half-filled object escapes.
	 */
	public Buyer(long key) throws EsuiteException {
		BuyerID = key;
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

	public String getBuyerCode() {
		return BuyerCode;

	}

	public long getBuyerID() {
		return BuyerID;

	}

	public String getCity() {
		return City;

	}

	public String getContact() {
		return Contact;

	}

	public String getCountry() {
		return Country;

	}

	public String getEmail() {
		return Email;

	}

	public String getFax() {
		return Fax;

	}

	public String getInvoiceAddress() {
		return InvoiceAddress;

	}

	public String getInvoiceCity() {
		return InvoiceCity;

	}

	public String getInvoiceCountry() {
		return InvoiceCountry;

	}

	public String getInvoicePhone() {
		return InvoicePhone;

	}

	public String getInvoicePostcode() {
		return InvoicePostcode;

	}

	public String getInvoiceProvince() {
		return InvoiceProvince;

	}

	public Date getLogTime() {
		return LogTime;

	}

	public String getName() {
		return Name;

	}

	public String getOperation() {
		return Operation;

	}

	public String getPhone() {
		return Phone;

	}

	public String getPostCode() {
		return PostCode;

	}

	public String getProvince() {
		return Province;

	}

	public String getRegion() {
		return Region;

	}

	public String getRemark() {
		return Remark;

	}

	public String getShipAddress() {
		return ShipAddress;

	}

	public String getShipCity() {
		return ShipCity;

	}

	public String getShipCountry() {
		return ShipCountry;

	}

	public String getShipPhone() {
		return ShipPhone;

	}

	public String getShipPostcode() {
		return ShipPostcode;

	}

	public String getShipProvince() {
		return ShipProvince;

	}

	public String getShortName() {
		return ShortName;

	}

	public String getTaxNO() {
		return TaxNO;

	}

	public java.math.BigDecimal getTaxRate() {
		return TaxRate;

	}

	public long getUserID() {
		return UserID;

	}

	public String getValidStatus() {
		return ValidStatus;

	}

	public java.math.BigDecimal getYearIncome() {
		return YearIncome;

	}

	public long getYears() {
		return Years;

	}

	/**
	 * Selects every stored column for BuyerID and overwrites each field, discarding any changes
	 * made through the setters. It throws EsuiteException when the object is not persistent, when
	 * no row matches, or when the query fails.
	 */
	public void reLoad() throws EsuiteException {

		if (bPersistence) {
			try {

				Connection dbConn = null;
				ResultSet rs = null;
				PreparedStatement stmt = null;
				try {
					dbConn = DatabaseConnection.getConnection();
					String SQLString = "select name, address, country, email, " + "userid, "
							+ " phone, bank, region, years, log_time, " + "buyer_code, bank_account, tax_no, short_name, "
							+ "province, city, postcode, contact, fax, " + "operation, "
							+ " remark, year_income, tax_rate, " + "ship_address, ship_city,  ship_postcode, "
							+ "ship_country, " + "ship_province, ship_phone, invoice_address, " + " "
							+ "invoice_city, invoice_postcode, invoice_country, " + "invoice_province, invoice_phone, "
							+ " valid_status "

							+ " from t_buyer " + "where buyer_id = ? ";

					stmt = dbConn.prepareStatement(SQLString);
					// BuyerID is the only parameter, bound as a long.
					stmt.setLong(1, BuyerID);

					rs = stmt.executeQuery();
					try {
						// Only the first row is read; buyer_id is expected to match at most one
						// row.
						if (rs.next()) {
							Name = rs.getString("name");
							Address = rs.getString("address");
							Country = rs.getString("country");
							Email = rs.getString("email");
							// ResultSet.getLong returns 0 for SQL NULL, so a null userid or years
							// column loads as 0, not as the -1 default.
							UserID = rs.getLong("userid");
							Phone = rs.getString("phone");
							Bank = rs.getString("bank");
							Region = rs.getString("region");
							Years = rs.getLong("years");
							LogTime = rs.getDate("log_time");
							BuyerCode = rs.getString("buyer_code");
							BankAccount = rs.getString("bank_account");
							TaxNO = rs.getString("tax_no");
							ShortName = rs.getString("short_name");
							Province = rs.getString("province");
							City = rs.getString("city");
							PostCode = rs.getString("postcode");
							Contact = rs.getString("contact");
							Fax = rs.getString("fax");
							Operation = rs.getString("operation");
							Remark = rs.getString("remark");
							// getBigDecimal returns null for SQL NULL, so YearIncome and TaxRate
							// can be null even on a loaded buyer.
							YearIncome = rs.getBigDecimal("year_income");
							TaxRate = rs.getBigDecimal("tax_rate");
							ShipAddress = rs.getString("ship_address");
							ShipCity = rs.getString("ship_city");
							ShipPostcode = rs.getString("ship_postcode");
							ShipCountry = rs.getString("ship_country");
							ShipProvince = rs.getString("ship_province");
							ShipPhone = rs.getString("ship_phone");
							InvoiceAddress = rs.getString("invoice_address");
							InvoiceCity = rs.getString("invoice_city");
							InvoicePostcode = rs.getString("invoice_postcode");
							InvoiceCountry = rs.getString("invoice_country");
							InvoiceProvince = rs.getString("invoice_province");
							InvoicePhone = rs.getString("invoice_phone");
							ValidStatus = rs.getString("valid_status");
						} else {
							throw new EsuiteException(" Invlid Buyer ID");
						}

					} finally {
						rs.close();
						stmt.close();
					}
				} finally {
					if (null != dbConn)
						if (!dbConn.isClosed())
							dbConn.close();
				}
			} catch (SQLException e) {
				// Only the message of the SQLException is kept in the EsuiteException.
				throw new EsuiteException(e.getMessage());
			}
		} else {
			throw new EsuiteException("Persistency not supported");
		}
	}

	/**
	 * Writes every field, not just those that changed, with parameters 1 to 36 following the SET
	 * list in order and parameter 37 binding BuyerID. A field never loaded or set is written as
	 * whatever it holds, including null.
	 */
	public void save() throws EsuiteException {

		if (bPersistence) {
			try {

				Connection dbConn = null;
				PreparedStatement stmt = null;
				try {
					dbConn = DatabaseConnection.getConnection();
					String SQLString = "update t_buyer set " + "name = ?, address = ?, country = ?, email = ?, "
							+ "userid = ?, " + "phone = ?, bank = ?, region = ?, years = ?, log_time = ?, "
							+ "buyer_code = ?, bank_account = ?, tax_no = ?, short_name = ?, "
							+ "province = ?, city = ?, postcode = ?, contact = ?, fax = ?, "
							+ "operation = ?, " + "remark = ?, year_income = ?, tax_rate = ?, "
							+ "ship_address = ?, ship_city = ?, ship_postcode = ?, " + "ship_country = ?, "
							+ "ship_province = ?, ship_phone = ?, invoice_address = ?, "
							+ "invoice_city = ?, invoice_postcode = ?, invoice_country = ?, "
							+ "invoice_province = ?, invoice_phone = ?, " + "valid_status = ?" + " where buyer_id = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, Name);
					stmt.setString(2, Address);
					stmt.setString(3, Country);
					stmt.setString(4, Email);
					stmt.setLong(5, UserID);
					stmt.setString(6, Phone);
					stmt.setString(7, Bank);
					stmt.setString(8, Region);
					stmt.setLong(9, Years);
					stmt.setDate(10, LogTime);
					stmt.setString(11, BuyerCode);
					stmt.setString(12, BankAccount);
					stmt.setString(13, TaxNO);
					stmt.setString(14, ShortName);
					stmt.setString(15, Province);
					stmt.setString(16, City);
					stmt.setString(17, PostCode);
					stmt.setString(18, Contact);
					stmt.setString(19, Fax);
					stmt.setString(20, Operation);
					stmt.setString(21, Remark);
					stmt.setBigDecimal(22, YearIncome);
					stmt.setBigDecimal(23, TaxRate);
					stmt.setString(24, ShipAddress);
					stmt.setString(25, ShipCity);
					stmt.setString(26, ShipPostcode);
					stmt.setString(27, ShipCountry);
					stmt.setString(28, ShipProvince);
					stmt.setString(29, ShipPhone);
					stmt.setString(30, InvoiceAddress);
					stmt.setString(31, InvoiceCity);
					stmt.setString(32, InvoicePostcode);
					stmt.setString(33, InvoiceCountry);
					stmt.setString(34, InvoiceProvince);
					stmt.setString(35, InvoicePhone);

					stmt.setString(36, ValidStatus);
					// The WHERE parameter comes last, after all 36 SET parameters.
					stmt.setLong(37, BuyerID);

					int num = stmt.executeUpdate();
					stmt.close();
					// An update count other than 1, for example 0 when no row has this buyer_id,
					// is reported as EsuiteException, so save never creates a row.
					if (num != 1)
						throw new EsuiteException("  DB Modify Error");
				} finally {
					if (null != dbConn)
						if (!dbConn.isClosed())
							dbConn.close();
				}
			} catch (SQLException e) {
				throw new EsuiteException(e.getMessage());
			}
		} else {
			throw new EsuiteException("Persistency not supported");
		}
	}

	/**
	 * Setters change only the in-memory copy; the database sees the change only when save runs on
	 * a persistent object.
	 */
	public void setAddress(String newAddress) {

		Address = newAddress;
	}

	public void setBank(String newBank) {

		Bank = newBank;
	}

	public void setBankAccount(String newBankAccount) {

		BankAccount = newBankAccount;
	}

	public void setBuyerCode(String newBuyerCode) {

		BuyerCode = newBuyerCode;
	}

	/**
	 * Changing the ID also clears the persistence flag, so reLoad and save throw afterwards
	 * instead of working on a different row.
	 */
	private void setBuyerID(long newBuyerID) {

		BuyerID = newBuyerID;
		bPersistence = false;
	}

	public void setCity(String newCity) {

		City = newCity;
	}

	public void setContact(String newContact) {

		Contact = newContact;
	}

	public void setCountry(String newCountry) {

		Country = newCountry;
	}

	public void setEmail(String newEmail) {

		Email = newEmail;
	}

	public void setFax(String newFax) {

		Fax = newFax;
	}

	public void setInvoiceAddress(String newInvoiceAddress) {

		InvoiceAddress = newInvoiceAddress;
	}

	public void setInvoiceCity(String newInvoiceCity) {

		InvoiceCity = newInvoiceCity;
	}

	public void setInvoiceCountry(String newInvoiceCountry) {

		InvoiceCountry = newInvoiceCountry;
	}

	public void setInvoicePhone(String newInvoicePhone) {

		InvoicePhone = newInvoicePhone;
	}

	public void setInvoicePostcode(String newInvoicePostcode) {

		InvoicePostcode = newInvoicePostcode;
	}

	public void setInvoiceProvince(String newInvoiceProvince) {

		InvoiceProvince = newInvoiceProvince;
	}

	public void setLogTime(Date newLogTime) {

		LogTime = newLogTime;
	}

	public void setName(String newName) {
		Name = newName;
	}

	public void setOperation(String newOperation) {

		Operation = newOperation;
	}

	public void setPhone(String newPhone) {

		Phone = newPhone;
	}

	public void setPostCode(String newPostCode) {

		PostCode = newPostCode;
	}

	public void setProvince(String newProvince) {

		Province = newProvince;
	}

	public void setRegion(String newRegion) {

		Region = newRegion;
	}

	public void setRemark(String newRemark) {

		Remark = newRemark;
	}

	public void setShipAddress(String newShipAddress) {

		ShipAddress = newShipAddress;
	}

	public void setShipCity(String newShipCity) {

		ShipCity = newShipCity;
	}

	public void setShipCountry(String newShipCountry) {

		ShipCountry = newShipCountry;
	}

	public void setShipPhone(String newShipPhone) {

		ShipPhone = newShipPhone;
	}

	public void setShipPostcode(String newShipPostcode) {

		ShipPostcode = newShipPostcode;
	}

	public void setShipProvince(String newShipProvince) {

		ShipProvince = newShipProvince;
	}

	public void setShortName(String newShortName) {

		ShortName = newShortName;
	}

	public void setTaxNO(String newTaxNO) {

		TaxNO = newTaxNO;
	}

	public void setTaxRate(java.math.BigDecimal newTaxRate) {

		TaxRate = newTaxRate;
	}

	public void setUserID(long newUserID) {

		UserID = newUserID;
	}

	public void setValidStatus(String newValidStatus) {

		ValidStatus = newValidStatus;
	}

	public void setYearIncome(java.math.BigDecimal newYearIncome) {

		YearIncome = newYearIncome;
	}

	public void setYears(long newYears) {

		Years = newYears;
	}

}
