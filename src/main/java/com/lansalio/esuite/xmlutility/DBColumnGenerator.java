package com.lansalio.esuite.xmlutility;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * The columns of a table, in the layout of DatabaseMetaData.getColumns
 * and in the order of SELECT *
 */
public class DBColumnGenerator
{
	public static ResultSet getColumns(Connection con, String sCatalog, String sSchemaPattern,
			String sTableNamePattern, String sColumnNamePattern) throws SQLException
	{
		return con.getMetaData().getColumns(sCatalog, sSchemaPattern, sTableNamePattern, sColumnNamePattern);
	}
}
