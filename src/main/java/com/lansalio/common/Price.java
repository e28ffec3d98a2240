/*
 * Represents one t_price row: a unit price for an item from a seller, at a level code, above a
 * minimum quantity, within a date range. The no-argument constructor reserves a new ID from a
 * sequence but leaves persistence off. The ID constructor loads the row. The ResultSet constructor
 * copies the caller's current row and then reloads it by ID. Setters for item, seller, level,
 * minimum quantity and start date turn persistence off, so reLoad, save and delete then throw; the
 * other setters keep it. It also formats dates as text and looks up buyer types for a seller.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.user.User;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

public class Price {
	private long priceID = -1;
	/**
	 * Gates reLoad, save and delete; only the ID and ResultSet constructors set it true.
	 */
	private boolean bPersistence = false;

	private String LevelCode = null;
	private long ItemID = -1;
	private long SellerID = -1;
	private long MinimumQTY = -1;
	private Date StartDate = null;
	private Date FinishDate = null;
	private String Curren = null;
	private String UnitCode = null;
	private BigDecimal UnitsPrice = null;
	private Date LeadTime = null;

	/**
	 * Takes the next value of the t_price.price_id sequence as the key. No row is inserted here
	 * and persistence stays false.
	 */
	public Price() throws EsuiteException {
		// For create
		this.priceID = SequenceID.getNextVal1("t_price.price_id");
	}

	public Price(long priceID) throws EsuiteException {
		// For edit
		this.priceID = priceID;
		this.bPersistence = true;
		this.reLoad();
	}

	/**
	 * The caller must already have positioned rs on a row with next(). The fields copied here are
	 * then overwritten by reLoad, which queries the same price_id again, so a row missing from the
	 * table still throws.
	 */
	public Price(ResultSet rs) throws Exception {

		this.priceID = rs.getLong("price_id");
		this.ItemID = rs.getLong("item_id");
		this.SellerID = rs.getLong("seller_id");
		this.LevelCode = rs.getString("level_code");
		this.MinimumQTY = rs.getLong("minimum_qty");
		this.StartDate = rs.getDate("start_date");
		this.FinishDate = rs.getDate("finish_date");
		this.Curren = rs.getString("curren");
		this.UnitCode = rs.getString("unit_code");
		this.UnitsPrice = rs.getBigDecimal("units_price");
		this.LeadTime = rs.getDate("leadtime");
		this.bPersistence = true;
		this.reLoad();
	}

	/**
	 * Package-private. It deletes by priceID and throws unless exactly one row was removed.
	 */
	void delete() throws EsuiteException {

		if (bPersistence == false) {
			throw new EsuiteException("Persistency not supported");
		}

		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				String SQLString = "delete from t_price  where  price_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, priceID);
				int num = stmt.executeUpdate();
				if (num != 1) {
					throw new EsuiteException("  DB Modify Error");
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
		return;
	}

	public long getPriceID() {
		return this.priceID;
	}

	public String getCurren() {
		return Curren;
	}

	public Date getFinishDate() {
		return FinishDate;
	}

	/**
	 * Returns the finish date as yyyy-MM-dd through a new SimpleDateFormat on each call, or an
	 * empty string when it is null.
	 */
	public String getFinishDateString() {
		if (FinishDate == null) {
			return "";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(FinishDate);
	}

	public long getItemID() {
		return ItemID;
	}

	public Date getLeadTime() {
		return LeadTime;
	}

	public String getLevelCode() {
		return LevelCode;
	}

	public long getMinimumQTY() {
		return MinimumQTY;
	}

	/**
	 * Returns an iterator over the values of the map from BuyerType.getMyBuyerTypes for the
	 * seller. The order is that of a HashMap, so it is not defined.
	 */
	public static Iterator getMyTypes(long sellerID) throws EsuiteException {
		HashMap types = BuyerType.getMyBuyerTypes(sellerID);
		return types.values().iterator();
	}

	/**
	 * Uses no field of this Price; it forwards the user's corp ID to the static version.
	 */
	public Iterator getMyTypes(User user) throws EsuiteException {
		return Price.getMyTypes(user.getCorpID());
	}

	public long getSellerID() {
		return SellerID;
	}

	public Date getStartDate() {
		return StartDate;
	}

	public String getStartDateString() {
		if (this.StartDate == null) {
			return "";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(this.StartDate);
	}

	public String getUnitCode() {
		return this.UnitCode;
	}

	/**
	 * Returns "Y" only when UnitCode is exactly "PROMOTION", matching case. Null or any other code
	 * gives "N".
	 */
	public String getPromotion() {
		if (UnitCode != null && UnitCode.equals("PROMOTION")) {
			return "Y";
		} else {
			return "N";
		}
	}

	public BigDecimal getUnitsPrice() {
		return UnitsPrice;
	}

	/**
	 * Unlike the other database methods here, it wraps an SQLException without calling logIt. It
	 * overwrites every field, priceID included, with the stored values.
	 */
	public void reLoad() throws EsuiteException {
		if (bPersistence == false) {
			throw new EsuiteException("  Persistence Not Supported");
		}
		try {
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				// Columns are read by name below, so the column order of select * does not matter.
				String SQLString = "select * from t_price " + "where price_id = ? ";
				stmt = dbConn.prepareStatement(SQLString);
				stmt.setLong(1, priceID);
				rs = stmt.executeQuery();
				try {
					if (rs.next() == false) {
						// End of the result set
						throw new EsuiteException("  Invalid Price");
					}
					this.priceID = rs.getLong("price_id");
					this.ItemID = rs.getLong("item_id");
					this.SellerID = rs.getLong("seller_id");
					this.LevelCode = rs.getString("level_code");
					this.MinimumQTY = rs.getLong("minimum_qty");
					this.StartDate = rs.getDate("start_date");
					this.FinishDate = rs.getDate("finish_date");
					this.Curren = rs.getString("curren");
					this.UnitCode = rs.getString("unit_code");
					this.UnitsPrice = rs.getBigDecimal("units_price");
					this.LeadTime = rs.getDate("leadtime");

				} finally {
					rs.close();
					stmt.close();
				}
			} finally {
				if ((null != dbConn) && (dbConn.isClosed() == false)) {
					dbConn.close();
				}
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
		return;
	}

	public void save() throws EsuiteException {
		if (bPersistence == false) {
			throw new EsuiteException("  Persistence Not Supported");
		}
		try {
			Connection dbConn = null;
			PreparedStatement stmt = null;
			try {
				dbConn = DatabaseConnection.getConnection();
				// Updates ten columns keyed on priceID and requires exactly one affected row.
				String SQLString = "update t_price " + "set item_id = ?, " + "minimum_qty = ?, "
						+ "seller_id = ?, " + "units_price = ?, " + "level_code = ?, "
						+ "start_date = ?, " + "finish_date = ?, " + "curren = ?, "
						+ "unit_code = ?, " + "leadtime = ? " + " where price_id = ?";

				stmt = dbConn.prepareStatement(SQLString);
				// The running index keeps the bind positions in the same order as the
				// placeholders, ending at 11 for priceID. A new column needs its setter inserted
				// at the matching position.
				int i = 1;
				stmt.setLong(i++, this.ItemID);
				stmt.setLong(i++, this.MinimumQTY);
				stmt.setLong(i++, this.SellerID);
				stmt.setBigDecimal(i++, this.UnitsPrice);
				stmt.setString(i++, this.LevelCode);
				stmt.setDate(i++, this.StartDate);
				stmt.setDate(i++, this.FinishDate);
				stmt.setString(i++, this.Curren);
				stmt.setString(i++, this.UnitCode);
				stmt.setDate(i++, this.LeadTime);
				stmt.setLong(i++, priceID);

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
			EsuiteException.logIt(e);
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setCurren(String newCurren) {
		this.Curren = newCurren;
	}

	/**
	 * Item, level, minimum quantity, seller and start date each turn persistence off when set.
	 */
	public void setItemID(long newItemID) {
		this.ItemID = newItemID;
		this.bPersistence = false;
	}

	/**
	 * Lead time, finish date, currency, unit code and unit price keep persistence, so these
	 * changes can still be saved.
	 */
	public void setLeadTime(Date newLeadTime) {
		this.LeadTime = newLeadTime;
	}

	public void setLevelCode(String newLevelCode) {
		this.LevelCode = newLevelCode;
		this.bPersistence = false;
	}

	public void setMinimumQTY(long newMinimumQTY) {
		this.MinimumQTY = newMinimumQTY;
		this.bPersistence = false;
	}

	public void setSellerID(long newSellerID) {
		this.SellerID = newSellerID;
		this.bPersistence = false;
	}

	public void setStartDate(Date newStartDate) {
		this.StartDate = newStartDate;
		this.bPersistence = false;
	}

	public void setFinishDate(Date newFinishDate) {
		this.FinishDate = newFinishDate;
	}

	public void setUnitCode(String newUnitCode) {
		this.UnitCode = newUnitCode;
	}

	public void setUnitsPrice(BigDecimal newUnitsPrice) {
		this.UnitsPrice = newUnitsPrice;
	}
}
