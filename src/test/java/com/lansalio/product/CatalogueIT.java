/*
 * Drives the seller's catalogue screens end to end through a logged-on Browser session and checks
 * the outcome both in the returned HTML and in the database through Db. Most steps reach a servlet
 * by first loading a page and re-posting the form it contains, so each test follows the same order
 * of pages a user would click through. Categories and property templates are inserted straight
 * into the tables as fixtures, while products are created through the product form. Every name
 * carries the per-instance tag, so lookups by name only match rows made by the current test.
 */
package com.lansalio.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The seller's catalogue: products, categories, property values, price breaks. */
class CatalogueIT {
	private static final String SV = "/servlet/com.lansalio.product.";
	/**
	 * The nanosecond clock in base 36 gives a short suffix that differs between tests; without it,
	 * names from earlier runs would match the name-based queries and searches.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser seller;
	private long sellerID;

	/**
	 * Runs before each test, so every test gets a fresh session; sellerID is the id Db.company
	 * returns for the seller1 company and is compared against supplier and price rows.
	 */
	@BeforeEach
	void logOn() throws Exception {
		sellerID = Db.company("seller1", "1");
		seller = new Browser();
		seller.logon("seller1", "seller1");
	}

	private String home() throws Exception {
		return seller.get("/logon/index_seller.jsp").body();
	}

	/** Fills the new product page's form for the servlet (name, value, ...); returns the answer */
	private String create(String servlet, String... values) throws Exception {
		// Two hops: the home page's ProductAdd form opens the new-product page, and that page's
		// form for the target servlet is then filled and posted.
		String page = seller.post(SV + "ProductAdd", Browser.form(home(), SV + "ProductAdd")).body();
		List<String> form = Browser.form(page, servlet);
		// Values are name/value pairs stepped two at a time; an odd count makes values[i + 1]
		// throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i += 2)
			Browser.set(form, values[i], values[i + 1]);
		return seller.post(servlet, form).body();
	}

	/** A new product of seller1 through ProductUpdate1; returns its id */
	private String product(String name, String brand, String price) throws Exception {
		create(SV + "ProductUpdate1", "ProductCode", "C" + name, "Description", name, "Comment", "About " + name,
				"Brand", brand, "Price", price, "Multiple", "5");
		// Looks the id up by name, so callers pass a tagged name to match only this product.
		return Db.value("select item_id from ct_item_master where item_name = ?", name);
	}

	private String category(String name, String parent) throws Exception {
		// Takes the next type id from the sequence and inserts the category row; a parent adds a
		// struct row whose record id reuses the child's id, while a null parent leaves the
		// category at the root.
		String id = String.valueOf(com.lansalio.esuite.SequenceID.getNextVal1("ct_type_define.type_id"));
		Db.update("insert into ct_type_define (type_id, type_name, type_code) values (?, ?, 'None')", id, name);
		if (parent != null)
			Db.update("insert into t_type_struct (record_id, parent_id, child_id) values (?, ?, ?)", id, parent, id);
		return id;
	}

	/** The form that holds the marker (a field as the page writes it), as the page fills it */
	private static List<String> row(String page, String action, String marker) {
		// Finds the nearest "<form" before the marker and parses from there, so the form that owns
		// the marker is the first one seen; a missing marker gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		return Browser.form(page.substring(page.lastIndexOf("<form", page.indexOf(marker))), action);
	}

	private String search(String key) throws Exception {
		// The key goes into the ProdcutKey field, the name the search form uses.
		return seller.post(SV + "ProductSearch1", Browser.set(Browser.form(home(), SV + "ProductSearch1"), "ProdcutKey", key)).body();
	}

	@Test
	void createAProduct() throws Exception {
		String page = create(SV + "ProductUpdate1", "ProductCode", "H" + tag, "Description", "Hammer " + tag,
				"Comment", "Steel head", "Brand", "Acme", "DeliveryTime", "3", "Minimum", "2", "Multiple", "5", "Price", "12.5");
		String id = Db.value("select item_id from ct_item_master where item_code = ?", "H" + tag);
		assertTrue(page.contains("<h1>Product " + id + ": Hammer " + tag + "</h1>"), page);
		assertTrue(page.contains("Supplier: seller1 company (" + sellerID + ")"));
		assertEquals("Hammer " + tag, Db.value("select item_name from ct_item_master where item_id = ?", id));
		assertEquals("Steel head", Db.value("select item_remark from ct_item_master where item_id = ?", id));
		// The price entered as 12.5 is expected back as 12.50, so the column holds two decimals;
		// concat puts delivery days, pack quantity and price on one line.
		assertEquals("3 5 12.50", Db.value("select concat(delivery_days, ' ', wrap_qty, ' ', unit_price) from ct_item_master where item_id = ?", id));
		assertEquals(String.valueOf(sellerID), Db.value("select seller_id from t_supplier_item where item_id = ?", id));
	}

