/*
 * Drives the dealer's sales-order servlets through a logged-on Browser and checks both the
 * returned HTML and the rows in the database. Each test seeds its own products, stock, customers
 * and cars through Db, with names made unique by tag and code. It builds an order with order,
 * which chains SellerOrder, SoAddItem, SelectItemForSo, SorderSave and SoDetail, then posts forms
 * scraped from each returned page to the next servlet. logOn runs before every test, so corp and
 * dealer are set before any helper uses them; post, save and set all treat a form as a flat list
 * of alternating names and values.
 */
package com.lansalio.ordersv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.SequenceID;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The dealer's sales orders: create, print, find, change, pay, ship and delete them; the POs placed with the dealer. */
class SalesOrderIT {
	private static final String SV = "/servlet/com.lansalio.ordersv.";
	/**
	 * A base-36 rendering of the nanosecond clock, so names like "Brake " + tag differ between
	 * runs and a search by tag matches only this test's rows.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	/**
	 * The last six characters of tag, for shorter unique codes: customer "K" + code, location "L"
	 * + code, car "S" + code and customer order "PO-" + code; substring needs tag to have at least
	 * six characters.
	 */
	private final String code = tag.substring(tag.length() - 6);
	private Browser dealer;
	private long corp;

	@BeforeEach
	void logOn() throws Exception {
		// The company id of buyer1, the account the dealer logs on as; products, customers and
		// stock below are stored under it.
		corp = Db.company("buyer1", "0");
		dealer = new Browser();
		dealer.logon("buyer1", "buyer1");
	}

	/** Posts the page's first form for the servlet with the fields set: name, value, ... (a field it lacks, a select, is added) */
	private String post(String page, String servlet, String... values) throws Exception {
		List<String> form = Browser.form(page, SV + servlet);
		// indexOf returns -1 for a missing name, and -1 % 2 is -1, so that field is appended as a
		// new pair; an even index means the name sits in a name slot and its value is replaced,
		// while a name found only at an odd index is also appended.
		for (int i = 0; i < values.length; i += 2)
			if (form.indexOf(values[i]) % 2 == 0)
				Browser.set(form, values[i], values[i + 1]);
			else
				form.addAll(List.of(values[i], values[i + 1]));
		return dealer.post(SV + servlet, form).body();
	}

	/** A toolkit product of the dealer, with its stock in one location; returns its item id */
	private String product(String name, String price, String unit, int onHand) throws Exception {
		// seller1 becomes the product's default supplier and is linked to it in
		// t_tool_supplier_item.
		long seller = Db.company("seller1", "1");
		long type = SequenceID.getNextVal1("CT_TYPE_DEFINE.TYPE_ID");
		long id = SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID");
		long location = SequenceID.getNextVal1("T_LOCATION.LOC_ID");
		Db.update("insert into ct_type_define (type_id, type_name) values (?, 'Parts')", type);
		Db.update("insert into t_tool_item_master (item_id, buyer_id, item_code, item_name, stand_unit, unit_price, type_id, "
				+ "default_supplier, mkp_valid, valid_flag) values (?, ?, ?, ?, ?, ?, ?, ?, 'N', 'Y')",
				id, corp, name, name, unit, price, type, seller);
		Db.update("insert into t_tool_supplier_item (seller_id, item_id) values (?, ?)", seller, id);
		// The same quantity goes into the total on hand and into the one location, so both stock
		// figures agree before anything ships.
		Db.update("insert into t_inventory_main (item_id, buyer_id, on_hand) values (?, ?, ?)", id, corp, onHand);
		Db.update("insert into t_location (loc_id, loc_code, buyer_id) values (?, ?, ?)", location, "L" + code, corp);
		Db.update("insert into t_inventory_item (item_id, loc_id, buyer_id, quantity) values (?, ?, ?, ?)", id, location, corp, onHand);
		return String.valueOf(id);
	}

