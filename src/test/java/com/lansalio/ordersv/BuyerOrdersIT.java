/*
 * Tests of the buyer's RFQ and purchase-order pages, from the buyer home through search lists,
 * display pages and the save, change, payment and shipment servlets. Orders are created directly
 * by the Orders helper, and their columns are read back with Orders.column. Search pages are
 * reached through homeForm, which picks the right form from the buyer home; a purchase order's
 * display page is opened by open. The assertions follow porder_status through its codes: A saved
 * RFQ, B submitted, D deleted RFQ, E pro-forma, 0 and 1 purchase orders, and 3 deleted. Entered
 * remarks are appended to the stored "first" on a new line, after a bracketed prefix.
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

/** The buyer's RFQs and purchase orders: from the buyer home through the RFQ, pro-forma, PO, payment, change and shipment pages. */
class BuyerOrdersIT {
	/**
	 * Prefix of the toolkit order servlets, which the last address and delete steps use alongside
	 * the SV pages.
	 */
	private static final String TK = "/servlet/com.lansalio.toolkit.pordersv.";
	/**
	 * Per-instance suffix that keeps item names and remarks unique, so lookups by name find this
	 * test's rows only.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	/**
	 * buyer1's logged-on session.
	 */
	private Browser buyer;
	private long buyerID;
	private long sellerID;
	private long hammer;

	@BeforeEach
	void logOn() throws Exception {
		buyerID = Db.company("buyer1", "0");
		sellerID = Db.company("seller1", "1");
		// Every test gets a freshly named hammer item to order.
		hammer = Orders.item("Hammer " + tag);
		buyer = new Browser();
		buyer.logon("buyer1", "buyer1");
	}

	/** The form of the buyer home that posts to the servlet and holds the field */
	private List<String> homeForm(String servlet, String field) throws Exception {
		String home = buyer.get("/logon/index_buyer.jsp").body();
		// The home page can hold several forms posting to the same servlet. While the field's next
		// occurrence lies beyond the current form's closing tag, the search moves on to the next
		// form with that action. For example, if the first RFQList1 form lacks NewRFQ, the second
		// one is taken.
		String action = "action=\"" + SV + servlet + "\"";
		int at = home.indexOf(action);
		while (home.indexOf("name=\"" + field + "\"", at) > home.indexOf("</form>", at))
			at = home.indexOf(action, at + 1);
		// Cutting the page at the chosen form makes Browser.form return that form rather than an
		// earlier one with the same action.
		return Browser.form(home.substring(at), SV + servlet);
	}

	private String open(long po) throws Exception {
		// Opens page 1 of the order's display by posting its id directly, skipping the search
		// list.
		return buyer.post(SV + "PorderDisp1", "PorderID", String.valueOf(po), "PageNo", "1").body();
	}

	@Test
	void startABlankRfqToAChosenSeller() throws Exception {
		String page = buyer.post(SV + "RFQList1", homeForm("RFQList1", "NewRFQ")).body();
		assertTrue(page.contains(">seller1 company</option>"), page);
		List<String> form = Browser.set(Browser.form(page, SV + "RFQSave"), "NewRemark", "Ten hammers " + tag);
		// The chosen seller is sent as an extra SellerID pair with seller1's id.
		form.addAll(List.of("SellerID", String.valueOf(sellerID)));
		page = buyer.post(SV + "RFQSave", form).body();
		assertTrue(page.contains("Ten hammers " + tag), page);
		// The leading wildcard lets the match succeed even when text is stored before the entered
		// remark.
		long po = Long.parseLong(Db.value("select porder_id from t_porder where remark like ?", "%Ten hammers " + tag));
		assertEquals("A", column("porder_status", po));
		assertEquals(String.valueOf(sellerID), column("seller_id", po));
		assertTrue(page.contains("<h1>Request for quotation " + Orders.rfqID(po) + "</h1>"));
	}

