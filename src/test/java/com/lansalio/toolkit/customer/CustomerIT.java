/*
 * Drives the dealer's customer pages as buyer1, checking the returned HTML, the messages from
 * WarningMessage and the rows in t_custom_type, t_customer and t_car. The post helper takes the
 * first form for an action from a page, sets or appends fields and returns the answer, so each
 * step usually starts from the page the previous one returned, and the from helper cuts a page at
 * a row so the form taken is that row's. Customer types are added through the types page and their
 * codes read back by name; customers are registered through the home page form. The tag makes
 * every type name unique per test instance, and its last six characters go into customer codes,
 * names and car marks.
 */
package com.lansalio.toolkit.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The dealer's customers: customer types, registration, search and edit, cars, the customer of a new sales order. */
class CustomerIT {
	/**
	 * Prefix of the toolkit customer servlets.
	 */
	private static final String SV = "/servlet/com.lansalio.toolkit.customer.";
	private final String tag = Long.toString(System.nanoTime(), 36);
	/**
	 * The last six characters of the tag; a tag "abcdefgh" gives "cdefgh".
	 */
	private final String code = tag.substring(tag.length() - 6);
	private Browser dealer;
	private long corp;

	@BeforeEach
	void logOn() throws Exception {
		// The company id of buyer1 scopes every type and customer lookup below.
		corp = Db.company("buyer1", "0");
		dealer = new Browser();
		dealer.logon("buyer1", "buyer1");
	}

	/** Posts the page's first form for the action with the fields set: name, value, ... (a field it lacks, a select, is added) */
	private String post(String page, String action, String... values) throws Exception {
		// The form list holds names at even indexes and values at odd ones.
		List<String> form = Browser.form(page, action);
		for (int i = 0; i < values.length; i += 2) {
			boolean found = false;
			// The scan goes on after a match; found only records whether the name occurs anywhere.
			for (int j = 0; j < form.size(); j += 2)
				found |= form.get(j).equals(values[i]);
			// A field the form already has is set; a missing one, such as a customerType select,
			// is appended as a new name and value pair.
			if (found)
				Browser.set(form, values[i], values[i + 1]);
			else
				form.addAll(List.of(values[i], values[i + 1]));
		}
		return dealer.post(action, form).body();
	}

	private String home() throws Exception {
		return dealer.get("/logon/index_buyer.jsp").body();
	}

	private String types() throws Exception {
		return post(home(), SV + "ViewCustomerTypeServlet");
	}

	/** The page from the text on, so that its forms are the ones of that row */
	private static String from(String page, String text) {
		// If the text is absent, indexOf gives -1 and substring throws, which fails the test at
		// that step.
		return page.substring(page.indexOf(text));
	}

	private String addType(String name) throws Exception {
		// The description is "About " plus the name, which the modify page must show later.
		post(types(), SV + "AddCustomerTypeServlet", "name", name, "description", "About " + name);
		// The type code is read back by company and name, since the add page does not give it.
		return Db.value("select custom_type_code from t_custom_type where buyer_id = ? and type_name = ?", corp, name);
	}

	/** Registers a customer through the home's form: its code, name, then name, value, ... */
	private String register(String customerCode, String name, String... values) throws Exception {
		// Four slots in front for the code and name pairs, then the caller's pairs copied after
		// them; for values "city", "Shanghai" the array becomes code, R plus code, name, Rose plus
		// code, city, Shanghai.
		String[] fields = new String[values.length + 4];
		System.arraycopy(new String[] { "code", customerCode, "name", name }, 0, fields, 0, 4);
		System.arraycopy(values, 0, fields, 4, values.length);
		return post(home(), SV + "AddCustomerServlet", fields);
	}

	private String customer(String customerCode, String column) throws Exception {
		// The column name is joined into the SQL text, so it must be a real t_customer column; the
		// company and code are bound.
		return Db.value("select " + column + " from t_customer where buyer_id = ? and custom_code = ?", corp, customerCode);
	}

	private String find(String name) throws Exception {
		// The search goes through the home page's search form with the given name.
		return post(home(), SV + "SearchCustomerServlet", "name_to_search", name);
	}

