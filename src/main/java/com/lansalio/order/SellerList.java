/*
 * Loads every row of T_SELLER into memory once at construction and exposes the rows through a
 * single cursor. begin starts an enumeration over the stored items. next advances the current
 * item, and the getters read from it. find reuses the same cursor, so calling it restarts any
 * iteration in progress. Before any item is selected, the getters return 0 or "".
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

public class SellerList {

  /**
   * One seller row copied from the result set; the fields are filled directly by Query.
   */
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

  /**
   * Holds the items in the order the query returned them.
   */
  private Vector itemSet = new Vector();
  /**
   * Null until begin is called, which makes next throw.
   */
  Enumeration enum_ = null;
  private Item currItem = null;

  public SellerList() throws Exception {
    Query();
  }

  private void Query() throws Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    String strSql = "Select * from T_SELLER ";

    // Emptied first so that a repeated load does not append duplicates.
    itemSet.clear();

    try {
      cn = DbConnectOdbc.getConnection();
      pst = cn.prepareStatement(strSql);
      rs = pst.executeQuery();

      while (rs.next()) {
        Item item = new Item();
        item.sellerID = rs.getLong("SELLER_ID");
        item.sellerName = rs.getString("SELLER_NAME");
        item.sellerFullName = rs.getString("FULL_NAME");
        item.sellerPhone = rs.getString("PHONE");
        item.sellerFax = rs.getString("FAX");
        item.sellerEmail = rs.getString("EMAIL");
        item.sellerURL = rs.getString("URL");
        item.sellerAddress = rs.getString("ADDRESS");
        item.sellerCity = rs.getString("CITY");
        // sellerState is filled from the PROVINCE column and sellerZip from POSTCODE.
        item.sellerState = rs.getString("PROVINCE");
        item.sellerZip = rs.getString("POSTCODE");
        item.sellerCountry = rs.getString("COUNTRY");

        itemSet.add(item);
      }

    } finally {
      // Releases the result set, statement and connection after the loop or after a failure inside
      // it.
      rs.close();
      pst.close();
      cn.close();
    }

  }
  /**
   * Starts a fresh enumeration from the first item; it must precede next.
   */
  public void begin() throws Exception {
    enum_ = itemSet.elements();
  }
  /**
   * Linear scan that returns the first item with a matching ID, or null. After a miss, the current
   * item stays at the last item scanned.
   */
  public Item find(long id) throws Exception {
    begin();
    while(next())
      if (this.currItem.sellerID == id)
        return currItem;
    return null;
  }
  /**
   * At the end it returns false without clearing the current item, so the getters keep returning
   * the last item.
   */
  public boolean next() throws Exception {
    if (enum_ == null)
      throw new Exception("SellerList: call begin() first");
    if (enum_.hasMoreElements()) {
      this.currItem = (Item) enum_.nextElement();
      return true;
    }
    else
      return false;
  }
  public long getSellerID() {
    // 0 appears only before any item has been selected.
    if (this.currItem == null) return 0;
    return currItem.sellerID;
  }
  public String getSellerName() {
    // "" is returned only when no item is selected; a NULL column still comes back as null.
    if (this.currItem == null) return "";
    return currItem.sellerName;
  }
  public String getSellerFullName() {
    if (this.currItem == null) return "";
    return currItem.sellerFullName;
  }
  public String getSellerPhone() {
    if (this.currItem == null) return "";
    return currItem.sellerPhone;
  }
  public String getSellerFax() {
    if (this.currItem == null) return "";
    return currItem.sellerFax;
  }
  public String getSellerEmail() {
    if (this.currItem == null) return "";
    return currItem.sellerEmail;
  }
  public String getSellerURL() {
    if (this.currItem == null) return "";
    return currItem.sellerURL;
  }
  public String getSellerAddress() {
    if (this.currItem == null) return "";
    return currItem.sellerAddress;
  }
  public String getSellerCity() {
    if (this.currItem == null) return "";
    return currItem.sellerCity;
  }
  public String getSellerState() {
    if (this.currItem == null) return "";
    return currItem.sellerState;
  }
  public String getSellerZip() {
    if (this.currItem == null) return "";
    return currItem.sellerZip;
  }
  public String getSellerCountry() {
    if (this.currItem == null) return "";
    return currItem.sellerCountry;
  }

}
