/*
 * Drives the buyer's stock screens end to end through a logged-on browser session and checks the
 * results in the database. Each test first inserts its own rows through the StockRows helpers
 * (locations, items, stock transactions, orders), then walks the servlet pages in the order a user
 * would: each page's form is read from the previous response, changed, and posted. Assertions then
 * read inventory, order and transaction columns directly. A fresh type, a new session and the
 * buyer's home page are prepared before every test, and every name carries a per-instance tag so
 * rows from separate runs do not collide.
 */
package com.lansalio.toolkit.stock;

import static com.lansalio.toolkit.stock.StockRows.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The buyer's stock: locations, receiving POs, picking for sales orders and as distributor, counts, moves, history. */
class StockIT {
	/**
	 * Base-36 text of the nanosecond clock; appended to codes and names so lookups by name find
	 * only this test's rows.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private long buyer, seller, type;
	private Browser browser;
	private String home;

	@BeforeEach
	void logOn() throws Exception {
		// Company ids of buyer1 and seller1, used as buyer_id and seller_id in the inserted rows.
		buyer = Db.company("buyer1", "0");
		seller = Db.company("seller1", "1");
		type = type("Type " + tag);
		browser = new Browser();
		browser.logon("buyer1", "buyer1");
		// Home page HTML; many flows start by reading a form from it, so it must be loaded after
		// logon.
		home = browser.get("/logon/index_buyer.jsp").body();
	}

	/**
	 * Posts a form to a servlet under the stock package prefix and returns the response body.
	 */
	private String post(String servlet, List<String> form) throws Exception {
		return browser.post(SV + servlet, form).body();
	}

	@Test
	void maintainLocations() throws Exception {
		// Adds a location through the list page's add form, then finds its id by code and buyer.
		String list = post("LocationManagerSearchServlet", Browser.form(home, SV + "LocationManagerSearchServlet"));
		List<String> add = Browser.form(list, SV + "LocationAddServlet");
		Browser.set(Browser.set(add, "loc_code", "Shelf " + tag), "description", "Back room");
		assertTrue(post("LocationAddServlet", add).contains("Add Stock Success"));
		String id = Db.value("select loc_id from t_location where loc_code = ? and buyer_id = ?", "Shelf " + tag, buyer);

		list = post("LocationManagerSearchServlet", List.of());
		// The update form only acts on ticked rows, so the checkbox named cgi plus the id is added
		// by hand.
		List<String> update = add(Browser.form(list, SV + "LocationUpdateServlet"), "cgi" + id, id);
		Browser.set(update, "loc_code" + id, "Rack " + tag);
		assertTrue(post("LocationUpdateServlet", update).contains("Update Success"));
		assertEquals("Rack " + tag, Db.value("select loc_code from t_location where loc_id = ?", id));
		// The description is untouched by the update, which shows the update changes the code
		// without clearing other columns.
		assertEquals("Back room", Db.value("select description from t_location where loc_id = ?", id));

		list = post("LocationManagerSearchServlet", List.of());
		// The list page holds more than one form posting to LocationUpdateServlet; the marker
		// selects the delete one.
		List<String> delete = add(form(list, "Delete locations", SV + "LocationUpdateServlet"), "cgi" + id, id);
		assertTrue(post("LocationUpdateServlet", delete).contains("Delete Success"));
		assertEquals(null, Db.value("select loc_id from t_location where loc_id = ?", id));
	}

	/** A PO of buyer1 from seller1 with one line of the item: 5 ordered */
	private long purchaseOrder(long item, String mkp) throws Exception {
		// Fresh PO id from the sequence; the PO starts in status 0 with one line of 5 ordered at
		// 12.50, none received yet.
		long po = id("s_t_porder.porder_id");
		Db.update("insert into t_porder (porder_id, porder_code, buyer_id, seller_id, porder_status, mkp, create_date) "
				+ "values (?, ?, ?, ?, '0', ?, curdate())", po, "PO" + tag, buyer, seller, mkp);
		Db.update("insert into t_porder_item (porder_id, porder_lineid, item_id, shopping_number, price, unit_code, line_status, receive_number) "
				+ "values (?, 1, ?, 5, 12.5, 'PCS', '0', 0)", po, item);
		return po;
	}

