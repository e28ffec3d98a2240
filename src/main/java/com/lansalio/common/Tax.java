/*
 * Maps one t_tax row, keyed by its tax code, to an object holding the rate and a remark. The
 * code-taking constructor sets the persistence flag and loads the row through reLoad. save writes
 * the rate and remark back with an UPDATE on the same code. Both database methods throw unless the
 * flag is set, and setTaxCode clears it. SQL errors are passed to EsuiteException.logIt and then
 * rethrown as EsuiteException.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Tax
{

    private String TaxCode = null;
    /**
     * -1 until loaded. The rate is a whole number read with getLong, so an SQL NULL rate loads as
     * 0.
     */
    private long TaxRate = -1;
    private String Remark = null;
    private boolean bPersistence = false;

    public Tax()
    {
    }

    /**
     * The code must be set before reLoad runs, because reLoad binds it as the only query
     * parameter.
     */
    public Tax(String code)
        throws EsuiteException
    {
        TaxCode = code;
        bPersistence = true;
        reLoad();
    }

    public String getRemark()
    {
        return Remark;
    }

    public String getTaxCode()
    {
        return TaxCode;
    }

    public long getTaxRate()
    {
        return TaxRate;
    }

    /**
     * Fetches only tax_rate and remark for the stored code. The code itself is not reread, so
     * TaxCode keeps exactly the value passed to the constructor.
     */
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
                    String SQLString = "select tax_rate, remark from t_tax where tax_code = ? ";
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setString(1, TaxCode);
                    rs = stmt.executeQuery();
                    try
                    {
                        // With no matching row the rate and remark keep their previous values, and
                        // the exception ends the constructor.
                        if(!rs.next())
                            throw new EsuiteException(" Invalid Tax ID");
                        TaxRate = rs.getLong("tax_rate");
                        Remark = rs.getString("remark");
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
     * Updates rate and remark for the stored code and never inserts. Any row count other than one
     * throws "DB Modify Error", so a code missing from t_tax is reported rather than ignored.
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
                    String SQLString = "update t_tax set tax_rate = ?, remark = ? where tax_code = ? ";
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setLong(1, TaxRate);
                    stmt.setString(2, Remark);
                    stmt.setString(3, TaxCode);
                    int num = stmt.executeUpdate();
                    stmt.close();
                    if(num != 1)
                    {
                        throw new EsuiteException("  DB Modify Error");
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

    public void setRemark(String newRemark)
    {
        Remark = newRemark;
    }

    /**
     * Clearing the flag detaches the object. A new code can only be loaded by building a new Tax
     * with that code.
     */
    public void setTaxCode(String newTaxCode)
    {
        TaxCode = newTaxCode;
        bPersistence = false;
    }

    public void setTaxRate(long newTaxRate)
    {
        TaxRate = newTaxRate;
    }
}
