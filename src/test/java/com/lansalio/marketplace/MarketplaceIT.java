/*
 * Tests of the buyer marketplace, with fixtures written straight into the catalogue and price
 * tables through small helpers. The helpers build categories, products, prices and buyer levels,
 * taking their ids from SequenceID.getNextVal1. The tests then drive the servlets as buyer1:
 * catalogue browsing, keyword search with paging, adding to the cart, price selection by level and
 * quantity, and turning ticked cart rows into RFQs or purchase orders. The cart lives in
 * t_shopping, keyed by buyer1's userid. Before each test it is emptied and buyer1's levels are
 * dropped; the levels are dropped again after each test.
 */
package com.lansalio.marketplace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The buyer's marketplace: catalogue, keyword search, product details, cart, RFQs and purchase orders from the cart. */
class MarketplaceIT {
	/**
	 * Appending a class name gives a marketplace servlet path.
	 */
	private static final String SV = "/servlet/com.lansalio.marketplace.";
	/**
	 * Per-instance suffix that makes every fixture name unique, so keyword searches and row
	 * lookups only hit this test's data.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	/**
	 * Company ids returned by Db.company, plus buyer1's userid that scopes every t_shopping query.
	 */
	private long buyer, seller1, seller2, userID;
	/**
	 * The logged-on buyer1 session used by the test and by the helpers.
	 */
	private Browser browser;

	@BeforeEach
	void logOn() throws Exception {
		buyer = Db.company("buyer1", "0");
		seller1 = Db.company("seller1", "1");
		seller2 = Db.company("seller2", "1");
		userID = Long.parseLong(Db.value("select userid from t_user where usercode = 'buyer1'"));
		// An empty cart makes row positions and counts in the assertions predictable.
		Db.update("delete from t_shopping where userid = ?", userID);
		// The t_buyer_type delete removes every level buyer1 has, whatever its code, so each test
		// starts with a buyer that has no level.
		dropTheBuyerType();
		browser = new Browser();
		browser.logon("buyer1", "buyer1");
	}

	@AfterEach
	void dropTheBuyerType() throws Exception {
		Db.update("delete from t_buyer_type where buyer_id = ?", buyer);
		// Only this instance's level definitions are removed, found by the tag at the end of codes
		// such as "G" + tag.
		Db.update("delete from t_level_define where level_code like ?", "%" + tag);
	}

	/** A category under the parent (0: top level); returns its id */
	private long category(String name, long parent) throws Exception {
		// The id comes from the named sequence and also forms the code, e.g. id 57 gets code C57;
		// the template is fixed at 1.
		long id = SequenceID.getNextVal1("CT_TYPE_DEFINE.TYPE_ID");
		Db.update("insert into ct_type_define (type_id, type_code, type_name, templet_id) values (?, ?, ?, 1)", id, "C" + id, name);
		// A parent of 0 writes no structure row, which makes the category a top-level one.
		if (parent != 0)
			Db.update("insert into t_type_struct (record_id, parent_id, child_id) values (?, ?, ?)",
					SequenceID.getNextVal1("T_TYPE_STRUCT.RECORD_ID"), parent, id);
		return id;
	}

	/** A product on the marketplace, in the category, supplied by the seller; returns its id */
	private long product(String name, long category, long seller, String price) throws Exception {
		// delivery_days 5, stock_nadir 1 and wrap_qty 1 are the values the listings show as
		// "<td>1</td><td>1</td><td>5</td>"; unit_price is the market price a buyer pays when no
		// level price applies.
		long id = SequenceID.getNextVal1("item_master.item_id");
		Db.update("insert into ct_item_master (item_id, item_code, item_name, chop_desc, stand_unit, delivery_days, stock_nadir, wrap_qty, "
				+ "unit_price, type_id, web_valid_status) values (?, ?, ?, 'Acme', 'PCS', 5, 1, 1, ?, ?, 'Y')", id, "P" + id, name, price, category);
		// Links the product to its supplier and makes this category its main type, which is how it
		// is reached in the catalogue.
		Db.update("insert into t_supplier_item (seller_id, item_id) values (?, ?)", seller, id);
		Db.update("insert into t_type_item (record_id, type_id, item_id, main_type) values (?, ?, ?, '1')",
				SequenceID.getNextVal1("t_type_item.record_id"), category, id);
		return id;
	}

