/*
 * Summarises one seller's purchase orders created within a date range: it counts RFQ-linked,
 * completed, pending and shipped orders, sums their totals and counts item changes. The
 * constructor stores the search filters and at once runs Query. Query loads every matching order
 * line and each order's change count into two Vectors before it reads the order headers, so
 * generateDate can look up each order's lines and changes in memory. Seller, date and buyer
 * filters go into the SQL, while sales, branch, product and category filters are checked in Java
 * for each order. Callers read the results through the getters afterwards.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.product.CategoryList;
import com.lansalio.esuite.user.SalesAndBranch;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

public class PordersReport {
  /**
   * Inclusive bounds on CREATE_DATE in all three queries; the getSearchDate getters also format
   * them as yyyy-MM-dd.
   */
  private Date dateMin = null;
  private Date dateMax = null;
  /**
   * Decides whether the constructor's branchSalesID fills salesID or branchID; the other one stays
   * 0, which means no filter.
   */
  private boolean isSales = false;
  private long sellerID = 0;
  private long categoryID = 0;
  private long branchID = 0;
  private long salesID = 0;
  private long buyerID = 0;
  private long productID = 0;
  private SalesAndBranch sAb = null;
  private CategoryList categoryList = null;
  /**
   * Every order line for the seller and date range, filled by Query and scanned by findOrderItems
   * for each order header.
   */
  Vector orderItems = new Vector();
  /**
   * One entry per order that has change-history rows; orders with no history have no entry here.
   */
  Vector orderChanges = new Vector();
  /**
   * Accumulators added to by generateDate; they only grow, so each instance holds exactly one
   * report.
   */
  private long RFQs = 0;
  private long orders = 0;
  private long pendingOrders = 0;
  private long shippedOrders = 0;
  private float orderRevenue = 0;
  private float pendingOrderRevenue = 0;
  private float newRFQRevenue = 0;
  private float productRevenue = 0;
  private long orderModifications = 0;

  /**
   * One row of the order and order-item join; request is SHOPPING_NUMBER and approved is
   * APPROV_NUMBER, and the revenue sums pick between them.
   */
  protected class OrderItem {
    public long orderID;
    public long itemID;
    public long request;
    public long approved;
    public float price;
  }

  protected class OrderChanges {
    public long orderID;
    public long changes;
  }

  /**
   * The whole report is computed inside the constructor, and any database failure surfaces here as
   * an EsuiteException.
   */
  public PordersReport(long cID,long branchSalesID,boolean isS,long bID,long pID,Date minDate,Date maxDate,SalesAndBranch sb,CategoryList cList,long sID) throws Exception {
    dateMin = minDate;
    dateMax = maxDate;
    sellerID = sID;
    categoryID = cID;
    isSales = isS;
    if(isS)
      salesID = branchSalesID;
    else
      branchID = branchSalesID;
    buyerID = bID;
    productID = pID;
    sAb = sb;
    categoryList = cList;

    // Must run last, because the SQL and the filters read the fields assigned above.
    Query();
  }

  //查询数据库，读入所有符合条件的pOrders和它所有的PorderItems
  private void Query() throws Exception {
    // Each java.sql.Date is appended as a DATE literal in yyyy-mm-dd form, so both ends of the
    // range are included.
    String strSql1 = new StringBuffer().append("select PORDER_ID, RFQ_ID, TOT_CASH, SALES_ID, PORDER_STATUS, SHIPPING_STATUS ").append("from T_PORDER ").append(" where SELLER_ID = ").append(sellerID).append(" and CREATE_DATE >= DATE ").append('\'').append(dateMin).append('\'').append(" and CREATE_DATE <= DATE ").append('\'').append(dateMax).append('\'').toString();
    // A buyerID of 0 or less adds no buyer condition; the same rule is applied to all three
    // queries.
    if(buyerID > 0) {
      strSql1 = new StringBuffer().append(strSql1).append("and BUYER_ID = ").append(buyerID).toString();
    }

    String strSql2 = new StringBuffer().append("select a.PORDER_ID, b.ITEM_ID, b.SHOPPING_NUMBER, b.APPROV_NUMBER, b.PRICE ").append("from T_PORDER a, T_PORDER_ITEM b ").append(" where a.SELLER_ID = ").append(sellerID).append(" and a.PORDER_ID = b.PORDER_ID ").append(" and a.CREATE_DATE >= DATE ").append('\'').append(dateMin).append('\'').append(" and a.CREATE_DATE <= DATE ").append('\'').append(dateMax).append('\'').toString();
    if(buyerID > 0) {
      strSql2 = new StringBuffer().append(strSql2).append("and a.BUYER_ID = ").append(buyerID).toString();
    }

    // Counts change-history rows per order, so an order edited three times contributes 3 to
    // orderModifications.
    String strSql3 = new StringBuffer().append("select b.PORDER_ID, count(b.CHANGE_TIMES) as CHANGES ").append("from T_PORDER a, T_PORDER_ITEM_CHANGE_HISTORY b ").append(" where a.SELLER_ID = ").append(sellerID).append(" and a.PORDER_ID = b.PORDER_ID ").append(" and a.CREATE_DATE >= DATE ").append('\'').append(dateMin).append('\'').append(" and a.CREATE_DATE <= DATE ").append('\'').append(dateMax).append('\'').toString();
    if(buyerID > 0) {
      strSql3 = new StringBuffer().append(strSql3).append("and a.BUYER_ID = ").append(buyerID).toString();
    }
    // Appended after the optional buyer condition, because GROUP BY must follow the whole WHERE
    // clause.
    strSql3 = new StringBuffer().append(strSql3).append(" group by b.PORDER_ID").toString();

    Connection cn = null;
    try {
      cn = DbConnectOdbc.getConnection();
      ResultSet rs = null;
      Statement stmt = null;

      // Lines and change counts are loaded before the headers, because generateDate looks them up
      // while it walks the header rows.
      stmt = cn.createStatement();
      rs = stmt.executeQuery(strSql2);
      while(rs.next()) {
        OrderItem itm = new OrderItem();
        itm.orderID = rs.getLong("PORDER_ID");
        itm.itemID = rs.getLong("ITEM_ID");
        itm.request = rs.getLong("SHOPPING_NUMBER");
        itm.approved = rs.getLong("APPROV_NUMBER");
        itm.price = rs.getFloat("PRICE");
        orderItems.add(itm);
      }
      rs.close();
      stmt.close();

      stmt = cn.createStatement();
      rs = stmt.executeQuery(strSql3);
      while(rs.next()) {
        OrderChanges itm = new OrderChanges();
        itm.orderID = rs.getLong("PORDER_ID");
        itm.changes = rs.getLong("CHANGES");
        orderChanges.add(itm);
      }
      rs.close();
      stmt.close();

      stmt = cn.createStatement();
      rs = stmt.executeQuery(strSql1);
      generateDate(rs);
      rs.close();
      stmt.close();
      cn.close();
    }
    catch (Exception e) {
      throw new EsuiteException(e.getMessage());
    }
  }

  //generate report data
  public void generateDate(ResultSet rs) throws Exception {
    while (rs.next()) {
      long orderID = rs.getLong("PORDER_ID");
      long rfqID = rs.getLong("RFQ_ID");
      float orderTotal = rs.getFloat("TOT_CASH");
      long orderSales = rs.getLong("SALES_ID");
      String orderStatus = rs.getString("PORDER_STATUS");
      String shipStatus = rs.getString("SHIPPING_STATUS");

      if(salesID != 0 && salesID != orderSales)
        continue;
      // The branch test is delegated to sAb, so sAb must be non-null whenever a branch was given.
      if(branchID != 0 && !sAb.isSalesBelongToBranch(orderSales,branchID))
        continue;

      // Shadows the orderItems field and holds only this order's lines.
      Vector orderItems = null;
      orderItems = findOrderItems(orderID);

      if(productID != 0 && !isOrderHasProduct(orderItems,productID))
        continue;
      if(categoryID != 0 && !isOrderHasCategory(orderItems,categoryID))
        continue;

      // Shipped and RFQ counts are independent of status, so one order can count in shippedOrders,
      // RFQs and orders at once.
      if(shipStatus != null && shipStatus.equals("S"))
            shippedOrders++;

      if(rfqID > 0)
            RFQs++;

      if(orderStatus.equals("4")) {
            orders++;
            orderRevenue += orderTotal;
          }
      else {
                if(orderStatus.charAt(0) >= '0' && orderStatus.charAt(0) <= '9') {
                  pendingOrders++;
                  pendingOrderRevenue += orderTotal;
                }
                else {
                  newRFQRevenue += orderTotal;
                }
          }

          // Product revenue is accumulated only when a product or category filter is set, and the
          // product filter takes precedence.
          if(productID != 0) {
                productRevenue += getProductItemTotal(orderItems,productID);
          }
          else if(categoryID != 0) {
                productRevenue += getCategoryItemTotal(orderItems,categoryID);
          }

          orderModifications += findOrderChanges(orderID);
    }//while
  }//generateDate

  /**
   * Sums the value of the lines for one item, using the approved quantity when it is positive and
   * otherwise the requested quantity. For example, approved 0, request 3 and price 2.5 give 7.5.
   */
  private float getProductItemTotal(Vector orderItems,long pID) {
    float ret = 0;
    Enumeration enumeration = orderItems.elements();
    while(enumeration.hasMoreElements()) {
      OrderItem itm = (OrderItem)enumeration.nextElement();
      if(itm.itemID == pID) {
        if(itm.approved > 0)
          ret += (itm.approved * itm.price);
        else
          ret += (itm.request * itm.price);
      }
    }

    return ret;
  }

  /**
   * Same rule as getProductItemTotal, but it matches lines whose item categoryList places in the
   * category.
   */
  private float getCategoryItemTotal(Vector orderItems,long cID) {
    float ret = 0;
    Enumeration enumeration = orderItems.elements();
    while(enumeration.hasMoreElements()) {
      OrderItem itm = (OrderItem)enumeration.nextElement();
      if(categoryList.isProductInCategory(itm.itemID,cID)) {
        if(itm.approved > 0)
          ret += itm.approved * itm.price;
        else
          ret += itm.request * itm.price;
      }
    }

    return ret;
  }

  private boolean isOrderHasCategory(Vector orderItems,long cID) {
    Enumeration enumeration = orderItems.elements();
    while(enumeration.hasMoreElements()) {
      OrderItem itm = (OrderItem)enumeration.nextElement();
      if(categoryList.isProductInCategory(itm.itemID,cID))
        return true;
    }

    return false;
  }

  private boolean isOrderHasProduct(Vector orderItems,long iID) {
    Enumeration enumeration = orderItems.elements();
    while(enumeration.hasMoreElements()) {
      OrderItem itm = (OrderItem)enumeration.nextElement();
      if(itm.itemID == iID)
        return true;
    }

    return false;
  }

  /**
   * Linear scan over all loaded lines, so the total work grows with lines times orders.
   */
  public Vector findOrderItems(long oID) {
    Vector rst = new Vector();
    Enumeration enumeration = orderItems.elements();
    while(enumeration.hasMoreElements()) {
      OrderItem itm = (OrderItem)enumeration.nextElement();
      if(itm.orderID == oID)
        rst.add(itm);
    }

    return rst;
  }

  /**
   * Returns the first matching count, or 0 for an order without change history.
   */
  public long findOrderChanges(long oID) {
    Enumeration enumeration = orderChanges.elements();
    while(enumeration.hasMoreElements()) {
      OrderChanges itm = (OrderChanges)enumeration.nextElement();
      if(itm.orderID == oID) {
        return itm.changes;
      }
    }
    return 0;
  }

  //getters
  public long getRFQs() {
    return RFQs;
  }

  public long getOrders() {
    return orders;
  }

  public long getPendingOrders() {
    return pendingOrders;
  }

  public long getShippedOrders() {
    return shippedOrders;
  }

  public float getOrderRevenue() {
    return orderRevenue;
  }

  public float getPendingOrderRevenue() {
    return pendingOrderRevenue;
  }

  /**
   * Returns an empty string when no revenue was accumulated, which includes the case of no product
   * or category filter; otherwise it returns the float's text, for example "7.5".
   */
  public String getProductRevenue() {
    if(productRevenue > 0) {
      return new StringBuffer().append("").append(productRevenue).toString();
    }
    else
      return "";
  }

  public long getOrderModifications() {
    return orderModifications;
  }

  //return the paramaters
  public boolean getSearchIsSales() {
    return isSales;
  }

  public String getSearchDateMin() {
    return new SimpleDateFormat("yyyy-MM-dd").format(dateMin);
  }

  public String getSearchDateMax() {
    return new SimpleDateFormat("yyyy-MM-dd").format(dateMax);
  }

  public long getSearchSellerID() {
    return sellerID;
  }

  public long getSearchCategoryID() {
    return categoryID;
  }

  public long getSearchBranchID() {
    return branchID;
  }

  public long getSearchSalesID() {
    return salesID;
  }

  public long getSearchBuyerID() {
    return buyerID;
  }

  public long getSearchProductID() {
    return productID;
  }
}
