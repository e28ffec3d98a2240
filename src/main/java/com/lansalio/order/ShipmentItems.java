/*
 * Loads the shipment rows of one purchase order into an in-memory list, joined with their order
 * lines and item master names. Callers walk the list with begin() and then next(), and read the
 * current row through the getters. The constructor runs the load once. The save methods each open
 * their own connection, write to T_SHIPMENT_ITEM and T_PORDER, patch the matching cached Item,
 * stamp the order's ship date and send a message through Porder.sendMessage. The order-level
 * status, buyer and seller come from the same load and feed both the insert path of save and the
 * status getters.
 */
package com.lansalio.order;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

public class ShipmentItems {
  /**
   * Holds one Item per shipment row, in query order (by order line, then by shipment ID); Query
   * clears and refills it.
   */
  private Vector itemSet = new Vector();
  /**
   * Cursor over itemSet; it stays null until begin() is called, and next() checks for that.
   */
  Enumeration itemEnum = null;
  /**
   * Item last returned by next(); the getters read from it, and find() moves it.
   */
  private Item currItem = null;
  /**
   * Order whose shipments are loaded; Query sets it, and save uses it as the PO ID of inserted
   * rows.
   */
  private long poID;
  /**
   * The order's SHIPPING_STATUS; it stays null if no T_PORDER row matched, and saveShippingStatus
   * sets it to S.
   */
  private String shipStatus;
  private long buyerID;
  private long sellerID;

  /**
   * One shipment row plus fields copied from its order line (requested and approved counts,
   * remark) and from the item master (name, and ITEM_REMARK as productDescription).
   */
  protected class Item {
    /**
     * ID is the T_SHIPMENT_ITEM key that find and the save methods match on; -1 remains only until
     * it is filled from the result set.
     */
    public long ID =-1;
    public long itemID =-1;
    public long amount;
    public String shipMethod;
    public String trackingCode;
    public String description;
    public String packageNbr;
    public Date dt;
    public String isShipped;
    public long lineID;
    public long requested;
    public long approved;
    public String itemName;
    public String productDescription;
    public String itemRemark;
  }
  
  public ShipmentItems(long newPorderID) throws Exception{
    Query(newPorderID);
  }
  
  /**
   * Refreshes all cached state for the order on one connection: first the order header, then the
   * joined shipment rows. Because the joins are inner joins, a shipment row appears only if both
   * its order line and its item master row exist.
   */
  private void Query(long newPorderID) throws Exception {
    poID = newPorderID;
    Connection cn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    PreparedStatement pst1 = null;
    ResultSet rs1 = null;
    String strSql1 = "Select SHIPPING_STATUS, BUYER_ID, SELLER_ID "+
        " from T_PORDER "+
        " where PORDER_ID =? ";
    String strSql = "Select a.*, "+ 
        " b.PORDER_LINEID, b.SHOPPING_NUMBER , b.APPROV_NUMBER, b.REMARK, "+
        " c.ITEM_NAME, c.ITEM_REMARK "+
        " from T_SHIPMENT_ITEM a, T_PORDER_ITEM b, CT_ITEM_MASTER c "+
        " where a.ITEM_ID = b.ITEM_ID "+
        " and a.PO_ID = b.PORDER_ID "+
        " and a.LINE_ID=b.PORDER_LINEID "+
        " and a.ITEM_ID=c.ITEM_ID "+
        " and a.PO_ID =? "+
        " order by b.PORDER_LINEID, a.ID "+
        " ";
    itemSet.clear();
    try {  
        cn = DbConnectOdbc.getConnection();
        pst1 = cn.prepareStatement(strSql1);
        pst1.setLong(1, newPorderID);
        rs1 = pst1.executeQuery();
        // If the order row is missing, status, buyer and seller keep their previous values (null
        // and 0 on the first load).
        if (rs1.next()) {
          shipStatus = rs1.getString("SHIPPING_STATUS");
          buyerID = rs1.getLong("BUYER_ID");
          sellerID = rs1.getLong("SELLER_ID");
        }
        rs1.close();
        pst1.close();
  		  pst = cn.prepareStatement(strSql);
        pst.setLong(1, newPorderID);
        rs = pst.executeQuery();
        boolean bInit = true;
        while(rs.next()) {
          Item item = new Item();
          item.ID = rs.getLong("ID");
          item.itemID = rs.getLong("ITEM_ID");
          item.amount = rs.getLong("SHIP_AMOUNT");
          item.shipMethod = rs.getString("SHIP_METHOD");
          item.trackingCode = rs.getString("SHIP_CODE");
          item.dt = rs.getDate("SHIP_DATE");
          item.description = rs.getString("DESCRIPTION");
          item.packageNbr = rs.getString("PACKAGE_NBR");
          item.isShipped = rs.getString("SHIPPED");
          item.lineID = rs.getLong("PORDER_LINEID");
          item.requested = rs.getLong("SHOPPING_NUMBER");
          item.approved = rs.getLong("APPROV_NUMBER");
          item.itemRemark = rs.getString("REMARK");
          item.itemName = rs.getString("ITEM_NAME");
          item.productDescription = rs.getString("ITEM_REMARK");
          itemSet.add(item);
        }
        rs.close();
        pst.close();
    } finally {
    	cn.close();
    }
  }
  /**
   * Starts a fresh pass over the current contents of itemSet; it must run before next().
   */
  public void begin() throws Exception {
    itemEnum = itemSet.elements();
  }