	/** A price of the product for a buyer level ('All': every level) from a minimum quantity on, valid since yesterday */
	private void price(long item, long seller, String level, int minimum, String price) throws Exception {
		Db.update("insert into t_price (price_id, item_id, seller_id, level_code, minimum_qty, start_date, units_price) "
				+ "values (?, ?, ?, ?, ?, curdate() - interval 1 day, ?)", SequenceID.getNextVal1("t_price.price_id"), item, seller, level, minimum, price);
	}

	/** Gives buyer1 the level at the seller */
	private void level(long seller, String level) throws Exception {
		// The level is defined at the seller first and only then assigned to buyer1 there.
		Db.update("insert into t_level_define (seller_id, level_code, description, resale) values (?, ?, 'Level', 'N')", seller, level);
		Db.update("insert into t_buyer_type (seller_id, buyer_id, level_code) values (?, ?, ?)", seller, buyer, level);
	}

	/** Adds the product to the cart from its details page */
	private String addFromDetails(long item, String quantity) throws Exception {
		// The details page is opened by posting the item id directly; its cart form is then posted
		// with the quantity overwritten.
		String details = browser.post(SV + "ProDetailsListServlet", "itemID", String.valueOf(item)).body();
		List<String> form = Browser.set(Browser.form(details, SV + "LoadSingleItemToShCartServlet"), "quantity", quantity);
		return browser.post(SV + "LoadSingleItemToShCartServlet", form).body();
	}

	private String cartPrice(long item) throws Exception {
		// The stored price comes back as text with two decimals, e.g. "30.00" for a product priced
		// "30".
		return Db.value("select price from t_shopping where userid = ? and item_id = ?", userID, item);
	}

	/** The cart page's form for AcceptServlet with the rows ticked and the submit button */
	private List<String> accept(String cart, String button, int... rows) {
		// Forms are flat lists of alternating names and values, so each tick or button is appended
		// as a name followed by its value; the tests pick the action by the button name:
		// saveSubmit, rfqSubmit or agreeSubmit.
		List<String> form = Browser.form(cart, SV + "AcceptServlet");
		for (int row : rows)
			form.addAll(List.of("check" + row, "Y"));
		form.addAll(List.of(button, "Go"));
		return form;
	}

	@Test
	void browseTheCatalogueDownToAProduct() throws Exception {
		long tools = category("Tools " + tag, 0);
		long hammers = category("Hammers " + tag, tools);
		long item = product("Claw hammer " + tag, hammers, seller1, "12.50");
		// The row gives the product a property with id 1, which the details page shows as Colour.
		Db.update("insert into ct_item_property (record_id, item_id, property_id, property_value) values (1, ?, 1, 'Red')", item);

		String home = browser.get("/logon/index_buyer.jsp").body();
		String top = browser.post(SV + "SearchByCatalog", Browser.form(home, SV + "SearchByCatalog")).body();
		assertTrue(top.contains("<h1>Catalogue: Root</h1>"), top);
		// Takes the word after " of " that follows "Page ", e.g. "Page 1 of 3 ..." gives "3", so
		// the next post opens the last page of the top-level catalogue, where the new category is
		// looked for.
		String pages = top.substring(top.indexOf(" of ", top.indexOf("Page ")) + 4).split("\\s")[0];
		String last = browser.post(SV + "SearchByCatalog", "fatherID", "0", "PageNo", pages).body();
		// Cutting the page at the category name makes Browser.form take the first SearchByCatalog
		// form after it, the one that opens this category.
		String opened = browser.post(SV + "SearchByCatalog", Browser.form(last.substring(last.indexOf("Tools " + tag)), SV + "SearchByCatalog")).body();
		assertTrue(opened.contains("<h1>Catalogue: Tools " + tag + "</h1>"), opened);

		// The first SearchByCatalog form on the Tools page leads into Hammers, whose products are
		// listed.
		String products = browser.post(SV + "SearchByCatalog", Browser.form(opened, SV + "SearchByCatalog")).body();
		assertTrue(products.contains("<h1>Products of Hammers " + tag + "</h1>"), products);
		// The listing shows 12.50 as 12.5 and the seller's company name, followed by unit, minimum
		// stock, pack quantity and delivery days.
		assertTrue(products.contains("<td>Claw hammer " + tag + "</td><td>Acme</td>\n<td>seller1 company</td><td>12.5</td><td>PCS</td>\n<td>1</td><td>1</td><td>5</td>"), products);
		String page1 = browser.post(SV + "CatalogProductServlet", Browser.set(Browser.form(products, SV + "CatalogProductServlet"), "PageNo", "1")).body();
		assertTrue(page1.contains("Claw hammer " + tag) && page1.contains("Page 1 of 1"), page1);

		String details = browser.post(SV + "ProDetailsListServlet", Browser.form(products, SV + "ProDetailsListServlet")).body();
		assertTrue(details.contains("<h1>Claw hammer " + tag + "</h1>"));
		assertTrue(details.contains("<tr><td>Seller</td><td>seller1 company</td></tr>"), details);
		assertTrue(details.contains("<tr><td>Colour</td><td>Red</td>"), details);
	}

