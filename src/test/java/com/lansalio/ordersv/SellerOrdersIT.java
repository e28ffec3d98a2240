/*
 * Exercises the seller-side purchase order servlets: answering and rejecting RFQs, searching,
 * approving, rejecting, closing, changing, paying and shipping purchase orders, the sales report
 * and transfer to a distributor. logOn runs before every test, fixing the buyer and seller ids,
 * making two fresh catalogue items, hammer and saw, through Orders and logging seller1 on. Each
 * test seeds t_porder rows with Orders.order, opens a page, scrapes a form with Browser.form, sets
 * fields and posts it. It then checks the page text, the order's columns and, where the servlet
 * sends mail, the mail subject.
 */
package com.lansalio.ordersv;

import static com.lansalio.ordersv.Orders.SV;
import static com.lansalio.ordersv.Orders.column;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The seller's side: RFQ answers, PO search, approval, rejection, changes, payments, shipping and the report. */
class SellerOrdersIT {
	/**
	 * Unique per test instance, so item names like "Hammer " + tag let assertions find this test's
	 * lines on pages shared with other data.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser seller;
	private long buyerID;
	private long sellerID;
	private long hammer;
	private long saw;

	@BeforeEach
	void logOn() throws Exception {
		buyerID = Db.company("buyer1", "0");
		sellerID = Db.company("seller1", "1");
		hammer = Orders.item("Hammer " + tag);
		saw = Orders.item("Saw " + tag);
		seller = new Browser();
		seller.logon("seller1", "seller1");
	}

	/** The seller home's form that posts to the servlet, with the status chosen */
	private List<String> homeForm(String servlet, String status) throws Exception {
		List<String> form = Browser.form(seller.get("/logon/index_seller.jsp").body(), SV + servlet);
		// The status pair is appended to the home form, so the list servlet receives it along with
		// the form's own fields.
		form.addAll(List.of("status", status));
		return form;
	}

	/** Types the values into the fields of that name, one each in page order */
	private static List<String> setEach(List<String> form, String name, String... values) {
		// n counts the matches, so the k-th field of that name gets values[k]; more matching
		// fields than values throws ArrayIndexOutOfBoundsException, and surplus values are
		// ignored.
		for (int i = 0, n = 0; i < form.size(); i += 2)
			if (form.get(i).equals(name))
				form.set(i + 1, values[n++]);
		return form;
	}

	private String detail(long po, int pageNo) throws Exception {
		// Opens an order's detail at a given page of its lines, so tests can reach lines beyond
		// the first page.
		return seller.post(SV + "PorderDetail", "PorderID", String.valueOf(po), "PageNo", String.valueOf(pageNo)).body();
	}

	private String approve(String detail, String... fields) throws Exception {
		List<String> form = Browser.form(detail, SV + "PorderApprove");
		for (int i = 0; i < fields.length; i += 2)
			Browser.set(form, fields[i], fields[i + 1]);
		return seller.post(SV + "PorderApprove", form).body();
	}

	/** The form, posting to the servlet, that holds the text */
	private static List<String> formAt(String page, String text, String servlet) {
		// indexOf finds the text and lastIndexOf walks back to the <form tag before it, so the
		// enclosing form is parsed even when several forms post to the same servlet; if the text
		// is absent, lastIndexOf gets -1 and substring throws.
		return Browser.form(page.substring(page.lastIndexOf("<form", page.indexOf(text))), SV + servlet);
	}

	private String line(String column, long po, int line) throws Exception {
		return Db.value("select " + column + " from t_porder_item where porder_id = ? and porder_lineid = ?", po, line);
	}

