/*
 * Drives the system administrator's category tree screens through a Browser session and checks the
 * pages and the ct_type_define and t_type_struct rows. Each new category is added as a child of a
 * father id, with 0 standing for the root, and the tests then look ids up by their tagged names.
 * Browsing follows the forms on each list page, and renaming and deleting post to their servlets
 * directly with CategoryID and FatherID.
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

/** The sysadmin's category tree: browse, add children, rename, delete. */
class CategoryIT {
	private static final String SV = "/servlet/com.lansalio.product.";
	/**
	 * Suffix that keeps category names of one test apart from those of other tests and runs.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private Browser admin;

	@BeforeEach
	void logOn() throws Exception {
		admin = new Browser();
		admin.logon("SYSADMIN", "sysadmin");
	}

	/** Adds the named children under the category through CategoryAdd and CategoryAdd1; returns the list page */
	private String addChildren(String fatherID, String... names) throws Exception {
		// The father's child list holds the CategoryAdd form, and its page holds the CategoryAdd1
		// form with the ChildName fields.
		String list = admin.post(SV + "CategoryListChild", "FatherID", fatherID).body();
		String page = admin.post(SV + "CategoryAdd", Browser.form(list, SV + "CategoryAdd")).body();
		List<String> form = Browser.form(page, SV + "CategoryAdd1");
		for (int i = 0; i < names.length; i++)
			form.set(form.indexOf("ChildName") + 1 + 2 * i, names[i]);
		return admin.post(SV + "CategoryAdd1", form).body();
	}

	private String id(String name) throws Exception {
		// Returns null when no category has the name, which the rename and delete tests rely on.
		return Db.value("select type_id from ct_type_define where type_name = ?", name);
	}

	@Test
	void addChildCategories() throws Exception {
		addChildren("0", "Tools " + tag);
		// A child of the root (father 0) gets no parent id in the struct table.
		assertEquals(null, Db.value("select parent_id from t_type_struct where child_id = ?", id("Tools " + tag)));
		String page = addChildren(id("Tools " + tag), "Hammers " + tag, "Saws " + tag);
		assertTrue(page.contains("<h1>Categories: Tools " + tag + "</h1>"));
		assertTrue(page.contains("Hammers " + tag) && page.contains("Saws " + tag));
		assertEquals(id("Tools " + tag), Db.value("select parent_id from t_type_struct where child_id = ?", id("Saws " + tag)));
	}

	@Test
	void browseDownAndUpTheTree() throws Exception {
		addChildren("0", "Paint " + tag);
		addChildren(id("Paint " + tag), "Gloss " + tag);
		addChildren(id("Gloss " + tag), "White " + tag);
		String paint = admin.post(SV + "CategoryListChild", "FatherID", id("Paint " + tag)).body();
		assertTrue(paint.contains("Gloss " + tag));
		assertFalse(paint.contains("White " + tag));
		// The first CategoryListChild form on Paint's page opens Gloss, and the heading then shows
		// the path with &gt; between names.
		String gloss = admin.post(SV + "CategoryListChild", Browser.form(paint, SV + "CategoryListChild")).body();
		assertTrue(gloss.contains("<h1>Categories: Paint " + tag + "&gt;Gloss " + tag + "</h1>"));
		assertTrue(gloss.contains("White " + tag));
		// Starting 200 characters before the Up button makes the form that holds it the first one
		// parsed; a button nearer the page start would make the index negative and substring would
		// throw.
		String up = admin.post(SV + "CategoryListChild", Browser.form(gloss.substring(gloss.indexOf("value=\"Up\"") - 200),
				SV + "CategoryListChild")).body();
		assertTrue(up.contains("<h1>Categories: Paint " + tag + "</h1>") && up.contains("Gloss " + tag));
	}

	@Test
	void renameACategory() throws Exception {
		addChildren("0", "Group " + tag);
		String group = id("Group " + tag);
		addChildren(group, "Old " + tag);
		String page = admin.post(SV + "CategoryChange", "CategoryID", id("Old " + tag), "FatherID", group).body();
		List<String> form = Browser.set(Browser.form(page, SV + "CategoryChange1"), "CategoryName", "New " + tag);
		assertTrue(admin.post(SV + "CategoryChange1", form).body().contains("New " + tag));
		assertEquals(null, id("Old " + tag));
	}

	@Test
	void deleteACategoryOnlyWithoutChildren() throws Exception {
		addChildren("0", "Parent " + tag);
		String parent = id("Parent " + tag);
		addChildren(parent, "Child " + tag);
		// A category that still has children is refused with a message and kept.
		String refused = admin.post(SV + "CategoryDel1", "CategoryID", parent, "FatherID", "0").body();
		assertTrue(refused.contains("Please delete all child types first"));
		String page = admin.post(SV + "CategoryDel1", "CategoryID", id("Child " + tag), "FatherID", parent).body();
		assertFalse(page.contains("Child " + tag));
		assertEquals(null, id("Child " + tag));
		// Deleting the child also removes its struct row, so the parent has none left.
		assertEquals("0", Db.value("select count(*) from t_type_struct where parent_id = ?", parent));
	}
}