	@Test
	void searchProductsByKeywordPageByPage() throws Exception {
		long category = category("Search " + tag, 0);
		// Eleven products, a to k, share one keyword; a match of lower-case "spanner" shows the
		// search ignores case.
		for (int i = 0; i < 11; i++)
			product("Spanner " + tag + " " + (char) ('a' + i), category, seller1, "3");
		String home = browser.get("/logon/index_buyer.jsp").body();
		String first = browser.post(SV + "ProSearchServlet", Browser.set(Browser.form(home, SV + "ProSearchServlet"), "keyCode1", "spanner " + tag)).body();
		// Eleven matches take two pages, with k, the eleventh, only on page 2.
		assertTrue(first.contains("(page 1 of 2)") && first.contains("Spanner " + tag + " a") && !first.contains("Spanner " + tag + " k"), first);
		String second = browser.post(SV + "ProSearchServlet", Browser.set(Browser.form(first, SV + "ProSearchServlet"), "PageNo", "2")).body();
		assertTrue(second.contains("(page 2 of 2)") && second.contains("Spanner " + tag + " k"), second);
		assertTrue(second.contains("<td>1</td><td>1</td><td>5</td>"), "delivery days: " + second);
		String details = browser.post(SV + "ProDetailsListServlet", Browser.form(second, SV + "ProDetailsListServlet")).body();
		assertTrue(details.contains("<h1>Spanner " + tag + " k</h1>"));
	}

	@Test
	void putProductsIntoTheCartFromAListAndFromADetailsPage() throws Exception {
		long category = category("Cart " + tag, 0);
		long saw = product("Saw " + tag, category, seller1, "30");
		long file = product("File " + tag, category, seller2, "4");
		// Searching by the tag alone matches exactly the two products of this test, which become
		// rows 0 and 1 of the list.
		String list = browser.post(SV + "ProSearchServlet", "search", "byKey", "keyCode1", tag).body();
		List<String> form = Browser.form(list, SV + "LoadShoppingCartServlet");
		form.addAll(List.of("check0", "Y", "check1", "Y"));
		assertTrue(browser.post(SV + "LoadShoppingCartServlet", form).body().contains("You have successfully added 2 product"));
		assertEquals("30.00", cartPrice(saw));
		assertEquals("4.00", cartPrice(file));
		// The product's delivery days, 5, are copied into the cart row's delive_date.
		assertEquals("5", Db.value("select delive_date from t_shopping where userid = ? and item_id = ?", userID, saw));

		// Adding an item already in the cart makes a second row instead of merging, so the saw has
		// 2 rows and the larger quantity is 3.
		assertTrue(addFromDetails(saw, "3").contains("You have successfully added 1 Products"));
		assertEquals("2", Db.value("select count(*) from t_shopping where userid = ? and item_id = ?", userID, saw));
		assertEquals("3", Db.value("select max(pur_number) from t_shopping where userid = ? and item_id = ?", userID, saw));
	}

	@Test
	void thePriceFollowsTheBuyerLevelAndTheQuantityBreaks() throws Exception {
		long category = category("Price " + tag, 0);
		long drill = product("Drill " + tag, category, seller1, "50");
		long noPrice = product("Plain " + tag, category, seller1, "20");
		// Prices for the drill: 48 for all levels from 1 piece, 40 for all levels from 10, 45 for
		// level G and 30 for level S; buyer1 only ever gets level G.
		price(drill, seller1, "All", 1, "48");
		price(drill, seller1, "All", 10, "40");
		price(drill, seller1, "G" + tag, 1, "45");
		price(drill, seller1, "S" + tag, 1, "30");
		addFromDetails(drill, "1");
		// With no level, none of the four prices applies and the unit price 50 is used.
		assertEquals("50.00", cartPrice(drill), "a buyer without a level pays the market price");

		Db.update("delete from t_shopping where userid = ?", userID);
		level(seller1, "G" + tag);
		addFromDetails(drill, "1");
		// With level G and quantity 1, the candidates are 48 (all levels) and 45 (G), and the
		// lower one, 45, is taken; 30 belongs to S and is ignored.
		assertEquals("45.00", cartPrice(drill), "the lowest price of the level and of all levels");
		addFromDetails(noPrice, "1");
		assertEquals("20.00", cartPrice(noPrice), "a product without prices keeps the market price");

		String cart = browser.post(SV + "ViewShoppingCartServlet").body();
		// Cart rows are numbered in page order, so the drill's row is found by where its name
		// appears.
		int row = cart.indexOf("Drill " + tag) < cart.indexOf("Plain " + tag) ? 0 : 1;
		List<String> form = Browser.set(accept(cart, "saveSubmit", row), "quantity" + row, "10");
		assertTrue(browser.post(SV + "AcceptServlet", form).body().contains("1 cart entries saved."));
		// Saving quantity 10 brings in the all-levels break of 40, lower than 48 and 45, and the
		// cart price is recomputed.
		assertEquals("40.00", cartPrice(drill), "the quantity break of all levels");
	}