	@Test
	void answerAnRfqWithAProFormaInvoiceAndPrintIt() throws Exception {
		long po = Orders.order(buyerID, sellerID, "B", true, hammer, 4, 2.5, saw, 1, 20.0);
		String rfq = Orders.rfqID(po);
		String list = seller.post(SV + "RFQList2", homeForm("RFQList2", "G")).body();
		assertTrue(list.contains("<td>" + rfq + "</td><td>buyer1 company</td>"), list);
		// Cutting the list at this RFQ's row makes Browser.form take that row's RFQDetail form.
		String page = seller.post(SV + "RFQDetail", Browser.form(list.substring(list.indexOf("<td>" + rfq + "</td>")), SV + "RFQDetail")).body();
		// The Price fields come in line order, so the hammer is priced 3 and the saw 18.
		List<String> form = setEach(Browser.form(page, SV + "RFQSellerSave"), "Price", "3", "18");
		Browser.set(Browser.set(Browser.set(form, "TaxRate", "10"), "ShipRate", "12.5"), "ShipDays", "7");
		form.addAll(List.of("PerformanceInvoiceRFQ", "Issue"));
		page = seller.post(SV + "RFQSellerSave", form).body();
		assertTrue(page.contains("Performa Invoice"), page);
		assertEquals("E", column("porder_status", po));
		// 4 × 3 + 1 × 18 = 30; tax of 10 percent gives 33.00, and the ship fee 12.50 makes 45.50.
		assertEquals("45.50", column("tot_cash", po));
		assertEquals("12.50", column("ship_fee", po));
		assertEquals(Db.value("select userid from t_user where usercode = 'seller1'"), column("rfq_approver", po));
		assertTrue(Browser.mailed("Order ID " + po + ": order has been acknowleged"));

		String print = seller.post(SV + "RFQPrint", Browser.form(page, SV + "RFQPrint")).body();
		assertTrue(print.contains("<h1>Request for quotation " + rfq + "</h1>") && print.contains("Saw " + tag), print);
	}

	@Test
	void rejectAnRfqPricedOnItsSecondPage() throws Exception {
		Object[] lines = new Object[33];
		for (int i = 0; i < 33; i += 3) {
			lines[i] = hammer;
			lines[i + 1] = 1;
			lines[i + 2] = 1.0;
		}
		long po = Orders.order(buyerID, sellerID, "B", true, lines);
		String page = seller.post(SV + "RFQDetail", "RFQID", Orders.rfqID(po), "PageNo", "2").body();
		List<String> form = Browser.set(Browser.form(page, SV + "RFQSellerSave"), "Price", "7");
		form.addAll(List.of("RejectRFQ", "Reject"));
		seller.post(SV + "RFQSellerSave", form);
		assertEquals("C", column("porder_status", po));
		assertEquals("7.00", line("price", po, 11));
		assertEquals("1.00", line("price", po, 1));
	}

	@Test
	void searchPurchaseOrdersAndOpenOne() throws Exception {
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 4, 2.5);
		List<String> find = Browser.set(homeForm("PorderList2", "9"), "customerID", "buyer1");
		String list = seller.post(SV + "PorderList2", find).body();
		assertTrue(list.contains("<td>" + po + "</td><td>buyer1 company</td>"), list);
		assertTrue(list.contains("<td>Open</td><td>Incomplete</td>"), list);
		String page = seller.post(SV + "PorderDetail", Browser.form(list.substring(list.indexOf("<td>" + po + "</td>")), SV + "PorderDetail")).body();
		assertTrue(page.contains("<h1>Purchase order " + po + "</h1>") && page.contains("Hammer " + tag), page);

