/*
 * Exercises the buyer's own toolkit products outside the catalogue through a logged-on buyer
 * session and checks the stored rows. Products are created by filling the home page's add form,
 * paging the supplier list until seller1 appears, choosing it on its detail page, then confirming
 * through two further steps; the new item id is looked up by name. Editing is checked for the
 * item's price and its own supplier price, and a catalogue product's price breaks are checked for
 * the buyer's level. A fresh type is inserted before every test.
 */
package com.lansalio.toolkitsv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The buyer's toolkit products outside the catalogue, with their chosen supplier, and the price breaks of catalogue ones. */
class OffCatalogueIT {
	/**
	 * TK and PR are servlet prefixes of the toolkit and product packages.
	 */
	private static final String TK = "/servlet/com.lansalio.toolkitsv.";
	private static final String PR = "/servlet/com.lansalio.product.";
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser buyer;
	private long buyerID;
	private long sellerID;
	private String type;

	@BeforeEach
	void logOn() throws Exception {
		sellerID = Db.company("seller1", "1");
		buyerID = Db.company("buyer1", "0");
		buyer = new Browser();
		buyer.logon("buyer1", "buyer1");
		type = String.valueOf(SequenceID.getNextVal1("ct_type_define.type_id"));
		// A fresh type per test; its id is given as TypeID when a product is created.
		Db.update("insert into ct_type_define (type_id, type_name, type_code) values (?, ?, 'None')", type, "Type " + tag);
	}

	/** The form that holds the marker (a field as the page writes it), as the page fills it */
	private static List<String> row(String page, String action, String marker) {
		// Takes the nearest form that opens before the marker, so a list with a form per row
		// yields the row holding the marker.
		return Browser.form(page.substring(page.lastIndexOf("<form", page.indexOf(marker))), action);
	}

	/** The home's form for a new product outside the catalogue, filled: name, value, ... */
	private String start(String... values) throws Exception {
		List<String> form = Browser.form(buyer.get("/logon/index_buyer.jsp").body(), TK + "ProductToolkitAdd");
		// values holds name and value pairs, so it must have even length.
		for (int i = 0; i < values.length; i += 2)
			Browser.set(form, values[i], values[i + 1]);
		return buyer.post(TK + "ProductToolkitAdd", form).body();
	}

	/** A new product with seller1 as its supplier, chosen on the supplier's detail page; returns its id */
	private String create(String name, String buyPrice) throws Exception {
		String list = start("ProductCode", "O" + tag, "Description", name, "Remark", "Leather", "UM", "pair", "Minimum", "4",
				"Price", "3.5", "TypeID", type, "BuyPrice", buyPrice, "SafeStore", "5", "RecordQty", "10", "StockBatch", "20", "ABC", "A");
		String marker = "name=\"SellerID\" value=\"" + sellerID + "\"";
		// Pages through the supplier list from page 2 until the seller's row appears, stopping
		// before page 100.
		for (int page = 2; !list.contains(marker) && page < 100; page++)
			list = buyer.post(TK + "SellerPage", "PageNo", String.valueOf(page)).body();
		String supplier = buyer.post(TK + "SellerDisp", row(list, TK + "SellerDisp", marker)).body();
		assertTrue(supplier.contains("<h1>Supplier seller1 company</h1>"), supplier);
		String check = buyer.post(TK + "ProductToolkitAdd1", Browser.form(supplier, TK + "ProductToolkitAdd1")).body();
		// The check page shows the name and the chosen supplier with its id before the product is
		// saved.
		assertTrue(check.contains(name) && check.contains("seller1 company (" + sellerID + ")"), check);
		assertTrue(buyer.post(TK + "ProductToolkitAdd2", Browser.form(check, TK + "ProductToolkitAdd2")).body().contains("Success"));
		return Db.value("select item_id from t_tool_item_master where item_name = ? and buyer_id = ?", name, buyerID);
	}

	@Test
	void createAProductWithAChosenSupplier() throws Exception {
		String id = create("Gloves " + tag, "2.25");
		// The item row gets the form's code, remark, unit, minimum and price, seller1 as default
		// supplier, and flags N and Y.
		assertEquals("O" + tag + " Leather pair 4 3.50 " + sellerID + " N Y", Db.value("select concat(item_code, ' ', item_remark, ' ', stand_unit, ' ', "
				+ "stock_nadir, ' ', unit_price, ' ', default_supplier, ' ', mkp_valid, ' ', valid_flag) from t_tool_item_master where item_id = ?", id));
		// Stock settings go to a new inventory row of the buyer starting with 0 on hand.
		assertEquals("0 5 10 20 A", Db.value("select concat(on_hand, ' ', safe_store, ' ', recorder_qty, ' ', stock_batch, ' ', abc) "
				+ "from t_inventory_main where item_id = ? and buyer_id = ?", id, buyerID));
		// The buying price is stored on the supplier row for seller1.
		assertEquals(sellerID + " 2.25", Db.value("select concat(seller_id, ' ', price) from t_tool_supplier_item where item_id = ?", id));
		// A start with only a description set, with no type given, gives the error page.
		assertTrue(start("Description", "Untyped " + tag).contains("<h1>Error</h1>"));
	}

