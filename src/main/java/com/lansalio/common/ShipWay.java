/*
 * Loads and updates one ship way description, identified by a language and a code, in a
 * per-language table whose name is the language followed by t_ship_way. The two-argument
 * constructor turns persistence on and loads at once; reLoad() and save() throw otherwise. The
 * language is checked by tablePrefix() before it goes into the SQL text, while the code is bound
 * as a parameter.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ShipWay 
{
    /**
     * Set only by the two-argument constructor and cleared by setShipWayCode(), so a changed code
     * cannot be saved or reloaded.
     */
    private boolean bPersistence = false;

    private String Language = null;    
    private String ShipWayCode = null;
    private String ShipWayDesc = null;
       
    public ShipWay()
    {
    }

    //----------------------------------------------------
    public ShipWay(String lang, String key) throws EsuiteException {
        this.Language = lang;
        this.ShipWayCode = key;
        bPersistence = true;
        reLoad();
    }

    //----------------------------------------------------
    public String getLanguage() {
        return Language;
    } 
    public String getShipWayCode() {
        return ShipWayCode;
    }
    public String getShipWayDesc() {
        return ShipWayDesc;
    }

    //----------------------------------------------------
    public void reLoad() throws EsuiteException
    {
        if (!bPersistence)
            throw new EsuiteException("  Persistence Not Supported");

        try {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;
            try {
                dbConn = DatabaseConnection.getConnection();
                // A table name cannot be a bind parameter, so the validated language is
                // concatenated into the SQL; for example lang "en_" gives table en_t_ship_way.
                String SQLString = "select ship_way_desc from " + tablePrefix(Language) + "t_ship_way " +
                    "where ship_way_code = ?";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, ShipWayCode);
                rs = stmt.executeQuery();
                try {
                    // A missing code throws before the description is read; the finally still
                    // closes the result set and statement.
                    if (!rs.next()) {
                        throw new EsuiteException(" Invalid Ship Way");
                    }
                    ShipWayDesc = rs.getString("ship_way_desc");
                }
                finally {
                    rs.close();
                    stmt.close();
                }
            }
            finally {
                if (null != dbConn && !dbConn.isClosed())
                    dbConn.close();
            }
        } catch (SQLException e) {
            throw new EsuiteException(e.getMessage());
        }
     }

    //----------------------------------------------------
    public void save() throws EsuiteException {
        if (!bPersistence)
            throw new EsuiteException("  Persistence Not Supported");

        try {
            Connection dbConn = null;
            PreparedStatement stmt = null;
            try {
                dbConn = DatabaseConnection.getConnection();
                String SQLString = new StringBuffer()
                    .append("update ").append(tablePrefix(Language)).append("t_ship_way ")
                    .append("set ")
                    .append("ship_way_desc = ? ")
                    .append("where ship_way_code = ? ").toString();                      
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, ShipWayDesc);
                stmt.setString(2, ShipWayCode);
                int num = stmt.executeUpdate();
                stmt.close();
                if (num != 1)
                    throw new EsuiteException("  DB Modify Error");
            }
            finally {
                if (null != dbConn && !dbConn.isClosed())
                    dbConn.close();
            }
        } catch (SQLException e) {
            throw new EsuiteException(e.getMessage());
        }
    }
    
    //----------------------------------------------------
    public void setLanguage(String newLanguage) {
        this.Language = newLanguage;
    }
    
    public void setShipWayCode(String newShipWayCode) {
        this.ShipWayCode = newShipWayCode;
        bPersistence = false;
    }
    
    public void setShipWayDesc(String newShipWayDesc) {
        this.ShipWayDesc = newShipWayDesc;
    }

    /**
     * Rejects any character that is not a letter, digit, underscore or dot, and returns lang
     * unchanged when all characters pass; for example "en-US" throws at the hyphen. A null lang
     * skips the checks and is returned as null.
     */
    private static String tablePrefix(String lang) throws EsuiteException {
        if (lang != null) {
            for (int i = 0; i < lang.length(); i++) {
                char c = lang.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_' && c != '.')
                    throw new EsuiteException("  Invalid Language");
            }
        }
        return lang;
    }
}