	/** Receives the PO's line into the location through PorderDisp, StorageEnterSearch and StorageEnter */
	private String receive(long po, long location, int quantity, int total) throws Exception {
		// Opens the PO's display page so the storage entry search form is read from it.
		String order = browser.post("/servlet/com.lansalio.ordersv.PorderDisp", "PorderID", "" + po, "PageNo", "1").body();
		String page = post("StorageEnterSearchServlet", Browser.form(order, SV + "StorageEnterSearchServlet"));
		List<String> form = add(Browser.form(page, SV + "StorageEnterServlet"), "cgi" + location, location);
		// remain carries the running total received so far, e.g. 3 on the first call and 5 after
		// adding 2.
		Browser.set(Browser.set(form, "enterquantity" + location, "" + quantity), "remain", "" + total);
		assertTrue(post("StorageEnterServlet", form).contains("Enter Stock Success"));
		return page;
	}

	@Test
	void receiveAPurchaseOrderIntoStock() throws Exception {
		long item = item(buyer, seller, type, "Bolt " + tag);
		long location = location(buyer, "In " + tag);
		long po = purchaseOrder(item, "N");
		// 3 of 5 received: stock at the location is 3 and the line stays in status 0 because it is
		// not complete.
		receive(po, location, 3, 3);
		assertEquals("3", stock(item, location));
		assertEquals("0", Db.value("select line_status from t_porder_item where porder_id = ?", po));
		// The second receipt of 2 brings the total to the ordered 5, so the line moves to status 4
		// and the PO to status 7.
		receive(po, location, 2, 5);
		assertEquals("5", stock(item, location));
		assertEquals("5", onHand(item));
		assertEquals("5", Db.value("select receive_number from t_porder_item where porder_id = ?", po));
		assertEquals("4", Db.value("select line_status from t_porder_item where porder_id = ?", po));
		assertEquals("7", Db.value("select porder_status from t_porder where porder_id = ?", po));
		assertEquals("12.50", Db.value("select price from t_transaction where order_id = ? and action_type = 'I' and quantity = 2", po));
	}

	@Test
	void aCatalogueItemIsReceivedUnderItsOwnToolkitId() throws Exception {
		// A plain toolkit item of the buyer exists before the catalogue item is received.
		item(buyer, seller, type, "Other " + tag);
		long catalog = catalogItem(seller, type, "Nut " + tag);
		long location = location(buyer, "In " + tag);
		long po = purchaseOrder(catalog, "Y");
		receive(po, location, 2, 2);
		// Receiving a catalogue item creates the buyer's toolkit row that points to it through
		// item_id1; stock is kept under that row's id.
		String item = Db.value("select item_id from t_tool_item_master where item_id1 = ? and buyer_id = ?", catalog, buyer);
		// Exactly one toolkit row carries that id after the first receipt.
		assertEquals("1", Db.value("select count(*) from t_tool_item_master where item_id = ?", item));
		assertEquals("2", stock(Long.parseLong(item), location));
		// The second receipt's search page already lists the location with the 2 received before.
		String page = receive(po, location, 3, 5);
		assertTrue(page.contains("<td>In " + tag + "</td><td>2</td>"), page);
		assertEquals("5", stock(Long.parseLong(item), location));
	}

	/** A sales order of buyer1 with one line of the item: 3 ordered at 30.00 */
	private long salesOrder(long item) throws Exception {
		// A new customer of the buyer, named with the tag so SearchSO can find the order by it.
		long customer = id("T_CUSTOMER.CUSTOMER_ID");
		Db.update("insert into t_customer (custom_id, buyer_id, custom_code, corp_name) values (?, ?, ?, ?)",
				customer, buyer, "C" + tag, "Garage " + tag);
		long so = id("s_t_sorder.sorder_id");
		// The order starts in status 2 with one line of 3 at 30.00 and nothing shipped.
		Db.update("insert into t_sorder (sorder_id, sorder_code, custom_id, sorder_status, create_date, buyer_id) "
				+ "values (?, ?, ?, '2', curdate(), ?)", so, "SO" + tag, customer, buyer);
		Db.update("insert into t_sorder_item (sorder_id, sorder_lineid, item_id, so_number, unit_code, price, line_status, out_number) "
				+ "values (?, 1, ?, 3, 'PCS', 30, '0', 0)", so, item);
		return so;
	}

