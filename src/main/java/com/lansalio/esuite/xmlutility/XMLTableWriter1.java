/*
 * Builds an XML string for a database table from callbacks for each result set, row and column,
 * appending markup to sResult. serialise looks up the column names and types, runs SELECT * on the
 * table, and hands the ResultSet to a ResultSetEngine constructed with this writer as its
 * callback. Two flags choose the shape: columns as named elements or as generic DBCOL elements,
 * and DBTYPE and INDEX attributes on every row or on the first row only.
 */
package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;

public class XMLTableWriter1 implements ResultSetEngineCallback
{
	public void insertXMLPI()
	{
		sResult = sResult + "<?xml version=\"1.0\"?>\r\n";
	}
	public void insertDTD()
	{
	}
	public void insert(String sElement)
	{
		sResult = sResult + sElement;
	}
	/**
	 * Output from every call accumulates here. No method of this class resets it, so reusing a
	 * writer appends to the earlier output.
	 */
	private String sResult = "";
	/**
	 * Set to true at the start of each result set, and cleared after the first row when attributes
	 * are to be emitted once.
	 */
	private boolean m_bEmitAttributes;
	private boolean m_bEmitColsAsElements = false;
	private boolean m_bEmitAttributesOnce = false;

	public void setEmitColsAsElements(boolean bEmitColsAsElements)
	{
		m_bEmitColsAsElements =  bEmitColsAsElements;
	}
	public void setEmitAttributesOnce(boolean bEmitAttributesOnce)
	{
		m_bEmitAttributesOnce =  bEmitAttributesOnce;
	}
	public String m_sTableName;

	public void startResultSet(String sTableName)
	{
		m_bEmitAttributes = true;
		String sOpen;
		// DBNAME is the attribute that UpdateStatementStack reads as the table name.
		if (m_bEmitColsAsElements)
			sOpen = "<" + sTableName + ">\r\n";
		else
			sOpen = "<DBTABLE DBNAME=\"" + sTableName + "\">\r\n";
		sResult = sResult + sOpen;
		m_sTableName = sTableName;
	}
	public void firstQuery()
	{
	}
	public void startQuery(int nColumns)
	{
		sResult = sResult + "<DBROW>";
	}
	public void doColumn(int iColumn, String sColName, String sColType, String sColValue)
	{
		String sNode;
		Object[] oParms = null;
		// Trailing blanks are stripped only for CHARACTER columns, and this happens before the
		// CDATA conversion.
		if (sColType.equals("CHARACTER"))
			sColValue = CDATAConversions.stripTrailingBlanks(sColValue);
		sColValue = CDATAConversions.toCDATA(sColValue);
		if (m_bEmitColsAsElements)
		{
			if (m_bEmitAttributes)
			{
				// For name ID, type INTEGER, column 1 and converted value V, this gives <ID
				// DBTYPE="INTEGER" INDEX="1">V</ID> followed by CRLF.
				sNode = "<{0}  DBTYPE=\"{1}\" INDEX=\"{2}\">{3}</{0}>\r\n";
				oParms = new Object[4];
				oParms[0] = sColName;
				oParms[1] = sColType;
				// The index is passed as a String so that MessageFormat prints it as is, not with
				// locale grouping such as 1,000.
				oParms[2] = Integer.toString(iColumn);
				oParms[3] = sColValue;
			}
			else
			{
				sNode = "<{0}>{1}</{0}>\r\n";
				oParms = new Object[2];
				oParms[0]  = sColName;
				oParms[1] = sColValue;
			}
		}
		else
		{
			if (m_bEmitAttributes)
			{
				sNode = "<DBCOL DBNAME=\"{0}\" DBTYPE=\"{1}\" INDEX=\"{2}\">{3}</DBCOL>\r\n";
				oParms = new Object[4];
				oParms[0] = sColName;
				oParms[1] = sColType;
				oParms[2] = Integer.toString(iColumn);
				oParms[3] = sColValue;
			}
			else
			{
				// Without attributes the column name is not written, so readers of later rows
				// depend on column position.
				sNode = "<DBCOL>{0}</DBCOL>\r\n";
				oParms = new Object[1];
				oParms[0] = sColValue;
			}
		}
		sResult = sResult + MessageFormat.format(sNode,oParms);
	}
	public void endQuery()
	{
		sResult = sResult + "</DBROW>\r\n";
		// Once the first row is closed, later rows drop their attributes.
		if (m_bEmitAttributesOnce)
			m_bEmitAttributes = false;
	}
	public void endResultSet()
	{
		if (m_bEmitColsAsElements)
			sResult = sResult + "</" + m_sTableName + ">\r\n";
		else
			sResult = sResult + "</DBTABLE>\r\n";
	}
	public String getString()
	{
		return sResult;
	}
	public void serialise(Connection con, String sTable)
	{
		try
		{
			TableColumnHeaderGatherer tcg = new TableColumnHeaderGatherer(con,sTable);
			ResultSetEngine rse = new ResultSetEngine(this);
			String[] sColNames = tcg.getColNames();
			String[] sColTypes = tcg.getColTypes();
			// The table name, column names and types are all set on the engine before run. The
			// statement and result set are closed only after run returns.
			rse.setTableName(sTable);
			rse.setColumnNames(sColNames);
			rse.setColumnTypes(sColTypes);
			String sQuery = "SELECT * FROM " +  sTable;
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sQuery);
			rse.setResultSet(rs);
			rse.run();
			rs.close();
			stmt.close();
		}
		catch(Exception e)
		{
		}
	}
}
