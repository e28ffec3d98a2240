/*
 * Drives the buyer's purchase proposal pages as buyer1, checking the returned HTML and the rows in
 * t_proposal and the purchase order tables. The static import of StockRows supplies SV, type,
 * item, proposal and add, which the tests combine with direct inserts; setup creates a product
 * type named with the instance's tag and keeps the buyer home page as the source of forms. Each
 * test builds its own items, stock rows or proposals before driving a page.
 */
package com.lansalio.toolkit.proposal;

import static com.lansalio.toolkit.stock.StockRows.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The buyer's purchase proposals: adding toolkit products, recalculating from stock, printing, turning them into POs. */
class ProposalIT {
	/**
	 * Prefix of the proposal servlets; SV from the static import serves the search page.
	 */
	private static final String PV = "/servlet/com.lansalio.toolkit.proposal.";
	private final String tag = Long.toString(System.nanoTime(), 36);
	private long buyer, seller, type;
	private Browser browser;
	private String home;

	@BeforeEach
	void logOn() throws Exception {
		buyer = Db.company("buyer1", "0");
		seller = Db.company("seller1", "1");
		type = type("Type " + tag);
		browser = new Browser();
		browser.logon("buyer1", "buyer1");
		home = browser.get("/logon/index_buyer.jsp").body();
	}

	/**
	 * Posts the given name and value list and returns only the body.
	 */
	private String post(String path, List<String> form) throws Exception {
		return browser.post(path, form).body();
	}

	/** The proposals page of the type, through the home's form and the page's search form */
	private String proposals() throws Exception {
		// Two steps: the home form opens the proposal search page, whose own search form is posted
		// again with proType set to this test's type.
		String page = post(SV + "SearchProposalServlet", Browser.form(home, SV + "SearchProposalServlet"));
		return post(SV + "SearchProposalServlet", Browser.set(Browser.form(page, SV + "SearchProposalServlet"), "proType", "" + type));
	}

	@Test
	void addToolkitProductsToTheProposals() throws Exception {
		long item = item(buyer, seller, type, "Clamp " + tag);
		String page = post(PV + "InvokeSearchPage", Browser.form(home, PV + "InvokeSearchPage"));
		page = post(PV + "SearchProForProposal", Browser.set(Browser.form(page, PV + "SearchProForProposal"), "primKey", "Clamp " + tag));
		assertTrue(page.contains("Clamp " + tag), page);
		// check0 ticks the first found row, and quantity0 sets its amount to 7.
		List<String> form = Browser.set(add(Browser.form(page, PV + "AddProToProposalSvt"), "check0", "Y"), "quantity0", "7");
		assertTrue(post(PV + "AddProToProposalSvt", form).contains("You have successfully added 1 products"));
		assertEquals("7", Db.value("select prop_number from t_proposal where item_id = ? and buyer_id = ?", item, buyer));
		assertEquals("12.50", Db.value("select price from t_proposal where item_id = ?", item));
		assertEquals("N", Db.value("select catalog_flag from t_proposal where item_id = ?", item));
		// The proposal must be tied to the seller the item was created for.
		assertEquals("" + seller, Db.value("select seller_id from t_proposal where item_id = ?", item));
	}

	@Test
	void recalculateTheProposalsFromStock() throws Exception {
		long item = item(buyer, seller, type, "Spring " + tag);
		// wrap_qty 3 makes the proposed amount a multiple of 3.
		Db.update("update t_tool_item_master set wrap_qty = 3 where item_id = ?", item);
		// One on hand, with recorder_qty 5, stock_batch 12 and stock_nadir 2, so recalculation
		// must propose this item.
		Db.update("insert into t_inventory_main (item_id, buyer_id, on_hand, safe_store, recorder_qty, stock_batch, stock_nadir) "
				+ "values (?, ?, 1, 0, 5, 12, 2)", item, buyer);
		String page = post(PV + "CaculateAgainSvt", Browser.form(home, PV + "CaculateAgainSvt"));
		assertTrue(page.contains("Recalculation Finished"), page);
		// (12 - 2) in whole packs of 3
		assertEquals("9", Db.value("select prop_number from t_proposal where item_id = ?", item));
		assertEquals("12.50", Db.value("select price from t_proposal where item_id = ?", item));
	}

	@Test
	void printTheProposals() throws Exception {
		proposal(buyer, item(buyer, seller, type, "Valve " + tag), seller, 4);
		String page = proposals();
		// The print form on the proposals page lists the proposals of the type.
		page = post(PV + "PrintAllProposalSvt", Browser.form(page, PV + "PrintAllProposalSvt"));
		assertTrue(page.contains("<td>Valve " + tag + "</td><td>Spec Valve " + tag + "</td>"), page);
	}

	@Test
	void turnProposalsIntoPurchaseOrders() throws Exception {
		long first = item(buyer, seller, type, "Chain " + tag);
		long second = item(buyer, seller, type, "Sprocket " + tag);
		// Both items start with nothing on hand.
		Db.update("insert into t_inventory_main (item_id, buyer_id, on_hand) values (?, ?, 0), (?, ?, 0)", first, buyer, second, buyer);
		long one = proposal(buyer, first, seller, 4);
		long two = proposal(buyer, second, seller, 6);
		List<String> form = Browser.form(proposals(), PV + "CreatePOForProposalSvt");
		// Ticks both listed proposals, rows 0 and 1.
		add(add(form, "check0", "Y"), "check1", "Y");
		String page = post(PV + "CreatePOForProposalSvt", form);
		// The newest order holding the first item is taken as the one created, and it must also
		// hold the second item.
		String po = Db.value("select max(porder_id) from t_porder_item where item_id = ?", first);
		assertTrue(page.contains(po), page);
		assertEquals(po, Db.value("select max(porder_id) from t_porder_item where item_id = ?", second));
		assertEquals("6", Db.value("select shopping_number from t_porder_item where item_id = ? and porder_id = ?", second, po));
		// One query joins buyer, seller, mkp and status into a single string: for buyer 5 and
		// seller 7 it would read "5 7 N 0".
		assertEquals(buyer + " " + seller + " N 0", Db.value("select concat(buyer_id, ' ', seller_id, ' ', mkp, ' ', porder_status) from t_porder where porder_id = ?", po));
		// Once turned into an order, both proposals must be gone.
		assertEquals("0", Db.value("select count(*) from t_proposal where proposal_id in (?, ?)", one, two));
	}
}
