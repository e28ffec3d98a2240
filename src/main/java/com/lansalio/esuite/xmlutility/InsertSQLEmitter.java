package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class InsertSQLEmitter implements ResultSetEngineCallback
{
	private String m_sTableName;
	private String sRow;
	private String sOutput;
	private boolean bCommentColumns = false;

	public InsertSQLEmitter()
	{
		sOutput = "";
	}

	public void startResultSet(String sTableName)
	{
		m_sTableName = sTableName;
	}

	// Called once, before the first row is processed
	public void firstQuery()
	{
	}
	

	public void startQuery(int nColumns)
	{
		sRow = "INSERT INTO " + m_sTableName + " VALUES(";
	}

	public void doColumn(int iColumn, String sColName, String sColType, String sColValue)
	{	
		
		// Add a comma before every column except the first
		if( iColumn > 1)
		{
			sRow+=",";
		}
		
		// Optionally annotate each value with its column name and type
		if( bCommentColumns)
		{
			sRow+= "/* " + sColName + ":" + sColType+ "*/";
		}
		sRow = sRow + formatColumn(sColType, sColValue);
	}


	String formatColumn(String sType, String sValue)
	{
		if( sValue == null) return "NULL";

		if( sType.equals("STRING") || sType.equals("VARCHAR") || 
				sType.equals("CHAR") || sType.equals("CHARACTER")	)
		{
			StringBuffer sb = new StringBuffer();

			// Strip the padding blanks from CHAR values

			if( (sType.equals("CHAR") || sType.equals("CHARACTER")))
			{
				sValue = CDATAConversions.stripTrailingBlanks(sValue);
			}

			sb.append("'");
			for( int i = 0; i < sValue.length(); i++)
			{
				char ch = sValue.charAt(i);
				if( ch == '\'')
				{
					sb.append("''");
				}
				else
				{
					sb.append(ch);
				}
			}
			sb.append("'");		
			return sb.toString();
		}
		else if( sType.equals("DATE"))
		{
			return "DATE '" + sValue + "'";
		}
		else if( sType.equals("TIME"))
		{
			return "TIME '" + sValue + "'";
		}
		else if( sType.equals("TIMESTAMP"))
		{
			return "TIMESTAMP '" + sValue + "'";
		}
		else
		{
			return sValue;
		}
	}


	public void endQuery()
	{
		sRow = sRow + ");\r\n";
		sOutput = sOutput + sRow;
	}

	public void endResultSet()
	{
	}

	public void insertSQLComment( String sComment)
	{
		sOutput = sOutput + "/*" + sComment + "*/";
	}

	public String getOutput()
	{
		return sOutput;
	}

	
	public void serialise(Connection con, String sTableName)
	{
		try	{
			String[] sColNames = null;
			String[] sColTypes = null;

			// Only serialise a table that the database itself reports
			if( !isExistingTable(con, sTableName))
			{
				return;
			}

			// Set up a table header gatherer that will allow us to
			// generate the INSERT statements

			TableColumnHeaderGatherer tcg = new TableColumnHeaderGatherer(con, sTableName);

			sColNames = tcg.getColNames();
			sColTypes  = tcg.getColTypes();

			// Get a result set for all the data
		
			Statement stmt = con.createStatement();
			ResultSetEngine rse = new ResultSetEngine(this);
			
			rse.setColumnNames(sColNames);
			rse.setTableName(sTableName);
			rse.setColumnTypes(sColTypes);

			  String sQuery = "SELECT * FROM " + sTableName; 

			ResultSet rs = stmt.executeQuery(sQuery);
			rse.setResultSet(rs);
			rse.run();
		}
		catch( Exception e)
		{
		}
	}	

	private static boolean isExistingTable(Connection con, String sTableName) throws java.sql.SQLException
	{
		if( sTableName == null)
		{
			return false;
		}
		ResultSet rs = con.getMetaData().getTables(null, null, sTableName, null);
		try {
			while( rs.next())
			{
				if( sTableName.equalsIgnoreCase(rs.getString("TABLE_NAME")))
				{
					return true;
				}
			}
			return false;
		}
		finally {
			rs.close();
		}
	}
}
