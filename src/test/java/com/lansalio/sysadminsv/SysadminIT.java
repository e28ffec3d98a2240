/*
 * Drives the sysadmin pages over HTTP as SYSADMIN and checks both the returned HTML and the stored
 * rows. Sellers and buyers are created through the register helper, which takes the matching form
 * from the sysadmin home page, sets the given fields and requires "Save succeeded"; other tests
 * then open edit, search or account pages by id and post forms taken from those pages. A base-36
 * nanosecond tag makes every name and code unique per test instance, and each test that adds
 * buyers deletes them through BuyerDel at its end.
 */
package com.lansalio.sysadminsv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The sysadmin's jobs on sellers, buyers, logon accounts, templates and the logon history. */
class SysadminIT {
	/**
	 * Prefix of the sysadmin servlets.
	 */
	private static final String SV = "/servlet/com.lansalio.sysadminsv.";
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser admin;

	@BeforeEach
	void logOn() throws Exception {
		admin = new Browser();
		admin.logon("SYSADMIN", "sysadmin");
	}

	/** Fills the home's form for SellerSave or BuyerSave: name, value, ... */
	private String register(String servlet, String... values) throws Exception {
		// The form whose action is the named servlet is taken from the home page, so registration
		// goes through the same fields a user sees.
		List<String> form = Browser.form(admin.get("/logon/index_sysadmin.jsp").body(), SV + servlet);
		// Values must come in name and value pairs, for example "SellerName", "Acme" sets one
		// field; with an odd count the last values[i + 1] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i += 2)
			Browser.set(form, values[i], values[i + 1]);
		String page = admin.post(SV + servlet, form).body();
		assertTrue(page.contains("Save succeeded"), page);
		return page;
	}

	private long buyer(String code) throws Exception {
		// The buyer's name is "Buyer " plus its code, which the buyer searches later match on.
		register("BuyerSave", "BuyerName", "Buyer " + code, "BuyerCode", code);
		// The id is read back by the code, since the save page is not parsed.
		return Long.parseLong(Db.value("select buyer_id from t_buyer where buyer_code = ?", code));
	}

	@Test
	void registerASeller() throws Exception {
		register("SellerSave", "SellerName", "Acme " + tag, "SellerFullName", "Acme Tools Ltd " + tag, "SellerCode", "AC" + tag);
		long id = Long.parseLong(Db.value("select seller_id from t_seller where seller_code = ?", "AC" + tag));
		// Registered seller ids are expected from 100000 up to but not including 200000, while
		// registerABuyer expects buyer ids from 200000 up.
		assertTrue(id >= 100000 && id < 200000, "seller id " + id);
		assertEquals("Acme Tools Ltd " + tag, Db.value("select full_name from t_seller where seller_id = ?", id));
		assertEquals("Y", Db.value("select valid_status from t_seller where seller_id = ?", id));
		// The assertion expects a mail saying this seller has been added.
		assertTrue(Browser.mailed("seller Acme " + tag + " has been added"));
	}

	@Test
	void findSellersByNameAndByCode() throws Exception {
		register("SellerSave", "SellerName", "Find " + tag + " one", "SellerCode", "F1" + tag);
		register("SellerSave", "SellerName", "Find " + tag + " two", "SellerCode", "F2" + tag);
		// The name search gets the lower-case part "find " plus the tag and must return both
		// sellers, so matching ignores case and accepts part of a name.
		String byName = admin.post(SV + "SellerSearch", "SellerName", "find " + tag).body();
		assertTrue(byName.contains("Find " + tag + " one") && byName.contains("Find " + tag + " two"));
		// SellerSearch1 searches by code with an empty name and must find only the second seller.
		String byCode = admin.post(SV + "SellerSearch1", "SellerName", "", "SellerCode", "F2" + tag).body();
		assertTrue(byCode.contains("Find " + tag + " two"));
		assertFalse(byCode.contains("Find " + tag + " one"));
	}

	@Test
	void editASeller() throws Exception {
		register("SellerSave", "SellerName", "Edit " + tag, "SellerFullName", "Edit Full " + tag, "SellerCode", "E" + tag);
		String id = Db.value("select seller_id from t_seller where seller_code = ?", "E" + tag);
		// The update page is opened by id, and its prefilled SellerUpdate1 form is posted with
		// only the name changed.
		String page = admin.post(SV + "SellerUpdate", "SellerID", id).body();
		List<String> form = Browser.set(Browser.form(page, SV + "SellerUpdate1"), "SellerName", "Edited " + tag);
		assertTrue(admin.post(SV + "SellerUpdate1", form).body().contains("Save succeeded"));
		assertEquals("Edited " + tag, Db.value("select seller_name from t_seller where seller_id = ?", id));
		// The full name was left as prefilled, so it must keep its registered value.
		assertEquals("Edit Full " + tag, Db.value("select full_name from t_seller where seller_id = ?", id));
	}

	@Test
	void registerABuyer() throws Exception {
		// BeginTime and RegisterTime land in the years and log_time columns checked below.
		register("BuyerSave", "BuyerName", "Bolt " + tag, "BuyerCode", "B" + tag, "BeginTime", "12", "RegisterTime", "2019-05-06");
		long id = Long.parseLong(Db.value("select buyer_id from t_buyer where buyer_code = ?", "B" + tag));
		assertTrue(id >= 200000, "buyer id " + id);
		assertEquals("12", Db.value("select years from t_buyer where buyer_id = ?", id));
		assertEquals("2019-05-06", Db.value("select log_time from t_buyer where buyer_id = ?", id));
		admin.post(SV + "BuyerDel", "BuyerID", String.valueOf(id));
	}