	@Test
	void maintainCustomerTypes() throws Exception {
		String id = addType("Retail " + tag);
		// The modify page of the new type is reached through its row's select form and must show
		// the stored description.
		String modify = post(from(types(), ">Retail " + tag), SV + "CustomerTypeSelectServlet");
		assertTrue(modify.contains("value=\"About Retail " + tag + "\""), modify);
		String saved = post(modify, SV + "CustomerTypeModifyServlet", "name", "Trade " + tag, "description", "Garages");
		assertTrue(saved.contains(WarningMessage.getCustomerTypeModifySuccessMessage()));
		assertEquals("Trade " + tag, Db.value("select type_name from t_custom_type where custom_type_code = ?", id));
		assertEquals("Garages", Db.value("select description from t_custom_type where custom_type_code = ?", id));
		// Deleted through the delete form of the renamed type's row.
		String deleted = post(from(types(), ">Trade " + tag), SV + "DeleteCustomerTypeServlet");
		assertTrue(deleted.contains(WarningMessage.getCustomTypeDeleteSuccessMsg()));
		assertNull(Db.value("select type_name from t_custom_type where custom_type_code = ?", id));
	}

	@Test
	void aTypeNameIsUniqueAndATypeInUseIsNeitherChangedNorDeleted() throws Exception {
		String id = addType("Fleet " + tag);
		// A second add with the same name must be refused.
		String again = post(types(), SV + "AddCustomerTypeServlet", "name", "Fleet " + tag);
		assertTrue(again.contains(WarningMessage.getCustomerTypeExistMessage()));
		// Registering a customer with the type puts it in use, after which both modify and delete
		// must be refused.
		register("F" + code, "Fleet owner", "customerType", id);
		String refused = post(from(types(), ">Fleet " + tag), SV + "CustomerTypeSelectServlet");
		assertTrue(post(refused, SV + "CustomerTypeModifyServlet", "name", "Other " + tag)
				.contains(WarningMessage.getCustomTypeDelOrModifyRefuseMsg()));
		assertTrue(post(from(types(), ">Fleet " + tag), SV + "DeleteCustomerTypeServlet")
				.contains(WarningMessage.getCustomTypeDelOrModifyRefuseMsg()));
		assertEquals("Fleet " + tag, Db.value("select type_name from t_custom_type where custom_type_code = ?", id));
	}

	@Test
	void registerACustomer() throws Exception {
		String type = addType("Private " + tag);
		// ship_location is stored as ship_address and invoice_city as invoice_city, as checked
		// below.
		String page = register("R" + code, "Rose " + code, "city", "Shanghai", "mobile", "13912345678", "customerType", type,
				"ship_location", "Dock 3", "invoice_city", "Pudong");
		assertTrue(page.contains(WarningMessage.getCustomerAddSuccessMessage()));
		assertEquals("Rose " + code, customer("R" + code, "corp_name"));
		assertEquals("Shanghai", customer("R" + code, "city"));
		assertEquals("13912345678", customer("R" + code, "mobile"));
		assertEquals(type, customer("R" + code, "custom_type_code"));
		assertEquals("Dock 3", customer("R" + code, "ship_address"));
		assertEquals("Pudong", customer("R" + code, "invoice_city"));
	}

	@Test
	void aCustomerCodeIsUniqueAndRequired() throws Exception {
		register("D" + code, "First " + code);
		// A second customer with the same code must be refused and leave the first one's name
		// unchanged.
		assertTrue(register("D" + code, "Second " + code).contains(WarningMessage.getCustomerExistMessage()));
		assertEquals("First " + code, customer("D" + code, "corp_name"));
		// An empty code must be refused as missing required information.
		assertTrue(register("", "Nameless").contains(WarningMessage.getNotAllRequiredInfoReadyMessage()));
	}

	@Test
	void findAndEditACustomerKeepingItsAddresses() throws Exception {
		String type = addType("Edit " + tag);
		register("E" + code, "Eve " + code, "phone", "555", "customerType", type, "ship_location", "Dock 9", "invoice_location", "Bank St");
		String found = find("eve " + code);
		assertTrue(found.contains("<h2>E" + code + " Eve " + code + "</h2>"), found);
		// The modify form on the page of the found customer is posted with a new phone and the
		// type given again.
		String saved = post(found, SV + "CustomerModifyServlet", "phone", "777", "customerType", type);
		assertTrue(saved.contains(WarningMessage.getCustomerModifySuccessMessage()));
		assertEquals("777", customer("E" + code, "phone"));
		// The addresses were not sent in the edit, so they must keep their registered values.
		assertEquals("Dock 9", customer("E" + code, "ship_address"));
		assertEquals("Bank St", customer("E" + code, "invoice_address"));
		assertEquals(type, customer("E" + code, "custom_type_code"));
	}

