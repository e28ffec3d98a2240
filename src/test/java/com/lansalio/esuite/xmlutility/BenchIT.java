/*
 * Tests the XML/JDBC bench through its window. Each test makes two fresh tables, one with two rows
 * and one empty, and opens a new Bench; afterwards the window is closed before the tables are
 * dropped. Tests select tables, click menu items and buttons, and fill the file chooser through
 * Bench. They then compare the View Table grid, saved files or database rows with expected values.
 * Saved files go into target/bench with the tag appended to the whole name, so table.xml becomes
 * table.xml followed by the tag.
 */
package com.lansalio.esuite.xmlutility;

import static com.lansalio.esuite.xmlutility.Bench.choose;
import static com.lansalio.esuite.xmlutility.Bench.dialog;
import static com.lansalio.esuite.xmlutility.Bench.field;
import static com.lansalio.esuite.xmlutility.Bench.sql;
import static com.lansalio.esuite.xmlutility.Bench.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.lansalio.Browser;
import com.lansalio.Db;
import com.lansalio.esuite.xmlutility.TestSuite.JChooseColumnsDlg;
import com.lansalio.esuite.xmlutility.TestSuite.UpdateTableDlg;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTree;
import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/** The XML/JDBC test bench (XMLGUITABS), driven through its window under Xvfb, on tables of the tests' own. */
class BenchIT {
	/**
	 * System.nanoTime() written in base 36 (36 gives 10) uses only digits and lowercase letters,
	 * so it fits a table name and keeps each test's tables and files apart.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private final String table = "bench_a" + tag;
	private final String empty = "bench_e" + tag;
	private final File dir = new File("target/bench");
	private Bench bench;

	/** What Get Data shows of the table: the header line, then the rows */
	private static final List<List<String>> ROWS = List.of(List.of("id", "name", "code", "price", "made"),
			List.of("1", "Bolt & <nut>", "B1", "2.50", "2024-03-01"), List.of("2", "", "", "", ""));

	@BeforeEach
	void open() throws Exception {
		// Row 1 holds the characters that XML must escape and a CHAR value with trailing spaces,
		// which ROWS expects back as B1; row 2 is all nulls, shown as empty cells.
		sql("create table " + table + " (id int primary key, name varchar(40), code char(5), price decimal(10,2), made date)",
				"insert into " + table + " values (1, 'Bolt & <nut>', 'B1  ', 2.50, '2024-03-01'), (2, null, null, null, null)",
				"create table " + empty + " (id int)");
		dir.mkdirs();
		bench = new Bench();
	}

	@AfterEach
	void close() throws Exception {
		bench.close();
		sql("drop table if exists " + table, "drop table if exists " + empty);
	}

	/** File > Save As... of the selected tables, with the options ticked; returns the file's text */
	private String saveAs(String name, String... options) throws Exception {
		File file = new File(dir, name + tag);
		// open() returns at once because the chooser is modal; choose() then waits for the
		// chooser, and until() waits for the file to appear.
		bench.open("Save As...");
		choose(file, options);
		until(file::exists);
		return Files.readString(file.toPath());
	}

	/** File > Open... of the file, as read with the option */
	private void open(File file, String... options) throws Exception {
		bench.open("Open...");
		choose(file, options);
	}

	@Test
	void listTheTables() {
		bench.click("Refresh");
		assertTrue(bench.tableList().containsAll(List.of(table, empty)));
		// With this option ticked, the zero-row table drops out of the list after a refresh.
		Bench.button(bench.frame, "Remove Empty Items").setSelected(true);
		bench.click("Refresh");
		assertTrue(bench.tableList().contains(table));
		assertFalse(bench.tableList().contains(empty));
	}

	@Test
	void inspectTheMetaData() throws Exception {
		bench.select(table);
		// Get Columns opens a modal dialog of metadata fields to tick; the grid then holds one row
		// per table column, with the ticked fields as its header.
		bench.open("Get Columns");
		JChooseColumnsDlg columns = dialog(JChooseColumnsDlg.class);
		Bench.run(() -> {
			Bench.button(columns, "COLUMN_NAME").setSelected(true);
			Bench.button(columns, "TYPE_NAME").setSelected(true);
			Bench.button(columns, "Ok").doClick();
		});
		until(() -> ("Columns of " + table).equals(bench.title()));
		assertEquals(List.of(List.of("COLUMN_NAME", "TYPE_NAME"), List.of("id", "INT"), List.of("name", "VARCHAR"),
				List.of("code", "CHAR"), List.of("price", "DECIMAL"), List.of("made", "DATE")), bench.grid());

		bench.open("Get Primary Keys");
		JChooseColumnsDlg keys = dialog(JChooseColumnsDlg.class);
		Bench.run(() -> {
			Bench.button(keys, "COLUMN_NAME").setSelected(true);
			Bench.button(keys, "Ok").doClick();
		});
		until(() -> ("Primary key for " + table).equals(bench.title()));
		assertEquals(List.of(List.of("COLUMN_NAME"), List.of("id")), bench.grid());
	}

