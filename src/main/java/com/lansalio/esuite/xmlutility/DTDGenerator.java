/*
 * Builds the DTD text for the given tables, collecting each table's column names through
 * TableColumnHeaderGatherer and declaring every table and column as an element that DBQuery and
 * DBROW may hold.
 */
package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.util.Vector;

/*
 * The DTD of the files that XMLTableWriter1 writes for the tables: DBTABLE, DBROW and DBCOL elements,
 * or (Cols as Elements) one element per table and per column
 */
public class DTDGenerator
{
	public DTDGenerator()
	{
	}

	public String Generate(Connection con, String[] sTables)
	{
		Vector vCols = new Vector();
		String sTables1 = "DBTABLE";
		String sTableDecls = "";
		for (int i = 0; i < sTables.length; i++)
		{
			sTables1 = sTables1 + " | " + sTables[i];
			sTableDecls = sTableDecls + "<!ELEMENT " + sTables[i] + " (DBROW*)>\r\n";
			String[] sColNames = new TableColumnHeaderGatherer(con, sTables[i]).getColNames();
			// A column name seen in an earlier table, or named DBCOL, is skipped, since an element
			// type may be declared only once in a DTD.
			for (int j = 0; sColNames != null && j < sColNames.length; j++)
				if (!vCols.contains(sColNames[j]) && !sColNames[j].equals("DBCOL"))
					vCols.addElement(sColNames[j]);
		}
		String sCols = "DBCOL";
		String sColDecls = "";
		for (int i = 0; i < vCols.size(); i++)
		{
			sCols = sCols + " | " + vCols.elementAt(i);
			sColDecls = sColDecls + "<!ELEMENT " + vCols.elementAt(i) + " (#PCDATA)>\r\n"
					+ "<!ATTLIST " + vCols.elementAt(i) + " DBTYPE CDATA #IMPLIED INDEX CDATA #IMPLIED>\r\n";
		}
		// For tables A (ID, NAME) and B (ID, QTY), DBQuery allows (DBTABLE | A | B)* and DBROW
		// allows (DBCOL | ID | NAME | QTY)*.
		return "<!ELEMENT DBQuery (" + sTables1 + ")*>\r\n"
				+ "<!ELEMENT DBTABLE (DBROW*)>\r\n"
				+ "<!ATTLIST DBTABLE DBNAME CDATA #IMPLIED>\r\n"
				+ sTableDecls
				+ "<!ELEMENT DBROW (" + sCols + ")*>\r\n"
				+ "<!ELEMENT DBCOL (#PCDATA)>\r\n"
				+ "<!ATTLIST DBCOL DBNAME CDATA #IMPLIED DBTYPE CDATA #IMPLIED INDEX CDATA #IMPLIED>\r\n"
				+ sColDecls;
	}
}