	private String customer(String name) throws Exception {
		long id = SequenceID.getNextVal1("T_CUSTOMER.CUSTOMER_ID");
		Db.update("insert into t_customer (custom_id, buyer_id, custom_code, corp_name) values (?, ?, ?, ?)", id, corp, "K" + code, name);
		return String.valueOf(id);
	}

	/** Sets the n-th field of that name (0 first) */
	private static void set(List<String> form, String name, int n, String value) {
		// n is decremented only when the name matches, because && skips n-- otherwise; the value
		// lands on the match where n reaches zero, and later matches see a negative n and stay
		// unchanged, so n = 1 sets the second field.
		for (int i = 0; i < form.size(); i += 2)
			if (form.get(i).equals(name) && n-- == 0)
				form.set(i + 1, value);
	}

	/** Saves the lines of the new order's page: quantity, price, ...; returns the saved page */
	private String save(String page, String... lines) throws Exception {
		List<String> form = Browser.form(page, SV + "SorderSave");
		Browser.set(form, "customerOrder", "PO-" + code);
		// Order line i/2 gets lines[i] as productCount and lines[i+1] as price, e.g. ("3", "4.25")
		// fills the first line with 3 at 4.25.
		for (int i = 0; i < lines.length; i += 2) {
			set(form, "productCount", i / 2, lines[i]);
			set(form, "price", i / 2, lines[i + 1]);
		}
		String saved = dealer.post(SV + "SorderSave", form).body();
		// The test fails here unless the servlet confirms the save; the returned page carries the
		// order heading that id reads.
		assertTrue(saved.contains("The order is saved."), saved);
		return saved;
	}

	/** Makes and saves an order through neworder.jsp: product id, quantity, price, ...; returns the page of the open order */
	private String order(String customer, String... lines) throws Exception {
		String page = dealer.post(SV + "SellerOrder", "customerID", customer).body();
		for (int i = 0; i < lines.length; i += 3) {
			// Each product needs SoAddItem and then SelectItemForSo; the page from the last
			// SelectItemForSo lists every added line and is the one saved.
			dealer.post(SV + "SoAddItem", Browser.form(page, SV + "SoAddItem"));
			page = dealer.post(SV + "SelectItemForSo", "productID", lines[i]).body();
		}
		// Drops the product ids from the triples to get the pairs save expects: ("p1", "2",
		// "12.50", "p2", "3", "4.25") becomes ("2", "12.50", "3", "4.25").
		String[] counts = new String[lines.length / 3 * 2];
		for (int i = 0; i < lines.length; i += 3) {
			counts[i / 3 * 2] = lines[i + 1];
			counts[i / 3 * 2 + 1] = lines[i + 2];
		}
		// The saved page gives the order code, id turns it into sorder_id, and SoDetail opens that
		// order, so callers receive the detail page of a saved order.
		return dealer.post(SV + "SoDetail", "sorderID", id(save(page, counts))).body();
	}

	/** The id of the order whose page this is */
	private static String id(String page) throws Exception {
		// 16 is the length of "<h1>Sales order ", so start points at the order code, which ends at
		// the next </h1>; the code is then looked up to get the database id.
		int start = page.indexOf("<h1>Sales order ") + 16;
		return Db.value("select sorder_id from t_sorder where sorder_code = ?", page.substring(start, page.indexOf("</h1>", start)));
	}

	private static String so(String id, String column) throws Exception {
		// column is written into the SQL text, so it must name a column of t_sorder; the value
		// comes back as a string.
		return Db.value("select " + column + " from t_sorder where sorder_id = ?", id);
	}

