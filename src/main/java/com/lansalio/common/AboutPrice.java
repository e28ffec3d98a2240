/*
 * Wraps one Price and offers accessors that fall back to an empty string, null, or -1 for minimum
 * quantity when no price is set. Static methods insert a Price into t_price, delete one through
 * Price.delete, and turn rows from a caller-supplied query into Price objects. Each static
 * database method takes its own connection from DatabaseConnection and closes it in a finally
 * block, and SQL failures reach the caller as EsuiteException.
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
import java.util.ArrayList;

public class AboutPrice {

	private com.lansalio.common.Price priceObj;

	public AboutPrice() {

		priceObj = null;

	}

	public AboutPrice(com.lansalio.common.Price obj) {

		priceObj = obj;

	}

	/**
	 * Inserts all eleven columns from the given Price, including its own price_id, so the caller
	 * must supply the key. It returns the same object it was given, and it throws EsuiteException
	 * unless exactly one row was inserted.
	 */
	public static com.lansalio.common.Price createPrice(com.lansalio.common.Price priceValue) throws EsuiteException {

		try {

			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "insert into t_price ( " + "price_id, level_code, item_id, seller_id, minimum_qty, "
						+ "start_date, finish_date, curren, unit_code, units_price, " + "leadtime ) values ( "
						+ "?,?,?,?,?," + "?,?,?,?,?," + "? ) ";

				stmt = dbConn.prepareStatement(SQLString);
				// The counter binds parameters 1 to 11 in the same order as the column list, so a
				// new column must be added at the matching position in both places.
				int i = 1;
				stmt.setLong(i++, priceValue.getPriceID());
				stmt.setString(i++, priceValue.getLevelCode());
				stmt.setLong(i++, priceValue.getItemID());
				stmt.setLong(i++, priceValue.getSellerID());
				stmt.setLong(i++, priceValue.getMinimumQTY());
				stmt.setDate(i++, priceValue.getStartDate());
				stmt.setDate(i++, priceValue.getFinishDate());
				stmt.setString(i++, priceValue.getCurren());
				stmt.setString(i++, priceValue.getUnitCode());
				stmt.setBigDecimal(i++, priceValue.getUnitsPrice());
				stmt.setDate(i++, priceValue.getLeadTime());
				int num = stmt.executeUpdate();
				stmt.close();
				if (num != 1)
					throw new EsuiteException("  DB Modify Error");
			} finally {
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
			return priceValue;
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	public static void deletePrice(Price objPrice) throws EsuiteException {
		objPrice.delete();
	}

	/**
	 * Returns the level code stored on the price.
	 */
	public String getBuyerType() {

		if (priceObj != null) {
			return priceObj.getLevelCode();
		} else {
			return "";
		}
	}

	public Date getFinishDate() {

		if (priceObj != null) {
			return priceObj.getFinishDate();
		}
		return null;
	}

	public long getMinimumQTY() {

		if (priceObj != null) {
			return priceObj.getMinimumQTY();
		}
		// -1 marks the case with no price, so a real quantity can be told apart from the missing
		// case.
		return -1;
	}

	public com.lansalio.common.Price getPriceObj() {
		return priceObj;
	}

	public Date getStartDate() {

		if (priceObj != null) {
			return priceObj.getStartDate();
		}
		return null;
	}

	public java.math.BigDecimal getUnitsPrice() {

		if (priceObj != null) {
			return priceObj.getUnitsPrice();
		}
		return null;
	}

	/**
	 * Each row is handed to the Price(ResultSet) constructor, so the query must select the columns
	 * that constructor reads. A query with no rows returns an empty list, not null.
	 */
	public static ArrayList<Price> searchPrice(String strSQL) throws Exception {

		ArrayList<Price> results = null;
		try {

			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;

			try {
				dbConn = DatabaseConnection.getConnection();

				stmt = dbConn.prepareStatement(strSQL);

				rs = stmt.executeQuery();
				results = new ArrayList<Price>();
				Price priceObjTmp = null;
				while (rs.next()) {
					priceObjTmp = new com.lansalio.common.Price(rs);
					results.add(priceObjTmp);
				}
				stmt.close();

			} finally {
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
			// Non-SQL failures from building a Price pass through unwrapped, which is why the
			// method declares Exception.
			return results;
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setPriceObj(com.lansalio.common.Price newPriceObj) {
		priceObj = newPriceObj;
	}

}
