/*
 * Reads the column names and types of one table. It runs the DBColumnGenerator.getColumns result
 * through a ResultSetEngine into a StringStringArrayGatherer, then splits each gathered pair into
 * two parallel arrays. An exception leaves the arrays null or partly filled.
 */
package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.BitSet;
import java.util.Vector;

public class TableColumnHeaderGatherer implements GetColumnIndices
{
	private String[] m_sColNames = null;
	private String[] m_sColTypes = null;

	public TableColumnHeaderGatherer(Connection con, String sTableName)
	{
		try	{
		 	// Create a result set from the list of columns
			ResultSet rs = DBColumnGenerator.getColumns(con, null, null, sTableName, null);

			// Select the column name and column type fields
			BitSet bs = new BitSet();

			// Each set bit picks one field per row. The loop below reads entry 0 of each gathered
			// row as the name and entry 1 as the type.
			bs.set(4);
			bs.set(6);

			StringStringArrayGatherer ssg = new StringStringArrayGatherer(bs, false);
			ResultSetEngine rse = new ResultSetEngine(ssg);

			rse.setResultSet(rs);
			rse.run();

			Vector v = null;

			v = ssg.getSSArray();

			String[] sa = null;
			int nRows = v.size();

			m_sColNames = new String[nRows];
			m_sColTypes = new String[nRows];

			for( int i = 0; i < nRows; i++)
			{
				sa = (String[])v.elementAt(i);
				m_sColNames[i] = sa[0];
				m_sColTypes[i] = sa[1];
			}
		}
		catch( Exception e)
		{
		}
	}

	public String[] getColNames() { return m_sColNames; }

	public String[] getColTypes() { return m_sColTypes; }
}