	@Test
	void createASalesOrderWithACarAndPayIt() throws Exception {
		String brake = product("Brake " + tag, "12.50", "PCS", 10);
		String filter = product("Filter " + tag, "4.25", "BOX", 10);
		String customer = customer("Carla " + code);
		Db.update("insert into t_car (car_id, model, belong_corp, mileage, custom_id, buyer_id) values (?, 'Santana', 'C', 100, ?, ?)",
				"S" + code, customer, corp);

		String page = dealer.post(SV + "SellerOrder", "customerID", customer).body();
		assertTrue(page.contains("K" + code + " Carla " + code), page);
		// post adds task as a field, and SoCar lists the customer's cars, where the car inserted
		// above must appear.
		String cars = post(page, "SoCar", "task", "Service");
		assertTrue(cars.contains("<td>S" + code + "</td><td>Santana</td>"), cars);
		// Mileage is changed to 150 and the car page reloaded; the page shows 150.0 while the
		// model in t_car stays Santana.
		cars = post(post(cars, "SoUpdateCarInfo", "mileage", "150"), "SoCarPage", "PageNo", "1");
		assertTrue(cars.contains("value=\"150.0\""), cars);
		assertEquals("Santana", Db.value("select model from t_car where car_id = ?", "S" + code));
		page = post(cars, "SoSelectCar");
		assertTrue(page.contains("<td>S" + code + "</td>") && page.contains("value=\"Service\""), page);

		// SoAddItem answers with a redirect to the product search page rather than with a page of
		// its own.
		HttpResponse<String> added = dealer.post(SV + "SoAddItem", Browser.form(page, SV + "SoAddItem"));
		assertTrue(Browser.location(added).endsWith("/toolkit/searchproduct.jsp"));
		String found = post(dealer.get("/toolkit/searchproduct.jsp").body(), "SearchProductForSo", "ProductKey", tag);
		assertTrue(found.contains("Brake " + tag) && found.contains("Filter " + tag), found);
		page = post(found, "SelectItemForSo", "productID", brake);
		dealer.post(SV + "SoAddItem", Browser.form(page, SV + "SoAddItem"));
		page = dealer.post(SV + "SelectItemForSo", "productID", filter).body();
		assertTrue(page.contains("Brake " + tag) && page.contains("<td>pieces</td>") && page.contains("Filter " + tag), page);
		// RemoveItemFromNewSO takes the first line, the brake, off the order, so save fills the
		// single remaining filter line with 3 at 4.25.
		page = post(page, "RemoveItemFromNewSO");
		assertFalse(page.contains("Brake " + tag));
		String saved = save(page, "3", "4.25");
		String id = id(saved);

		assertEquals(customer, so(id, "custom_id"));
		assertEquals("S" + code, so(id, "car_id"));
		assertEquals("Service", so(id, "task"));
		assertEquals("PO-" + code, so(id, "customer_order_id"));
		assertEquals(String.valueOf(corp), so(id, "buyer_id"));
		assertEquals("0", so(id, "sorder_status"));
		assertEquals(filter + " 3 4.25 BOX", Db.value("select concat_ws(' ', item_id, so_number, price, unit_code) "
				+ "from t_sorder_item where sorder_id = ?", id));

		String payment = post(post(saved, "SoPaymentInfo"), "Sopayment");
		// The total is 3 × 4.25 = 12.75, the only line; paying exactly that amount in cash moves
		// sorder_status from 0 to 2.
		assertTrue(payment.contains("<p>Total 12.75</p>"), payment);
		assertTrue(post(payment, "SopaymentSave", "cash", "12.75", "paymentType", "CASH").contains("The order is saved."));
		assertEquals("2", so(id, "sorder_status"));
	}

	@Test
	void printASalesOrder() throws Exception {
		String page = order(customer("Pia " + code), product("Pad " + tag, "12.50", "PCS", 5), "2", "12.50",
				product("Plug " + tag, "4.25", "PCS", 5), "3", "4.25");
		String print = post(page, "SoPrint");
		// Line amounts are 2 × 12.50 = 25.00 and 3 × 4.25 = 12.75, and the total row 25.00 + 12.75
		// = 37.75.
		assertTrue(print.contains("Pad " + tag) && print.contains("<td>25.00</td>") && print.contains("<td>12.75</td>"), print);
		assertTrue(print.contains("<td colspan=\"5\">Total</td><td>37.75</td>"));
	}