		// Clearing minDate makes the search answer with the date-format message rather than a
		// list.
		Browser.set(find, "minDate", "");
		assertTrue(seller.post(SV + "PorderList2", find).body().contains("Need to input min and max Date in right format"));
	}

	@Test
	void approveAPurchaseOrderWithTaxShipFeeAndShipping() throws Exception {
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 4, 2.5, saw, 1, 20.0);
		List<String> form = setEach(Browser.form(detail(po, 1), SV + "PorderApprove"), "Price", "3", "18");
		// With prices 3 and 18 the lines total 30; 8 percent tax gives 32.40, and the ship fee
		// 12.50 makes tot_cash 44.90.
		Browser.set(Browser.set(form, "TaxRate", "8"), "ShipRate", "12.5");
		form.addAll(List.of("ApproveShipVal", "ApproveShip"));
		String page = seller.post(SV + "PorderApprove", form).body();
		assertTrue(page.contains("Purchase order " + po + " has been approved"), page);
		assertEquals("1", column("porder_status", po));
		assertEquals("R", column("shipping_status", po));
		assertEquals("12.50", column("ship_fee", po));
		assertEquals("44.90", column("tot_cash", po));
		assertEquals("4", line("approv_number", po, 1));
		assertTrue(Browser.mailed("Order ID " + po + ": order has been acknowleged"));
	}

	@Test
	void approveTheLinesOfTheSecondPageAndAPurchaseOrderWithoutLines() throws Exception {
		Object[] lines = new Object[33];
		for (int i = 0; i < 33; i += 3) {
			lines[i] = hammer;
			lines[i + 1] = 1;
			lines[i + 2] = 1.0;
		}
		long po = Orders.order(buyerID, sellerID, "0", false, lines);
		approve(detail(po, 2), "Price", "7");
		assertEquals("7.00", line("price", po, 11));
		assertEquals("1.00", line("price", po, 1));
		assertEquals("7.00", column("tot_cash", po));

		// An order without lines: Orders.order writes no item rows and leaves tot_cash at 0, and
		// approving it with ship rate 9 still succeeds and stores the fee.
		long blank = Orders.order(buyerID, sellerID, "0", true);
		assertTrue(approve(detail(blank, 1), "ShipRate", "9").contains("has been approved"));
		assertEquals("1", column("porder_status", blank));
		assertEquals("9.00", column("ship_fee", blank));
	}

	@Test
	void rejectOrCloseAPurchaseOrder() throws Exception {
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 4, 2.5);
		List<String> form = Browser.set(Browser.form(detail(po, 1), SV + "PorderReject"), "NewRemark", "out of stock");
		assertTrue(seller.post(SV + "PorderReject", form).body().contains("Purchase order " + po + " has been rejected"));
		assertEquals("2", column("porder_status", po));
		// The rejection text is stored after a newline and a bracketed prefix that starts with
		// digits and a comma.
		assertTrue(column("seller_remark", po).matches("\n\\[\\d+,.*\\] - out of stock"));

		// An order in status 1 is closed through the same servlet by adding POClose, which sets
		// status 4.
		long other = Orders.order(buyerID, sellerID, "1", false, hammer, 4, 2.5);
		form = Browser.form(detail(other, 1), SV + "PorderReject");
		form.addAll(List.of("POClose", "Close"));
		assertTrue(seller.post(SV + "PorderReject", form).body().contains("<td>Status</td><td>Closed</td>"));
		assertEquals("4", column("porder_status", other));
	}

	@Test
	void changesChargeBackByPercentThenByAmount() throws Exception {
		long buyer2 = Db.company("buyer2", "0");
		long seller2 = Db.company("seller2", "1");
		// Clears seller2's earlier charge-back rows so only the two inserted here apply: change 1
		// charges 0.1 of the line value, change 2 a fixed 5.
		Db.update("delete from t_charge_back where seller_id = ?", seller2);
		Db.update("insert into t_charge_back values (?, ?, 'CHANGES', 1, 0.1, 0), (?, ?, 'CHANGES', 2, 0, 5)", buyer2, seller2, buyer2, seller2);
		long po = Orders.order(buyer2, seller2, "1", false, hammer, 4, 5.0);
		// The line is 4 × 5.0, with tax rate 0.1 and ship fee 5 added to the order.
		Db.update("update t_porder set tax_rate = 0.1, ship_fee = 5 where porder_id = ?", po);
		seller = new Browser();
		seller.logon("seller2", "seller2");

		String page = seller.post(SV + "PorderChangeSeller", Browser.form(detail(po, 1), SV + "PorderChangeSeller")).body();
		assertTrue(page.contains("Charge for change 1: 0.1 (share of the line value)"), page);
		page = seller.post(SV + "PorderChangeSeller", Browser.set(Browser.form(page, SV + "PorderChangeSeller"), "NewRequest", "6")).body();
		assertEquals("3.00", line("charge_back", po, 1));
		assertEquals("41.30", column("tot_cash", po));

		assertTrue(page.contains("Charge for change 2: 5.0</p>"), page);
		// The second change, price 5, takes the fixed charge 5: (30 + 5) × 1.1 + 5 = 43.50, and
		// both changes are logged in the history table.
		seller.post(SV + "PorderChangeSeller", Browser.set(Browser.form(page, SV + "PorderChangeSeller"), "Price", "5"));
		assertEquals("5.00", line("charge_back", po, 1));
		assertEquals("43.50", column("tot_cash", po));
		assertEquals("2", Db.value("select count(*) from t_porder_item_change_history where porder_id = ?", po));
	}

	@Test
	void keepThePaymentLedgerUntilThePaymentCompletesThePurchaseOrder() throws Exception {
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 4, 2.5);
		// Approving all 4 makes the due amount 4 × 2.5 = 10.0.
		Db.update("update t_porder_item set approv_number = 4 where porder_id = ?", po);
		String page = seller.post(SV + "Porderorderpay", Browser.form(detail(po, 1), SV + "Porderorderpay")).body();
		assertTrue(page.contains("Due 10.0, paid 0.0"), page);
		page = seller.post(SV + "PorderPayItemsSave", Browser.set(Browser.form(page, SV + "PorderPayItemsSave"), "Amount", "3")).body();
		// The first payment form on the page edits the payment just made, so entering 4 replaces 3
		// and the paid total is 4.0, not 7.0.
		page = seller.post(SV + "PorderPayItemsSave", Browser.set(Browser.form(page, SV + "PorderPayItemsSave"), "Amount", "4")).body();
		assertTrue(page.contains("Due 10.0, paid 4.0"), page);
		// The New payment form adds a second payment of 6, bringing paid to the full 10.0.
		List<String> rest = Browser.set(Browser.form(page.substring(page.indexOf("New payment")), SV + "PorderPayItemsSave"), "Amount", "6");
		page = seller.post(SV + "PorderPayItemsSave", Browser.set(rest, "Remark", "rest " + tag)).body();
		assertTrue(page.contains("Due 10.0, paid 10.0") && page.contains("rest " + tag), page);

		// Marking paid sets payment_status P and sends the paid mail; the ledger reopened
		// afterwards still lists the payments but no longer offers Mark paid.
		page = seller.post(SV + "PorderPaidStatusSave", Browser.form(page, SV + "PorderPaidStatusSave")).body();
		assertTrue(page.contains("Status: Paid"), page);
		assertEquals("P", column("payment_status", po));
		assertEquals("10.00", Db.value("select sum(pay_amount) from t_payment_item where po_id = ?", po));
		assertTrue(Browser.mailed("Order ID " + po + ": order has been paid"));
		page = seller.post(SV + "PorderPayItems", Browser.form(detail(po, 1), SV + "PorderPayItems")).body();
		assertTrue(page.contains("rest " + tag) && !page.contains("Mark paid"), page);
	}

	@Test
	void shipAPurchaseOrderPartlyThenInFull() throws Exception {
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 4, 2.5);
		// Shipping status R and approved quantity 4 put the order on the ship list for status R.
		Db.update("update t_porder set shipping_status = 'R' where porder_id = ?", po);
		Db.update("update t_porder_item set approv_number = 4 where porder_id = ?", po);
		String list = seller.post(SV + "ShipList", homeForm("ShipList", "R")).body();
		assertTrue(list.contains("<td>" + po + "</td><td>buyer1 company</td>"), list);
		String page = seller.post(SV + "PorderShip", Browser.form(list.substring(list.indexOf("<td>" + po + "</td>")), SV + "PorderShip")).body();

		// The first PorderShip form holds the shipment header; courier, tracking number and date
		// are saved before any line ships.
		List<String> master = Browser.set(Browser.form(page, SV + "PorderShip"), "Courier", "DHL");
		Browser.set(Browser.set(master, "TrackingNo", "T" + tag), "ShipDate", "2024-03-04");
		page = seller.post(SV + "PorderShip", master).body();
		assertEquals("T" + tag, column("tracking_no", po));
		// The form after "Ship a line" ships a line; shipping 3 of 4 leaves shipping_status at R.
		int lines = page.indexOf("Ship a line");
		page = seller.post(SV + "PorderShip", Browser.set(Browser.form(page.substring(lines), SV + "PorderShip"), "Amount", "3")).body();
		assertTrue(page.contains("<td>4</td><td>4</td><td>3</td>"), page);
		assertEquals("R", column("shipping_status", po));

		// The form under "Shipment lines" edits the existing shipment line, raising it to 4
		// instead of adding another.
		List<String> update = Browser.form(page.substring(page.indexOf("Shipment lines")), SV + "PorderShip");
		page = seller.post(SV + "PorderShip", Browser.set(update, "Amount", "4")).body();
		assertEquals("4", Db.value("select ship_amount from t_shipment_item where po_id = ?", po));
		// Marking the order shipped sets shipping_status S and sends the shipped mail.
		page = seller.post(SV + "PorderShip", formAt(page, "Mark the order shipped", "PorderShip")).body();
		assertEquals("S", column("shipping_status", po));
		assertTrue(Browser.mailed("Order ID " + po + ": order has been marked Shipped"));
		String print = seller.post(SV + "ShipPrint", Browser.form(page, SV + "ShipPrint")).body();
		assertTrue(print.contains("tracking T" + tag) && print.contains("Hammer " + tag), print);
	}

	@Test
	void theShipperConfirmsAShipmentLine() throws Exception {
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 2, 2.5);
		Db.update("update t_porder_item set approv_number = 2 where porder_id = ?", po);
		String page = seller.post(SV + "PorderShipShipper", "PorderID", String.valueOf(po)).body();
		// The "Ship a line" form creates a shipment line whose shipped column stays null until the
		// "Gone out" form confirms it.
		page = seller.post(SV + "PorderShipShipper", Browser.form(page.substring(page.indexOf("Ship a line")), SV + "PorderShipShipper")).body();
		assertEquals(null, Db.value("select shipped from t_shipment_item where po_id = ?", po));
		page = seller.post(SV + "PorderShipShipper", formAt(page, "Gone out", "PorderShipShipper")).body();
		assertEquals("Y", Db.value("select shipped from t_shipment_item where po_id = ?", po));
		assertFalse(page.contains("Gone out"), page);
	}

	@Test
	void theReportCountsRfqsOrdersShipmentsAndRevenue() throws Exception {
		// A fresh buyer, so the report counts only the three orders made here.
		long buyer = SequenceID.getNextVal1("t_buyer.buyer_id");
		Db.update("insert into t_buyer (buyer_id, name, buyer_code) values (?, ?, ?)", buyer, "Report " + tag, "R" + tag);
		long closed = Orders.order(buyer, sellerID, "4", false, hammer, 10, 10.0);
		long pending = Orders.order(buyer, sellerID, "1", false, hammer, 4, 10.0, saw, 1, 5.0);
		Orders.order(buyer, sellerID, "E", true, saw, 3, 10.0);
		// Closed order 10 × 10.0 = 100, pending 4 × 10.0 + 1 × 5.0 = 45, and the status E order
		// counts as the one RFQ; setting both orders to S gives two shipped orders.
		Db.update("update t_porder set shipping_status = 'S' where porder_id in (?, ?)", closed, pending);
		List<String> form = Browser.set(Browser.form(seller.get("/logon/index_seller.jsp").body(), SV + "ReportSearch"), "BuyerID", String.valueOf(buyer));
		String page = seller.post(SV + "ReportSearch", form).body();
		assertTrue(page.contains("<td>RFQs</td><td>1</td>") && page.contains("<td>Closed orders</td><td>1</td>"), page);
		assertTrue(page.contains("<td>Closed order revenue</td><td>100.0</td>") && page.contains("<td>Pending orders</td><td>1</td>"), page);
		assertTrue(page.contains("<td>Pending order revenue</td><td>45.0</td>") && page.contains("<td>Shipped orders</td><td>2</td>"), page);

		// Filtering by the saw gives 5 from the pending order plus 3 × 10 from the RFQ, 35, and no
		// closed order, which holds only hammers.
		form = Browser.set(Browser.form(page, SV + "ReportSearch"), "ProductID", String.valueOf(saw));
		form.addAll(List.of("Category", "0", "BranchSales", "0"));
		page = seller.post(SV + "ReportSearch", form).body();
		assertTrue(page.contains("<td>Product revenue</td><td>35.0</td>") && page.contains("<td>Closed orders</td><td>0</td>"), page);
	}

	@Test
	void transferAPurchaseOrderToADistributor() throws Exception {
		long distributor = Db.company("buyer2", "0");
		// buyer2 is made a reseller of seller1 through a level with resale Y, so the transfer list
		// offers it, while buyer1, without such a level, is left out.
		Db.update("insert into t_level_define (seller_id, level_code, description, resale) values (?, ?, 'Reseller', 'Y')", sellerID, "R" + tag);
		Db.update("insert into t_buyer_type (seller_id, buyer_id, level_code) values (?, ?, ?)", sellerID, distributor, "R" + tag);
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 2, 5.0);
		String list = seller.post("/servlet/com.lansalio.sellersv.PorderTransfer",
				Browser.form(detail(po, 1), "/servlet/com.lansalio.sellersv.PorderTransfer")).body();
		assertTrue(list.contains("<td>buyer2 company</td>"), list);
		assertFalse(list.contains("<td>buyer1 company</td>"), list);
		// Posting buyer2's row transfers the order, setting porder_status 8 and distributor_id to
		// buyer2.
		String page = seller.post("/servlet/com.lansalio.sellersv.PorderTransfer1",
				Browser.form(list.substring(list.indexOf("<td>" + distributor + "</td>")), "/servlet/com.lansalio.sellersv.PorderTransfer1")).body();
		assertTrue(page.contains("<h1>Purchase order " + po + "</h1>"), page);
		assertEquals("8 " + distributor, column("concat(porder_status, ' ', distributor_id)", po));
	}
}
