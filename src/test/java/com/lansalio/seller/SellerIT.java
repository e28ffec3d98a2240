/*
 * Drives the seller's pages over HTTP as the logged-on seller1 and checks each outcome both in the
 * returned HTML and in the tables behind it. Each test instance gets its own base-36 tag from the
 * nanosecond clock, added to every type, branch and item name it creates, so names from different
 * runs do not clash and cleanup can find them with a LIKE pattern. Setup clears the buyer's type
 * and salesman rows before the browser logs on, and the same cleanup runs again after each test.
 * Most steps post a form taken from the previous page, so each request depends on the page before
 * it.
 */
package com.lansalio.seller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The seller's buyer types, branches and buyers, and the seller acting on behalf of a buyer. */
class SellerIT {
	/**
	 * Prefix of the seller servlets; each request adds a class name such as MaintainBuyerType.
	 */
	private static final String SV = "/servlet/com.lansalio.seller.";
	private static final String LOGON = "/servlet/com.lansalio.logon.";
	/**
	 * JUnit creates a new instance for each test by default, so each test has its own tag.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private long seller, buyer;
	private Browser browser;
	private String home;

	/**
	 * The seller and buyer ids are fetched before the cleanup runs, because its deletes are keyed
	 * on the buyer id.
	 */
	@BeforeEach
	void logOn() throws Exception {
		seller = Db.company("seller1", "1");
		buyer = Db.company("buyer2", "0");
		// Run before the test as well as after it, so t_buyer_type and t_buyer_sales rows left for
		// buyer2 by an aborted run do not change what the test sees.
		dropTheBuyersTypeAndSalesman();
		browser = new Browser();
		browser.logon("seller1", "seller1");
		// The seller home page is kept as the source of the forms that open each maintenance page.
		home = browser.get("/logon/index_seller.jsp").body();
	}

	@AfterEach
	void dropTheBuyersTypeAndSalesman() throws Exception {
		Db.update("delete from t_buyer_type where buyer_id = ?", buyer);
		Db.update("delete from t_buyer_sales where buyer_id = ?", buyer);
		// Matches every level code ending in this instance's tag, for example T, U, V, W, X or Y
		// plus the tag, whichever the test created.
		Db.update("delete from t_level_define where level_code like ?", "%" + tag);
	}

	/**
	 * Opens the buyer type page, fills its add form with the code and a description of "Level "
	 * plus the code, and returns the page the add servlet answers with.
	 */
	private String addType(String type) throws Exception {
		String types = browser.post(SV + "MaintainBuyerType").body();
		List<String> form = Browser.set(Browser.form(types, SV + "AddNewBuyerType"), "newType", type);
		Browser.set(form, "description", "Level " + type);
		return browser.post(SV + "AddNewBuyerType", form).body();
	}

	@Test
	void addAndChangeABuyerType() throws Exception {
		assertTrue(addType("T" + tag).contains("Successfully added new buyer type"));
		String types = browser.post(SV + "MaintainBuyerType", Browser.form(home, SV + "MaintainBuyerType")).body();
		// A new type shows its code, its description and N in the resale column.
		assertTrue(types.contains("<tr><td>T" + tag + "</td><td>Level T" + tag + "</td><td>N</td>"), types);
		// Cutting the page at the new type's code makes the form taken next the details form of
		// that row rather than of an earlier type.
		String details = browser.post(SV + "BuyerTypeDetails", Browser.form(types.substring(types.indexOf("T" + tag)), SV + "BuyerTypeDetails")).body();
		List<String> form = Browser.set(Browser.form(details, SV + "ModifyBuyerType"), "newType", "U" + tag);
		Browser.set(form, "reSale", "Y");
		assertTrue(browser.post(SV + "ModifyBuyerType", form).body().contains("Successfully modified buyer type"));
		assertEquals("Y", Db.value("select resale from t_level_define where seller_id = ? and level_code = ?", seller, "U" + tag));

		// Posted straight with the type code, without a form from the page.
		browser.post(SV + "DeleteBuyerType", "buyerType", "U" + tag);
		assertNull(Db.value("select level_code from t_level_define where seller_id = ? and level_code = ?", seller, "U" + tag));
	}

	@Test
	void aBuyerTypeInUseKeepsItsBuyersAndPricesWhenRenamed() throws Exception {
		// The type is then used by a buyer and by a price row, both inserted directly, to check
		// that the rename carries over to both tables.
		addType("V" + tag);
		Db.update("insert into t_buyer_type (seller_id, buyer_id, level_code) values (?, ?, ?)", seller, buyer, "V" + tag);
		long price = SequenceID.getNextVal1("t_price.price_id");
		Db.update("insert into t_price (price_id, item_id, seller_id, level_code, minimum_qty, units_price) values (?, 1, ?, ?, 1, 9)", price, seller, "V" + tag);
		browser.post(SV + "ModifyBuyerType", "oldType", "V" + tag, "newType", "W" + tag, "description", "Renamed", "reSale", "N");
		assertEquals("W" + tag, Db.value("select level_code from t_buyer_type where seller_id = ? and buyer_id = ?", seller, buyer));
		assertEquals("W" + tag, Db.value("select level_code from t_price where price_id = ?", price));
	}