	@Test
	void saveSubmitAndDeleteAnRfq() throws Exception {
		// An RFQ in status A with 4 hammers at 2.5.
		long po = Orders.order(buyerID, sellerID, "A", true, hammer, 4, 2.5);
		List<String> find = Browser.set(homeForm("RFQList1", "RFQID"), "RFQID", Orders.rfqID(po));
		find.addAll(List.of("Status", "G"));
		String list = buyer.post(SV + "RFQList1", find).body();
		assertTrue(list.contains("<td>" + Orders.rfqID(po) + "</td>"), list);
		String page = buyer.post(SV + "RFQDisp1", Browser.form(list, SV + "RFQDisp1")).body();
		assertTrue(page.contains("Hammer " + tag), page);

		List<String> form = Browser.set(Browser.form(page, SV + "RFQSave"), "SellerOrderCode", "CPO" + tag);
		Browser.set(form, "NewRemark", "urgent");
		// The name of the appended button picks the action: SaveRFQ keeps the RFQ in status A
		// while storing the code and remark.
		form.addAll(List.of("SaveRFQ", "Save"));
		page = buyer.post(SV + "RFQSave", form).body();
		assertEquals("A", column("porder_status", po));
		assertEquals("CPO" + tag, column("seller_order_code", po));
		// The new remark is appended under the existing "first" on its own line, after a bracketed
		// prefix that starts with digits.
		assertTrue(column("remark", po).matches("first\n\\[\\d+,.*\\] - urgent"), column("remark", po));

		// Each step takes the form from the page just returned, so it carries the RFQ's current
		// state.
		form = Browser.form(page, SV + "RFQSave");
		form.addAll(List.of("SubmitRFQ", "Submit"));
		page = buyer.post(SV + "RFQSave", form).body();
		assertEquals("B", column("porder_status", po));
		assertTrue(page.contains("Submitted"));

		form = Browser.form(page, SV + "RFQSave");
		form.addAll(List.of("DeleteRFQ", "Delete"));
		buyer.post(SV + "RFQSave", form);
		assertEquals("D", column("porder_status", po));
	}

	@Test
	void aDateRangeWithOneEndMissingIsRefused() throws Exception {
		// Blanking one end of the date range gives each list servlet its own refusal message.
		List<String> rfqs = Browser.set(homeForm("RFQList1", "RFQID"), "DateMin", "");
		rfqs.addAll(List.of("Status", "G"));
		assertTrue(buyer.post(SV + "RFQList1", rfqs).body().contains("Please input Date search range"));
		List<String> invoices = Browser.set(homeForm("PerformanceInvoiceList1", "RFQID"), "DateMax", "");
		assertTrue(buyer.post(SV + "PerformanceInvoiceList1", invoices).body().contains("Please enter Search Date range"));
		List<String> pos = Browser.set(homeForm("PorderList1", "PorderID"), "DateMax", "");
		pos.addAll(List.of("Status", "9"));
		assertTrue(buyer.post(SV + "PorderList1", pos).body().contains("Please input start and end search date"));
		// Both ends are given, but month 13 and day 45 are not a valid date, which triggers the
		// format message instead.
		Browser.set(Browser.set(pos, "DateMin", "2020-01-01"), "DateMax", "2020-13-45");
		assertTrue(buyer.post(SV + "PorderList1", pos).body().contains("Please input date in correct format"));
	}

	@Test
	void convertAProFormaInvoiceIntoAPurchaseOrder() throws Exception {
		long po = Orders.order(buyerID, sellerID, "E", true, hammer, 2, 10.0);
		String rfq = Orders.rfqID(po);
		List<String> find = Browser.set(homeForm("PerformanceInvoiceList1", "RFQID"), "RFQID", rfq);
		String list = buyer.post(SV + "PerformanceInvoiceList1", find).body();
		assertTrue(list.contains("Performa Invoice"), list);
		String page = buyer.post(SV + "PerformanceInvoiceDisp1", Browser.form(list, SV + "PerformanceInvoiceDisp1")).body();
		assertTrue(page.contains("<h1>Pro-forma invoice for RFQ " + rfq + "</h1>"), page);
		List<String> form = Browser.form(page, SV + "PerformanceInvoiceSave");
		// Converting the pro-forma turns the same row into a purchase order: status 0, listed
		// under its porder_id, and announced by mail.
		form.addAll(List.of("ConvertRFQ", "Convert"));
		page = buyer.post(SV + "PerformanceInvoiceSave", form).body();
		assertTrue(page.contains("<td>" + po + "</td>"), page);
		assertEquals("0", column("porder_status", po));
		assertTrue(Browser.mailed("Order ID " + po + ": purchase order has been converted from RFQ id= " + rfq));
	}

