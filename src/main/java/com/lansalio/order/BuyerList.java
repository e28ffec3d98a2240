/*
 * Loads every row of T_BUYER once, at construction, into an in-memory list of id, short name and
 * full name, which callers then walk like a cursor. begin() must run before next(), and each
 * next() moves the shared currItem that the getters read. find() restarts the walk, so it resets
 * any cursor a caller was using.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * List of all corporations(buyers) and its names
 */
public class BuyerList {

    /**
     * Holds one buyer row, with fields copied straight from the result set, so the names are null
     * wherever the columns are.
     */
    protected class Item {
        public long buyerID;
        public String buyerName;
        public String buyerFullName;
    }

    private Vector itemSet = new Vector();
    Enumeration enum_ = null;
    private Item currItem = null;

    public BuyerList() throws Exception {
        Query();
    }

    private void Query() throws Exception {
        Connection cn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String strSql = "Select BUYER_ID,NAME, FULL_NAME  from T_BUYER ";
        // The list is cleared first so a repeated query replaces it instead of appending to it.
        itemSet.clear();

        try {
            cn = DbConnectOdbc.getConnection();
            pst = cn.prepareStatement(strSql);
            rs = pst.executeQuery();

            while (rs.next()) {
                Item item = new Item();
                item.buyerID = rs.getLong("BUYER_ID");
                item.buyerName = rs.getString("NAME");
                item.buyerFullName = rs.getString("FULL_NAME");
                itemSet.add(item);
            }

            rs.close();
            pst.close();
            
            return;
            
        } finally {
    		// The connection is closed here even when preparing, executing or reading throws, and
    		// the exception still reaches the constructor.
    		cn.close();
    	}
        
    }

    public void begin() throws Exception {
        this.enum_ = itemSet.elements();
    }

    public Item find(long id) throws Exception {
        begin();
        // When no id matches, currItem is left on the last item, so the getters then return that
        // buyer rather than their defaults.
        while (next()) {
            if (currItem.buyerID == id) {
                return currItem;
            }
        }
        return null;
    }

    public boolean next() throws Exception {
        if (this.enum_ == null) {
            throw new Exception("BuyerList: call begin() first");
        }
        if (this.enum_.hasMoreElements()) {
            currItem = (Item) enum_.nextElement();
            return true;
        } else {
            return false;
        }
    }

    /** Gets the ID of the corporation */
    public long getBuyerID() {
        // currItem is null until next() first returns true, for example on an empty table, and
        // only then are 0 and the empty string returned.
        if (currItem == null) {
            return 0;
        } else {
            return currItem.buyerID;
        }
    }

    /** Gets the name of the corporation */
    public String getBuyerName() {
        if (currItem == null) {
            return "";
        } else {
            return currItem.buyerName;
        }
    }
    
    public String getBuyerFullName() {
        if (currItem == null) {
            return "";
        } else {
            return currItem.buyerFullName;
        }
    }
    
}