	@Test
	void findBuyersByNameAndByCode() throws Exception {
		long one = buyer("G1" + tag);
		long two = buyer("G2" + tag);
		// The name is given in lower case and covers only "Buyer G1" plus the tag, which the
		// search must still match.
		String byName = admin.post(SV + "BuyerSearch", "BuyerName", "buyer g1" + tag).body();
		assertTrue(byName.contains("Buyer G1" + tag));
		String byCode = admin.post(SV + "BuyerSearch1", "BuyerName", "", "BuyerCode", "G2" + tag).body();
		assertTrue(byCode.contains("Buyer G2" + tag));
		assertFalse(byCode.contains("Buyer G1" + tag));
		admin.post(SV + "BuyerDel", "BuyerID", String.valueOf(one));
		admin.post(SV + "BuyerDel", "BuyerID", String.valueOf(two));
	}

	@Test
	void editABuyerKeepsItsYearsAndRegistrationDate() throws Exception {
		register("BuyerSave", "BuyerName", "Keep " + tag, "BuyerCode", "K" + tag, "BeginTime", "7", "RegisterTime", "2018-02-03");
		String id = Db.value("select buyer_id from t_buyer where buyer_code = ?", "K" + tag);
		// The edit form's prefilled fields carry the years and registration date, which must
		// survive a save that changes only the name.
		String page = admin.post(SV + "BuyerUpdate", "BuyerID", id).body();
		List<String> form = Browser.set(Browser.form(page, SV + "BuyerUpdate1"), "BuyerName", "Kept " + tag);
		assertTrue(admin.post(SV + "BuyerUpdate1", form).body().contains("Save succeeded"));
		assertEquals("Kept " + tag, Db.value("select name from t_buyer where buyer_id = ?", id));
		assertEquals("7", Db.value("select years from t_buyer where buyer_id = ?", id));
		assertEquals("2018-02-03", Db.value("select log_time from t_buyer where buyer_id = ?", id));
		admin.post(SV + "BuyerDel", "BuyerID", id);
	}

	@Test
	void addALogonAccountThatCanLogOnAndDeleteItWithItsBuyer() throws Exception {
		String id = String.valueOf(buyer("U" + tag));
		// SectionType 0 lists the logon accounts of the company with this id.
		String accounts = admin.post(SV + "CorpUser", "CorpID", id, "SectionType", "0").body();
		String page = admin.post(SV + "AddUser", Browser.form(accounts, SV + "AddUser")).body();
		List<String> form = Browser.form(page, "/sysadmin/UserBase.jsp");
		Browser.set(form, "UserCode", "u" + tag);
		Browser.set(form, "PassWord", "secret");
		Browser.set(form, "UserName", "User " + tag);
		// RoleID is not among the form's fields, so it is appended by hand with role 1.
		form.add("RoleID");
		form.add("1");
		assertTrue(admin.post("/sysadmin/UserBase.jsp", form).body().contains("Account u" + tag + " saved"));
		String userID = Db.value("select userid from t_user where usercode = ?", "u" + tag);
		assertEquals("1", Db.value("select role_id from t_user_role where userid = ?", userID));
		assertTrue(admin.post(SV + "CorpUser", "CorpID", id, "SectionType", "0").body().contains("u" + tag));

		Browser buyer = new Browser();
		// A fresh Browser has its own session; the redirect after logon must lead to the buyer
		// home.
		assertTrue(Browser.location(buyer.logon("u" + tag, "secret")).endsWith("/logon/index_buyer.jsp"));

		// Deleting the buyer must also remove its accounts, as the count on t_user checks.
		assertTrue(admin.post(SV + "BuyerDel", "BuyerID", id).body().contains("Delete Succeed"));
		assertEquals("0", Db.value("select count(*) from t_user where corp_id = ?", id));
		assertEquals("0", Db.value("select count(*) from t_buyer where buyer_id = ?", id));
	}

	@Test
	void createAPropertyTemplate() throws Exception {
		String page = admin.post(SV + "TemplateAdd", "TemplateName", "Paint " + tag).body();
		assertTrue(page.contains("Add succeeded"));
		List<String> form = Browser.form(page, "/sysadmin/TemplateAdd1.jsp");
		// The same PropertyID name is sent twice, once per property, so two t_property_item rows
		// must result.
		form.addAll(List.of("PropertyID", "1", "PropertyID", "2"));
		assertTrue(admin.post("/sysadmin/TemplateAdd1.jsp", form).body().contains("Template properties saved"));
		String id = Db.value("select templet_id from ct_property_templet where templet_name = ?", "Paint " + tag);
		assertEquals("2", Db.value("select count(*) from t_property_item where templet_id = ?", id));
	}

	@Test
	void theLogonHistoryShowsTheNewestLogonFirst() throws Exception {
		Db.company("buyer1", "0");
		// A logon as buyer1 in a separate session, which must then head the history.
		new Browser().logon("buyer1", "buyer1");
		String page = admin.post("/sysadmin/LogonList.jsp").body();
		int firstRow = page.indexOf("<tr><td>");
		// The offset skips the first cell of the first row: it is the index of that row's first
		// "</td>" plus 5, the length of "</td>", so the user, name and company cells must follow
		// right after it.
		assertTrue(page.startsWith("<td>buyer1</td><td>buyer1 user</td><td>buyer1 company</td>", page.indexOf("</td>", firstRow) + 5),
				page);
	}

	@Test
	void aMissingIdShowsTheErrorPage() throws Exception {
		// An empty id makes the servlet's number parse fail, and the error page must show the
		// parse message for the empty string.
		String page = admin.post(SV + "SellerUpdate", "SellerID", "").body();
		assertTrue(page.contains("<h1>Error</h1>"));
		assertTrue(page.contains("For input string: \"\""));
	}
}
