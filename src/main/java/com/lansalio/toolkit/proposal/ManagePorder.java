/*
 * Writes a purchase order head and its lines to the database inside one manually committed
 * transaction held in the DBConn field. Callers open it with beginTransaction, call createPOHead
 * once, then call createPOItemLine for each line, and finish with commitTransaction. The head must
 * come first because each line takes its order ID from the stored porder. An SQL error, or an
 * insert that does not touch exactly one row, rolls back, closes the connection and clears DBConn.
 * Later calls on the same instance then fail with an EsuiteException until beginTransaction runs
 * again.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ManagePorder {
	/**
	 * Shared by all methods; null means no transaction is open, and both commit and rollback set
	 * it back to null.
	 */
	private Connection DBConn=null;

	private Porder porder=null;
	private PorderItem poderItem=null;

	/**
	 * Turning off auto-commit makes the head and line inserts one unit, which only
	 * commitTransaction makes permanent.
	 */
	public void beginTransaction() throws EsuiteException {
		try {
			DBConn=DatabaseConnection.getConnection();
			DBConn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}
	public void commitTransaction() throws EsuiteException {
		try {
			if (DBConn==null ||  DBConn.isClosed() ) {
				throw new EsuiteException("  Transaction Not Paired");
			}
			DBConn.commit();
			DBConn.close();
			DBConn=null;
		} catch (SQLException e) {
			throw new EsuiteException(e.getMessage());
		}
	}

	// Create New PO
	public void createPOHead(Porder porderObj) throws EsuiteException {
		if (DBConn==null) {
			throw new EsuiteException(" DB Connection Error");
		}
		// Kept so createPOItemLine can read the order ID of the head written here.
		porder=porderObj;

		ResultSet rs = null;
		PreparedStatement stmt=null;

		try {
				  // The export flag, status, create date and mkp column are fixed in the SQL ('Y',
				  // '0', sysdate, 'N') rather than taken from porderObj, which leaves 19
				  // placeholders bound below in column order.
				  String sqlCmd = " insert into t_porder( porder_id, "
								 +" buyer_id, export_to_mkp, porder_code, tot_cash, porder_status, "
								 +" distributor_id, seller_id, creator, create_date, mkp, ship_address, "
								 +" ship_city, ship_postcode, ship_country, ship_province, ship_phone, "
								 +" invoice_address, invoice_city, invoice_postcode,invoice_country, invoice_province,"
								 +" invoice_phone   ) " 
								 + " values (?,?,'Y',?,?,'0',?,?, ?,sysdate,'N',?,?,?,?, ?,?,?,?,?, ?,?,? )";
				stmt=DBConn.prepareStatement(sqlCmd);
				stmt.setLong(1, porder.getPorderID());
				stmt.setLong(2, porder.getBuyerID());
				stmt.setString(3, porder.getPOCode());
				stmt.setFloat(4, porder.getTotalCash());
				stmt.setLong(5, porder.getDistributorID());
				stmt.setLong(6, porder.getSellerID());
				stmt.setLong(7, porder.getCreatorID());
				stmt.setString(8, porder.getShipAddr());
				stmt.setString(9, porder.getShipCity());
				stmt.setString(10, porder.getShipPostCode());
				stmt.setString(11, porder.getShipCountry());
				stmt.setString(12, porder.getShipProvince());
				stmt.setString(13, porder.getShipPhone());
				
				stmt.setString(14, porder.getInvoiceAddr());
				stmt.setString(15, porder.getInvoiceCity());
				stmt.setString(16, porder.getInvoicePostCode());
				stmt.setString(17, porder.getInvoiceCountry());
				stmt.setString(18, porder.getInvoiceProvince());
				stmt.setString(19, porder.getInvoicePhone());

				int count=stmt.executeUpdate();
				stmt.close();
				// A count other than one rolls back everything in the transaction, including
				// inserts made earlier.
				if (count != 1) {
					rollbackTransaction();
					throw new EsuiteException("Error creating new PO");
				}
		} catch (SQLException e) {
			rollbackTransaction();
			throw new EsuiteException(e.getMessage());
		}
	 
	}
	
	public void createPOItemLine(PorderItem porderItemObj) throws EsuiteException {
		int count;
		poderItem=porderItemObj;

		ResultSet rs = null;
		PreparedStatement stmt=null;
		Connection  conn=null;
		try {
				if (DBConn==null) {
						rollbackTransaction();
						throw new EsuiteException("  Transaction Not Paired");
				}

				// approv_number, line_status and charge_back start at 0, '0' and 0; porder_lineid
				// comes from the item's line number, which the caller must set.
				String sqlCmd = " insert into t_porder_item("
								+"  porder_id, porder_lineid, shopping_number, approv_number, "
								+"unit_code, item_id, price, line_status, charge_back ) "
								+" values (?,?,?,0,?,?,?,'0',0) ";
				stmt=DBConn.prepareStatement(sqlCmd);
				// Needs createPOHead to have run on this instance, because the order ID comes from
				// the stored head.
				stmt.setLong(1, porder.getPorderID());
				stmt.setLong(2, poderItem.getLineNo());
				stmt.setLong(3, poderItem.getQuantity());
				stmt.setString(4, poderItem.getUnit());
				stmt.setLong(5, poderItem.getItemID());
				stmt.setFloat(6, poderItem.getPrice());

				count =stmt.executeUpdate();
				stmt.close();
				if (count != 1) {
					rollbackTransaction();
					throw new EsuiteException("Error creating PO lines");
				}
		} catch (SQLException e) {
			rollbackTransaction();
			throw new EsuiteException(e.getMessage());
		}finally{
		}
	}
	public void rollbackTransaction() throws EsuiteException {
			try {
				// Also reached from the insert error paths, so calling it again after a failed
				// insert throws, because DBConn is already null.
				if (DBConn==null || DBConn.isClosed() ) {
					throw new EsuiteException("  Transaction Not Paired");
				}
					DBConn.rollback();
					DBConn.close();
					DBConn=null;
			} catch (SQLException e) {
				throw new EsuiteException(e.getMessage());
			}
	}
}
