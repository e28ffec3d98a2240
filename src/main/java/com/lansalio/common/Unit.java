/*
 * Loads and updates the name of a unit, keyed by unit code, in a per-language table whose name is
 * the language string followed by t_unit. The two-argument constructor sets the code and language,
 * marks the object persistent and calls reLoad. save writes the name back to the same table.
 * setUnitCode clears the persistence flag but setLanguage does not, so changing the language keeps
 * the object persistent and points later reLoad and save calls at another table. tablePrefix
 * checks the language before it is placed into SQL text.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Unit
{

    private boolean bPersistence = false;
    private String Language = null;
    private String UnitCode = null;
    private String UnitName = null;

    public Unit()
    {
    }

    /**
     * Code, language and flag must all be set before reLoad, which uses the language to pick the
     * table and binds the code.
     */
    public Unit(String key, String Lang)
        throws EsuiteException
    {
        UnitCode = key;
        Language = Lang;
        bPersistence = true;
        reLoad();
    }

    public String getLanguage()
    {
        return Language;
    }

    public String getUnitCode()
    {
        return UnitCode;
    }

    public String getUnitName()
    {
        return UnitName;
    }

    public void reLoad()
        throws EsuiteException
    {
        if(bPersistence)
        {
            try
            {
                Connection dbConn = null;
                ResultSet rs = null;
                PreparedStatement stmt = null;
                try
                {
                    dbConn = DatabaseConnection.getConnection();
                    // Example: language "EN" builds "select unit_name from ENt_unit where
                    // unit_code = ?". A null language passes tablePrefix, and StringBuffer then
                    // appends it as "null", giving nullt_unit.
                    String SQLString = new StringBuffer().append("select unit_name from ").append(tablePrefix(Language)).append("t_unit ").append("where unit_code = ? ").toString();
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setString(1, UnitCode);
                    rs = stmt.executeQuery();
                    try
                    {
                        // With no matching row UnitName keeps its previous value.
                        if(!rs.next())
                            throw new EsuiteException(" Invalid Unit");
                        UnitName = rs.getString("unit_name");
                    }
                    finally
                    {
                        rs.close();
                        stmt.close();
                    }
                }
                finally
                {
                    if(null != dbConn && !dbConn.isClosed())
                        dbConn.close();
                }
            }
            catch(SQLException e)
            {
                EsuiteException.logIt(e);
                throw new EsuiteException(e.getMessage());
            }
        }
        else
        {
            throw new EsuiteException("  Persistence Not Supported");
        }
    }

    /**
     * Updates unit_name in the language's table for the stored code and never inserts. Any row
     * count other than one throws "Error updating unit_name".
     */
    public void save()
        throws EsuiteException
    {
        if(bPersistence)
        {
            try
            {
                Connection dbConn = null;
                PreparedStatement stmt = null;
                try
                {
                    dbConn = DatabaseConnection.getConnection();
                    String SQLString = new StringBuffer().append("update ").append(tablePrefix(Language)).append("t_unit ").append("set unit_name = ? ").append("where unit_code = ? ").toString();
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setString(1, UnitName);
                    stmt.setString(2, UnitCode);
                    int num = stmt.executeUpdate();
                    stmt.close();
                    if(num != 1)
                    {
                        throw new EsuiteException("Error updating unit_name");
                    }
                }
                finally
                {
                    if(null != dbConn && !dbConn.isClosed())
                        dbConn.close();
                }
            }
            catch(SQLException e)
            {
                EsuiteException.logIt(e);
                throw new EsuiteException(e.getMessage());
            }
        }
        else
        {
            throw new EsuiteException("  Persistence Not Supported");
        }
    }

    /**
     * Leaves the flag unchanged, so the next reLoad or save uses the table for the new language
     * with the same unit code.
     */
    public void setLanguage(String newLanguage)
    {
        Language = newLanguage;
    }

    /**
     * Accepts only letters, digits, '_', '$' and '#', and throws " Invalid Language" at the first
     * other character. A null or empty value is returned unchanged. Character.isLetterOrDigit also
     * accepts non-ASCII letters and digits.
     */
    private static String tablePrefix(String prefix)
        throws EsuiteException
    {
        if(prefix == null)
            return prefix;
        for(int i = 0; i < prefix.length(); i++)
        {
            char c = prefix.charAt(i);
            if(!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
                throw new EsuiteException(" Invalid Language");
        }
        return prefix;
    }

    /**
     * Clearing the flag detaches the object, so reLoad and save throw until a new Unit is built
     * with a key.
     */
    public void setUnitCode(String newUnitCode)
    {
        UnitCode = newUnitCode;
        bPersistence = false;
    }

    public void setUnitName(String newUnitName)
    {
        UnitName = newUnitName;
    }
}
