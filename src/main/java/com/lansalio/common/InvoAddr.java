/*
 * Holds one row of t_invoice_address as a mutable bean. An instance built with a key loads that
 * row at once and can write its fields back, while a no-argument instance only holds values, and
 * calling reLoad or save on it throws. Each database method opens its own connection from
 * DatabaseConnection and closes it in a finally block. An SQLException is logged and rethrown as
 * an EsuiteException that carries its message.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InvoAddr {
	/**
	 * Gates reLoad and save: it is true only after the keyed constructor, and setInvoiceAddressID
	 * sets it back to false.
	 */
	private boolean bPersistence = false;

	/**
	 * -1 means no key has been assigned; persisted instances use this value in the where clause of
	 * both the select and the update.
	 */
	private long InvoiceAddressID = -1;
	private String InvoiceAddressCode = null;
	private long BuyerID = -1;
	private String Address = null;
	private String City = null;
	private String PostCode = null;
	private String Country = null;
	private String Province = null;
	private String Phone = null;

	public InvoAddr() {
	}

	/**
	 * Loads immediately, so constructing with a key that matches no row throws an EsuiteException
	 * instead of returning an empty object.
	 */
	public InvoAddr(long key) throws EsuiteException {
		this.InvoiceAddressID = key;
		this.bPersistence = true;
		reLoad();
	}

	public String getAddress() {
		return Address;
	}

	public long getBuyerID() {
		return BuyerID;
	}

	public String getCity() {
		return City;
	}

	public String getCountry() {
		return Country;
	}

	public String getInvoiceAddressCode() {
		return InvoiceAddressCode;
	}

	public long getInvoiceAddressID() {
		return InvoiceAddressID;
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

	/**
	 * Selects the eight non-key columns by ID and overwrites every field, including any unsaved
	 * setter changes. An SQL NULL becomes null for strings and 0 for buyer_id, through JDBC
	 * getLong.
	 */
	public void reLoad() throws EsuiteException {
		if (bPersistence == false) {
			throw new EsuiteException("Persistency is not supported");
		}
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "select invoice_address_code, " + "buyer_id, " + "address, "
						+ "city, " + "postcode, " + "country, " + "province, " + "phone "
						+ "from t_invoice_address " + "where invoice_address_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, this.InvoiceAddressID);

				rs = stmt.executeQuery();
				try {
					// With zero rows it throws here, and the inner finally still closes the result
					// set and statement before the outer finally closes the connection.
					if (rs.next() == false) {
						// End of the result set
						throw new EsuiteException("Invoice address does exist");
					}

					this.InvoiceAddressCode = rs.getString("invoice_address_code");
					this.BuyerID = rs.getLong("buyer_id");
					this.Address = rs.getString("address");
					this.City = rs.getString("city");
					this.PostCode = rs.getString("postcode");
					this.Country = rs.getString("country");
					this.Province = rs.getString("province");
					this.Phone = rs.getString("phone");
				} finally {
					rs.close();
					stmt.close();
				} // finally
			} finally {
				// The connection is closed only if it was obtained and is still open, so a failure
				// in getConnection does not cause a second exception here.
				if ((null != dbConn) && (dbConn.isClosed() == false)) {
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
		return;
	}// reLoad

	/**
	 * Writes all fields back with one UPDATE keyed on InvoiceAddressID. Anything other than
	 * exactly one affected row, such as 0 when the row is gone, becomes an EsuiteException.
	 */
	public void save() throws EsuiteException {
		if (bPersistence == false) {
			throw new EsuiteException("Persistency is not supported");
		}

		try {
			Connection dbConn = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "update t_invoice_address " + "set invoice_address_code = ?, "
						+ "buyer_id = ?, " + "address = ?, " + "city = ?, " + "postcode = ?, "
						+ "country = ?, " + "province = ?, " + "phone = ? "
						+ "where invoice_address_id = ? ";

				stmt = dbConn.prepareStatement(SQLString);
				stmt.setString(1, this.InvoiceAddressCode);
				stmt.setLong(2, this.BuyerID);
				stmt.setString(3, this.Address);
				stmt.setString(4, this.City);
				stmt.setString(5, this.PostCode);
				stmt.setString(6, this.Country);
				stmt.setString(7, this.Province);
				stmt.setString(8, this.Phone);
				stmt.setLong(9, this.InvoiceAddressID);

				int num = stmt.executeUpdate();
				// The statement is closed before the row count is checked, so the count-mismatch
				// path does not leave it open.
				stmt.close();
				if (num != 1) {
					throw new EsuiteException("Error updating T_INVOICE_ADDRESS");
				}
			} finally {
				if ((null != dbConn) && (dbConn.isClosed() == false)) {
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
		return;
	}

	public void setAddress(String newAddress) {
		this.Address = newAddress;
	}

	public void setBuyerID(long newBuyerID) {
		this.BuyerID = newBuyerID;
	}

	public void setCity(String newCity) {
		this.City = newCity;
	}

	public void setCountry(String newCountry) {
		this.Country = newCountry;
	}

	public void setInvoiceAddressCode(String newInvoiceAddressCode) {
		this.InvoiceAddressCode = newInvoiceAddressCode;
	}

	/**
	 * Replaces the key and turns persistence off, so after this call every reLoad and save throws.
	 */
	private void setInvoiceAddressID(long newInvoiceAddressID) {
		this.InvoiceAddressID = newInvoiceAddressID;
		this.bPersistence = false;
	}

	public void setPhone(String newPhone) {
		this.Phone = newPhone;
	}

	public void setPostCode(String newPostCode) {
		this.PostCode = newPostCode;
	}

	public void setProvince(String newProvince) {
		this.Province = newProvince;
	}
}
