/*
 * End-to-end tests of self-registration, the company profile, personal data and the password, each
 * driving the running web application through a Browser session and then reading tables directly
 * with Db.value. Each step loads a page, takes the form that posts to a target, overwrites a few
 * fields and posts it back. The test then checks both the response text and the stored columns.
 * The tests that change rows shared by all tests restore them in finally blocks so that later
 * logons still work: the system administrator's mail settings, and buyer2's password.
 */
package com.lansalio.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Online registration, the own company's profile, personal data and password. */
class AccountIT {
	/**
	 * Appending a class name gives a servlet path, e.g. SV + "ChangeUserInformation".
	 */
	private static final String SV = "/servlet/com.lansalio.logon.";
	/**
	 * Base-36 text of System.nanoTime(); JUnit builds a new instance per test method by default,
	 * so each test suffixes its names with its own tag and can find exactly its own rows.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);

	@Test
	void registerACompanyOnline() throws Exception {
		Browser browser = new Browser();
		// The registration page is not fetched directly: it is the response to posting the index
		// page's form whose action is OnlineRegister.jsp, and the same JSP then receives the
		// filled-in form.
		String index = browser.get("/index.html").body();
		String page = browser.post("/logon/OnlineRegister.jsp", Browser.form(index, "/logon/OnlineRegister.jsp")).body();
		List<String> form = Browser.form(page, "/logon/OnlineRegister.jsp");
		Browser.set(form, "company", "Online " + tag);
		Browser.set(form, "logtime", "2021-03-04");
		Browser.set(form, "city", "Leeds");
		Browser.set(form, "fhcity", "York");
		assertTrue(browser.post("/logon/OnlineRegister.jsp", form).body().contains("Your company has been registered."));
		// The buyer is found by its tagged, unique name; passing id as the assertion message shows
		// the actual value if the range check fails (e.g. 199999 fails, 200000 passes).
		String id = Db.value("select buyer_id from t_buyer where name = ?", "Online " + tag);
		assertTrue(Long.parseLong(id) >= 200000, id);
		// The form fields logtime, city and fhcity land in log_time, city and ship_city, so the
		// concatenation reads "2021-03-04 Leeds York".
		assertEquals("2021-03-04 Leeds York", Db.value("select concat(log_time, ' ', city, ' ', ship_city) from t_buyer where buyer_id = ?", id));

		// The same filled form is posted again with registerType 1 and a new name, so this time
		// the row appears in t_seller and logtime is stored as create_date.
		Browser.set(form, "registerType", "1");
		Browser.set(form, "company", "Online seller " + tag);
		assertTrue(browser.post("/logon/OnlineRegister.jsp", form).body().contains("Your company has been registered."));
		assertEquals("2021-03-04", Db.value("select create_date from t_seller where seller_name = ?", "Online seller " + tag));

		// A date that is not in yyyy-mm-dd form is refused; the expected text has two spaces after
		// the colon and is matched exactly.
		Browser.set(form, "logtime", "4 March");
		assertTrue(browser.post("/logon/OnlineRegister.jsp", form).body().contains("Registration failed:  Date Format Error"));
	}

	@Test
	void updateTheOwnCompanyProfile() throws Exception {
		// Db.company returns the company id used in the queries below; create_date is pinned to a
		// known value so the last assertion can prove the profile save leaves it untouched.
		long seller = Db.company("seller1", "1");
		Db.update("update t_seller set create_date = '2015-06-07' where seller_id = ?", seller);
		Browser browser = new Browser();
		browser.logon("seller1", "seller1");
		String home = browser.get("/logon/index_seller.jsp").body();
		String profile = browser.post("/logon/CompanyProfile.jsp", Browser.form(home, "/logon/CompanyProfile.jsp")).body();
		assertTrue(profile.contains("<h1>Company profile: seller1 company</h1>"));
		// The profile form posts to OnlineRegisterUpdateServlet, not back to the JSP; only city
		// and fpphone are changed, and they land in city and invoice_phone.
		List<String> form = Browser.set(Browser.form(profile, SV + "OnlineRegisterUpdateServlet"), "city", "Hull " + tag);
		Browser.set(form, "fpphone", "0123 " + tag);
		assertTrue(browser.post(SV + "OnlineRegisterUpdateServlet", form).body().contains("The company profile has been saved."));
		assertEquals("Hull " + tag, Db.value("select city from t_seller where seller_id = ?", seller));
		assertEquals("0123 " + tag, Db.value("select invoice_phone from t_seller where seller_id = ?", seller));
		assertEquals("2015-06-07", Db.value("select create_date from t_seller where seller_id = ?", seller));
	}

	@Test
	void changeThePersonalData() throws Exception {
		Db.company("buyer2", "0");
		Browser browser = new Browser();
		browser.logon("buyer2", "buyer2");
		String home = browser.get("/logon/index_buyer.jsp").body();
		List<String> form = Browser.set(Browser.form(home, SV + "ChangeUserInformation"), "userTelphone", "555 " + tag);
		Browser.set(form, "userCity", "Bath");
		// Success is a redirect, so its target is read from the response's Location instead of the
		// body.
		String done = Browser.location(browser.post(SV + "ChangeUserInformation", form));
		assertTrue(done.endsWith("/logon/updatepersonalok.html"), done);
		// username is not in the changed fields and keeps its value, "buyer2 user".
		assertEquals("555 " + tag + " Bath buyer2 user", Db.value("select concat(user_telphone, ' ', user_city, ' ', username) from t_user where usercode = 'buyer2'"));
		// The buyer home pre-fills its personal-data form from the stored row, so the new phone
		// shows up as a field value.
		assertTrue(browser.get("/logon/index_buyer.jsp").body().contains("value=\"555 " + tag + "\""));
	}

	@Test
	void theSystemAdministratorSetsTheMailHostAndReplyTo() throws Exception {
		Browser admin = new Browser();
		admin.logon("SYSADMIN", "sysadmin");
		try {
			List<String> form = Browser.form(admin.get("/logon/index_sysadmin.jsp").body(), SV + "ChangeUserInformation");
			Browser.set(form, "SMTPHost", "localhost");
			Browser.set(form, "SystemReplyTo", "noreply" + tag + "@esuite.example");
			admin.post(SV + "ChangeUserInformation", form);
			// Both settings are written to the single t_sysadmin row with id 1.
			assertEquals("localhost noreply" + tag + "@esuite.example", Db.value("select concat(smtphost, ' ', system_reply_to) from t_sysadmin where sysadmin_id = 1"));
			// The change itself triggers a mail, which the test expects to arrive through the
			// newly set host.
			assertTrue(Browser.mailed("user System administrator has been changed"), "mail goes out through the new host");
		} finally {
			// Puts back the host and reply-to that the other tests' mail checks depend on, even
			// when an assertion above fails.
			Db.update("update t_sysadmin set smtphost = '127.0.0.1', system_reply_to = 'sysadmin@esuite.example' where sysadmin_id = 1");
		}
	}

	@Test
	void theOldPasswordNoLongerLogsOn() throws Exception {
		Db.company("buyer2", "0");
		Browser browser = new Browser();
		browser.logon("buyer2", "buyer2");
		try {
			List<String> form = Browser.set(Browser.form(browser.get("/logon/index_buyer.jsp").body(), SV + "ChangeUserPassword"), "newpassword1", "new" + tag);
			// A successful change redirects to updateok.html.
			assertTrue(Browser.location(browser.post(SV + "ChangeUserPassword", form)).endsWith("/logon/updateok.html"));
			// Fresh Browser sessions prove the stored password changed: the old one gets the error
			// page, the new one gets the 302 that marks a successful logon.
			assertTrue(new Browser().logon("buyer2", "buyer2").body().contains("Invalid Password"));
			assertEquals(302, new Browser().logon("buyer2", "new" + tag).statusCode());
		} finally {
			// Resets the password whatever happened, since other tests log on as buyer2 with
			// password buyer2.
			Db.update("update t_user set password = 'buyer2' where usercode = 'buyer2'");
		}
	}
}