	@Test
	void createAProductOfAMainTypeOrWithoutCode() throws Exception {
		// A category without a parent is a main type; ProductAddNotOnline takes its id in TypeID,
		// while the same servlet without TypeID is expected to answer an error page and store
		// nothing.
		String type = category("Main " + tag, null);
		create("/servlet/com.lansalio.toolkitsv.ProductAddNotOnline", "Description", "Typed " + tag, "TypeID", type);
		assertEquals(type, Db.value("select type_id from ct_item_master where item_name = ?", "Typed " + tag));
		String page = create(SV + "ProductSave", "Description", "Plain " + tag, "Comment", "No code");
		assertTrue(page.contains("Plain " + tag), page);
		assertEquals(String.valueOf(sellerID), Db.value("select s.seller_id from ct_item_master m join t_supplier_item s "
				+ "on s.item_id = m.item_id where m.item_name = ?", "Plain " + tag));
		String refused = create("/servlet/com.lansalio.toolkitsv.ProductAddNotOnline", "Description", "Untyped " + tag);
		assertTrue(refused.contains("<h1>Error</h1>"), refused);
		assertEquals(null, Db.value("select item_id from ct_item_master where item_name = ?", "Untyped " + tag));
	}

	@Test
	void searchOwnCatalogueByPage() throws Exception {
		// Eleven products, suffixed a to k; the asserts expect ten per page, so a to j fill page 1
		// and k alone goes to page 2 of 2.
		for (int i = 0; i < 11; i++)
			product("Bolt" + tag + " " + (char) ('a' + i), "Acme", "1");
		Browser other = new Browser();
		Db.company("seller2", "1");
		other.logon("seller2", "seller2");
		// A second seller adds a product under the same prefix; seller1's search must not list it.
		other.post(SV + "ProductUpdate1", "ProductID", "", "Description", "Bolt" + tag + " other");
		// The key is in lower case while the names start with a capital, so the search has to
		// match regardless of case.
		String first = search("bolt" + tag);
		assertTrue(first.contains("Page 1 of 2"), first);
		assertTrue(first.contains("Bolt" + tag + " a") && first.contains("Bolt" + tag + " j"));
		assertFalse(first.contains("Bolt" + tag + " k") || first.contains("Bolt" + tag + " other"));
		// The first result page carries its own search form; posting it again with PageNo 2 keeps
		// the key and asks for the next page.
		String second = seller.post(SV + "ProductSearch1", Browser.set(Browser.form(first, SV + "ProductSearch1"), "PageNo", "2")).body();
		assertTrue(second.contains("Bolt" + tag + " k") && !second.contains("Bolt" + tag + " a"), second);
	}

	@Test
	void listASuppliersCatalogueByBrandAndPrice() throws Exception {
		// Brand and price together filter: Cheap (brand, 5) is inside 1 to 10; Dear (50) is out on
		// price and Other is out on brand.
		product("Cheap " + tag, "Brand" + tag, "5");
		product("Dear " + tag, "Brand" + tag, "50");
		product("Other " + tag, "Else" + tag, "5");
		List<String> form = Browser.form(home(), SV + "ProductSearch");
		Browser.set(form, "Brand", "Brand" + tag);
		Browser.set(form, "PriceMin", "1");
		Browser.set(form, "PriceMax", "10");
		String page = seller.post(SV + "ProductSearch", form).body();
		assertTrue(page.contains("Cheap " + tag), page);
		assertFalse(page.contains("Dear " + tag) || page.contains("Other " + tag));
	}

	@Test
	void editAProductKeepsItsName() throws Exception {
		String id = product("Saw " + tag, "Acme", "20");
		String list = search("saw " + tag);
		// The search matches one product, so the first ProductUpdate form on the list page is the
		// one for the saw.
		String page = seller.post(SV + "ProductUpdate", Browser.form(list, SV + "ProductUpdate")).body();
		List<String> form = Browser.set(Browser.form(page, SV + "ProductUpdate1"), "Comment", "Sharper");
		page = seller.post(SV + "ProductUpdate1", Browser.set(form, "Price", "22")).body();
		assertTrue(page.contains("value=\"Sharper\""), page);
		// The name is not a field of the edit form and must stay as it was, while the price 22
		// comes back as 22.00.
		assertEquals("Saw " + tag + " Sharper 22.00", Db.value("select concat(item_name, ' ', item_remark, ' ', unit_price) "
				+ "from ct_item_master where item_id = ?", id));
	}