	@Test
	void getTheData() {
		bench.select(table);
		// click() runs on the event thread and returns after the action, so the title and grid are
		// read without waiting.
		bench.click("Get Data");
		assertEquals(table, bench.title());
		assertEquals(ROWS, bench.grid());
	}

	@Test
	void exportAsXml() throws Exception {
		bench.select(table);
		String xml = saveAs("table.xml");
		assertTrue(xml.startsWith("<DBQuery>\r\n<DBTABLE DBNAME=\"" + table + "\">\r\n<DBROW><DBCOL DBNAME=\"id\" DBTYPE=\"INT\" INDEX=\"1\">1</DBCOL>"), xml);
		// The name's &, < and > come out as entities.
		assertTrue(xml.contains("<DBCOL DBNAME=\"name\" DBTYPE=\"VARCHAR\" INDEX=\"2\">Bolt &amp; &lt;nut&gt;</DBCOL>"), xml);
		// Lines end in \r\n, and row 2's null date becomes an empty element just before the row,
		// table and document close.
		assertTrue(xml.contains("<DBCOL DBNAME=\"made\" DBTYPE=\"DATE\" INDEX=\"5\"></DBCOL>\r\n</DBROW>\r\n</DBTABLE>\r\n</DBQuery>"), xml);
	}

	@Test
	void exportAsInsertSqlThatLoadsTheSameRows() throws Exception {
		// The empty table is selected too but adds no INSERT lines.
		bench.select(table, empty);
		String script = saveAs("table.sql", "Emit Insert SQL");
		assertEquals("INSERT INTO " + table + " VALUES(1,'Bolt & <nut>','B1',2.50,DATE '2024-03-01');\r\n"
				+ "INSERT INTO " + table + " VALUES(2,NULL,NULL,NULL,NULL);\r\n", script);
		sql("delete from " + table);
		// split() drops the empty string after the final separator, leaving the two INSERT
		// statements; reloading them must give back ROWS.
		sql(script.split(";\r\n"));
		bench.select(table);
		bench.click("Get Data");
		assertEquals(ROWS, bench.grid());
	}

