/*
 * Holds one sales-order line row of t_sorder_item, keyed by sales-order id and line id. The
 * two-argument constructor marks the object persistent and loads the row at once. reLoad and save
 * work only on such objects and throw otherwise, so an instance made with no arguments only holds
 * values. Setters change fields in memory only, until save writes every column back under the
 * current key.
 */
package com.lansalio.order;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SOItem {
  public static final String StatusBeDeleted = "6"; //待删除
  /**
   * Set only by the keyed constructor; reLoad and save both check it.
   */
  private boolean bPersistence = false;
  /**
   * -1 and null mark fields that no row has filled yet.
   */
  private long SOrderID = -1;
  private long SOrderLineID = -1;
  private long ItemID = -1;
  private long SONumber = -1;
  private String UnitCode = null;
  private BigDecimal Price = null;
  private Date RequireDate = null;
  private Date DeliveryDate = null;
  private String LineStatus = null; //明细单项状态
  private String Remark = null;  //备注
  private long OutNumber = -1; // 出库数量
  //-----------------构造-------------------//
  public SOItem() {
    super();
  }

  /**
   * Throws if no row matches the key, because reLoad runs immediately.
   */
  public SOItem(long SOID, long LineID) throws EsuiteException {
    super();
    SOrderID = SOID;
    SOrderLineID = LineID;
    bPersistence = true;
    reLoad() ;
  }

  //------------查询方法-----------//
  public Date getDeliveryDate() {
    return DeliveryDate;
  }

  public long getItemID() {
    return ItemID;
  }

  public String getLineStatus() {
    return LineStatus;
  }

  public BigDecimal getPrice() {
    return Price;
  }

  public String getRemark() {
    return Remark;
  }

  public Date getRequireDate() {
    return RequireDate;
  }

  public long getSONumber() {
    return SONumber;
  }

  public long getSOrderID() {
    return SOrderID;
  }

  public long getSOrderLineID() {
    return SOrderLineID;
  }

  public String getUnitCode() {
    return UnitCode;
  }

  /**
   * Overwrites every non-key field from the row that matches the current key. It throws "Invalid
   * SOrderItem" when no row matches, and it logs and wraps SQL errors.
   */
  public void reLoad() throws EsuiteException {
    if (bPersistence) {
      try {
        Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
          dbConn = DatabaseConnection.getConnection();
          String SQLString = "select ITEM_ID, SO_NUMBER, UNIT_CODE, PRICE, REQUIRE_DATE, DELIVERARY_DATE, LINE_STATUS, REMARK, OUT_NUMBER from t_sorder_item where SORDER_ID = ? and SORDER_LINEID = ? ";
          stmt = dbConn.prepareStatement(SQLString);
          stmt.setLong(1,SOrderID);
          stmt.setLong(2,SOrderLineID);
          rs = stmt.executeQuery();
          try {
            // Only the first row is read.
            if (rs.next() == false) {
              throw new EsuiteException(" Invalid SOrderItem");
            }
            ItemID = rs.getLong("ITEM_ID");
            SONumber = rs.getLong("SO_NUMBER");
            UnitCode = rs.getString("UNIT_CODE");
            Price = rs.getBigDecimal("PRICE");
            RequireDate = rs.getDate("REQUIRE_DATE");
            DeliveryDate = rs.getDate("DELIVERARY_DATE");
            LineStatus = rs.getString("LINE_STATUS");
            Remark = rs.getString("REMARK");

            OutNumber = rs.getLong("OUT_NUMBER");
          }
          finally {
            rs.close();
            stmt.close();
          }
        }
        finally {
          // The connection is closed in the outer finally, so the error path closes it too.
          if (null != dbConn && !dbConn.isClosed()) {
            dbConn.close();
          }
        }
      }
      catch (SQLException e) {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      }
    } else {
      throw new EsuiteException("  Persistence Not Supported");
    }
  }

  /**
   * Writes every non-key column; SOrderID and SOrderLineID choose the row, so changing them with
   * their setters first makes save target a different row.
   */
  public void save() throws EsuiteException {
    if (bPersistence) {
      try {
        Connection dbConn = null;
        PreparedStatement stmt = null;
        try {
          dbConn = DatabaseConnection.getConnection();
          String SQLString = "update t_sorder_item set ITEM_ID = ?, SO_NUMBER = ?, UNIT_CODE = ?, PRICE = ?, REQUIRE_DATE = ?, DELIVERARY_DATE = ?, LINE_STATUS = ?, REMARK = ?, OUT_NUMBER = ? where SORDER_ID = ? and SORDER_LINEID = ?";
          stmt = dbConn.prepareStatement(SQLString);
          stmt.setLong(1,ItemID);
          stmt.setLong(2,SONumber);
          stmt.setString(3,UnitCode);
          stmt.setBigDecimal(4,Price);
          stmt.setDate(5,RequireDate);
          stmt.setDate(6,DeliveryDate);
          stmt.setString(7,LineStatus);
          stmt.setString(8,Remark);
          stmt.setLong(9,OutNumber);
          stmt.setLong(10,SOrderID);
          stmt.setLong(11,SOrderLineID);
          int num = stmt.executeUpdate();
          stmt.close();
          // Exactly one row must change; 0 means the key matched no row.
          if (num != 1) {
            throw new EsuiteException("  DB Modify Error");
          }
        }
        finally {
          if (null != dbConn && !dbConn.isClosed()) {
            dbConn.close();
          }
        }
      } catch (SQLException e) {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      }
    }
    else {
      throw new EsuiteException("  Persistence Not Supported");
    }
  }

  //-------------修改方法----------------//
  public void setDeliveryDate(Date newDeliveryDate) {
    DeliveryDate = newDeliveryDate;
  }

  public void setItemID(long newItemID) {
    ItemID = newItemID;
  }

  public void setLineStatus(String newLineStatus) {
    LineStatus = newLineStatus;
  }

  public void setPrice(BigDecimal newPrice) {
    Price = newPrice;
  }

  public void setRemark(String newRemark) {
    Remark = newRemark;
  }

  public void setRequireDate(Date newRequireDate) {
    RequireDate = newRequireDate;
  }

  public void setSONumber(long newSONumber) {
    SONumber = newSONumber;
  }

  /**
   * Changes the key in memory only; nothing is reloaded.
   */
  public void setSOrderID(long newSOrderID) {
    SOrderID = newSOrderID;
  }

  public void setSOrderLineID(long newSOrderLineID) {
    SOrderLineID = newSOrderLineID;
  }

  public void setUnitCode(String newUnitCode) {
    UnitCode = newUnitCode;
  }

  public long getOutNumber(){
    return OutNumber;
    }

  public void setOutNumber(long newOutNumber){
    OutNumber = newOutNumber;
  }

}