  /**
   * Linear search that reuses the shared cursor. It restarts the enumeration, so any pass a caller
   * has in progress is lost. On a hit currItem is left on the found row; on a miss it is left on
   * the last row, and null is returned.
   */
  public Item find(long id) throws Exception{
    begin();
    while(next()==true)
      if(currItem.ID==id)
        return currItem;
    return null;
  }
  
  /**
   * Moves currItem forward and returns true. At the end it returns false and leaves currItem on
   * the last row. It throws if begin() was never called.
   */
  public boolean next() throws Exception {
    if (itemEnum == null) {
    	throw new Exception("ShipmentItems: call begin() first");
    }
    if (itemEnum.hasMoreElements()) {
    	currItem = (Item)itemEnum.nextElement();
      return true;
    }
    return false;
  }

  /**
   * Marks one shipment row shipped with its package, method, tracking code and remark, sets today
   * as the order's SHIP_DATE, mirrors the change in the cached Item and notifies the order's
   * parties. The poID parameter shadows the field, so the order updated is the one passed in.
   */
  public void saveItemShipped(long poID, long shipID, long userID, String pkg, 
                          String mthd, String tcd, String rmk) throws Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    PreparedStatement pst1 = null;
    ResultSet rs = null;
    String strSql = null;
    try {  
        cn = DbConnectOdbc.getConnection();
        strSql = "update T_SHIPMENT_ITEM set SHIPPED = 'Y', PACKAGE_NBR=?, SHIP_METHOD=?, "+
                   " SHIP_CODE=?, DESCRIPTION=? "+
                   " where ID = ?";
        pst = cn.prepareStatement(strSql);
        pst.setString(1, pkg);
        pst.setString(2, mthd);
        pst.setString(3, tcd);
        pst.setString(4, rmk);
        pst.setLong(5, shipID);
        pst.executeUpdate();
       	pst.close();
  
       Date dtNow = new Date(System.currentTimeMillis());
       strSql = "update T_PORDER set SHIP_DATE = ? where PORDER_ID = ?";
       PreparedStatement stm = cn.prepareStatement(strSql);
       stm.setDate(1,dtNow);
       stm.setLong(2,poID);
       stm.executeUpdate();
       stm.close();
  
       strSql = "Select BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID = ?";
       pst1 = cn.prepareStatement(strSql);
  	   pst1.setLong(1, poID);
  	   rs = pst1.executeQuery();
       // find() resets the iteration and leaves currItem on this row when it exists.
       Item itm = find(shipID);
       if(itm!=null) {
         itm.isShipped = "Y";
         itm.shipMethod = mthd;
         itm.trackingCode = tcd;
         itm.description = rmk;
         itm.packageNbr = pkg;
       }
       // Both stay -1 when no order row matches; only a stored BUYER_ID of 0 stops the message
       // below.
       long bID = -1;
       long sID = -1;
       if (rs.next()) {
         bID = rs.getLong(1);
         sID = rs.getLong(2);
       } 
    	 rs.close();
       pst1.close();
      String strMsg = "Order ID " +poID +": order item has been shipped";
      if(bID!=0)
        Porder.sendMessage(sID, bID, strMsg, userID,  poID);
    
    } finally {
    	cn.close();
    }
  } 
  
  /**
   * Sets the whole order to status S with today's ship date, updates the cached shipStatus and
   * messages the buyer and seller read beforehand; shipment rows are not touched.
   */
  public void saveShippingStatus(long poID, long userID) throws Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    PreparedStatement pst1 = null;
    ResultSet rs = null;
    String strSql = null;
    try {  
        cn = DbConnectOdbc.getConnection();
        
        strSql = "Select BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID = ?";
        pst1 = cn.prepareStatement(strSql);
        pst1.setLong(1, poID);
        rs = pst1.executeQuery();
        long bID = -1;
        long sID = -1;
        if (rs.next()) {
          bID = rs.getLong(1);
          sID = rs.getLong(2);
        } 
    	 rs.close();
        pst1.close();   
        
        Date dtNow = new Date(System.currentTimeMillis());
        strSql = "update T_PORDER set SHIPPING_STATUS = 'S', SHIP_DATE=? where PORDER_ID = ?";
        pst = cn.prepareStatement(strSql);
        pst.setDate(1, dtNow);
        pst.setLong(2,poID);
        pst.executeUpdate();
       	pst.close();
       shipStatus ="S"; 
      String strMsg = "Order ID " +poID +": order has been marked Shipped";
      if(bID!=0)
        Porder.sendMessage(sID, bID, strMsg, userID,  poID);
    
    } finally {
    	cn.close();
    }
  } 
  /**
   * Inserts a new shipment row when id is 0, otherwise updates the row with that ID. Either way
   * the order's SHIP_DATE becomes today and a message is sent. The insert takes poID, buyerID and
   * sellerID as cached by the last Query.
   */
  public void save(long id,  long lineID, long amt, String  mthd,  String tracking, 
                  String descrp, String pkg, long userID, String  isShipped) 
                  throws Exception{
    Connection cn = null;
    PreparedStatement pst = null;
    PreparedStatement pst1 = null;
    String strSql = null;
    try {  
        Date dt1 = new Date(System.currentTimeMillis());
        cn = DbConnectOdbc.getConnection();
        // i numbers the bind positions so that the shared tail can follow either statement. The
        // insert binds 1 to 7 here and continues at 8 to 13; the update starts with the tail at 1
        // to 6 and binds ID at 7.
        int i = 1;
        long itemID;
        long shipID = -1;
        if (id ==0) {
          // The order line's ITEM_ID is looked up because the insert needs it and the caller
          // passes only the line number; if no line matches, nothing is written.
          String tmpSql = "select ITEM_ID from T_PORDER_ITEM where PORDER_ID=" +poID +" and PORDER_LINEID=" +lineID;
          Statement s1 = cn.createStatement();
          ResultSet rstmp = s1.executeQuery(tmpSql);
          if(rstmp.next()) {
            itemID = rstmp.getLong(1);
          } else {
            throw new Exception("Invalid T_PORDER_ITEM.ITEM_ID:ShipmentImtes");
          }
          rstmp.close();
          s1.close();
          // The new key comes from the sequence helper under this name.
          shipID = SequenceID.getNextVal1("t_shipment_item.id");
          strSql = "insert into T_SHIPMENT_ITEM "+
                     " (ID, BUYER_ID, SELLER_ID, PO_ID, ITEM_ID, SHIP_DATE, LINE_ID, "+
                     "  SHIP_AMOUNT, SHIP_METHOD, SHIP_CODE, DESCRIPTION, PACKAGE_NBR, SHIPPED ) "+
                     " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
          pst = cn.prepareStatement(strSql);
          pst.setLong(i++, shipID);
          pst.setLong(i++, buyerID); 
          pst.setLong(i++, sellerID); 
          pst.setLong(i++, poID);
          pst.setLong(i++, itemID);
          pst.setDate(i++, dt1);
          pst.setLong(i++, lineID);
        } else {
          strSql = "update T_SHIPMENT_ITEM set "+
                     " SHIP_AMOUNT=?, SHIP_METHOD=?, SHIP_CODE=?, DESCRIPTION=?, PACKAGE_NBR=?, "+
                     " SHIPPED=? "+
                     " where ID = ?";
          pst = cn.prepareStatement(strSql);
        }
          // remaining parameters are shared by the insert and the update
          pst.setLong(i++, amt);
          pst.setString(i++, mthd);
          pst.setString(i++, tracking);
          pst.setString(i++, descrp);
          pst.setString(i++, pkg);
          pst.setString(i++, isShipped);
          if (id !=0) {
            pst.setLong(i++, id);
          }
          pst.executeUpdate();
        	pst.close();
        // Only the update path patches the cache; find moves currItem to this row.
        if (id !=0) {
          Item itm = find(id);
          itm.amount = amt;
          itm.shipMethod = mthd;
          itm.trackingCode = tracking;
          itm.description = descrp;
          itm.packageNbr = pkg;
          itm.isShipped = isShipped;
        }
        Date dtNow = new Date(System.currentTimeMillis());
        strSql = "update T_PORDER set SHIP_DATE = ? where PORDER_ID = ?";
        PreparedStatement stm = cn.prepareStatement(strSql);
        stm.setDate(1,dtNow);
        stm.setLong(2,poID);
        stm.executeUpdate();
        stm.close();
        String strMsg = "Order ID " +poID +": order shipment infomation has been updated";

        if (buyerID!=0)
          Porder.sendMessage(buyerID, sellerID, strMsg, userID,  poID);
   	 } finally {
    	  cn.close();
    	}
    // a new row was inserted, so reload the item list
    if (id == 0)    
      Query(poID);
	}
  
  /**
   * This getter and those down to getItemPackageNbr return 0 or an empty string while next() has
   * not yet produced a row.
   */
  public long getShipID() {
    if (currItem==null)
      return 0;
    return currItem.ID;
  }

  public long getShipItemID() {
    if (currItem==null)
      return 0;
    return currItem.itemID;
  }

  public long getItemAmount() {
    if (currItem==null)
      return 0;
    return currItem.amount;
  }

  public String getItemShipMethod() {
    if (currItem==null)
      return "";
    return currItem.shipMethod;
  }

  public String getItemShipTracking() {
    if (currItem==null)
      return "";
    return currItem.trackingCode;
  }
  
  public String getItemDescription() {
    if (currItem==null)
      return "";
    return currItem.description;
  }
  
  public String getItemPackageNbr() {
    if (currItem==null)
      return "";
    return currItem.packageNbr;
  }

  /**
   * Formats the ship date as four-digit year, month and day joined by hyphens; it is empty when
   * the row has no date.
   */
  public String getItemDate() {
    if (currItem.dt==null)
      return "";
    return new SimpleDateFormat("yyyy-MM-dd").format(currItem.dt);
  }

  public long getLineID() {
    if (currItem.dt==null)
      return 0;
    return currItem.lineID;
  }

  public long getRequested() {
    if (currItem.dt==null)
      return 0;
    return currItem.requested;
  }

  public long getApproved() {
    if (currItem.dt==null)
      return 0;
    return currItem.approved;
  }
  
  public String getRemark() {
    if (currItem.itemRemark==null)
      return "";
    return currItem.itemRemark;
  }
  
  public String getProductName() {
    if (currItem.dt==null)
      return "";
    return currItem.itemName;
  }

  public String getProductDescription() {
    if (currItem.dt==null)
      return "";
    return currItem.productDescription;
  }
  
  /**
   * A null or blank SHIPPED column reads as N, so callers get either the stored flag or N.
   */
  public String getIsShipped() {
    if(currItem.isShipped == null || currItem.isShipped.trim().length()==0)
      return "N";
    return currItem.isShipped;
  }

  public long getPOID() {
    return poID;
  }

  /**
   * True only when the order status is P; a missing status becomes "" and so gives false.
   */
  public boolean isReadShipped() {
    return getShippingStatus().equals("P");
  }
  public String getShippingStatus(){
    if(shipStatus==null)
      return "";
    return shipStatus;
  }
  
  public long getBuyerID(){
    return buyerID; 
  }
  
  public long getSellerID(){
    return sellerID ;
  }
  
  /**
   * With no status the name is Incomplete; otherwise PorderState turns the status code into its
   * name.
   */
  public String getStatusName(){ 
	  if(shipStatus==null || shipStatus.length()==0)
	     return "Incomplete";
		
			PorderState ps = new PorderState(shipStatus);
	    return ps.getStateName();
	}

}
