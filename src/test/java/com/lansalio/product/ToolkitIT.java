/*
 * Drives the buyer's toolkit screens: catalogue products of seller1 are found by key and taken
 * into the buyer's toolkit, listed, given stock parameters and removed. Catalogue products and the
 * buyer's own products are inserted straight into the tables, while taking in, saving and deleting
 * go through the servlets. A toolkit row gets its own id and keeps the catalogue id in item_id1,
 * which add uses to find the toolkit ids. Results are checked in the pages and in the toolkit,
 * inventory and proposal tables.
 */
package com.lansalio.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The buyer's purchasing toolkit: catalogue products taken in, listed, their stock parameters, removal. */
class ToolkitIT {
	private static final String SV = "/servlet/com.lansalio.product.";
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser buyer;
	private long buyerID;
	private long sellerID;

	@BeforeEach
	void logOn() throws Exception {
		sellerID = Db.company("seller1", "1");
		// The second argument differs from the seller's, which is how the buyer company is
		// created.
		buyerID = Db.company("buyer1", "0");
		buyer = new Browser();
		buyer.logon("buyer1", "buyer1");
	}

	/** A catalogue product of seller1 (pack of 5, price 12.50); returns its id */
	private String catalogue(String name) throws Exception {
		// A pack of 5, price 12.5 and 3 delivery days feed the list columns and the reorder
		// proposal; the supplier row ties the product to seller1.
		String id = String.valueOf(SequenceID.getNextVal1("item_master.item_id"));
		Db.update("insert into ct_item_master (item_id, item_code, item_name, chop_desc, stand_unit, unit_price, wrap_qty, delivery_days, new_flag) "
				+ "values (?, ?, ?, 'Acme', 'pcs', 12.5, 5, 3, '1')", id, "C" + id, name);
		Db.update("insert into t_supplier_item (seller_id, item_id) values (?, ?)", sellerID, id);
		return id;
	}