	@Test
	void findTheDealersSalesOrders() throws Exception {
		String page = order(customer("Finn " + code), product("Find " + tag, "1.00", "PCS", 5), "1", "1.00");
		String soCode = page.substring(page.indexOf("<h1>Sales order ") + 16, page.indexOf("</h1>"));
		String home = dealer.get("/logon/index_buyer.jsp").body();
		String list = post(home, "SearchSO", "sorderCode", soCode);
		assertTrue(list.contains("<td>" + soCode + "</td>") && list.contains("<td>Finn " + code + "</td>"), list);
		assertTrue(post(home, "SearchSO", "customerName", "Finn " + code).contains("<td>" + soCode + "</td>"));
		assertTrue(post(list, "SOPage", "PageNo", "1").contains("<td>" + soCode + "</td>"));
		// The new order is in status 0, so filtering by status 3 must leave it out.
		assertFalse(post(home, "SearchSO", "sorderCode", soCode, "statusSo", "3").contains("<td>" + soCode + "</td>"));
		// A minimum date without a maximum is refused with a message instead of a list.
		assertTrue(post(home, "SearchSO", "dateMin", "2001-01-01").contains(" Date Condition Short"));
	}

	@Test
	void removeALineAndChangeAnOrder() throws Exception {
		String page = order(customer("Max " + code), product("Old " + tag, "2.00", "PCS", 5), "1", "2.00",
				product("Kept " + tag, "3.00", "PCS", 5), "2", "3.00");
		String id = id(page);
		// The order is marked paid directly in the database, so the detail page shows Paid and the
		// changes below are made on a paid order.
		Db.update("update t_sorder set sorder_status = '2' where sorder_id = ?", id);
		page = post(page, "SoDeleteItem");
		assertFalse(page.contains("Old " + tag));
		assertTrue(page.contains("Kept " + tag) && page.contains("<td>Paid</td>"), page);
		assertTrue(post(page, "Soupdate", "task", "Repair", "productCount", "5", "price", "9.99").contains("Order Updated"));
		assertEquals("Repair", so(id, "task"));
		assertEquals("1 6", Db.value("select concat_ws(' ', so_number, line_status) from t_sorder_item where sorder_id = ? and sorder_lineid = 1", id));
		assertEquals("5 9.99 0", Db.value("select concat_ws(' ', so_number, price, line_status) from t_sorder_item where sorder_id = ? and sorder_lineid = 2", id));
	}

	@Test
	void payTheTotalInTwoParts() throws Exception {
		String page = order(customer("Paul " + code), product("Tyre " + tag, "19.99", "PCS", 5), "3", "19.99",
				product("Cap " + tag, "0.10", "PCS", 5), "1", "0.10");
		String id = id(page);
		String payment = post(post(page, "SorderExistPayment"), "Sopayment");
		// 3 × 19.99 + 1 × 0.10 = 59.97 + 0.10 = 60.07.
		assertTrue(payment.contains("<p>Total 60.07</p>"), payment);
		// A part payment of 50 leaves the order in status 0, shown as Created; the second payment,
		// 60.07 − 50 = 10.07, covers the balance and moves it to 2.
		page = post(payment, "SopaymentSave", "cash", "50", "paymentType", "CASH", "operation", "Paul");
		assertTrue(page.contains("<td>Created</td>"), page);
		assertEquals("0", so(id, "sorder_status"));
		String history = post(page, "SorderExistPayment");
		assertTrue(history.contains("<td>50.00</td><td>CASH</td>") && history.contains("Balance due"), history);
		page = post(post(history, "Sopayment"), "SopaymentSave", "cash", "10.07", "paymentType", "CASH");
		assertTrue(page.contains("<td>Paid</td>"), page);
		assertEquals("2", so(id, "sorder_status"));
		assertEquals("60.07", so(id, "tot_cash"));
		// Each payment is a t_salcash row numbered by serial_no; the first keeps cash_status 0 and
		// the second, which completes the total, has 1.
		assertEquals("1 0 2 1", Db.value("select group_concat(concat_ws(' ', serial_no, cash_status) order by serial_no separator ' ') "
				+ "from t_salcash where sorder_id = ?", id));
	}