	@Test
	void propertyValuesThroughATemplateShowOnTheDetail() throws Exception {
		// The template is tied to property ids 1 and 2, which the detail page is expected to label
		// Colour and Weight.
		String template = String.valueOf(com.lansalio.esuite.SequenceID.getNextVal1("ct_property_templet.templet_id"));
		Db.update("insert into ct_property_templet (templet_id, templet_name, templet_no) values (?, ?, 'NA')", template, "Tpl " + tag);
		Db.update("insert into t_property_item (templet_id, property_id) values (?, 1), (?, 2)", template, template);
		String id = product("Paint " + tag, "Acme", "9");
		String other = product("Varnish " + tag, "Acme", "9");
		// The other product is handled first, so its Blue value is already stored when the checked
		// product gets Red, and the detail must show only the latter.
		for (String item : new String[] { other, id }) {
			String page = seller.post(SV + "ProductUpdate", "choice", item).body();
			page = seller.post("/servlet/com.lansalio.sellersv.TemplateList", Browser.form(page, "/servlet/com.lansalio.sellersv.TemplateList")).body();
			// Of the listed templates, the form holding this template's TemplateID is posted,
			// linking it to the product.
			page = seller.post("/servlet/com.lansalio.sellersv.ProductChangeTemplate",
					row(page, "/servlet/com.lansalio.sellersv.ProductChangeTemplate", "name=\"TemplateID\" value=\"" + template + "\"")).body();
			assertTrue(page.contains("Modification Success"), page);
			page = seller.post(SV + "PropertyList", Browser.form(page, SV + "PropertyList")).body();
			List<String> form = Browser.form(page, SV + "PropertySave");
			// The form list alternates names and values; at a PropertyID entry, i + 1 holds the
			// property id and i + 3 the value of the field that follows it, which takes the text
			// for property 1 and 2.5 for the rest.
			for (int i = 0; i < form.size(); i += 2)
				if (form.get(i).equals("PropertyID"))
					form.set(i + 3, form.get(i + 1).equals("1") ? (item.equals(id) ? "Red" : "Blue") : "2.5");
			assertTrue(seller.post(SV + "PropertySave", form).body().contains("value=\"" + (item.equals(id) ? "Red" : "Blue") + "\""));
		}
		assertEquals("Red", Db.value("select property_value from ct_item_property where item_id = ? and property_id = 1", id));
		String detail = seller.post(SV + "ProductDetail", "ProductID", id).body();
		assertTrue(detail.contains("<td>Colour</td><td>Red</td>") && detail.contains("<td>Weight</td><td>2.5</td>"), detail);
		assertFalse(detail.contains("Blue"));
	}

	@Test
	void putAProductInTwoCategoriesThenReplaceAndRemoveOne() throws Exception {
		String tools = category("Tools " + tag, null);
		String hammers = category("Hammers " + tag, tools);
		String saws = category("Saws " + tag, tools);
		String drills = category("Drills " + tag, tools);
		String id = product("Mallet " + tag, "Acme", "7");
		// From the product's update page to its category list page; the CategoryList1 form on it
		// must carry AddOrReplace.
		String page = seller.post(SV + "CategoryList", Browser.form(seller.post(SV + "ProductUpdate", "choice", id).body(), SV + "CategoryList")).body();
		assertTrue(Browser.form(page, SV + "CategoryList1").contains("AddOrReplace"));
		for (String child : new String[] { hammers, saws }) {
			// the Open button of Tools on the root's page, then the child's on Tools' page
			String level = seller.post(SV + "CategoryList1", "CategoryID", tools, "Categorys", "", "CategoryName", "Tools " + tag,
					"ProductID", id, "AddOrReplace", "0").body();
			level = seller.post(SV + "CategoryList1", row(level, SV + "CategoryList1", "name=\"CategoryID\" value=\"" + child + "\"")).body();
			assertTrue(level.contains("Choose a category: Tools " + tag + "&gt;&gt;"), level);
			// The child's page names the path from Tools, and its save form links the product to
			// the open category.
			assertTrue(seller.post(SV + "ProductCategorySave", Browser.form(level, SV + "ProductCategorySave")).body().contains("Save successful"));
		}
		page = seller.post(SV + "CategoryList", "ProductID", id).body();
		assertTrue(page.contains("Tools " + tag + "&gt;&gt;Hammers " + tag) && page.contains("Tools " + tag + "&gt;&gt;Saws " + tag), page);
		// The replace button for the hammers link leads to a root category list.
		String replace = seller.post(SV + "CategoryList2", row(page, SV + "CategoryList2", "name=\"TypeID\" value=\"" + hammers + "\"")).body();
		int roots = Integer.parseInt(Db.value("select count(*) from ct_type_define where type_id not in (select child_id from t_type_struct)"));
		// Splitting on the Open button counts its occurrences as pieces minus one; the page is
		// expected to show at most 20 roots, so 3 roots give 3 buttons and 25 give 20.
		assertEquals(Math.min(20, roots), replace.split("value=\"Open\"").length - 1, replace);
		String level = seller.post(SV + "CategoryList1", "CategoryID", tools, "Categorys", "", "CategoryName", "Tools " + tag,
				"ProductID", id, "AddOrReplace", hammers).body();
		level = seller.post(SV + "CategoryList1", row(level, SV + "CategoryList1", "name=\"CategoryID\" value=\"" + drills + "\"")).body();
		// Saving under drills with hammers' id in AddOrReplace swaps that link, leaving saws and
		// drills.
		seller.post(SV + "ProductCategorySave", Browser.form(level, SV + "ProductCategorySave"));
		page = seller.post(SV + "CategoryList", "ProductID", id).body();
		// After saws is deleted, drills is the only link left, which the group_concat then
		// confirms.
		assertEquals("Delete success", seller.post(SV + "CategoryDel", row(page, SV + "CategoryDel", "name=\"CategoryID\" value=\"" + saws + "\"")).body());
		assertEquals(drills, Db.value("select group_concat(type_id) from t_type_item where item_id = ?", id));
	}