	/** Picks the quantity for the sales order from the location: SearchSO, SoDetail, PickSearch, Pick */
	private String pickForSalesOrder(long location, int quantity) throws Exception {
		// Searches by the tagged SO code; the result must list the tagged customer before the
		// detail page is opened.
		List<String> search = Browser.set(Browser.form(home, SV + "SearchSO"), "sorderCode", "SO" + tag);
		String orders = post("SearchSO", search);
		assertTrue(orders.contains("Garage " + tag), orders);
		String order = post("SoDetail", Browser.form(orders, SV + "SoDetail"));
		String page = post("PickSearchServlet", Browser.form(order, SV + "PickSearchServlet"));
		// Ticks the location and sets the pick quantity for it; the response body is returned for
		// the caller to check.
		List<String> form = add(Browser.form(page, SV + "PickServlet"), "cgi" + location, location);
		Browser.set(form, "picknumber" + location, "" + quantity);
		return post("PickServlet", form);
	}

	@Test
	void pickForASalesOrder() throws Exception {
		long item = item(buyer, seller, type, "Filter " + tag);
		long location = location(buyer, "Out " + tag);
		// 10 in stock; picking 3 leaves 7 at the location and on hand.
		stockIn(buyer, item, location, 10);
		long so = salesOrder(item);
		assertTrue(pickForSalesOrder(location, 3).contains("Check out from Inventory Success"));
		assertEquals("7", stock(item, location));
		assertEquals("7", onHand(item));
		assertEquals("3", Db.value("select out_number from t_sorder_item where sorder_id = ?", so));
		assertEquals("3", Db.value("select sorder_status from t_sorder where sorder_id = ?", so));
		// The O transaction records the quantity before the pick, 10.
		assertEquals("10", Db.value("select bef_quantity from t_transaction where order_id = ? and action_type = 'O'", so));
	}

	@Test
	void aPickOfMoreThanIsOnHandIsBookedAndLeavesTheStockBelowZero() throws Exception {
		long item = item(buyer, seller, type, "Wiper " + tag);
		long location = location(buyer, "Out " + tag);
		stockIn(buyer, item, location, 2);
		salesOrder(item);
		assertTrue(pickForSalesOrder(location, 3).contains("Check out from Inventory Success"));
		// 2 - 3 = -1: the pick is not refused and both the location and the on-hand total go
		// negative.
		assertEquals("-1", stock(item, location));
		assertEquals("-1", onHand(item));
	}

	@Test
	void aPickBelowTheReorderPointProposesAReorder() throws Exception {
		long item = item(buyer, seller, type, "Lamp " + tag);
		long location = location(buyer, "Out " + tag);
		stockIn(buyer, item, location, 10);
		// Safety stock 2, reorder point 6, batch 20, minimum 5, packs of 4, set after the stock so
		// the pick crosses the reorder point.
		Db.update("update t_inventory_main set safe_store = 2, recorder_qty = 6, stock_batch = 20, stock_nadir = 5 where item_id = ?", item);
		Db.update("update t_tool_item_master set wrap_qty = 4 where item_id = ?", item);
		salesOrder(item);
		assertTrue(pickForSalesOrder(location, 3).contains("Check out from Inventory Success"));
		// 7 on hand, 2 of them safety stock: under the reorder point 6; (20 - 5) in whole packs of 4
		assertEquals("12", Db.value("select prop_number from t_proposal where item_id = ? and buyer_id = ?", item, buyer));
		// The proposal takes the supplier's 12.50 price and the item's default supplier.
		assertEquals("12.50", Db.value("select price from t_proposal where item_id = ?", item));
		assertEquals("" + seller, Db.value("select seller_id from t_proposal where item_id = ?", item));
	}

