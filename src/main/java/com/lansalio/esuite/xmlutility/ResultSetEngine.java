/*
 * Walks a JDBC ResultSet row by row and reports it to a ResultSetEngineCallback as events:
 * startResultSet, then firstQuery before the first row, then startQuery, doColumn and endQuery for
 * each row, then endResultSet. setResultSet must be called before run, and the optional column
 * names, types and table name must be set before it too.
 */
package com.lansalio.esuite.xmlutility;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class ResultSetEngine
{
public ResultSetEngine( ResultSetEngineCallback callbacks)
{
	m_callbacks = callbacks;
}

private ResultSetEngineCallback m_callbacks = null;
private ResultSet m_rs = null;
private String[] m_sColNames;
private String[] m_sColTypes;
private String m_sTableName;


public void setResultSet(ResultSet rs)
{
	m_rs = rs;
}

public void run()
{
	try	{
		boolean bFirst = false;
		m_callbacks.startResultSet(m_sTableName);

		ResultSetMetaData rmd = m_rs.getMetaData();
		int nColumns = rmd.getColumnCount();

		// For each row returned in the query
		while( m_rs.next())
		{
			// bFirst flips on the first row, so firstQuery fires once, and never for an empty
			// result set.
			if( !bFirst)
			{
				m_callbacks.firstQuery();
				bFirst = true;
			}
			m_callbacks.startQuery(nColumns);

			// For each column in the row
			for( int i = 1; i <= nColumns; i++)
			{

				String sColName = "";
				if( m_sColNames != null)
				{
					// JDBC columns start at 1 while the arrays start at 0, so a supplied array
					// needs at least nColumns entries.
					sColName = m_sColNames[i-1];
				}

				String sColType = "";
				if( m_sColTypes != null)
				{
					sColType = m_sColTypes[i-1];
				}

				String sColVal = m_rs.getString(i);

				m_callbacks.doColumn(i, sColName, sColType, sColVal);

			}
			m_callbacks.endQuery();
		}
		m_callbacks.endResultSet();
		
	}
	catch( Exception e)
	{
	}
}

void setColumnNames(String[] sColNames)
{
	m_sColNames = sColNames;
}

void setColumnTypes(String[] sColTypes)
{
	m_sColTypes = sColTypes;
}

void setTableName(String sTableName)
{
	m_sTableName = sTableName;
}




}