	@Test
	void editAProductKeepsItsNameAndItsOwnBuyingPrice() throws Exception {
		String other = create("Boots " + tag, "7");
		String id = create("Mask " + tag, "2.25");
		String list = buyer.post(PR + "ProductSearch2", "ProductKey", "mask " + tag).body();
		String page = buyer.post(PR + "ProductDisp", Browser.form(list, PR + "ProductDisp")).body();
		List<String> form = Browser.form(page, TK + "ProductToolkitUpdate");
		// The edit form is filled with this item's own buying price, 2.25.
		assertEquals("2.25", form.get(form.indexOf("BuyPrice") + 1), page);
		Browser.set(form, "Price", "3.75");
		assertTrue(buyer.post(TK + "ProductToolkitUpdate", Browser.set(form, "BuyPrice", "2.5")).body().contains("Save Success"));
		assertEquals("Mask " + tag + " Leather 3.75", Db.value("select concat(item_name, ' ', item_remark, ' ', unit_price) from t_tool_item_master where item_id = ?", id));
		assertEquals("2.50", Db.value("select price from t_tool_supplier_item where item_id = ?", id));
		// The other product's supplier price stays 7.00, so only the edited item's row changes.
		assertEquals("7.00", Db.value("select price from t_tool_supplier_item where item_id = ?", other));
	}

	@Test
	void priceBreaksOfACatalogueProductForTheBuyersLevel() throws Exception {
		long supplier = SequenceID.getNextVal1("t_seller.seller_id");
		Db.update("insert into t_seller (seller_id, seller_name, buyer_id, valid_status) values (?, ?, 1, 'Y')", supplier, "Prices " + tag);
		String item = String.valueOf(SequenceID.getNextVal1("item_master.item_id"));
		Db.update("insert into ct_item_master (item_id, item_name, unit_price) values (?, ?, 4)", item, "Tape " + tag);
		Db.update("insert into t_supplier_item (seller_id, item_id) values (?, ?)", supplier, item);
		// The buyer is at level A with this supplier, so only level A price rows apply.
		Db.update("insert into t_buyer_type (seller_id, buyer_id, level_code) values (?, ?, 'A')", supplier, buyerID);
		// Two level A breaks from 1 and from 10 pieces with different start dates, and one level B
		// row.
		Object[][] prices = { { "A", 10, "2024-02-01", "3.5" }, { "A", 1, "2024-01-01", "4" }, { "B", 1, "2024-01-01", "1" } };
		for (Object[] p : prices)
			Db.update("insert into t_price (price_id, item_id, seller_id, level_code, minimum_qty, start_date, units_price) values (?, ?, ?, ?, ?, ?, ?)",
					SequenceID.getNextVal1("t_price.price_id"), item, supplier, p[0], p[1], p[2], p[3]);
		Db.update("insert into t_tool_item_master (item_id, item_id1, buyer_id, mkp_valid) values (?, ?, ?, 'Y')",
				SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID"), item, buyerID);
		// A product of the buyer's own with a similar name, found by the same search.
		String other = create("Tape " + tag + " own", "1");
		String list = buyer.post(PR + "ProductSearch2", "ProductKey", "tape " + tag).body();
		// The own product is listed without a price breaks button.
		assertFalse(list.contains("name=\"ProductID\" value=\"" + other + "\"><input type=\"submit\" value=\"Price breaks\""), list);
		String page = buyer.post(TK + "DispPrice", Browser.form(list, TK + "DispPrice")).body();
		assertTrue(page.contains("<h1>Price breaks of Tape " + tag + " from Prices " + tag + "</h1>"), page);
		// The break from 1 ends at 10 pieces and at the start date of the next break.
		assertTrue(page.contains("<tr><td>1</td><td>10</td><td>2024-01-01</td>\n<td>2024-02-01</td><td>4.00</td></tr>"), page);
		// The last break has no upper quantity or end date, shown as --.
		assertTrue(page.contains("<tr><td>10</td><td>--</td><td>2024-02-01</td>\n<td>--</td><td>3.50</td></tr>"), page);
		// The level B price of 1 is not shown.
		assertFalse(page.contains("1.00"));
	}
}
