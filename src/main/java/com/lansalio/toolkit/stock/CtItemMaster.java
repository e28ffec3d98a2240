/*
 * Loads, in its constructor, the default supplier, standard unit, unit price, wrap quantity and
 * mkp_valid flag for one item by joining t_tool_item_master with ct_item_master, and exposes these
 * through getters. The no-argument constructor leaves every field at its default.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CtItemMaster
{
	private Connection connection = null;
	private ResultSet rs = null;
	private PreparedStatement stmt = null;
	private int default_supplier;
	private String stand_unit;
	private String unit_price;
	private String mkp_valid;
	private int wrap_qty;

	public CtItemMaster()
	{
	}

	/**
	 * primaryKey must parse as an int; a parse failure, like any SQL error, is rethrown as
	 * EsuiteException with the original message. If no row matches, the fields keep their defaults
	 * (0 or null).
	 */
	public CtItemMaster(String primaryKey)
			throws Exception
	{
		String sqlStr = "select B.DEFAULT_SUPPLIER,b.stand_unit,b.unit_price,a.mkp_valid,b.wrap_qty from t_tool_item_master a,ct_item_master b where a.item_id1=? and b.item_id = a.item_id1";

		try
		{
			this.connection = DatabaseConnection.getConnection();
			this.stmt = this.connection.prepareStatement(sqlStr);
			this.stmt.setInt(1, Integer.parseInt(primaryKey));

			this.rs = this.stmt.executeQuery();
			if (this.rs.next()) {
				this.default_supplier = this.rs.getInt("DEFAULT_SUPPLIER");
				this.stand_unit = this.rs.getString("stand_unit");
				this.unit_price = this.rs.getString("unit_price");
				this.mkp_valid = this.rs.getString("mkp_valid");
				this.wrap_qty = this.rs.getInt("wrap_qty");
			}

			this.rs.close();
			this.stmt.close();
		}
		catch (Exception e) {
			throw new EsuiteException(e.getMessage());
		} finally {
			try {
				this.connection.close();
			} catch (SQLException sqle) {
			}
		}
	}

	public int getDefault_supplier() {
		return this.default_supplier;
	}

	public String getMkp_valid() {
		return this.mkp_valid;
	}

	public String getStand_unit() {
		return this.stand_unit;
	}

	public String getUnit_price() {
		return this.unit_price;
	}

	public int getWrap_qty() {
		return this.wrap_qty;
	}
}