	@Test
	void addABranchAndDeleteItOnlyWithoutStaff() throws Exception {
		String branches = browser.post(SV + "MaintainBranches", Browser.form(home, SV + "MaintainBranches")).body();
		String added = browser.post(SV + "MaintainBranches", Browser.set(Browser.form(branches, SV + "MaintainBranches"), "BranchName", "North " + tag)).body();
		String id = Db.value("select id from t_branch where company_id = ? and name = ?", seller, "North " + tag);
		assertTrue(added.contains("<tr><td>" + id + "</td><td>North " + tag + "</td>"), added);
		// The try block moves seller1 onto the new branch; the finally block moves it off again
		// even if an assertion fails, since the delete below is expected to succeed only for a
		// branch without staff.
		try {
			Db.update("update t_user set branch_id = ? where usercode = 'seller1'", id);
			String staffed = browser.post(SV + "MaintainBranches").body();
			// A staffed branch lists its staff after the name, here " - ," for seller1.
			assertTrue(staffed.contains("<td>North " + tag + " - ,</td>"), staffed);
			assertTrue(browser.post(SV + "MaintainBranches", "BranchDelete", "BranchDelete", "BranchID", id).body().contains("This branch has staff belonging to it"));
		} finally {
			Db.update("update t_user set branch_id = null where usercode = 'seller1'");
		}
		// Cutting the page at the branch name picks the form of that row, which is posted to
		// delete the branch.
		String deleted = browser.post(SV + "MaintainBranches", Browser.form(added.substring(added.indexOf("North " + tag)), SV + "MaintainBranches")).body();
		assertFalse(deleted.contains("North " + tag));
		assertNull(Db.value("select id from t_branch where id = ?", id));
	}

	@Test
	void findABuyerAndAssignItsTypeAndSalesman() throws Exception {
		addType("X" + tag);
		addType("Y" + tag);
		Db.update("update t_buyer set city = 'Derby' where buyer_id = ?", buyer);
		List<String> search = Browser.set(Browser.form(home, LOGON + "BuyerInformation"), "buyername", "buyer2");
		// The home form lacks the buyertype field, so it is added empty to search by name only.
		search.addAll(List.of("buyertype", ""));
		String found = browser.post(LOGON + "BuyerInformation", search).body();
		assertTrue(found.contains("<td>" + buyer + "</td><td>buyer2 company</td>"), found);

		String details = browser.post(LOGON + "BuyerDetailInfo", Browser.form(found.substring(found.indexOf("<td>" + buyer + "</td>")), LOGON + "BuyerDetailInfo")).body();
		assertTrue(details.contains("<h1>Buyer buyer2 company</h1>"));
		// The userid of seller1 serves as the salesman assigned to the buyer.
		String salesman = Db.value("select userid from t_user where usercode = 'seller1'");
		List<String> form = Browser.form(details, LOGON + "BuyerInoformationUpdate");
		form.addAll(List.of("buyertypeselect", "X" + tag, "buyerSales", salesman));
		String updated = browser.post(LOGON + "BuyerInoformationUpdate", form).body();
		assertTrue(updated.contains("<td>Derby</td>") && updated.contains("<td>X" + tag + "</td>"), updated);
		assertEquals(salesman, Db.value("select sales_id from t_buyer_sales where buyer_id = ? and seller_id = ?", buyer, seller));

		// The details page is now opened directly by buyer id.
		details = browser.post(LOGON + "BuyerDetailInfo", "buyerid", String.valueOf(buyer)).body();
		form = Browser.form(details, LOGON + "BuyerInoformationUpdate");
		assertTrue(form.contains("false"), "the buyer has a type now");
		// An empty buyerSales removes the salesman, which the null check below confirms.
		form.addAll(List.of("buyertypeselect", "Y" + tag, "buyerSales", ""));
		browser.post(LOGON + "BuyerInoformationUpdate", form);
		assertEquals("Y" + tag, Db.value("select level_code from t_buyer_type where buyer_id = ? and seller_id = ?", buyer, seller));
		assertNull(Db.value("select sales_id from t_buyer_sales where buyer_id = ? and seller_id = ?", buyer, seller));

		// All four filters at once must still find exactly one buyer, with the city given in lower
		// case against the stored Derby.
		String byAll = browser.post(LOGON + "BuyerInformation", "buyertype", "Y" + tag, "buyercode", String.valueOf(buyer),
				"buyername", "buyer2", "buyercity", "derby").body();
		assertTrue(byAll.contains("<h1>Buyers (1)</h1>"), byAll);
	}

	@Test
	void actOnBehalfOfBuyersSeeingOnlyTheOwnProducts() throws Exception {
		for (String supplier : new String[] { "seller1", "seller2" }) {
			// One item per supplier, named with the tag and the supplier code, so the search below
			// can tell which seller's products appear.
			long item = SequenceID.getNextVal1("item_master.item_id");
			Db.update("insert into ct_item_master (item_id, item_name, unit_price, web_valid_status) values (?, ?, 1, 'Y')", item, "Oil " + tag + " " + supplier);
			Db.update("insert into t_supplier_item (seller_id, item_id) values (?, ?)", Db.company(supplier, "1"), item);
		}
		String found = browser.post(LOGON + "BuyerInformation", "buyertype", "", "buyercode", String.valueOf(buyer), "buyername", "", "buyercity", "").body();
		String buyerHome = browser.post(SV + "GoBuyerMenu", Browser.form(found, SV + "GoBuyerMenu")).body();
		assertTrue(buyerHome.contains("/servlet/com.lansalio.marketplace.ProSearchServlet"), buyerHome);
		// The second pass switches to buyer1 by posting its id to GoBuyerMenu, so the check covers
		// both buyers.
		for (String otherBuyer : new String[] { String.valueOf(buyer), String.valueOf(Db.company("buyer1", "0")) }) {
			browser.post(SV + "GoBuyerMenu", "BuyerID", otherBuyer);
			String products = browser.post("/servlet/com.lansalio.marketplace.ProSearchServlet", "search", "byKey", "keyCode1", "oil " + tag).body();
			// Acting for either buyer, the key search must return seller1's item and not
			// seller2's.
			assertTrue(products.contains("Oil " + tag + " seller1") && !products.contains("Oil " + tag + " seller2"), products);
		}
	}
}