	@Test
	void moveToolkitProposalsIntoTheCart() throws Exception {
		long item = product("Grease " + tag, category("Proposals " + tag, 0), seller1, "6");
		// The proposal is inserted directly, and its id is posted back as propID0 so the servlet
		// can find it.
		long proposal = SequenceID.getNextVal1("s_t_proposal.proposal_id");
		Db.update("insert into t_proposal (proposal_id, buyer_id, item_id, unit_code, prop_number, catalog_flag, seller_id, price, valid_flag) "
				+ "values (?, ?, ?, 'PCS', 4, 'Y', ?, 6, 'N')", proposal, buyer, item, seller1);
		// The parameters are those of one toolkit row with index 0: tick, item, quantity, unit,
		// delivery time, seller, price and proposal id.
		String page = browser.post(SV + "LoadToolKitShoppingCart", "FillCart", "FillCart", "check0", "Y", "itemID0", String.valueOf(item),
				"quantity0", "4", "unitCode0", "PCS", "delivTime0", "5", "sellerID0", String.valueOf(seller1), "MKPPrice0", "6",
				"propID0", String.valueOf(proposal)).body();
		assertTrue(page.contains("You have successfully added 1 products"), page);
		assertEquals("4", Db.value("select pur_number from t_shopping where userid = ? and item_id = ?", userID, item));
		// Moving a proposal into the cart deletes it, so the lookup returns no row.
		assertNull(Db.value("select proposal_id from t_proposal where proposal_id = ?", proposal));
	}

	@Test
	void editAndDeleteCartEntries() throws Exception {
		long category = category("Edit " + tag, 0);
		long first = product("Bolt " + tag, category, seller1, "1");
		long second = product("Nut " + tag, category, seller1, "2");
		addFromDetails(first, "1");
		addFromDetails(second, "1");
		String cart = browser.post("/servlet/com.lansalio.marketplace.ViewShoppingCartServlet").body();
		// Both rows are ticked, but a delivery date is given only for row 0.
		List<String> form = accept(cart, "saveSubmit", 0, 1);
		Browser.set(form, "desiredate0", "2030-01-31");
		// Overwrites the value that follows the first Remark name in the form, since names and
		// values alternate.
		form.set(form.indexOf("Remark") + 1, "urgent");
		assertTrue(browser.post(SV + "AcceptServlet", form).body().contains("2 cart entries saved."));
		// Entry 1 is the value of the form's first field, which the queries use as the pcart_id of
		// the first cart row.
		String firstRow = Browser.form(cart, SV + "AcceptServlet").get(1);
		assertEquals("2030-01-31", Db.value("select desire_date from t_shopping where pcart_id = ?", firstRow));
		assertEquals("urgent", Db.value("select remark from t_shopping where pcart_id = ?", firstRow));
		// Exactly one row, the second, keeps a null desire date, so row 0's date is not carried
		// down to row 1.
		assertEquals("1", Db.value("select count(*) from t_shopping where userid = ? and desire_date is null", userID),
				"an empty date is not taken from the row above");

		// Posting the cart page's delete form removes one of the two entries, leaving one.
		String deleted = browser.post(SV + "DeleteShoppingCartServlet", Browser.form(cart, SV + "DeleteShoppingCartServlet")).body();
		assertTrue(deleted.contains("removed from the shopping cart"));
		assertEquals("1", Db.value("select count(*) from t_shopping where userid = ?", userID));
	}

