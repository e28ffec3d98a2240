/*
 * Tests of logon through validate.jsp: each section type is redirected to its own home page, a
 * wrong password re-renders the logon form, and a licence limit of ten accounts blocks everyone
 * but SYSADMIN. Logout ends the session. A successful logon is recognised throughout by a 302
 * status.
 */
package com.lansalio.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Logon through /logon/validate.jsp, the homes of each section type, the licence check and logout. */
class LogonIT {

	@Test
	void eachUserReachesTheHomeOfItsSection() throws Exception {
		Db.company("buyer1", "0");
		Db.company("seller1", "1");
		// Each row holds the user code, its password and the home page its logon must redirect to.
		String[][] users = { { "SYSADMIN", "sysadmin", "/logon/index_sysadmin.jsp" },
				{ "buyer1", "buyer1", "/logon/index_buyer.jsp" }, { "seller1", "seller1", "/logon/index_seller.jsp" } };
		for (String[] user : users) {
			Browser browser = new Browser();
			HttpResponse<String> response = browser.logon(user[0], user[1]);
			assertEquals(302, response.statusCode(), user[0]);
			assertTrue(Browser.location(response).endsWith(user[2]), Browser.location(response));
			// A home page shows the logged-on user code in parentheses, which proves the session
			// belongs to that user.
			assertTrue(browser.get(user[2]).body().contains("(" + user[0] + ")"));
		}
		// The application appends to target/logon.log; the expected line holds tab-separated user
		// code, user name and company name, ended by a newline.
		String log = Files.readString(Path.of("target/logon.log"));
		assertTrue(log.contains("\tbuyer1\tbuyer1 user\tbuyer1 company\n"), log);
	}

	@Test
	void aWrongPasswordShowsTheErrorOnTheLogonForm() throws Exception {
		HttpResponse<String> response = new Browser().logon("SYSADMIN", "wrong");
		// A failed logon is a 200 page, not a redirect, and it still contains the UserCode input,
		// i.e. the logon form shown again with the error.
		assertEquals(200, response.statusCode());
		assertTrue(response.body().contains("Invalid Password"));
		assertTrue(response.body().contains("name=\"UserCode\""));
	}

	@Test
	void withElevenAccountsOnlySysadminMayLogOn() throws Exception {
		Db.company("buyer1", "0");
		// Inserts accounts until the table holds 11, e.g. with 7 accounts it adds licence7 to
		// licence10 with ids 907 to 910; with 11 or more it adds none.
		int accounts = Integer.parseInt(Db.value("select count(*) from t_user"));
		try {
			for (int i = accounts; i < 11; i++)
				Db.update("insert into t_user (userid, corp_id, usercode, section_type, valid_status) values (?, 1, ?, '0', 'Y')",
						900 + i, "licence" + i);
			HttpResponse<String> refused = new Browser().logon("buyer1", "buyer1");
			assertTrue(refused.body().contains("more than 10 logon accounts"));
			// The limit blocks buyer1 but not SYSADMIN.
			assertEquals(302, new Browser().logon("SYSADMIN", "sysadmin").statusCode());
		} finally {
			// Removes every account added above by its licence prefix, so the final logon checks
			// that buyer1 is allowed in again once the count drops.
			Db.update("delete from t_user where usercode like 'licence%'");
		}
		assertEquals(302, new Browser().logon("buyer1", "buyer1").statusCode());
	}

	@Test
	void logoutEndsTheSession() throws Exception {
		Browser browser = new Browser();
		browser.logon("SYSADMIN", "sysadmin");
		assertEquals(200, browser.get("/logon/index_sysadmin.jsp").statusCode());
		// After LogoutServlet, the same session asking for a home page is redirected to
		// /index.html instead of getting the page.
		browser.post("/servlet/com.lansalio.logon.LogoutServlet");
		HttpResponse<String> home = browser.get("/logon/index_sysadmin.jsp");
		assertEquals(302, home.statusCode());
		assertTrue(Browser.location(home).endsWith("/index.html"));
	}
}
