/*
 * Represents one payment term row in a language-specific table named by the language string
 * followed by t_payment, with the language checked by checkedPrefix before it is put into the SQL
 * text. The language-and-code constructor loads the row immediately. The static getPayMode lists
 * every pay code in a language's table and builds one loaded Payment per code. Changing the pay
 * code turns persistence off, after which reLoad and save throw.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class Payment {
	/**
	 * True only after the loading constructor; setPayCode resets it to false.
	 */
	private boolean bPersistence = false;

	private String Language = null;
	private String PayCode = null;

	private String PayMode = null;
	private String Currency = null;
	private String PayDescription = null;
	private Date DueDate = null;
	/**
	 * Discount and Days stay -1 until loaded, and become 0 if the column is SQL NULL.
	 */
	private long Discount = -1;
	private long Days = -1;

	public Payment() {
	}

	public Payment(String lang, String code) throws EsuiteException {
		Language = lang;
		PayCode = code;
		bPersistence = true;
		reLoad();
	}

	public String getCurrency() {
		return Currency;
	}

	public long getDays() {
		return Days;
	}

	public long getDiscount() {
		return Discount;
	}

	public Date getDueDate() {
		return DueDate;
	}

	public String getLanguage() {
		return Language;
	}

	public String getPayCode() {
		return PayCode;
	}

	public String getPayDescription() {
		return PayDescription;
	}

	public String getPayMode() {
		return PayMode;
	}

	/**
	 * Reads every pay_code from the language's table. For each code it constructs a Payment whose
	 * own reLoad opens a separate connection, so N codes cost N+1 queries. For example, "EN" gives
	 * the table ENt_payment. The raw ArrayList holds Payment objects and is empty when the table
	 * has no rows.
	 */
	public static ArrayList getPayMode(String Language) throws EsuiteException {
		ArrayList payments = new ArrayList();

		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = new StringBuffer().append("select pay_code from ").append(
						checkedPrefix(Language)).append("t_payment").toString();
				stmt = dbConn.prepareStatement(SQLString);

				rs = stmt.executeQuery();
				while (rs.next()) {
					Payment p = new Payment(Language, rs.getString("pay_code"));
					payments.add(p);
				}
				stmt.close();
			} finally {
				if ((null != dbConn) && (dbConn.isClosed() == false)) {
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
		return payments;
	}

	/**
	 * Selects six columns by pay_code from the language's table and overwrites those fields. A
	 * missing row or an instance without persistence both end in an EsuiteException.
	 */
	public void reLoad() throws EsuiteException {
		if (bPersistence == true) {
			try {
				Connection dbConn = null;
				ResultSet rs = null;
				PreparedStatement stmt = null;
				try {
					dbConn = DatabaseConnection.getConnection();
					String SQLString = new StringBuffer().append(
							"select pay_mode, currency, pay_description, due_date, discount, days ")
							.append("from ").append(checkedPrefix(Language)).append("t_payment ").append(
									"where pay_code = ? ").toString();
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, PayCode);
					rs = stmt.executeQuery();
					try {
						if (rs.next() == false) {
							// End of the result set
							throw new EsuiteException(" Invalid Payment ID");
						}
						PayMode = rs.getString("pay_mode");
						Currency = rs.getString("currency");
						PayDescription = rs.getString("pay_description");
						// A NULL due_date leaves DueDate null, and setDate in save then writes it
						// back as NULL.
						DueDate = rs.getDate("due_date");
						Discount = rs.getLong("discount");
						Days = rs.getLong("days");
					} finally {
						rs.close();
						stmt.close();
					} // finally
				} finally {
					if ((null != dbConn) && (dbConn.isClosed() == false)) {
						dbConn.close();
					}
				}
			} catch (SQLException e) {
				EsuiteException.logIt(e);
				throw new EsuiteException(e.getMessage());
			}
		} else {
			throw new EsuiteException("Persistency not supported");
		}
		return;
	}

	/**
	 * Updates the row matching PayCode in the language's table and requires exactly one affected
	 * row. Here an SQLException is wrapped without calling logIt.
	 */
	public void save() throws EsuiteException {
		if (bPersistence == true) {

			try {

				Connection dbConn = null;
				PreparedStatement stmt = null;

				try {
					dbConn = DatabaseConnection.getConnection();
					String SQLString = new StringBuffer().append("update ").append(checkedPrefix(Language)).append(
							"t_payment ").append("set ").append("pay_mode = ?, ").append(
							"currency = ?, ").append("pay_description = ?, ").append("due_date = ?, ")
							.append("discount = ?, ").append("days = ? ").append(
									"where pay_code = ?").toString();

					stmt = dbConn.prepareStatement(SQLString);
					stmt.setString(1, PayMode);
					stmt.setString(2, Currency);
					stmt.setString(3, PayDescription);
					stmt.setDate(4, DueDate);
					stmt.setLong(5, Discount);
					stmt.setLong(6, Days);
					stmt.setString(7, PayCode);
					int num = stmt.executeUpdate();
					stmt.close();
					if (num != 1) {
						throw new EsuiteException("  DB Modify Error");
					}
				} finally {
					if ((null != dbConn) && (dbConn.isClosed() == false)) {
						dbConn.close();
					}
				}
			} catch (SQLException e) {
				throw new EsuiteException(e.getMessage());
			}
		} else {
			throw new EsuiteException("Persistency not supported");
		}
		return;
	}

	/**
	 * Table names cannot be bound as JDBC parameters, so the language is concatenated into the
	 * SQL. This check lets through only letters, digits, '_', '$' and '#'; a space or quote throws
	 * "Invalid language". A null language passes, and StringBuffer appends it as "null", giving
	 * nullt_payment. An empty string gives plain t_payment.
	 */
	private static String checkedPrefix(String lang) throws EsuiteException {
		if (lang != null) {
			for (int i = 0; i < lang.length(); i++) {
				char c = lang.charAt(i);
				if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#') {
					throw new EsuiteException("Invalid language");
				}
			}
		}
		return lang;
	}

	public void setCurrency(String newCurrency) {
		this.Currency = newCurrency;
	}

	public void setDays(long newDays) {
		this.Days = newDays;
	}

	public void setDiscount(long newDiscount) {
		this.Discount = newDiscount;
	}

	public void setDueDate(Date newDueDate) {
		this.DueDate = newDueDate;
	}

	/**
	 * Leaves persistence on, so a later reLoad or save targets the same pay code in another
	 * language's table. The new value is checked only when SQL is built.
	 */
	public void setLanguage(String newLanguage) {
		this.Language = newLanguage;
	}

	public void setPayCode(String newPayCode) {
		this.PayCode = newPayCode;
		this.bPersistence = false;
	}

	public void setPayDescription(String newPayDescription) {
		this.PayDescription = newPayDescription;
	}

	public void setPayMode(String newPayMode) {
		this.PayMode = newPayMode;
	}
}
