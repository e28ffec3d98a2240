package com.lansalio.ordersv;

import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

/**
 * The purchase order tests' own rows: catalogue items, and RFQs or purchase orders as the cart makes them.
 */
class Orders {
	static final String SV = "/servlet/com.lansalio.ordersv.";

	/** A catalogue item; returns its id */
	static long item(String name) throws Exception {
		long id = SequenceID.getNextVal1("item_master.item_id");
		Db.update("insert into ct_item_master (item_id, item_code, item_name, stand_unit, item_remark) values (?, ?, ?, 'pc', '')",
				id, "C" + id, name);
		return id;
	}

	/**
	 * An order of the buyer with the seller, in the status, as an RFQ (with an RFQ id) or a PO, dated today;
	 * lines: item id, quantity, price, ... Returns its PO id.
	 */
	static long order(long buyerID, long sellerID, String status, boolean rfq, Object... lines) throws Exception {
		long id = SequenceID.getNextVal1("s_t_porder.porder_id");
		Db.update("insert into t_porder (porder_id, rfq_id, buyer_id, seller_id, distributor_id, porder_status, mkp, "
				+ "create_date, rfq_create_date, tot_cash, ship_address, ship_city, invoice_address, invoice_city, remark, company) "
				+ "values (?, ?, ?, ?, ?, ?, 'Y', curdate(), curdate(), 0, '1 Dock Rd', 'Leeds', '2 Bank St', 'York', 'first', 'Buyer Ltd')",
				id, rfq ? SequenceID.getNextVal1("s_t_porder.rfq_id") : 0, buyerID, sellerID, sellerID, status);
		for (int i = 0; i < lines.length; i += 3)
			Db.update("insert into t_porder_item (porder_id, porder_lineid, item_id, shopping_number, approv_number, price, "
					+ "charge_back, require_date, line_status) values (?, ?, ?, ?, 0, ?, 0, curdate(), '0')",
					id, i / 3 + 1, lines[i], lines[i + 1], lines[i + 2]);
		Db.update("update t_porder set tot_cash = (select sum(price * shopping_number) from t_porder_item where porder_id = ?) "
				+ "where porder_id = ? and ? > 0", id, id, lines.length);
		return id;
	}

	static String rfqID(long porderID) throws Exception {
		return Db.value("select rfq_id from t_porder where porder_id = ?", porderID);
	}

	static String column(String column, long porderID) throws Exception {
		return Db.value("select " + column + " from t_porder where porder_id = ?", porderID);
	}
}