	@Test
	void findOpenAndPrintAPurchaseOrderInEachPageSet() throws Exception {
		long saw = Orders.item("Saw " + tag);
		// Two lines, 3 hammers at 4.0 and 1 saw at 20.0, make a total of 12 + 20 = 32.00, the
		// figure the print page must show.
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 3, 4.0, saw, 1, 20.0);
		// Each pair is a search servlet and the display servlet that its result list links to; the
		// same order must be found and shown through all three pairs.
		String[][] pageSets = { { "PorderList1", "PorderDisp1" }, { "PorderList", "PorderDisp" }, { "PorderSearch", "PorderDisp2" } };
		for (String[] pages : pageSets) {
			List<String> find = Browser.set(homeForm(pages[0], "PorderID"), "PorderID", String.valueOf(po));
			find.addAll(List.of("Status", "9"));
			String list = buyer.post(SV + pages[0], find).body();
			assertTrue(list.contains("<td>" + po + "</td>"), list);
			// The list shows the order as Open and Incomplete.
			assertTrue(list.contains("<td>Open</td><td>Incomplete</td>"), list);
			String page = buyer.post(SV + pages[1], Browser.form(list, SV + pages[1])).body();
			assertTrue(page.contains("<h1>Purchase order " + po + "</h1>"), page);
			assertTrue(page.contains("Hammer " + tag) && page.contains("Saw " + tag), page);
		}
		String print = buyer.post(SV + "PorderPrint", Browser.form(open(po), SV + "PorderPrint")).body();
		assertTrue(print.contains("Saw " + tag) && print.contains("32.00"), print);
	}

	@Test
	void editTheContactTheAddressesAndTheRemark() throws Exception {
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 1, 4.0);
		List<String> form = Browser.form(open(po), SV + "AddressSave");
		Browser.set(form, "FirstName", "Ann");
		Browser.set(form, "InvoiceCity", "Hull");
		Browser.set(form, "ShipCity", "Bath");
		Browser.set(form, "NewRemark", "ring first");
		String page = buyer.post(SV + "AddressSave", form).body();
		assertTrue(page.contains("Hull") && page.contains("Bath"), page);
		assertEquals("Ann", column("first_name", po));
		assertTrue(column("remark", po).matches("first\n\\[\\d+,.*\\] - ring first"));

		// The invoice and ship addresses also have their own pages, whose save servlets answer
		// with the bare text "Save Success".
		page = buyer.post(SV + "InvoiceAddressDisp", Browser.form(open(po), SV + "InvoiceAddressDisp")).body();
		form = Browser.set(Browser.form(page, SV + "InvoiceAddressSave"), "City", "Wick");
		assertEquals("Save Success", buyer.post(SV + "InvoiceAddressSave", form).body());
		page = buyer.post(SV + "ShipAddressDisp", Browser.form(open(po), SV + "ShipAddressDisp")).body();
		form = Browser.set(Browser.form(page, SV + "ShipAddressSave"), "City", "Ayr");
		assertEquals("Save Success", buyer.post(SV + "ShipAddressSave", form).body());
		assertEquals("Wick", column("invoice_city", po));
		assertEquals("Ayr", column("ship_city", po));
		// Saving the addresses separately leaves the contact's first name as saved before.
		assertEquals("Ann", column("first_name", po));

		page = buyer.post(SV + "PorderDisp2", "PorderID", String.valueOf(po), "PageNo", "1").body();
		// The toolkit address save changes only the ship city; the invoice city stays Wick.
		form = Browser.set(Browser.form(page, TK + "PorderSaveAddress"), "ShipCity", "Oban");
		assertTrue(buyer.post(TK + "PorderSaveAddress", form).body().contains("Oban"));
		assertEquals("Oban", column("ship_city", po));
		assertEquals("Wick", column("invoice_city", po));
	}

	@Test
	void deleteAPurchaseOrderOrCancelItInTheToolkitKeepingItsRemarks() throws Exception {
		long po = Orders.order(buyerID, sellerID, "0", false, hammer, 1, 4.0);
		List<String> form = Browser.set(Browser.form(open(po), SV + "PorderDel"), "NewRemark", "not needed");
		// Deleting through the SV page sets status 3, appends the remark and sends a mail.
		assertTrue(buyer.post(SV + "PorderDel", form).body().contains("Purchase Order(PO): " + po + " has been delete successfully"));
		assertEquals("3", column("porder_status", po));
		assertTrue(column("remark", po).matches("first\n\\[\\d+,.*\\] - not needed"));
		assertTrue(Browser.mailed("Order ID " + po + ": order has been deleted"));

		long other = Orders.order(buyerID, sellerID, "0", false, hammer, 1, 4.0);
		String page = buyer.post(SV + "PorderDisp2", "PorderID", String.valueOf(other), "PageNo", "1").body();
		// Deleting through the toolkit also sets status 3, but the remark stays just "first".
		assertTrue(buyer.post(TK + "PorderDel", Browser.form(page, TK + "PorderDel")).body().contains("Delete Success"));
		assertEquals("3", column("porder_status", other));
		assertEquals("first", column("remark", other));
	}

	@Test
	void enterThePaymentMethodBankAndAmount() throws Exception {
		// A bank defined with this tag appears in the payment page's bank choice.
		Db.update("insert into t_bank_define (bank_code, bank_name) values (?, ?)", "B" + tag, "Bank " + tag);
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 2, 4.0);
		String page = buyer.post(SV + "PayMentDisp", Browser.form(open(po), SV + "PayMentDisp")).body();
		assertTrue(page.contains("Bank " + tag) && page.contains("seller1 company"), page);
		List<String> form = Browser.form(page, SV + "PorderSave");
		Browser.set(form, "PayCode", "CASH");
		Browser.set(form, "PayYear", "2024");
		Browser.set(form, "PayMonth", "5");
		Browser.set(form, "PayDay", "6");
		// The bank code is sent as an extra BankCode pair.
		form.addAll(List.of("BankCode", "B" + tag));
		Browser.set(form, "PayCount", "7.5");
		assertTrue(buyer.post(SV + "PorderSave", form).body().contains("PO Save Success"));
		assertEquals("CASH", column("pay_code", po));
		assertEquals("B" + tag, column("bank_code", po));
		// The year, month and day fields combine into one date: 2024, 5 and 6 give 2024-05-06.
		assertEquals("2024-05-06", column("pay_date", po));
		assertEquals("7.50", column("pay_cash", po));
	}

	@Test
	void askForALargerQuantityAndTheTotalKeepsTaxAndShipping() throws Exception {
		// 4 hammers at 5.0; tax 10% and a shipping fee of 5 are added to the row.
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 4, 5.0);
		Db.update("update t_porder set tax_rate = 0.1, ship_fee = 5 where porder_id = ?", po);
		String page = buyer.post(SV + "PorderChangeBuyer", Browser.form(open(po), SV + "PorderChangeBuyer")).body();
		List<String> form = Browser.set(Browser.form(page, SV + "PorderChangeBuyer"), "NewRequest", "3");
		// A request of 3 is below the ordered 4 and is refused.
		assertTrue(buyer.post(SV + "PorderChangeBuyer", form).body().contains("New order amount has to be bigger than old amount"));

		Browser.set(Browser.set(form, "NewRequest", "6"), "Remark", "more " + tag);
		page = buyer.post(SV + "PorderChangeBuyer", form).body();
		assertTrue(page.contains("more " + tag), page);
		assertEquals("6", Db.value("select shopping_number from t_porder_item where porder_id = ?", po));
		assertEquals("1", Db.value("select change_times from t_porder_item_change_history where porder_id = ?", po));
		// 6 at 5.0 is 30, plus 10% tax of 3 and shipping of 5, gives 38.00; the one change is
		// counted in the history.
		assertEquals("38.00", column("tot_cash", po));
	}

	@Test
	void seeThePaymentsOnAPurchaseOrder() throws Exception {
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 2, 4.0);
		// One payment of 12.5 dated today, inserted directly for this order.
		Db.update("insert into t_payment_item (id, po_id, buyer_id, seller_id, pay_amount, pay_description, pay_date) "
				+ "values (?, ?, ?, ?, 12.5, ?, curdate())", SequenceID.getNextVal1("t_payment_item.id"), po, buyerID, sellerID, "deposit " + tag);
		String page = buyer.post(SV + "PorderPayBuyer", Browser.form(open(po), SV + "PorderPayBuyer")).body();
		// The payment appears as a row with amount and description, and the page also reports the
		// amount paid.
		assertTrue(page.contains("<td>12.5</td><td>deposit " + tag + "</td>"), page);
		assertTrue(page.contains("paid 12.5"));
	}

	@Test
	void trackTheShipmentOfAPurchaseOrder() throws Exception {
		long po = Orders.order(buyerID, sellerID, "1", false, hammer, 5, 4.0);
		// Shipping status R is shown as "Approved to Ship", and the tracking number is shown with
		// it.
		Db.update("update t_porder set shipping_status = 'R', tracking_no = ? where porder_id = ?", "T" + tag, po);
		Db.update("insert into t_shipment_item (id, po_id, line_id, item_id, buyer_id, seller_id, ship_amount, ship_date, shipped) "
				+ "values (?, ?, 1, ?, ?, ?, 2, curdate(), 'Y')", SequenceID.getNextVal1("t_shipment_item.id"), po, hammer, buyerID, sellerID);
		String page = buyer.post(SV + "PorderShipBuyer", Browser.form(open(po), SV + "PorderShipBuyer")).body();
		assertTrue(page.contains("Status: Approved to Ship") && page.contains("tracking T" + tag), page);
		// The shipped line shows amount 2 followed by an empty cell.
		assertTrue(page.contains("<td>2</td><td></td></tr>"), page);
		assertFalse(page.contains("Not registered"));
	}
}