	@Test
	void shipAnOrderOnlyFromStock() throws Exception {
		String item = product("Ship " + tag, "5.00", "PCS", 10);
		String page = order(customer("Sam " + code), item, "3", "5.00");
		assertTrue(post(page, "Soship").contains("Order Shipped"));
		String id = id(page);
		assertEquals("3", so(id, "sorder_status"));
		// Shipping 3 of the 10 on hand writes one transaction with action O, quantity 3 and the
		// quantity before the move, 10.
		assertEquals("O 3 10", Db.value("select concat_ws(' ', action_type, quantity, bef_quantity) from t_transaction where item_id = ?", item));

		String scarce = product("Scarce " + tag, "5.00", "PCS", 1);
		// Only 1 is on hand for an order of 5, so shipping is refused and no transaction row is
		// written for that item.
		assertTrue(post(order(customer("Sue " + code), scarce, "5", "5.00"), "Soship").contains("Invalid Out Storage"));
		assertNull(Db.value("select io_no from t_transaction where item_id = ?", scarce));
	}

	@Test
	void deleteASalesOrder() throws Exception {
		String page = order(customer("Dan " + code), product("Gone " + tag, "1.00", "PCS", 5), "1", "1.00",
				product("Lost " + tag, "1.00", "PCS", 5), "1", "1.00");
		assertTrue(post(page, "SoDelete").contains("Delete Success"));
		// Deleting keeps the order and its lines: the order goes to status 1 and each of the two
		// lines to line_status 6.
		assertEquals("1", so(id(page), "sorder_status"));
		assertEquals("6 6", Db.value("select group_concat(line_status separator ' ') from t_sorder_item where sorder_id = ?", id(page)));
	}

	@Test
	void listAndOpenThePurchaseOrdersPlacedWithTheDealer() throws Exception {
		// A purchase order from buyer2 to seller1 with the dealer's company as distributor_id, so
		// it is listed among the orders placed with the dealer.
		long buyer = Db.company("buyer2", "0");
		long seller = Db.company("seller1", "1");
		long item = SequenceID.getNextVal1("item_master.item_id");
		long po = SequenceID.getNextVal1("s_t_porder.porder_id");
		Db.update("insert into ct_item_master (item_id, item_code, item_name, stand_unit) values (?, ?, 'Spark plug', 'PCS')", item, "SP" + code);
		Db.update("insert into t_porder (porder_id, porder_code, buyer_id, seller_id, distributor_id, porder_status, mkp, create_date, tot_cash) "
				+ "values (?, ?, ?, ?, ?, '0', 'Y', curdate(), 25)", po, "PO" + code, buyer, seller, corp);
		Db.update("insert into t_porder_item (porder_id, porder_lineid, item_id, shopping_number, price, unit_code, line_status) "
				+ "values (?, 1, ?, 10, 2.50, 'PCS', '0')", po, item);

		String home = dealer.get("/logon/index_buyer.jsp").body();
		// Cuts the home page at the distributor section, so Browser.form picks that section's
		// SearchSO form, not the sales-order search used in findTheDealersSalesOrders.
		home = home.substring(home.indexOf("as distributor"));
		String list = post(home, "SearchSO", "sorderCode", "PO" + code, "customerName", "buyer2");
		assertTrue(list.contains("<td>PO" + code + "</td>") && list.contains("<td>buyer2 company</td>"), list);
		// A customer name that matches no company hides the order even with the right code.
		assertFalse(post(home, "SearchSO", "sorderCode", "PO" + code, "customerName", "nobody").contains("<td>PO" + code + "</td>"));
		String detail = post(list, "SorderPoDetail");
		assertTrue(detail.contains("<h1>Purchase order " + po + "</h1>") && detail.contains("<td>SP" + code + "</td>"), detail);
	}
}