	@Test
	void pickForAPurchaseOrderAsDistributor() throws Exception {
		// buyer2 places the PO while buyer1 acts as distributor and ships from its own stock.
		long buyer2 = Db.company("buyer2", "0");
		long catalog = catalogItem(seller, type, "Tyre " + tag);
		long item = toolkitOf(buyer, catalog);
		long location = location(buyer, "Dist " + tag);
		stockIn(buyer, item, location, 10);
		// 10 in stock less the 4 picked leaves 6, below the reorder point 8.
		Db.update("update t_inventory_main set recorder_qty = 8, stock_batch = 3, stock_nadir = 10 where item_id = ?", item);
		long po = id("s_t_porder.porder_id");
		Db.update("insert into t_porder (porder_id, porder_code, buyer_id, seller_id, distributor_id, porder_status, mkp, create_date) "
				+ "values (?, ?, ?, ?, ?, '1', 'Y', curdate())", po, "DPO" + tag, buyer2, seller, buyer);
		Db.update("insert into t_porder_item (porder_id, porder_lineid, item_id, shopping_number, price, unit_code, line_status) "
				+ "values (?, 1, ?, 4, 20.25, 'BOX', '1')", po, catalog);

		// The home page has several forms posting to SearchSO; the marker selects the distributor
		// one.
		List<String> search = Browser.set(form(home, "Pick stock for a purchase order as distributor", SV + "SearchSO"), "sorderCode", "DPO" + tag);
		String orders = post("SearchSO", search);
		String order = post("SorderPoDetail", Browser.form(orders, SV + "SorderPoDetail"));
		assertTrue(order.contains("buyer2 company"), order);
		String page = post("PickSearch11Servlet", Browser.form(order, SV + "PickSearch11Servlet"));
		List<String> form = add(Browser.form(page, SV + "Pick11Servlet"), "cgi" + location, location);
		Browser.set(form, "picknumber" + location, "4");
		assertTrue(post("Pick11Servlet", form).contains("<p>Success</p>"));
		assertEquals("6", stock(item, location));
		// The full 4 of the line are shipped and the PO goes to status 6.
		assertEquals("4", Db.value("select ship_number from t_porder_item where porder_id = ?", po));
		assertEquals("6", Db.value("select porder_status from t_porder where porder_id = ?", po));
		// under the reorder point, a batch below the minimum: the minimum, at the catalogue's price
		assertEquals("10", Db.value("select prop_number from t_proposal where item_id = ?", item));
		assertEquals("20.25", Db.value("select price from t_proposal where item_id = ?", item));
		assertEquals("Y", Db.value("select catalog_flag from t_proposal where item_id = ?", item));
	}

	/** The item's page of ProductSearch1 for the job (correct, move, select), from the home's form */
	private String findItem(String search, String name) throws Exception {
		// The submit value (correct, move or select) selects which ProductSearch1 form of the home
		// page is used.
		List<String> form = Browser.set(form(home, "value=\"" + search + "\"", SV + "ProductSearch1"), "ProductKey", name);
		String page = post("ProductSearch1", form);
		assertTrue(page.contains(name), page);
		return page;
	}

	@Test
	void correctTheCount() throws Exception {
		long item = item(buyer, seller, type, "Hose " + tag);
		long shelf = location(buyer, "Count " + tag);
		long empty = location(buyer, "Empty " + tag);
		stockIn(buyer, item, shelf, 10);
		String list = findItem("correct", "Hose " + tag);

		String page = post("StorageCorrectSearchServlet", Browser.form(list, SV + "StorageCorrectSearchServlet"));
		List<String> form = add(Browser.form(page, SV + "StorageUpdateServlet"), "cgi" + shelf, shelf);
		// Sets the shelf's count from 10 to 8 with a reason that is stored on the C transaction.
		Browser.set(Browser.set(form, "to" + shelf, "8"), "reason" + shelf, "Broken " + tag);
		assertTrue(post("StorageUpdateServlet", form).contains("Stock in Success"));
		assertEquals("8", stock(item, shelf));
		assertEquals("Broken " + tag, Db.value("select reason from t_transaction where item_id = ? and loc_id = ? and action_type = 'C'", item, shelf));

		page = post("StorageCorrectAllSearchServlet", Browser.form(list, SV + "StorageCorrectAllSearchServlet"));
		// The correct-all page does not list the shelf that already holds the item, but offers the
		// empty location.
		assertFalse(page.contains("Count " + tag));
		form = add(Browser.form(page, SV + "StorageUpdateServlet"), "cgi" + empty, empty);
		Browser.set(form, "to" + empty, "2");
		assertTrue(post("StorageUpdateServlet", form).contains("Stock in Success"));
		assertEquals("2", stock(item, empty));
		// On hand is the sum over locations: 8 on the shelf plus 2 now counted at the empty one.
		assertEquals("10", onHand(item));
	}

