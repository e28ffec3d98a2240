/*
 * Holds one row of the t_sysadmin table in memory and copies it to and from the database by its
 * numeric id. The id-taking constructor marks the object as persistent and fills every field at
 * once through reLoad. save then writes every field except the id back with one UPDATE keyed on
 * that id. The persistence flag gates both database methods, so objects built with the no-argument
 * constructor, or whose id was changed through setSysadminID, throw instead of touching the table.
 * Setters change only the in-memory fields, and nothing reaches the database until save is called.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SystemAdmin
{

    /**
     * Set only by the keyed constructor and cleared by setSysadminID. reLoad and save check it
     * first, so an object whose id was never loaded or was later changed cannot read or update a
     * row.
     */
    private boolean bPersistence = false;
    /**
     * -1 marks an id that has not been set. The keyed constructor overwrites it before reLoad
     * binds it as the query key.
     */
    private long SysadminID = -1;
    private String Code = null;
    private String Name = null;
    private String Address = null;
    private String Country = null;
    private String Email = null;
    private long UserID = -1;
    private String Phone = null;
    private String Bank = null;
    private String BankAccount = null;
    private String TaxNo = null;
    private String Region = null;
    private long Years = -1;
    private Date LogTime = null;
    private String ShortName = null;
    private String Province = null;
    private String City = null;
    private String PostCode = null;
    private String Contact = null;
    private String Fax = null;
    /**
     * Unlike the fields above, these two have no initialiser, but Java still defaults them to
     * null. Their getters turn that null into an empty string.
     */
    private String SMTPHost;
    private String SystemReplyTo;

    public SystemAdmin()
    {
    }

    /**
     * Sets the id and the flag before calling reLoad, because reLoad needs both. A missing row or
     * an SQL error surfaces as an EsuiteException from the constructor, so the caller never
     * receives a half-loaded object.
     */
    public SystemAdmin(long key)
        throws EsuiteException
    {
        SysadminID = key;
        bPersistence = true;
        reLoad();
    }

    public String getAddress()
    {
        return Address;
    }

    public long getSysadminID()
    {
        return SysadminID;
    }

    public String getBank()
    {
        return Bank;
    }

    public String getBankAccount()
    {
        return BankAccount;
    }

    public String getCity()
    {
        return City;
    }

    public String getCode()
    {
        return Code;
    }

    public String getContact()
    {
        return Contact;
    }

    public String getCountry()
    {
        return Country;
    }

    public String getEmail()
    {
        return Email;
    }

    public String getFax()
    {
        return Fax;
    }

    public Date getLogTime()
    {
        return LogTime;
    }

    public String getName()
    {
        return Name;
    }

    public String getPhone()
    {
        return Phone;
    }

    public String getPostCode()
    {
        return PostCode;
    }

    public String getProvince()
    {
        return Province;
    }

    public String getRegion()
    {
        return Region;
    }

    public String getShortName()
    {
        return ShortName;
    }

    public String getTaxNo()
    {
        return TaxNo;
    }

    public long getUserID()
    {
        return UserID;
    }

    public long getYears()
    {
        return Years;
    }

    /**
     * Returns an empty string when the column was SQL NULL or never loaded, so callers can use the
     * value without a null check. getSystemReplyTo below follows the same rule.
     */
    public String getSMTPHost()
    {
        if(SMTPHost == null)
            return "";
        else
            return SMTPHost;
    }

    public String getSystemReplyTo()
    {
        if(SystemReplyTo == null)
            return "";
        else
            return SystemReplyTo;
    }

    /**
     * Reads the row whose sysadmin_id equals the stored id and overwrites every field from its
     * columns. getLong turns an SQL NULL in userid or years into 0, not -1. Any SQLException is
     * rethrown as an EsuiteException that carries only its message.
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
                    String SQLString = "select * from t_sysadmin where sysadmin_id = ? ";
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setLong(1, SysadminID);
                    rs = stmt.executeQuery();
                    try
                    {
                        // Only the first matching row is read. When none matches, the exception
                        // leaves every field with its earlier value.
                        if(!rs.next())
                            throw new EsuiteException("  Invalid System State");
                        SysadminID = rs.getLong("sysadmin_id");
                        Code = rs.getString("code");
                        Name = rs.getString("name");
                        Address = rs.getString("address");
                        Country = rs.getString("country");
                        Email = rs.getString("email");
                        UserID = rs.getLong("userid");
                        Phone = rs.getString("phone");
                        Bank = rs.getString("bank");
                        BankAccount = rs.getString("bank_account");
                        TaxNo = rs.getString("tax_no");
                        Region = rs.getString("region");
                        Years = rs.getLong("years");
                        LogTime = rs.getDate("log_time");
                        ShortName = rs.getString("short_name");
                        Province = rs.getString("province");
                        City = rs.getString("city");
                        PostCode = rs.getString("postcode");
                        Contact = rs.getString("contact");
                        Fax = rs.getString("fax");
                        SMTPHost = rs.getString("SMTPHOST");
                        SystemReplyTo = rs.getString("SYSTEM_REPLY_TO");
                    }
                    finally
                    {
                        // This inner finally closes the result set and statement even when the
                        // missing-row exception is thrown. The outer finally then closes the
                        // connection.
                        rs.close();
                        stmt.close();
                    }
                }
                finally
                {
                    // The connection is closed only if it was obtained and is still open, so a
                    // failure in getConnection does not lead to a second error here.
                    if(null != dbConn && !dbConn.isClosed())
                        dbConn.close();
                }
            }
            catch(SQLException e)
            {
                throw new EsuiteException(e.getMessage());
            }
        }
        else
        {
            throw new EsuiteException("  Persistence Not Supported");
        }
    }

    /**
     * Writes the 21 data columns with an UPDATE only, so the row must already exist; save never
     * inserts one. Example: after new SystemAdmin(7), setName and save, row 7 gets the new name
     * and every other column is rewritten with its loaded value.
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
                    String SQLString = "update t_sysadmin set code = ?, name = ?, address = ?, country = ?, email = ?, userid = ?, phone = ?, bank = ?, bank_account = ?, tax_no = ?, region = ?, years = ?, log_time = ?, short_name = ?, province = ?, city = ?, postcode = ?, contact = ?, fax = ?, SMTPHOST = ?, SYSTEM_REPLY_TO = ? where sysadmin_id = ? ";
                    stmt = dbConn.prepareStatement(SQLString);
                    // kk ties each set call to its placeholder by position, running from 1 to 21
                    // for the columns and reaching 22 for the WHERE id. Each set call must stay in
                    // the same order as the column list in the SQL text. A new column needs both
                    // its "col = ?" and its set call added at the same position.
                    int kk = 1;
                    stmt.setString(kk++, Code);
                    stmt.setString(kk++, Name);
                    stmt.setString(kk++, Address);
                    stmt.setString(kk++, Country);
                    stmt.setString(kk++, Email);
                    // setLong has no null form, so a UserID or Years that was never loaded is
                    // written as -1.
                    stmt.setLong(kk++, UserID);
                    stmt.setString(kk++, Phone);
                    stmt.setString(kk++, Bank);
                    stmt.setString(kk++, BankAccount);
                    stmt.setString(kk++, TaxNo);
                    stmt.setString(kk++, Region);
                    stmt.setLong(kk++, Years);
                    stmt.setDate(kk++, LogTime);
                    stmt.setString(kk++, ShortName);
                    stmt.setString(kk++, Province);
                    stmt.setString(kk++, City);
                    stmt.setString(kk++, PostCode);
                    stmt.setString(kk++, Contact);
                    stmt.setString(kk++, Fax);
                    stmt.setString(kk++, SMTPHost);
                    stmt.setString(kk++, SystemReplyTo);
                    stmt.setLong(kk++, SysadminID);
                    int num = stmt.executeUpdate();
                    stmt.close();
                    // A count of zero means no row has this id. The statement is already closed at
                    // this point, so the throw leaves only the connection for the finally block.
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
                throw new EsuiteException(e.getMessage());
            }
        }
        else
        {
            throw new EsuiteException("Persistency not supported");
        }
    }

    public void setAddress(String newAddress)
    {
        Address = newAddress;
    }

    /**
     * Changing the id detaches the object from its row by clearing the flag. Later reLoad and save
     * calls then throw rather than act on a row the object was not loaded from.
     */
    public void setSysadminID(long newSysadminID)
    {
        bPersistence = false;
        SysadminID = newSysadminID;
    }

    public void setBank(String newBank)
    {
        Bank = newBank;
    }

    public void setBankAccount(String newBankAccount)
    {
        BankAccount = newBankAccount;
    }

    public void setCity(String newCity)
    {
        City = newCity;
    }

    public void setCode(String newCode)
    {
        Code = newCode;
    }

    public void setContact(String newContact)
    {
        Contact = newContact;
    }

    public void setCountry(String newCountry)
    {
        Country = newCountry;
    }

    public void setEmail(String newEmail)
    {
        Email = newEmail;
    }

    public void setFax(String newFax)
    {
        Fax = newFax;
    }

    public void setLogTime(Date newLogTime)
    {
        LogTime = newLogTime;
    }

    public void setName(String newName)
    {
        Name = newName;
    }

    public void setPhone(String newPhone)
    {
        Phone = newPhone;
    }

    public void setPostCode(String newPostCode)
    {
        PostCode = newPostCode;
    }

    public void setProvince(String newProvince)
    {
        Province = newProvince;
    }

    public void setRegion(String newRegion)
    {
        Region = newRegion;
    }

    public void setShortName(String newShortName)
    {
        ShortName = newShortName;
    }

    public void setTaxNo(String newTaxNo)
    {
        TaxNo = newTaxNo;
    }

    public void setUserID(long newUserID)
    {
        UserID = newUserID;
    }

    public void setYears(long newYears)
    {
        Years = newYears;
    }

    public void setSMTPHost(String s)
    {
        SMTPHost = s;
    }

    public void setSystemReplyTo(String s)
    {
        SystemReplyTo = s;
    }
}