	@Test
	void exportTheDtdThatTheXmlFollows() throws Exception {
		bench.select(table);
		String dtd = saveAs("table.dtd", "Emit DTD");
		assertTrue(dtd.contains("<!ELEMENT DBCOL (#PCDATA)>"), dtd);
		assertTrue(dtd.contains("<!ATTLIST price DBTYPE CDATA #IMPLIED INDEX CDATA #IMPLIED>"), dtd);
		// Checked once with plain DBCOL elements and once with columns as elements.
		for (String[] options : new String[][] { {}, { "Cols as Elements" } }) {
			String xml = saveAs("dtd.xml", options);
			File valid = new File(dir, "valid" + tag + ".xml");
			// The SYSTEM name is resolved against the file's own folder, where the DTD was saved.
			Files.writeString(valid.toPath(), "<!DOCTYPE DBQuery SYSTEM \"table.dtd" + tag + "\">\r\n" + xml);
			SAXParserFactory sax = SAXParserFactory.newInstance();
			sax.setValidating(true);
			// DefaultHandler ignores validity errors, so error() rethrows them to fail the test.
			sax.newSAXParser().parse(valid, new DefaultHandler() {
				public void error(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			// Deleting the export makes the next saveAs() wait for a new file instead of finding
			// this one.
			new File(dir, "dtd.xml" + tag).delete();
		}
	}

	@Test
	void readAnExportBackWithSaxAndDom() throws Exception {
		bench.select(table);
		saveAs("read.xml");
		File file = new File(dir, "read.xml" + tag);
		for (String parser : new String[] { "ReadSAX", "ReadDOM" }) {
			// Get Data resets the title to the table's name, so until() below sees READ DATA only
			// after this read.
			bench.click("Get Data");
			open(file, parser);
			until(() -> "READ DATA".equals(bench.title()));
			assertEquals(ROWS, bench.grid(), parser);
		}
		assertTrue(Bench.call(() -> bench.frame.getParseTestTab().getRawText()).contains("2 <DBTABLE DBNAME=\"" + table + "\">"));
	}

	@Test
	void readBackColsAsElementsWithTypesOnce() throws Exception {
		bench.select(table, empty);
		String xml = saveAs("elements.xml", "Cols as Elements", "Emit types once");
		// With types once, only the first row's elements carry DBTYPE and INDEX; later rows and
		// the empty table's open and close tags carry none.
		assertTrue(xml.contains("<" + table + ">\r\n<DBROW><id  DBTYPE=\"INT\" INDEX=\"1\">1</id>"), xml);
		assertTrue(xml.contains("<DBROW><id>2</id>\r\n<name></name>"), xml);
		assertTrue(xml.contains("<" + empty + ">\r\n</" + empty + ">"), xml);
		open(new File(dir, "elements.xml" + tag), "ReadSAX", "Use JAXP");
		until(() -> "READ DATA".equals(bench.title()));
		assertEquals(ROWS, bench.grid());
	}

	@Test
	void readBackSeveralTablesOfOtherWidths() throws Exception {
		sql("insert into " + empty + " values (7)");
		bench.select(table, empty);
		saveAs("two.xml");
		open(new File(dir, "two.xml" + tag), "ReadDOM");
		until(() -> "READ DATA".equals(bench.title()));
		List<List<String>> grid = bench.grid();
		assertEquals(ROWS, grid.subList(0, 3));
		// The one-column table follows the first table as a header row, a type row and its data
		// row, each padded with empty cells to the first table's five columns.
		assertEquals(List.of(List.of("id", "", "", "", ""), List.of("INT", "", "", "", ""), List.of("7", "", "", "", "")),
				grid.subList(3, 6));
	}

	@Test
	void viewAnXmlFileAsATree() throws Exception {
		bench.select(table);
		saveAs("tree.xml");
		open(new File(dir, "tree.xml" + tag), "Tree View");
		JTree tree = Bench.first(bench.frame.getSAXTreePaneTab(), JTree.class);
		// The test waits until the tab holds a JTree other than the one taken above, that is,
		// until the read has put in its new tree.
		until(() -> tree != Bench.first(bench.frame.getSAXTreePaneTab(), JTree.class));
		String shown = Bench.call(() -> {
			JTree now = Bench.first(bench.frame.getSAXTreePaneTab(), JTree.class);
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < now.getRowCount(); i++)
				rows.append(now.getPathForRow(i).getLastPathComponent()).append('\n');
			return rows.toString();
		});
		assertTrue(shown.contains("Element: DBQuery\nElement: DBTABLE\nAttribute: DBNAME = " + table + "\nElement: DBROW\n"), shown);
		assertTrue(shown.contains("Attribute: INDEX = 2\nCharacter Data: Bolt & <nut>\n"), shown);
	}

	@Test
	void convertToAndFromCdata() {
		Bench.run(() -> bench.frame.getParseTestTab().setRawText("a < b && c > \"d\" 'e'"));
		// to CDATA turns the five XML special characters into entities.
		bench.click("to CDATA");
		assertEquals("a &lt; b &amp;&amp; c &gt; &quot;d&quot; &apos;e&apos;", Bench.call(() -> bench.frame.getParseTestTab().getProcessedText()));
		// Clearing the raw text shows that from CDATA rebuilds it from the processed text.
		Bench.run(() -> bench.frame.getParseTestTab().setRawText(""));
		bench.click("from CDATA");
		assertEquals("a < b && c > \"d\" 'e'", Bench.call(() -> bench.frame.getParseTestTab().getRawText()));
		// Inside a CDATA section the content is returned as written, &amp; included.
		Bench.run(() -> bench.frame.getParseTestTab().setProcessedText("<![CDATA[x &amp; <y>]]>"));
		bench.click("from CDATA");
		assertEquals("x &amp; <y>", Bench.call(() -> bench.frame.getParseTestTab().getRawText()));
	}

	@Test
	void updateATable() throws Exception {
		bench.select(table);
		bench.open("Update Table");
		UpdateTableDlg dlg = dialog(UpdateTableDlg.class);
		// Fields are found by their label, the column name with its type; price is left blank and
		// is stored as null.
		bench.type(dlg, "id (INT)", "3");
		bench.type(dlg, "name (VARCHAR)", "Nail");
		bench.type(dlg, "made (DATE)", "2024-05-06");
		bench.click(dlg, "Insert");
		assertEquals("Nail", Db.value("select name from " + table + " where id = 3"));
		assertEquals("2024-05-06", Db.value("select made from " + table + " where id = 3"));
		assertEquals(null, Db.value("select price from " + table + " where id = 3"));

		bench.type(dlg, "id (INT)", "1");
		// Find loads row 1 into the fields by its id.
		bench.click(dlg, "Find");
		assertEquals("Bolt & <nut>", Bench.call(() -> field(dlg, "name (VARCHAR)").getText()));
		bench.type(dlg, "price (DECIMAL)", "3.75");
		// An emptied field is stored as null, while the untouched name keeps its value.
		bench.type(dlg, "code (CHAR)", "");
		bench.click(dlg, "Update");
		assertEquals("3.75", Db.value("select price from " + table + " where id = 1"));
		assertEquals(null, Db.value("select code from " + table + " where id = 1"));
		assertEquals("Bolt & <nut>", Db.value("select name from " + table + " where id = 1"));

		bench.type(dlg, "id (INT)", "1");
		// Inserting id 1 again breaks the primary key, and the status line shows the duplicate
		// error.
		bench.click(dlg, "Insert");
		assertTrue(Bench.status(dlg).contains("Duplicate"), Bench.status(dlg));
		bench.click(dlg, "Close");
		until(() -> !dlg.isShowing());
	}

	@Test
	void sendAFileByMail() throws Exception {
		File file = new File(dir, "mail" + tag + ".txt");
		Files.writeString(file.toPath(), "rows of " + tag);
		bench.type(bench.frame.getMailTestTab(), "SMTP:", "127.0.0.1");
		bench.type(bench.frame.getMailTestTab(), "SUBJECT:", "Export " + tag);
		bench.type(bench.frame.getMailTestTab(), "TO:", "bench@mail.example");
		// Select opens the chooser modally; the FILE field shows the path once the chooser closes.
		bench.open("Select");
		choose(file);
		until(() -> field(bench.frame.getMailTestTab(), "FILE:").getText().equals(file.getAbsolutePath()));
		bench.click("Send");
		assertTrue(Browser.mailed("Export " + tag));
		for (jakarta.mail.internet.MimeMessage message : Browser.MAIL.getReceivedMessages())
			if (message.getSubject().equals("Export " + tag)) {
				jakarta.mail.Multipart parts = (jakarta.mail.Multipart) message.getContent();
				// Part 1, the second part, is the attachment: its name and text must match the
				// file.
				assertEquals(file.getName(), parts.getBodyPart(1).getFileName());
				assertEquals("rows of " + tag, GreenMailUtil.getBody(parts.getBodyPart(1)));
				assertEquals("bench@mail.example", message.getAllRecipients()[0].toString());
			}
	}

	@Test
	void receiveMail() throws Exception {
		String user = "in" + tag + "@mail.example";
		// GreenMail's Jakarta Mail on the tests' class path also names a pop3 provider: the bench's is javax.mail's
		System.setProperty("mail.pop3.class", "com.sun.mail.pop3.POP3Store");
		// The account is made first so that the mail lands in a mailbox the bench can log on to.
		Browser.MAIL.setUser(user, user, "secret");
		GreenMailUtil.sendTextEmail(user, "bench@mail.example", "Hello " + tag, "text", Browser.MAIL.getSmtp().getServerSetup());
		bench.type(bench.frame.getReceiveTab(), "USER:", user);
		bench.type(bench.frame.getReceiveTab(), "PASSWORD:", "secret");
		bench.click("Receive");
		// The title names the mailbox and host, and the grid's first row is the mail just sent.
		assertEquals("Mail of " + user + " at 127.0.0.1", bench.title());
		List<List<String>> grid = bench.grid();
		assertEquals(List.of("From", "Subject", "Sent", "Attachments"), grid.get(0));
		assertEquals(List.of("bench@mail.example", "Hello " + tag), grid.get(1).subList(0, 2));

		// A wrong password puts the authentication failure on the tab's status line.
		bench.type(bench.frame.getReceiveTab(), "PASSWORD:", "wrong");
		bench.click("Receive");
		assertTrue(Bench.status(bench.frame.getReceiveTab()).contains("AuthenticationFailed"), Bench.status(bench.frame.getReceiveTab()));
	}
}
