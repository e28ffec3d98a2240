/*
 * Tracks which sellers are linked to one buyer in T_BUYER_SELLER, holding them in a table keyed by
 * seller id. The constructor loads the links at once; setSeller marks sellers, and save runs an
 * insert for each CREATE and a delete for each DELETE, then reloads, which turns every entry back
 * to KEEP. getSellerVisibility checks the seller on the current row of the inherited mvarRs
 * against the same table, so a marked but unsaved seller already shows as linked.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.DatabaseConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;

public class SellerBuyer extends SellerBase {
  private long buyerID;
  /**
   * Keyed by seller id as a Long; holds loaded links and pending changes together.
   */
  private Hashtable SellerBuyerSet = new Hashtable();

  /**
   * One linked or pending seller; action starts as KEEP, which save skips.
   */
  protected class SellerBuyerItem {
    public long sellerID = -1;
    public int action = KEEP;
    public SellerBuyerItem(long sID) {
      sellerID = sID;
    }
  }

  public SellerBuyer(long bID) throws Exception {
    buyerID = bID;
    loadSellerBuyerPair();
  }

  /**
   * Clearing first makes this a full reload: pending actions are dropped and each row comes back
   * as KEEP. A seller id repeated in the rows keeps one entry.
   */
  protected void loadSellerBuyerPair() throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    SellerBuyerSet.clear();

    try {
      String sql = "select SELLER_ID from T_BUYER_SELLER where BUYER_ID = ?";
      conn = DatabaseConnection.getConnection();
      stmt = conn.prepareStatement(sql);
      stmt.setLong(1, buyerID);
      rs = stmt.executeQuery();
      while (rs.next()) {
        long sID = rs.getLong(1);
        SellerBuyerItem item = new SellerBuyerItem(sID);
        SellerBuyerSet.put(new Long(item.sellerID), item);
      }
      rs.close();
      stmt.close();
    } finally {
      conn.close();
    }
  }

  /**
   * Adds an entry when the seller is unknown, otherwise overwrites its action; nothing reaches the
   * database until save.
   */
  public void setSeller(long sID, int act) {
    SellerBuyerItem item = (SellerBuyerItem)SellerBuyerSet.get(new Long(sID));
    if (item == null) {
      item = new SellerBuyerItem(sID);
      SellerBuyerSet.put(new Long(item.sellerID), item);
    }
    item.action = act;
  }

  /**
   * If getSellerID() gives 42, the result is OLD42.
   */
  public String getSellerIDPrefix() {
    return new StringBuffer().append(OLD).append(getSellerID()).toString();
  }

  public long getBuyerID() {
    return buyerID;
  }

  /**
   * A failed read, such as no current row, yields the empty string rather than N.
   */
  public String getSellerVisibility() {
    try {
      long sID = mvarRs.getLong("Seller_ID");
      SellerBuyerItem item = (SellerBuyerItem)SellerBuyerSet.get(new Long(sID));
      return (item == null) ? "N" : "Y";
    }
    catch (Exception e) {
      return "";
    }
  }

  public void save() throws Exception {
    Connection conn = null;
    PreparedStatement stmtCreate = null;
    PreparedStatement stmtDelete = null;

    try {
      String sqlCreate = "insert into T_BUYER_SELLER values (?, ?)";
      String sqlDelete = "delete from T_BUYER_SELLER where BUYER_ID=? and SELLER_ID=?";
      conn = DatabaseConnection.getConnection();
      stmtCreate = conn.prepareStatement(sqlCreate);
      stmtDelete = conn.prepareStatement(sqlDelete);
      // Hashtable enumeration has no set order, so inserts and deletes run in no fixed sequence;
      // both statements are reused with parameters rebound per entry.
      Enumeration e = SellerBuyerSet.elements();
      SellerBuyerItem item = null;
      while (e.hasMoreElements()) {
        item = (SellerBuyerItem)e.nextElement();
        if (item.action == CREATE) {
          stmtCreate.setLong(1, buyerID);
          stmtCreate.setLong(2, item.sellerID);
          stmtCreate.executeUpdate();
        }
        else if (item.action == DELETE) {
          stmtDelete.setLong(1, buyerID);
          stmtDelete.setLong(2, item.sellerID);
          stmtDelete.executeUpdate();
        }
      }
      stmtCreate.close();
      stmtDelete.close();

      // Reloading resets every action to KEEP, so a second save writes nothing.
      loadSellerBuyerPair();
    } // end of try block
    finally {
      conn.close();
    }
  }

  public void search(int newPageSize, int newPageNo) {
    String strSql = "Select * from t_seller ";
    String strSqlCount = "Select count(*) from t_seller ";
    boolean initial = true;

    init(strSql, strSqlCount, newPageSize, newPageNo);
  }

  public static final String OLD = "OLD";
  /**
   * Action codes; save skips any value other than CREATE and DELETE.
   */
  public static final int KEEP = 0;
  public static final int CREATE = 1;
  public static final int DELETE = 2;
}
