/*
 * Holds one row of t_ship_address keyed by ShipAddressID and moves it to and from the database.
 * Constructing with a key marks the object persistent and loads the row immediately. Setters
 * change only the fields until save() rewrites all eight data columns for that key. reLoad() and
 * save() each open and close their own connection, and both throw when the object was made with
 * the no-argument constructor.
 */
package com.lansalio.common;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ShipAddr {
    
    /**
     * True only after the key constructor; reLoad() and save() check it first.
     */
    private boolean bPersistence = false;
    
    /**
     * Key for both WHERE clauses; -1 when no key was given.
     */
    private long ShipAddressID = -1;
    private String ShipAddressCode = null;
    private long BuyerID = -1;
    private String City = null;
    private String PostCode = null;
    private String Province = null;
    private String Phone = null;
    private String Country = null;
    private String Address = null;
    
    public ShipAddr() {}
    
    /**
     * Any load failure is thrown from here, so the caller never gets an object for an address that
     * was not found.
     */
    public ShipAddr(long key) throws EsuiteException
    {
        this.ShipAddressID = key;
        bPersistence = true;
        reLoad();
    }
    
    public String getAddress()
    {
        return Address;
    }
    
    public long getBuyerID()
    {
        return BuyerID;
    }

    public String getCity()
    {
        return City;
    }
    
    public String getCountry() {
        return Country;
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
    
    public String getShipAddressCode() {
        return ShipAddressCode;
    }
      
    
    public long getShipAddressID()
    {
        return ShipAddressID;
    }
    
    /**
     * Overwrites all fields but the key with the stored row, discarding unsaved changes. With no
     * matching row it throws an EsuiteException after the finally blocks close the result set,
     * statement and connection. That exception is not caught by the SQLException handler and
     * reaches the caller as is.
     */
    public void reLoad() throws EsuiteException {
        if(!bPersistence) {
            throw new EsuiteException("Persistency not supported");
        }
        try {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null; 
            try {
                dbConn = DatabaseConnection.getConnection();        
                String SQLString = "select ship_address_code, buyer_id, city, postcode, province, phone, country, address " + 
                    "from t_ship_address where ship_address_id = ? ";
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setLong(1, ShipAddressID);
                rs = stmt.executeQuery();
                try {
                    if(rs.next()) {
                        ShipAddressCode = rs.getString("ship_address_code");
                        // A buyer_id of SQL NULL reads as 0, not the -1 default.
                        BuyerID = rs.getLong("buyer_id");
                        City = rs.getString("city");
                        PostCode = rs.getString("postcode");
                        Province = rs.getString("province");
                        Phone = rs.getString("phone");
                        Country = rs.getString("country");
                        Address = rs.getString("address");                      
                    } else {
                        throw new EsuiteException(" Invalid Shipping Address");
                    }
                } finally {
                    rs.close();
                    stmt.close();
                }
            } finally {
                if(null != dbConn && !dbConn.isClosed()) {
                    dbConn.close();
                }
            }
        } catch(SQLException e) {
            throw new EsuiteException(e.getMessage());
        }
    }
    
    /**
     * Every field is written, so a field set to null clears the stored column. The update must
     * touch exactly one row: 0 means the key no longer exists and more than 1 means the key is
     * duplicated. Either case is thrown after the statement is closed.
     */
    public void save() throws EsuiteException {
        if(!bPersistence) {
            throw new EsuiteException("Persistency not supported");
        }
        try {
            Connection dbConn = null;
            PreparedStatement stmt = null; 
            try {
                dbConn = DatabaseConnection.getConnection();        
                String SQLString = "update t_ship_address set ship_address_code = ?, buyer_id = ?, " + 
                    "city = ?, postcode = ?, province = ?, phone = ?, country = ?, address = ? " +
                    "where ship_address_id = ?"; 
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, ShipAddressCode);
                stmt.setLong(2, BuyerID);
                stmt.setString(3, City);
                stmt.setString(4, PostCode);
                stmt.setString(5, Province);
                stmt.setString(6, Phone);
                stmt.setString(7, Country);
                stmt.setString(8, Address);
                stmt.setLong(9, ShipAddressID);             
                int num = stmt.executeUpdate();
                stmt.close();
                if (num != 1)
                    throw new EsuiteException("  DB Modify Error"); 
            } finally {
                if(null != dbConn && !dbConn.isClosed()) {
                    dbConn.close();
                }
            }
        } catch(SQLException e) {
            // Rewraps only the message text of the SQLException.
            throw new EsuiteException(e.getMessage());
        }
    }
    
    public void setAddress(String newAddress) {
        Address = newAddress;
    }
    
    /**
     * Public, unlike the key setter, so a loaded address can be reassigned to another buyer and
     * saved.
     */
    public void setBuyerID(long newBuyerID) {
        BuyerID = newBuyerID;
    }

    public void setCity(String newCity) {
        City = newCity;
    }
    
    public void setCountry(String newCountry) {
        Country = newCountry;
    }
    
    public void setPhone(String newPhone) {
        Phone = newPhone;
    }
    
    public void setPostCode(String newPostCode) {
        PostCode = newPostCode;
    }
    public void setProvince(String newProvince) {
        Province = newProvince;
    }
    
    public void setShipAddressCode(String newShipAddressCode) {
        ShipAddressCode = newShipAddressCode;
    }
    
    /**
     * Private, and it also turns persistence off, so an object whose key changed can no longer
     * reach the database.
     */
    private void setShipAddressID(long newShipAddressID) {
        ShipAddressID = newShipAddressID;
        bPersistence = false;
    }
    
}
