/*
 * Receives nested element events and collects them into rows of column strings, treating depth as
 * meaning: level 1 query, 2 table, 3 row, 4 column. startElement and endElement dispatch on the
 * level, characters gathers column text, and endRow flushes each finished row into vRows. Column
 * names and types are taken from the first row of each table only, and later rows add values only.
 * getRows returns the accumulated arrays.
 */
package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

public class UpdateStatementStack
{
	Connection m_con;
	public UpdateStatementStack(Connection con)
	{
		m_con = con;
		vRows = new Vector();
		m_bDisplayElements = false;
	}
	/**
	 * Names and types of the current table's columns, filled during its first row.
	 */
	Vector vNames = null;
	Vector vTypes = null;
	Vector vValues = null;
	/**
	 * Stays false until the first row of a table ends. While it is false, columns also record
	 * their names and types.
	 */
	boolean bGotNames = false;
	/**
	 * Each entry is a String array. For each table there is a names row and a types row, followed
	 * by one values row per row element.
	 */
	Vector vRows = null;

	boolean m_bDisplayElements;


	public void setDisplayElements(boolean bDisplayElements)
	{
		m_bDisplayElements = bDisplayElements;
	}

	int iColNumber ;
	/**
	 * Text of the column being read, cleared after each column ends.
	 */
	String sContent;
	String sTableName;
	public void startElement(int level, String localName, HashMap hmAttrs)
	{
		if (m_bDisplayElements)
			System.out.println("StartElement level " + Integer.toString(level) + localName);

		switch (level)
		{
			case 1:
				startQuery(localName,hmAttrs);
				break;
			case 2:
				startTable(localName,hmAttrs);
				break;
			case 3:
				startRow(localName,hmAttrs);
				break;
			case 4:
				startCol(localName,hmAttrs);
				break;
			// Elements deeper than level 4 are ignored.
			default:
				break;
		}
	}

	void startQuery(String sLocalName, HashMap hmAttrs)
	{
		if (m_bDisplayElements)
			System.out.println("StartQuery" + sLocalName);
	}
	void startTable(String sLocalName, HashMap hmAttrs)
	{
		if (m_bDisplayElements)
			System.out.println("StartTable" + sLocalName);
		bGotNames =false;
		// A DBNAME attribute overrides the element name as the table name.
		sTableName = (String) hmAttrs.get("DBNAME");
		if (sTableName == null)
			sTableName = sLocalName;
		bGotNames =false;
		vNames = new Vector();
		vTypes = new Vector();
	}
	void startRow(String sLocalName, HashMap hmAttrs)
	{
		if (m_bDisplayElements)
			System.out.println("StartRow" + sLocalName);
		vValues = new Vector();
		iColNumber = 0;
	}
	public void startCol(String sLocalName, HashMap hmAttrs)
	{
		if (m_bDisplayElements)
			System.out.println("StartCol" + sLocalName);
		// After the first row the names are already known, so later columns only collect their
		// text.
		if (bGotNames)
			return;
		String sColName = (String) hmAttrs.get("DBNAME");
		String sColType = (String) hmAttrs.get("DBTYPE");
		// Without DBNAME the element name becomes the column name, and a missing DBTYPE is stored
		// as null.
		if (sColName == null)
			sColName = sLocalName;
		vNames.addElement(sColName);
		vTypes.addElement(sColType);
		iColNumber++;
		// Clears any text left from before this column. On later rows the reset in endCol does
		// this job.
		sContent = "";

	}
	public void endElement(int level, String localName)
	{
		if (m_bDisplayElements)
			System.out.println("End Element level " + Integer.toString(level) + localName);
		switch (level)
		{
			case 1:
				endQuery(localName);
				break;
			case 2:
				endTable(localName);
				break;
			case 3:
				endRow(localName);
				break;
			case 4:
				endCol(localName);
				break;
		}
	}
	void endQuery(String sLabelName)
	{
		if (m_bDisplayElements)
			System.out.println("EndQuery" + sLabelName);
	}
	void endTable(String sLabelName)
	{
		if (m_bDisplayElements)
			System.out.println("EndTable" + sLabelName);
	}
	void endRow(String sLabelName)
	{
		if (m_bDisplayElements)
			System.out.println("EndRow" + sLabelName);
		dumpCols();
		// Set only after dumpCols has run, so that the first row still writes the names and types
		// rows.
		bGotNames = true;
	}
	/**
	 * Copies the current row into arrays and prints a numbered listing. Each row must have at
	 * least as many values as the first row has names, because nCols values are read by index. For
	 * a two-row table, vRows gains names, types, values, values.
	 */
	void dumpCols()
	{
		int nCols = vNames.size();
		String[] sCols = null;

		sCols = new String[nCols];

		int i;
		if (!bGotNames)
		{
			sCols = new String[nCols];
			for (i = 0;i< nCols;i++)
			{
				sCols[i] = (String) vNames.elementAt(i);
			}
			vRows.addElement(sCols);

			sCols = new String[nCols];
			for (i = 0;i< nCols;i++)
			{
				sCols[i] = (String) vTypes.elementAt(i);
			}
			vRows.addElement(sCols);
		}
		sCols = new String[nCols];
		for (i = 0;i< nCols;i++)
		{
			sCols[i] = (String) vValues.elementAt(i);
		}
		vRows.addElement(sCols);
		System.out.println("Start of dump row---------------------------------------------------------");

		for (i = 0;i < vNames.size();i++)
		{
			System.out.println(Integer.toString(i+1) + " " + (String) vNames.elementAt(i) + " " + (String) vTypes.elementAt(i) + " " + (String) vValues.elementAt(i));
		}
		System.out.println("end of dump row---------------------------------------------------------");

	}

	public void endCol(String sLabelName)
	{
		if (m_bDisplayElements)
			System.out.println("EndCol" + sLabelName);
		// Each column end appends exactly one value, so values line up with names by position.
		vValues.addElement(sContent);
		sContent = "";

	}
	public void characters(int level, String s)
	{
		if (m_bDisplayElements)
			System.out.println("characters |" + s + "| added at level" + Integer.toString(level));
		// Only text at column depth counts, so text at table or row level is dropped.
		if (level != 4)
			return;
		sContent = sContent + s;
	}
	public Vector getRows()
	{
		return vRows;
	}
}