	@Test
	void onlyTheTickedEntriesBecomeRequestsForQuotation() throws Exception {
		long category = category("RFQ " + tag, 0);
		long asked = product("Asked " + tag, category, seller1, "7");
		long kept = product("Kept " + tag, category, seller2, "8");
		addFromDetails(asked, "2");
		addFromDetails(kept, "1");
		String cart = browser.post(SV + "ViewShoppingCartServlet").body();
		int row = cart.indexOf("Asked " + tag) < cart.indexOf("Kept " + tag) ? 0 : 1;
		String page = browser.post(SV + "AcceptServlet", accept(cart, "rfqSubmit", row)).body();
		assertTrue(page.contains("<h1>Requests for quotation created</h1>"), page);
		// RFQs are stored as orders with status 'A'; the newest order overall must be the one for
		// seller1, the only ticked seller.
		String porder = Db.value("select porder_id from t_porder where buyer_id = ? and seller_id = ? and porder_status = 'A' "
				+ "and porder_id = (select max(porder_id) from t_porder)", buyer, seller1);
		assertEquals(String.valueOf(asked), Db.value("select item_id from t_porder_item where porder_id = ?", porder));
		// Quantity 2 at price 7 gives 14.00.
		assertEquals("14.00", Db.value("select tot_cash from t_porder where porder_id = ?", porder));
		// The result page lists the new RFQ by its rfq_id.
		assertTrue(page.contains("<tr><td>" + Db.value("select rfq_id from t_porder where porder_id = ?", porder) + "</td>"));
		// The unticked entry is the only row left in the cart.
		assertEquals(String.valueOf(kept), Db.value("select item_id from t_shopping where userid = ?", userID));
	}

	@Test
	void onlyTheTickedEntriesBecomePurchaseOrders() throws Exception {
		long category = category("PO " + tag, 0);
		long hammer = product("Hammer " + tag, category, seller1, "11");
		long nails = product("Nails " + tag, category, seller2, "3");
		long glue = product("Glue " + tag, category, seller2, "5");
		addFromDetails(hammer, "1");
		addFromDetails(nails, "100");
		addFromDetails(glue, "2");
		String cart = browser.post(SV + "ViewShoppingCartServlet").body();
		List<Integer> ticked = new ArrayList<>();
		// The AcceptServlet form holds six name/value pairs per cart row, so entry 12*row+3 is the
		// value of the row's second field, compared with the glue id; e.g. row 2 reads entry 27.
		for (int row = 0; row < 3; row++)
			if (!Browser.form(cart, SV + "AcceptServlet").get(12 * row + 3).equals(String.valueOf(glue)))
				ticked.add(row);
		// The two rows that are not glue are ticked, and agreeSubmit shows a confirmation listing
		// just those products.
		String accept = browser.post(SV + "AcceptServlet", accept(cart, "agreeSubmit", ticked.get(0), ticked.get(1))).body();
		assertTrue(accept.contains("Hammer " + tag) && accept.contains("Nails " + tag) && !accept.contains("Glue " + tag), accept);

		// The confirmation page's own CreatePOServlet form creates the orders, one per seller.
		String created = browser.post(SV + "CreatePOServlet", Browser.form(accept, SV + "CreatePOServlet")).body();
		assertTrue(created.contains("<h1>Purchase orders created</h1>"), created);
		// The newest new-status ('0') order for seller2 holds only the nails, 100 at 3, i.e.
		// 300.00 in one line, because the glue was not ticked.
		String po = Db.value("select max(porder_id) from t_porder where buyer_id = ? and seller_id = ? and porder_status = '0'", buyer, seller2);
		assertEquals("300.00", Db.value("select tot_cash from t_porder where porder_id = ?", po));
		assertEquals("1", Db.value("select count(*) from t_porder_item where porder_id = ?", po));
		assertTrue(created.contains("seller2 company") && created.contains("seller1 company"));
		// Creating the order sends a mail naming the order id.
		assertTrue(Browser.mailed("PO CREATED, Order ID = " + po));
		assertEquals(String.valueOf(glue), Db.value("select item_id from t_shopping where userid = ?", userID));
	}

	@Test
	void anEmptyCartMakesNoOrder() throws Exception {
		assertTrue(browser.post(SV + "ViewShoppingCartServlet").body().contains("The shopping cart is empty."));
		assertTrue(browser.post(SV + "CreatePOServlet").body().contains("No purchase order was created."));
		// Posting rfqSubmit with no ticked rows reports that nothing was created.
		assertTrue(browser.post(SV + "AcceptServlet", "rfqSubmit", "Go").body().contains("No request for quotation was created."));
	}
}
