/*
 * Reads every row of T_SELLER once, when the object is built, into an in-memory list, and then
 * serves it through a single shared cursor. Callers must call begin() before next(). Each
 * successful next() makes that row current, and every getSeller... method reads from the current
 * row. find() drives the same cursor, so it moves the position other callers see, and the list is
 * not refreshed after construction.
 */
package com.lansalio.common;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

public class SellerList {

    /**
     * Holds Item objects in the order the query returned them; as a raw Vector its elements are
     * cast back to Item in next().
     */
    private Vector itemSet = new Vector();
    /**
     * Null until begin() is called, which next() checks before advancing.
     */
    Enumeration enum_ = null;

    /**
     * Row the getters read; null before the first successful next(), and left on the last row once
     * next() returns false.
     */
    private Item currItem = null;

    protected class Item {
        public long sellerID;
        public String sellerName;
        public String sellerFullName;
        public String sellerPhone;
        public String sellerFax;
        public String sellerEmail;
        public String sellerURL;
        public String sellerAddress;
        public String sellerCity;
        public String sellerState;
        public String sellerZip;
        public String sellerCountry;
    }

    public SellerList() throws Exception {
        Query();
    }

    /**
     * Clears the list first so a repeat call would not add rows twice. Column names differ from
     * the Item fields in places: sellerState comes from PROVINCE and sellerZip from POSTCODE.
     */
    private void Query() throws Exception
    {
        Connection cn = null ;
        PreparedStatement pst = null ;
        ResultSet rs  = null ;

        String strSql = "Select * from T_SELLER "  ;

        itemSet.clear();
        try {
            cn = DbConnectOdbc.getConnection();
            pst = cn.prepareStatement(strSql);
            rs = pst.executeQuery();

            while (rs.next()) {
                Item item = new Item();
                item.sellerID = rs.getLong ("SELLER_ID");
                item.sellerName = rs.getString ("SELLER_NAME");
                item.sellerFullName = rs.getString("FULL_NAME");
                item.sellerPhone = rs.getString("PHONE");
                item.sellerFax = rs.getString("FAX");
                item.sellerEmail = rs.getString ("EMAIL");
                item.sellerURL = rs.getString ("URL");
                item.sellerAddress = rs.getString("ADDRESS");
                item.sellerCity = rs.getString("CITY");
                item.sellerState = rs.getString("PROVINCE");
                item.sellerZip = rs.getString("POSTCODE");
                item.sellerCountry = rs.getString("COUNTRY");
                itemSet.add(item);
            }
            rs.close() ;
            pst.close();
        }
        finally {
            cn.close();
        }
    }

    public void begin() throws Exception
    {
        enum_ = itemSet.elements();
    }

    /**
     * Restarts the cursor and walks it. On a match that row is current and returned; otherwise
     * null is returned but the last row, if any, stays current, so getters called afterwards read
     * that row.
     */
    public Item find(long sellerID) throws Exception
    {
        begin();
        while (next())
            if (currItem.sellerID == sellerID)
                return currItem;
        return null;
    }

    public boolean next() throws Exception
    {
        if (enum_ == null)
            throw new Exception("SellerList: call begin() first");

        if (enum_.hasMoreElements()) {
            currItem = (Item)enum_.nextElement();
            return true;
        }
        else
            return false;
    }

    public long getSellerID()
    {
        // Returns 0 only when no row has been made current; a current row's id is returned as
        // stored.
        if (currItem == null)
            return 0;
        else
            return currItem.sellerID;
    }

    public String getSellerName()
    {
        // The empty string stands in only when there is no current row; a current row whose column
        // was SQL NULL returns null.
        if (currItem == null)
            return "";
        else
            return currItem.sellerName;
    }

    public String getSellerFullName() {
        if (currItem == null)
            return "";
        else
            return currItem.sellerFullName ;

    }

    public String getSellerPhone()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerPhone;
    }

    public String getSellerFax()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerFax;
    }

    public String getSellerEmail()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerEmail;
    }

    public String getSellerURL()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerURL;
    }

    public String getSellerAddress()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerAddress;
    }

    public String getSellerCity()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerCity;
    }

    public String getSellerState()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerState;
    }

    public String getSellerZip()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerZip;
    }

    public String getSellerCountry()
    {
        if (currItem == null)
            return "";
        else
            return currItem.sellerCountry;
    }

}