	@Test
	void deactivateAProduct() throws Exception {
		String id = product("Old " + tag, "Acme", "1");
		// The search matches one product, so the first ProductDel1 form on its result page
		// deactivates it.
		String page = seller.post(SV + "ProductDel1", Browser.form(search("old " + tag), SV + "ProductDel1")).body();
		assertTrue(page.contains("Delete success"), page);
		// The row stays in the table; only its status becomes N.
		assertEquals("N", Db.value("select web_valid_status from ct_item_master where item_id = ?", id));
		String again = seller.get("/seller/search1.jsp").body();
		// A fresh search page no longer lists the deactivated product.
		assertFalse(seller.post(SV + "ProductSearch1", Browser.set(Browser.form(again, SV + "ProductSearch1"), "ProdcutKey", "old " + tag)).body()
				.contains("Old " + tag));
	}

	@Test
	void priceBreaksPerBuyerLevel() throws Exception {
		String id = product("Glue " + tag, "Acme", "4");
		List<String> form = Browser.form(home(), SV + "ProductSearchforPrice");
		Browser.set(form, "ProdcutKey", "glue " + tag);
		// The search for price is made for buyer level A, and the price page carries that level on
		// into the added breaks.
		String page = seller.post(SV + "ProductSearchforPrice", Browser.set(form, "buyerType", "A")).body();
		page = seller.post(SV + "ProductPrice", Browser.form(page, SV + "ProductPrice")).body();
		// Each row is minimum quantity, unit price, start and finish date; the first break has no
		// finish date.
		String[][] breaks = { { "1", "4", "2024-01-01", "" }, { "10", "3.5", "2024-02-01", "2030-12-31" } };
		for (String[] b : breaks) {
			// Each break starts from a new add page taken from the current price page, which the
			// save then replaces with the updated list.
			String add = seller.post(SV + "ProductAddPrice", Browser.form(page, SV + "ProductAddPrice")).body();
			List<String> price = Browser.form(add, SV + "ProductPriceSave");
			Browser.set(price, "miniMum", b[0]);
			Browser.set(price, "unitPrice", b[1]);
			Browser.set(price, "startDate", b[2]);
			page = seller.post(SV + "ProductPriceSave", Browser.set(price, "finishDate", b[3])).body();
		}
		// The later break is listed with its price as 3.50.
		assertTrue(page.contains("<td>A</td><td>10</td>\n<td>2024-02-01</td><td>2030-12-31</td><td>3.50</td>"), page);
		assertEquals("2", Db.value("select count(*) from t_price where item_id = ? and seller_id = ? and level_code = 'A'", id, sellerID));
		// Posted directly with month 13, the date must be refused with a format error instead of
		// being stored.
		String bad = seller.post(SV + "ProductPriceSave", "productID", id, "buyerType", "A", "miniMum", "5", "unitPrice", "1",
				"startDate", "2024-13-45", "finishDate", "").body();
		assertTrue(bad.contains("Date Format Error"), bad);
		// The test expects the first delete form on the list to remove the 10-piece break, leaving
		// only the break from 1.
		page = seller.post(SV + "ProductPriceDelete", Browser.form(page, SV + "ProductPriceDelete")).body();
		assertEquals("1", Db.value("select count(*) from t_price where item_id = ?", id));
		assertEquals("1", Db.value("select minimum_qty from t_price where item_id = ?", id));
	}
}
