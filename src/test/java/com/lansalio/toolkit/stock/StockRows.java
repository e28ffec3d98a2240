package com.lansalio.toolkit.stock;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.List;

/** The stock tests' own rows (locations, toolkit and catalogue items, stock) and form helpers. */
public class StockRows {
	public static final String SV = "/servlet/com.lansalio.toolkit.stock.";

	public static long id(String sequence) throws Exception {
		return SequenceID.getNextVal1(sequence);
	}

	public static long location(long buyer, String code) throws Exception {
		long id = id("T_LOCATION.LOC_ID");
		Db.update("insert into t_location (loc_id, loc_code, description, buyer_id) values (?, ?, 'test', ?)", id, code, buyer);
		return id;
	}

	public static long type(String name) throws Exception {
		long id = id("CT_TYPE_DEFINE.TYPE_ID");
		Db.update("insert into ct_type_define (type_id, type_code, type_name) values (?, ?, ?)", id, name, name);
		return id;
	}

	/** A toolkit item of the buyer that is not in the catalogue, bought from the seller at 12.50 */
	public static long item(long buyer, long seller, long type, String name) throws Exception {
		long id = id("T_TOOL_ITEM_MASTER.ITEM_ID");
		Db.update("insert into t_tool_item_master (item_id, buyer_id, item_code, item_name, item_spec, chop_desc, stand_unit, "
				+ "unit_price, type_id, default_supplier, delivery_days, mkp_valid) values (?, ?, ?, ?, ?, 'Brand', 'PCS', 12.5, ?, ?, 3, 'N')",
				id, buyer, name, name, "Spec " + name, type, seller);
		Db.update("insert into t_tool_supplier_item (record_id, seller_id, item_id, price) values (?, ?, ?, 12.5)",
				id("T_TOOL_SUPPLIER_ITEM.RECORD_ID"), seller, id);
		return id;
	}

	/** A catalogue item of the seller at 20.25, packed by 5 */
	public static long catalogItem(long seller, long type, String name) throws Exception {
		long id = id("item_master.item_id");
		Db.update("insert into ct_item_master (item_id, item_code, item_name, stand_unit, unit_price, wrap_qty, type_id, default_supplier) "
				+ "values (?, ?, ?, 'BOX', 20.25, 5, ?, ?)", id, name, name, type, seller);
		Db.update("insert into t_supplier_item (seller_id, item_id) values (?, ?)", seller, id);
		return id;
	}

	/** The buyer's toolkit item for a catalogue item */
	public static long toolkitOf(long buyer, long catalogItem) throws Exception {
		long id = id("T_TOOL_ITEM_MASTER.ITEM_ID");
		Db.update("insert into t_tool_item_master (item_id, item_id1, buyer_id, mkp_valid) values (?, ?, ?, 'Y')", id, catalogItem, buyer);
		return id;
	}

	public static void stockIn(long buyer, long item, long location, int quantity) throws Exception {
		Db.update("insert into t_transaction (io_no, item_id, loc_id, action_type, action_date, quantity, userid, buyer_id) "
				+ "values (?, ?, ?, 'I', curdate(), ?, (select min(userid) from t_user where corp_id = ?), ?)",
				id("T_TRANSACTION.IO_NO"), item, location, quantity, buyer, buyer);
	}

	/** A purchase proposal of the buyer for a toolkit item that is not in the catalogue */
	public static long proposal(long buyer, long item, long seller, int quantity) throws Exception {
		long id = id("s_t_proposal.proposal_id");
		Db.update("insert into t_proposal (proposal_id, buyer_id, item_id, unit_code, prop_number, request_date, catalog_flag, seller_id, price) "
				+ "values (?, ?, ?, 'PCS', ?, curdate(), 'N', ?, 12.5)", id, buyer, item, quantity, seller);
		return id;
	}

	public static String stock(long item, long location) throws Exception {
		return Db.value("select quantity from t_inventory_item where item_id = ? and loc_id = ?", item, location);
	}

	public static String onHand(long item) throws Exception {
		return Db.value("select on_hand from t_inventory_main where item_id = ?", item);
	}

	/** The form posting to the action that holds the marker, or else the first one after it */
	public static List<String> form(String page, String marker, String action) {
		int at = page.indexOf(marker);
		int start = page.lastIndexOf("<form", at);
		if (start < 0 || page.indexOf("</form>", start) < at)
			start = at;
		return Browser.form(page.substring(start), action);
	}

	/** Ticks a checkbox of a form read by Browser.form, or adds a field the page offers as a list */
	public static List<String> add(List<String> form, String name, Object value) {
		form.add(name);
		form.add(String.valueOf(value));
		return form;
	}
}
