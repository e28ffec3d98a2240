/*
 * Loads the charge back rate steps for one buyer, seller and charge type, sorted by CHANGE_TIMES,
 * and answers which rate holds for a given count of changes. The constructor runs Query once.
 * getCharge and isPercentage each restart the shared enumeration through begin() and next(), so
 * they overwrite currItem and any walk in progress. Rows bound to the buyer take precedence, and
 * only when none exist does the seller-wide query fill the list.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Charge back rates for a buyer, seller and charge type. Falls back to the seller's
 * general rates when the buyer has no rates of its own.
 */
public class ChargeBackItems {
    protected class Item {
        /**
         * This is the step threshold: the row applies once the looked-up count reaches this value.
         */
        public long changeTimes = -1;
        public float percentage = 0.0f;
        public float absolute = 0.0f;

    }

    private Vector itemSet = new Vector();
    Enumeration enum_ = null;

    private Item currItem = null;
    private long buyerID = -1, sellerID = -1;
    private String chargeType;

    public ChargeBackItems(long buyerID, long sellerID, String chargeType) throws Exception {
        Query(buyerID, sellerID, chargeType);
    }

    private void Query(long buyerID, long sellerID, String chargeType) throws Exception {
    	Connection cn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        PreparedStatement pst1 = null;
        ResultSet rs1 = null;
        this.buyerID = buyerID;
        this.sellerID = sellerID;
        this.chargeType = chargeType;
        String strSql1 = "Select CHANGE_TIMES, PERCENTAGE, ABSOLUTE from T_CHARGE_BACK "
                + " where BUYER_ID =? and SELLER_ID=? and CHARGE_TYPE=? order by CHANGE_TIMES";
        // The fallback has no BUYER_ID condition, so it takes every row for the seller and charge
        // type.
        String strSql = "Select CHANGE_TIMES, PERCENTAGE, ABSOLUTE from T_CHARGE_BACK "
                + " where SELLER_ID=? and CHARGE_TYPE=? order by CHANGE_TIMES";

        itemSet.clear();
        // This stays true only if the buyer query yields no row; any buyer-specific row skips the
        // seller-wide query entirely.
        boolean buyerSpecialEmpty = true;

        try {
            cn = DbConnectOdbc.getConnection();
            pst1 = cn.prepareStatement(strSql1);
            pst1.setLong(1, buyerID);
            pst1.setLong(2, sellerID);
            pst1.setString(3, chargeType);
            rs1 = pst1.executeQuery();

            while (rs1.next()) {
                buyerSpecialEmpty = false;
                Item item = new Item();
                item.changeTimes = rs1.getLong(1);

                item.percentage = rs1.getFloat(2);
                item.absolute = rs1.getFloat(3);
                itemSet.add(item);
            }

            rs1.close();
            pst1.close();

            if (buyerSpecialEmpty) {
                pst = cn.prepareStatement(strSql);
                pst.setLong(1, sellerID);
                pst.setString(2, chargeType);
                rs = pst.executeQuery();

                while (rs.next()) {
                    Item item = new Item();
                    item.changeTimes = rs.getLong(1);

                    item.percentage = rs.getFloat(2);
                    item.absolute = rs.getFloat(3);
                    itemSet.add(item);
                }

                rs.close();
                pst.close();
            }
            
            return;
            
        } finally {
        	cn.close();
        }
        
    }

    public synchronized void begin() throws Exception {
        this.enum_ = itemSet.elements();
    }

    public synchronized boolean next() throws Exception {
        if (this.enum_ == null) {
            throw new Exception("ChargeBackItems: call begin() first");
        }

        if (this.enum_.hasMoreElements()) {
            currItem = (Item) enum_.nextElement();
            return true;
        } else {
            return false;
        }
    }

    public float getCharge(long changeTimes) throws Exception {
        float charges = 0;
        begin();

        // The loop relies on the ORDER BY: it stops at the first step above changeTimes and keeps
        // the last qualifying step. For steps (1, 5%, 0) and (3, 0, 20), changeTimes 2 gives 5, 4
        // gives 20, and 0 gives 0 because no step qualifies.
        while (next() && (currItem.changeTimes <= changeTimes)) {
            // A nonzero percentage takes precedence, and absolute is used only when percentage is
            // exactly 0.
            if (currItem.percentage != 0) {
                charges = currItem.percentage;
            } else {
                charges = currItem.absolute;
            }
        }

        return charges;
    }

    /** true when the charge of getCharge(changeTimes) is a percentage, false when it is an absolute amount */
    public boolean isPercentage(long changeTimes) throws Exception {
        boolean percent = false;
        begin();
        // This walks the same steps as getCharge, so the flag matches the value that method
        // returns; with no qualifying step it is false.
        while (next() && (currItem.changeTimes <= changeTimes)) {
            percent = currItem.percentage != 0;
        }
        return percent;
    }
}