	@Test
	void pageThroughTheFoundCustomers() throws Exception {
		// Eleven customers, codes ending 10 through 20, all named "P" plus the tag and the number,
		// so one search finds all of them.
		for (int i = 10; i <= 20; i++)
			register(code + i, "P" + tag + i);
		String first = find("p" + tag);
		assertTrue(first.contains("Page 1 of 2"));
		// Counting "<h2>" by splitting: ten headers give eleven parts, so page 1 holds ten
		// customers and page 2 the eleventh.
		assertEquals(10, first.split("<h2>").length - 1);
		String second = post(first, SV + "FetchCustomerPageServlet", "PageNo", "2");
		assertEquals(1, second.split("<h2>").length - 1);
		// Asking for page 3 of two pages must give the no-page message.
		assertTrue(post(second, SV + "FetchCustomerPageServlet", "PageNo", "3").contains("There is no such page."));
		assertTrue(find("nobody " + tag).contains(WarningMessage.getNoCustomerFoundMessage()));
	}

	@Test
	void manageACustomersCars() throws Exception {
		register("C" + code, "Carl " + code);
		// The car page is reached from the found customer's page.
		String none = post(find("carl " + code), SV + "ViewCustomerCarServlet");
		assertTrue(none.contains("The customer has no car."));
		// The first car gets a mark, type, date, owner type and mileage.
		assertTrue(post(none, SV + "AddCustomerCarServlet", "registration_mark_No", "A" + code, "car_type", "Santana",
				"date_manufactured", "2001-05-06", "owner_type", "Company", "mileage", "1200")
				.contains(WarningMessage.getCarAddSuccessMessage()));
		String one = post(find("carl " + code), SV + "ViewCustomerCarServlet");
		assertTrue(one.contains("Car 1 of 1") && one.contains("value=\"Santana\""), one);
		post(one, SV + "AddCustomerCarServlet", "registration_mark_No", "B" + code, "car_type", "Jetta", "owner_type", "Individual");
		// Adding the same mark B again from the same page must be refused.
		assertTrue(post(one, SV + "AddCustomerCarServlet", "registration_mark_No", "B" + code)
				.contains(WarningMessage.getCarExistMessage()));
		// The car list is opened afresh so that it holds both cars before paging to the second.
		String second = post(post(find("carl " + code), SV + "ViewCustomerCarServlet"), SV + "FetchCarPageServlet", "PageNo", "2");
		assertTrue(second.contains("Car 2 of 2") && second.contains("value=\"Jetta\""), second);
		assertTrue(post(second, SV + "CustomerCarModifyServlet", "colour", "blue", "mileage", "300")
				.contains(WarningMessage.getCarModifySuccessMessage()));
		// The colour field is stored in the color column.
		assertEquals("blue", Db.value("select color from t_car where car_id = ?", "B" + code));
		// The second car was added with owner_type Individual and must be stored with belong_corp
		// P.
		assertEquals("P", Db.value("select belong_corp from t_car where car_id = ?", "B" + code));
		// The first car's manufacture date is kept in the year column.
		assertEquals("2001-05-06", Db.value("select year from t_car where car_id = ?", "A" + code));
	}

	@Test
	void pickTheCustomerOfANewSalesOrder() throws Exception {
		String type = addType("Order " + tag);
		register("O" + code, "Otto " + code, "customerType", type);
		// Lists all customers for a new sales order, in pages.
		String all = post(home(), SV + "SearchAllCustomerForNewSOServlet");
		assertTrue(all.contains("Page 1 of"), all);
		// Filters by both name and the new type.
		String found = post(all, SV + "SearchCustomerForNewSOServlet", "name_to_search", "otto " + code, "customerType", type);
		assertTrue(found.contains("<td>O" + code + "</td>"), found);
		// Page 1 of the filtered list must still hold the customer.
		String paged = post(found, SV + "FetchCustomerPageForNewSOServlet", "PageNo", "1");
		assertTrue(paged.contains("<td>O" + code + "</td>"));
		// Type code 0 as filter must not return the customer registered with the new type.
		assertFalse(post(found, SV + "SearchCustomerForNewSOServlet", "name_to_search", "otto " + code, "customerType", "0")
				.contains("<td>O" + code + "</td>"));
		// The row's form opens a sales order for the picked customer, headed with an order number
		// starting "SObuyer1".
		String order = post(from(paged, "<td>O" + code + "</td>"), "/servlet/com.lansalio.ordersv.SellerOrder");
		assertTrue(order.contains("<h1>Sales order SObuyer1"), order);
		assertTrue(order.contains("O" + code + " Otto " + code));
	}
}