	/** A product of the buyer's own, outside the catalogue */
	private void own(String name, long buyer) throws Exception {
		// mkp_valid N marks the product as not taken from the catalogue, which the list shows as
		// No.
		Db.update("insert into t_tool_item_master (item_id, buyer_id, item_name, default_supplier, mkp_valid, new_flag) values (?, ?, ?, ?, 'N', '0')",
				SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID"), buyer, name, sellerID);
	}

	private String find(String servlet, String key) throws Exception {
		// The buyer's home page holds the search forms; servlet picks which one, and the key goes
		// into ProductKey.
		List<String> form = Browser.form(buyer.get("/logon/index_buyer.jsp").body(), SV + servlet);
		return buyer.post(SV + servlet, Browser.set(form, "ProductKey", key)).body();
	}

	/** Takes the catalogue products into the toolkit, ticked on the search page; returns the toolkit ids */
	private String add(String key, String... items) throws Exception {
		List<String> form = Browser.form(find("ProductSearchOnline", key), SV + "ProductAddTkt");
		for (String item : items) {
			// Each id is appended as another ProductID pair, so several products go in one post.
			form.add("ProductID");
			form.add(item);
		}
		assertTrue(buyer.post(SV + "ProductAddTkt", form).body().contains("Add success"));
		// The ids are built into the SQL in-list as they are, and group_concat orders the toolkit
		// ids by catalogue id, so they come back in the order of ascending catalogue ids.
		return Db.value("select group_concat(item_id order by item_id1) from t_tool_item_master where buyer_id = ? and item_id1 in ("
				+ String.join(",", items) + ")", buyerID);
	}

	/** The table row of the list that names the product */
	private static String row(String page, String name) {
		int at = page.indexOf(name);
		// Gives the text from the "<tr>" before the name up to its "</tr>", or an empty string
		// when the name is not on the page.
		return at < 0 ? "" : page.substring(page.lastIndexOf("<tr>", at), page.indexOf("</tr>", at));
	}

	@Test
	void addTwoCatalogueProductsAtOnceFoundByALowerCaseKey() throws Exception {
		own("Own " + tag, buyerID);
		String a = catalogue("Drill" + tag + " a");
		String b = catalogue("Drill" + tag + " b");
		String page = find("ProductSearchOnline", "drill" + tag);
		assertTrue(page.contains("Drill" + tag + " a") && page.contains("Drill" + tag + " b"), page);
		// Both products are taken in with one post and must get two different toolkit ids.
		String ids = add("drill" + tag, a, b);
		assertEquals(2, ids.split(",").length);
		assertFalse(ids.split(",")[0].equals(ids.split(",")[1]), ids);
		assertEquals("Y Y", Db.value("select concat(mkp_valid, ' ', valid_flag) from t_tool_item_master where item_id = ?", ids.split(",")[0]));
		// Products already in the toolkit are no longer offered by the catalogue search.
		assertFalse(find("ProductSearchOnline", "drill" + tag).contains("Drill" + tag));
	}

	@Test
	void listOwnToolkit() throws Exception {
		String item = catalogue("Wrench" + tag + " catalogue");
		add("wrench" + tag, item);
		own("Wrench" + tag + " own", buyerID);
		// An own product of another buyer shares the key but must not appear in this buyer's list.
		own("Wrench" + tag + " theirs", Db.company("buyer2", "0"));
		String page = find("ProductSearch2", "wrench" + tag);
		// The catalogue product's row shows supplier, price, unit, stock 0, delivery days, Yes for
		// catalogue, Y and New.
		assertTrue(row(page, "Wrench" + tag + " catalogue").contains("<td>seller1 company</td><td>12.5</td><td>pcs</td><td>0</td>\n<td>3</td><td>Yes</td><td>Y</td><td>New</td>"), page);
		assertTrue(row(page, "Wrench" + tag + " own").contains("<td>No</td><td>--</td><td>Exist</td>"), page);
		assertFalse(page.contains("theirs"));
	}

	@Test
	void stockParametersOfACatalogueProductAndTheReorderProposal() throws Exception {
		String toolkitID = add("file" + tag, catalogue("File" + tag));
		String list = find("ProductSearch2", "file" + tag);
		// The list holds one product, so its first ProductDisp form opens it.
		String page = buyer.post(SV + "ProductDisp", Browser.form(list, SV + "ProductDisp")).body();
		assertTrue(page.contains("<h1>Toolkit product " + toolkitID + ": File" + tag + "</h1>"), page);
		List<String> form = Browser.form(page, SV + "ProductSave1");
		String[] values = { "ProductPrice", "11.5", "SafeStore", "5", "RecordQty", "10", "Stock_Batch", "20", "ABC", "B", "Cost", "9" };
		for (int i = 0; i < values.length; i += 2)
			Browser.set(form, values[i], values[i + 1]);
		assertTrue(buyer.post(SV + "ProductSave1", form).body().contains("Save Success"));
		// The toolkit price 11.5 is stored as 11.50 next to the safety stock, reorder quantity,
		// batch and ABC class.
		assertEquals("5 10 20 B 11.50", Db.value("select concat(safe_store, ' ', recorder_qty, ' ', stock_batch, ' ', abc, ' ', unit_price) "
				+ "from t_inventory_main where item_id = ?", toolkitID));
		// The first save stores the parameters but creates no proposal yet.
		assertEquals(null, Db.value("select proposal_id from t_proposal where item_id = ?", toolkitID));
		// saved again, the stock on hand (0) less the safety stock is under the reorder quantity: a proposal in packs of 5
		String again = buyer.post(SV + "ProductSave1", Browser.form(buyer.post(SV + "ProductDisp", "ProductID", toolkitID).body(), SV + "ProductSave1")).body();
		assertTrue(again.contains("Save Success"), again);
		// The proposal quantity 20 is the stock batch, four packs of 5, and its price 12.50 is the
		// catalogue price, not the toolkit price 11.50.
		assertEquals("20 Y " + sellerID + " 12.50", Db.value("select concat(prop_number, ' ', catalog_flag, ' ', seller_id, ' ', price) "
				+ "from t_proposal where item_id = ? and buyer_id = ?", toolkitID, buyerID));
	}

	@Test
	void removeAProductFromTheToolkit() throws Exception {
		String toolkitID = add("chisel" + tag, catalogue("Chisel" + tag));
		// The first ProductDel form on the list removes the chisel's toolkit row.
		String page = buyer.post(SV + "ProductDel", Browser.form(find("ProductSearch2", "chisel" + tag), SV + "ProductDel")).body();
		assertTrue(page.contains("Delete success"), page);
		assertEquals(null, Db.value("select item_id from t_tool_item_master where item_id = ?", toolkitID));
		// Once out of the toolkit, the product is offered by the catalogue search again.
		assertTrue(find("ProductSearchOnline", "chisel" + tag).contains("Chisel" + tag));
	}
}