	@Test
	void moveStock() throws Exception {
		long item = item(buyer, seller, type, "Belt " + tag);
		long from = location(buyer, "From " + tag);
		long to = location(buyer, "To " + tag);
		stockIn(buyer, item, from, 10);
		String list = findItem("move", "Belt " + tag);
		String page = post("StorageMoveSearchServlet", Browser.form(list, SV + "StorageMoveSearchServlet"));
		// The move form is ticked with the item id and the target location is added as a field
		// keyed by the source location.
		List<String> form = add(add(Browser.form(page, SV + "StorageMoveServlet"), "cgi" + from, item), "to" + from, to);
		Browser.set(form, "toquantity" + from, "4");
		assertTrue(post("StorageMoveServlet", form).contains("Move Success"));
		assertEquals("6", stock(item, from));
		assertEquals("4", stock(item, to));
		// Moving 4 of 10 leaves 6 and 4; on hand stays 10.
		assertEquals("10", onHand(item));
	}

	@Test
	void stockAndHistoryOfAnItem() throws Exception {
		long item = item(buyer, seller, type, "Cap " + tag);
		long location = location(buyer, "Hist " + tag);
		stockIn(buyer, item, location, 10);
		salesOrder(item);
		pickForSalesOrder(location, 3);
		String list = findItem("select", "Cap " + tag);
		String page = post("StorageSelectSearchServlet", Browser.form(list, SV + "StorageSelectSearchServlet"));
		// After picking 3 of 10 the select page shows 7 on hand in total and at the location.
		assertTrue(page.contains("<tr><td>On hand</td><td>7</td></tr>"), page);
		assertTrue(page.contains("<td>Hist " + tag + "</td><td>7</td>"), page);
		String in = post("StorageHistoryServlet", Browser.form(page, SV + "StorageHistoryServlet"));
		assertTrue(in.contains("<td>I</td>") && in.contains("buyer1 user") && !in.contains("<td>O</td>"), in);
		String out = post("StorageHistoryServlet", form(page, "value=\"out\"", SV + "StorageHistoryServlet"));
		assertTrue(out.contains("<td>O</td>"), out);
	}

	@Test
	void reviewChangeAndDeleteProposals() throws Exception {
		// Four catalogue items of the same type and seller exist besides the three proposals.
		for (int i = 0; i < 4; i++)
			catalogItem(seller, type, "Part " + i + tag);
		long first = proposal(buyer, item(buyer, seller, type, "Pump " + tag), seller, 5);
		long second = proposal(buyer, item(buyer, seller, type, "Fan " + tag), seller, 5);
		proposal(buyer, item(buyer, seller, type, "Gasket " + tag), seller, 5);
		String page = post("SearchProposalServlet", Browser.form(home, SV + "SearchProposalServlet"));
		// Narrows the search by the test's type and by vendor; all three proposals then fit on one
		// page.
		List<String> search = Browser.set(Browser.form(page, SV + "SearchProposalServlet"), "proType", "" + type);
		page = post("SearchProposalServlet", Browser.set(search, "vendor", "seller1"));
		assertTrue(page.contains("<td>Pump " + tag + "</td><td>Spec Pump " + tag + "</td>"), page);
		assertTrue(page.contains("Fan " + tag) && page.contains("Gasket " + tag) && page.contains("Page 1 of 1"), page);

		// The row starting with the first proposal's id selects its change form.
		List<String> change = form(page, "<tr><td>" + first + "</td>", SV + "ModifyPOProposalServlet");
		// Form lists alternate name and value, so even indexes hold names; every quantity field
		// gets 9.
		for (int i = 0; i < change.size(); i += 2)
			if (change.get(i).startsWith("quantity"))
				change.set(i + 1, "9");
		assertTrue(post("ModifyPOProposalServlet", change).contains("You have changed 1"));
		assertEquals("9", Db.value("select prop_number from t_proposal where proposal_id = ?", first));

		// Deleting through the second proposal's row removes only that proposal.
		assertTrue(post("DeleteProposalServlet", form(page, "<tr><td>" + second + "</td>", SV + "DeleteProposalServlet")).contains("Delete Success"));
		assertEquals(null, Db.value("select proposal_id from t_proposal where proposal_id = ?", second));
	}
}
