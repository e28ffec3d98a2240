/*
 * Wraps one Buyer and exposes display values that fall back to an empty string, or null for
 * revenue, when no buyer is set. Values that depend on a seller (distributor, buyer type level
 * code) are looked up by pairing the caller's seller key with the wrapped buyer's ID. Static
 * helpers list a seller's buyer types and run a caller-supplied query, collecting one long ID per
 * row.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class AboutBuyer {
	/**
	 * May be null, through the no-arg constructor or setBuyer(null); the guarded accessors then
	 * return their fallback value.
	 */
	private Buyer buyerObj;

	public AboutBuyer() {
		buyerObj = null;
	}

	public AboutBuyer(Buyer obj) {
		buyerObj = obj;
	}

	public String getAddress() {
		if (buyerObj != null) {
			return buyerObj.getAddress();
		} else {
			return "";
		}
	}

	public Buyer getBuyer() {
		return buyerObj;
	}

	public String getBuyerCode() {
		if (buyerObj != null) {
			return buyerObj.getBuyerCode();
		} else {
			return "";
		}

	}

	public long getBuyerID() {
		return buyerObj.getBuyerID();
	}

	public String getCity() {
		if (buyerObj != null) {
			return buyerObj.getCity();
		} else {
			return "";
		}
	}

	public String getContact() {
		if (buyerObj != null) {
			return buyerObj.getContact();
		} else {
			return "";
		}
	}

	/**
	 * Delegates to Distributor.getSpecialDistributor with the seller key and this buyer's ID; with
	 * no buyer it returns an empty string and makes no lookup.
	 */
	public String getDistributor(long sellerKey) throws EsuiteException {
		if (buyerObj != null) {
			return Distributor.getSpecialDistributor(sellerKey, buyerObj.getBuyerID());
		} else {
			return "";
		}
	}


	/**
	 * Returns an iterator over the entries of the map that BuyerType.getMyBuyerTypes builds for
	 * the seller; the key and value types of the entries are set there.
	 */
	public static Iterator getMyTypes(long sellerID) throws EsuiteException {
		HashMap types = BuyerType.getMyBuyerTypes(sellerID);
		return types.entrySet().iterator();
	}



	/**
	 * Uses the user's corporate ID as the seller ID.
	 */
	public static Iterator getMyTypes(User user) throws EsuiteException {
		return getMyTypes(user.getCorpID());
	}

	/**
	 * Returns the buyer's short name, not its full name.
	 */
	public String getName() {
		if (buyerObj != null) {
			return buyerObj.getShortName();
		} else {
			return "";
		}
	}

	/**
	 * Returns null rather than an empty string when no buyer is set, so callers must check before
	 * using the value.
	 */
	public BigDecimal getRevenue() {
		if (buyerObj != null) {
			return buyerObj.getYearIncome();
		} else {
			return null;
		}
	}

	/**
	 * Always returns null; the overload that takes a seller key does the real lookup.
	 */
	public String getType() {
		return null;
	}

	public String getType(long sellerKey) throws EsuiteException {
		if (buyerObj != null) {
			return new BuyerType(sellerKey, buyerObj.getBuyerID()).getLevelCode();
		} else {
			return "";
		}
	}

	/**
	 * Runs strSQL exactly as given, with no parameters, and reads only column 1 of each row as a
	 * long. A query with no rows gives an empty container. An SQLException is logged and then
	 * rethrown as an EsuiteException carrying its message.
	 */
	public static IDContainer searchBuyer(String strSQL) throws EsuiteException {

		IDContainer results = null;
		try {

			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;

			try {
				dbConn = DatabaseConnection.getConnection();

				stmt = dbConn.prepareStatement(strSQL);

				rs = stmt.executeQuery();
				results = new IDContainer();
				while (rs.next()) {
					results.add(rs.getLong(1));
				}
				stmt.close();

			} finally {
				// Runs whether or not the query failed, so the connection is released on both
				// paths.
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
			return results;
		} catch (SQLException e) {
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setBuyer(Buyer obj) {
		buyerObj = obj;
	}

}
