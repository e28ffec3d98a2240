/*
 * Lists the database's tables through JDBC metadata, and prunes from such a list the tables that
 * hold no rows; errors are printed and the list is returned as far as it got.
 */
package com.lansalio.esuite.xmlutility;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/*
 * The tables of the database catalogue
 */
public class CatalogFun
{
	public CatalogFun()
	{
	}

	public Vector getTableNames()
	{
		Vector v = new Vector();
		Connection con = DbConnectOdbc.getConnection();
		try {
			String[] sTypes = {"TABLE"};
			ResultSet rs = con.getMetaData().getTables(null, null, "%", sTypes);
			while (rs.next())
				v.addElement(rs.getString("TABLE_NAME"));
			rs.close();
			con.close();
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return v;
	}

	public void removeEmptyTablesFromList(Vector v)
	{
		Connection con = DbConnectOdbc.getConnection();
		try {
			Statement stmt = con.createStatement();
			// Walking from the end lets removeElementAt drop an entry without shifting those still
			// to check: for [A, B, C] with B empty, C is kept, B removed, A checked, giving [A,
			// C].
			for (int i = v.size() - 1; i >= 0; i--)
			{
				ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM " + v.elementAt(i));
				rs.next();
				if (rs.getInt(1) == 0)
					v.removeElementAt(i);
				rs.close();
			}
			stmt.close();
			con.close();
		}
		catch (Exception e) {
			System.out.println(e);
		}
	}
}
