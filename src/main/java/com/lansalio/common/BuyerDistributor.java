/*
 * Handles the distributor assignments of special buyers for one seller in t_buyer_distributor.
 * Constructing with a seller ID runs reLoad, which loads that seller's rows into a ContainerEx
 * that next steps through. The long fields are filled through setters: save inserts them as a new
 * row, and modify uses sellerID and buyerID to find the row to change.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.marketplace.ContainerEx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *<pre>
 * 功能说明: 特殊买家的经销商类对象
 *</pre>
 */
public class BuyerDistributor {
	/**
	 * Used both in reLoad's query and in modify's WHERE clause.
	 */
	private long sellerID;
	private long buyerID;
	private long distributorID;
	private long buyerTypeID;

	private ContainerEx rsCntnEx = null;// 查询结果集批量装载器

	public BuyerDistributor() {
	}// 默认构造函数

	public BuyerDistributor(long newSellerID) throws EsuiteException {// 构造函数,载入指定卖家的信息
		sellerID = newSellerID;
		reLoad();
	}

	/**
	 * Returns 0 when buyer_id cannot be read from the current container row, for example while
	 * rsCntnEx is still null because reLoad has not run. Otherwise it returns the buyerID field
	 * set through setBuyerID.
	 */
	public long getBuyerID() {
		long retValue = 0;
		try {
			retValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("buyer_id")));
		} catch (Exception e) {
			return 0;
		}
		return buyerID;

	}

	public long getBuyerTypeID() {
		return buyerTypeID;

	}

	public long getDistributorID() {
		return distributorID;
	}

	public long getSellerID() {
		return sellerID;
	}

	/**
	 * Changes the distributor of the row matching sellerID and buyerID and commits on the
	 * connection from DbConnectOdbc. It throws EsuiteException unless exactly one row changed, and
	 * it leaves the distributorID field as it was.
	 */
	public void modify(long newDistributeID) throws EsuiteException {
		try {

			Connection dbConn = null;
			PreparedStatement preStmt = null;

			try {
				dbConn = DbConnectOdbc.getConnection();
				String SQLString = " Update  t_buyer_distributor " + " set distribute_id  = ? "
						+ " where seller_id=? " + " and   buyer_id=?";
				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setLong(1, newDistributeID);
				preStmt.setLong(2, sellerID);
				preStmt.setLong(3, buyerID);

				int count = preStmt.executeUpdate();
				dbConn.commit();
				preStmt.close();

				if (count != 1) {
					throw new EsuiteException("  DB Modify Error");
				}
			} finally {
				if (null != dbConn)

					if (!dbConn.isClosed())

						dbConn.close();
			}
		} catch (SQLException e) {

			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * rsCntnEx stays null until reLoad runs, so only an object built with a seller ID can be
	 * stepped through.
	 */
	public boolean next() throws Exception {
		return rsCntnEx.next();
	}

	public void reLoad() throws EsuiteException {

		try {
			Connection conn = null;

			try {
				conn = DbConnectOdbc.getConnection();
				// sellerID is a long, so it is appended to the query text as a plain number.
				String sqlStr = new StringBuffer().append(" select * from t_buyer_distributor  where seller_id = ")
						.append(sellerID).append(" ").toString();
				rsCntnEx = new ContainerEx(sqlStr);

			} finally {
				if (conn != null)
					if (!conn.isClosed())
						conn.close();
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	/**
	 * Inserts one row from the four fields; a field never set goes in as 0. The update count is
	 * not checked, and no explicit commit is made, unlike modify.
	 */
	public void save() throws EsuiteException {
		try {

			Connection dbConn = null;
			PreparedStatement preStmt = null;
			try {

				dbConn = DatabaseConnection.getConnection();
				String SQLString = " insert into t_buyer_distributor( "
						+ " seller_id,buyer_id,distributor_id,buyer_typeid)  " + " values(?,?,?,?)";
				preStmt = dbConn.prepareStatement(SQLString);
				preStmt.setLong(1, sellerID);
				preStmt.setLong(2, buyerID);
				preStmt.setLong(3, distributorID);
				preStmt.setLong(4, buyerTypeID);

				preStmt.executeUpdate();
				preStmt.close();

			} finally {
				if (null != dbConn)
					if (!dbConn.isClosed())
						dbConn.close();
			}
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	public void setBuyerID(long newBuyerID) {
		buyerID = newBuyerID;
	}

	public void setBuyerTypeID(long newBuyerTypeID) {
		buyerTypeID = newBuyerTypeID;
	}

	public void setDistributorID(long newDistributorID) {
		distributorID = newDistributorID;
	}

	public void setSellerID(long newSellerID) {
		sellerID = newSellerID;
	}

}
