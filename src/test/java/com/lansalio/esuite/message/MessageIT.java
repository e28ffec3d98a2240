/*
 * Drives the message servlets as seller2. Posting the home page's own user-information form, with
 * its values unchanged, leaves a message for the company and sends a mail. The test then finds
 * that message among the new ones, marks it read, and deletes it from the full list.
 */
package com.lansalio.esuite.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansalio.Browser;
import com.lansalio.Db;

import org.junit.jupiter.api.Test;

/** The company's messages: list all or new ones, mark read, delete. */
class MessageIT {
	private static final String SV = "/servlet/com.lansalio.esuite.message.";

	@Test
	void aMessageIsReadMarkedReadAndDeleted() throws Exception {
		long seller = Db.company("seller2", "1");
		Browser browser = new Browser();
		browser.logon("seller2", "seller2");
		String home = browser.get("/logon/index_seller.jsp").body();
		browser.post("/servlet/com.lansalio.logon.ChangeUserInformation", Browser.form(home, "/servlet/com.lansalio.logon.ChangeUserInformation"));
		// The company's newest message is taken as the one that the change just made.
		String id = Db.value("select max(message_id) from t_message where receive_id = ?", seller);
		assertTrue(Browser.mailed("user seller2 user has been changed"));

		String fresh = browser.post(SV + "SearchMsgSvt", "AllOrNew", "new").body();
		assertTrue(fresh.contains("<td>user seller2 user has been changed</td>"), fresh);
		// Cuts the page back to the last <form before the message's value, so that form() reads
		// that message's own mark-read form.
		String row = fresh.substring(fresh.lastIndexOf("<form", fresh.indexOf("value=\"" + id + "\"")));
		assertTrue(browser.post(SV + "MarkReadSvt", Browser.form(row, SV + "MarkReadSvt")).body().contains("You have 1read messages"));
		assertEquals("Y", Db.value("select read_status from t_message where message_id = ?", id));
		assertFalse(browser.post(SV + "SearchMsgSvt", "AllOrNew", "new").body().contains("value=\"" + id + "\""));

		// Without AllOrNew the list also holds read messages.
		String all = browser.post(SV + "SearchMsgSvt").body();
		assertTrue(all.contains("value=\"" + id + "\""));
		// Starting the page at the message's value makes form() take the first delete form from
		// there on.
		browser.post(SV + "DelMsgSvt", Browser.form(all.substring(all.indexOf("value=\"" + id + "\"")), SV + "DelMsgSvt"));
		assertNull(Db.value("select message_id from t_message where message_id = ?", id));
	}

	@Test
	void withoutALogonTheMessagesAskForOne() throws Exception {
		assertTrue(new Browser().post(SV + "SearchMsgSvt").body().contains("<h1>Please log on</h1>"));
	}
}
