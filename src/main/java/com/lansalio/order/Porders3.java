/*
 * Builds SQL queries over t_porder joined to sellers (c) and buyers (g), and hands each row query
 * and its matching count query, with the page size and number, to the inherited init. Each search
 * first stores its inputs in fields, then calls a where-clause builder that reads those fields, so
 * the fields must be set before the builder runs. The constructor, searchAllPorder and
 * SellerSearch also sum tot_cash under the same filter into allAccount, while ShipSearch and
 * SellerRFQSearch leave it unchanged. The row getters read the current row of the inherited
 * mvarRs.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.util.Utility;

import java.sql.Date;

public class Porders3 extends PordersBase
{
  private String buyerID;
  private String productCode;
  private String status;
  /**
   * A null date means no bound on that side. The fields persist across calls on the same object,
   * and a blank date argument leaves the old value in place.
   */
  private Date minDate = null;
  private Date maxDate = null;
  private String sellerID;
  /**
   * An empty value means no buyer-name filter is added by getSellerNameSqlWhere.
   */
  private String customCode = "";

  /**
   * Holds the tot_cash sum from the last search that ran a total. It stays at its previous value
   * (0 on a new object) when that query throws.
   */
  private float allAccount;

  public Porders3()
  {
  }

  /**
   * A non-blank date must be in yyyy-[m]m-[d]d form, or Date.valueOf throws
   * IllegalArgumentException, which is not caught here. newSellerID is only stored, and
   * getSearchSellerID returns it.
   */
  public Porders3(String newSellerID, String newCustomCode, String newProductCode, String newStatus, String newMinDate, String newMaxDate, int newPageSize, int newPageNo)
  {

    customCode = newCustomCode;
    productCode = newProductCode;
    status = newStatus;

    if (newMaxDate != null && !newMaxDate.trim().equals(""))
      maxDate = Date.valueOf(newMaxDate);

    if (newMinDate != null && !newMinDate.trim().equals(""))
      minDate = Date.valueOf(newMinDate);

    sellerID = newSellerID;
    // This must run after status and the dates are assigned, because getSqlWhere reads them from
    // the fields.
    String strSqlWhere = getSqlWhere();

    // ItemNum counts each order's rows in t_porder_item. The base filter keeps statuses in the
    // string range '0' to '9' except '3'.
    String strSql = new StringBuffer()
        .append(
        "select a.*,c.seller_name,g.name,g.buyer_code, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum ")
        .append("from t_porder a,t_seller c,t_buyer g")
        .append(
        " where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' and porder_status<>'3' and a.buyer_id = g.buyer_id")
        .append(strSqlWhere).toString();
    // The count query repeats the same joins and filter, so the count matches the set the row
    // query pages through.
    String strSqlCount = new StringBuffer()
        .append(
        "select count(*)  from t_porder a,t_seller c,t_buyer g")
        .append(
        " where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' and porder_status<>'3' and a.buyer_id = g.buyer_id")
        .append(strSqlWhere).toString();

    init(strSql, strSqlCount, newPageSize, newPageNo);

    // total cash of the matching orders
    strSql =
        new StringBuffer().append(
        "select sum(a.tot_cash) as tot_cash from t_porder a,t_seller c,t_buyer g")
        .append(
        " where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' and porder_status<>'3' and a.buyer_id = g.buyer_id")
        .append(strSqlWhere).toString();
    // Any failure is only printed, and allAccount keeps its earlier value.
    try
    {
      RsContainEx rs = new RsContainEx(strSql, 1, 1);
      allAccount = rs.getFloat("tot_cash");
    }
    catch (Exception e)
    {
      System.out.println("Porders3:Porders3" + e.getMessage());
    }
  }

  /**
   * Adds a case-insensitive substring match on the buyer name, with single quotes doubled. For
   * example, customCode "o'b" yields " and upper(g.name) like '%O''B%'".
   */
  private String getSellerNameSqlWhere()
  {
    String strSql = "";
    String strLine = "";

    if (customCode != null && !customCode.equals(""))
    {
      strLine =
          new StringBuffer().append(
          " and upper(g.name) like '%").append(customCode.toUpperCase().replace("'", "''")).append("%'").toString();
      strSql += strLine;
    }
    return strSql;
  }

  /**
   * Status rules: "R" selects shipped-status R orders that are not status '4'. "S" adds no status
   * test but moves the date bounds onto ship_date. "9" excludes status '3'. Any other value must
   * match porder_status exactly.
   */
  private String getSellerSqlWhere()
  {
    String strSql = "";
    String strLine = "";
    if (status != null && !status.equals(""))
    {
      if (status.trim().equals("R"))
      {
        strLine = "and a.shipping_status = 'R' and a.porder_status <> '4'";
      }
      else if (!status.trim().equals("S"))
      {
        // Because the base queries already restrict statuses to '0'..'9', "9" here means every
        // order status except '3'.
        if (status.equals("9"))
        {
          strLine = "and a.Porder_Status <> '3'";
        }
        else
        {
          strLine = new StringBuffer().append("and a.Porder_Status = '").append(status.replace("'", "''")).append(
              "'").toString();
        }
      }
      strSql += strLine;
    }

    // status "S" filters on the ship date instead of the creation date
    if (minDate != null)
      if ("S".equals(status))
      {
        strSql = new StringBuffer().append(strSql).append(
            " and a.ship_date >= DATE '").append(minDate).append("'").toString();
      }
      else
      {
        strSql = new StringBuffer().append(strSql).append(
            " and a.create_date >= DATE '").append(minDate).append("'").toString();
      }

    if (maxDate != null)
      if ("S".equals(status))
      {
        strSql = new StringBuffer().append(strSql).append(
            " and a.ship_date <= DATE '").append(maxDate).append("'").toString();
      }
      else
      {
        strSql = new StringBuffer().append(strSql).append(
            " and a.create_date <= DATE '").append(maxDate).append("'").toString();
      }

    // The buyer-name filter is appended last, after the status and date tests.
    strSql += getSellerNameSqlWhere();

    return strSql;
  }

  /**
   * Variant for RFQ searches. "G" expands to status B, C or E, any other status must match
   * exactly, and dates bound RFQ_CREATE_DATE. There are no "R" or "S" special cases.
   */
  private String getSellerRFQSqlWhere()
  {
    String strSql = "";
    String strLine = "";
    if (status != null && !status.equals(""))
    {
      if (status.equals("G"))
        strLine = "and (a.Porder_Status = 'B' or a.Porder_Status = 'C' or a.Porder_Status = 'E') ";
      else
        strLine = new StringBuffer().append("and a.Porder_Status = '").append(status.replace("'", "''")).append(
            "'").toString();
      strSql += strLine;
    }

    if (minDate != null)
    {
      strLine = new StringBuffer().append(" and a.RFQ_CREATE_DATE >= DATE '").append(minDate).append(
          "'").toString();
      strSql += strLine;
    }

    if (maxDate != null)
    {
      strLine = new StringBuffer().append(" and a.RFQ_CREATE_DATE <= DATE '").append(maxDate).append(
          "'").toString();
      strSql += strLine;
    }

    strSql += getSellerNameSqlWhere();

    return strSql;
  }

  /**
   * Used only by the constructor. Status "S" adds no filter, and dates bound create_date.
   * customCode is not read here, so the constructor's queries ignore the buyer name.
   */
  private String getSqlWhere()
  {
    String strSql = "";
    String strLine = "";
    if (status != null && !status.equals("") && !status.equals("S"))
    {
      strLine = new StringBuffer().append(" and a.Porder_Status = '").append(status.replace("'", "''")).append("'").toString();
      strSql += strLine;
    }

    if (buyerID != null && !buyerID.equals(""))
    {
      strLine = new StringBuffer().append(" and a.buyer_id = ").append(buyerID).toString();
      strSql += strLine;
    }

    if (minDate != null)
    {
      strSql = new StringBuffer().append(strSql).append(
          " and a.create_date >= DATE ' ").append(minDate).append("'").toString();
    }
    if (maxDate != null)
    {
      strSql = new StringBuffer().append(strSql).append(
          " and a.create_date <= DATE '").append(maxDate).append("'").toString();
    }
    return strSql;
  }

  /**
   * A round trip through long drops surrounding spaces and leading zeros: "  0042 " becomes "42".
   * Non-numeric text throws NumberFormatException, and a null sellerID throws
   * NullPointerException.
   */
  private String getSellerIDValue()
  {
    return String.valueOf(Long.parseLong(sellerID.trim()));
  }

  /**
   * Lists orders of every seller, newest Porder_ID first, filtered by getSellerSqlWhere. The total
   * query additionally excludes status '3'.
   */
  public void searchAllPorder(String newCustomCode, String newStatus, String newMinDate, String newMaxDate, int newPageSize, int newPageNo)
  {
    customCode = newCustomCode;

    status = newStatus;

    if (newMaxDate != null && !newMaxDate.trim().equals(""))
      maxDate = Date.valueOf(newMaxDate);

    if (newMinDate != null && !newMinDate.trim().equals(""))
      minDate = Date.valueOf(newMinDate);

    String strSqlWhere = getSellerSqlWhere();
    // getSellerSqlWhere fragments start with "and" without a leading space, so this base text must
    // end in a space.
    String strSql = new StringBuffer().append(
        "select a.*,c.seller_name,g.name,g.buyer_code, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum from t_porder a,t_seller c,t_buyer g where a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= '0' and a.porder_status <= '9' ").append(
        strSqlWhere).append(" order by a.Porder_ID desc").toString();

    String strSqlCount = new StringBuffer().append(
        "select count(*)  from t_porder a,t_seller c,t_buyer g where a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= '0' and a.porder_status <= '9' ").append(
        strSqlWhere).toString();

    init(strSql, strSqlCount, newPageSize, newPageNo);

    // total cash of the matching orders
    strSql =
        new StringBuffer().append(
        "select sum(a.tot_cash) as tot_cash from t_porder a,t_seller c,t_buyer g")
        .append(
        " where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' and porder_status<>'3' and a.buyer_id = g.buyer_id")
        .append(strSqlWhere).toString();
    try
    {
      RsContainEx rs = new RsContainEx(strSql, 1, 1);
      allAccount = rs.getFloat("tot_cash");
    }
    catch (Exception e)
    {
      System.out.println("Porders3:Porders3" + e.getMessage());
    }
  }

  /**
   * Restricted to one seller, whose id is normalised by getSellerIDValue and may throw before any
   * query is built. The dates arrive as Date objects and are assigned as given, so a null clears a
   * bound.
   */
  public void SellerSearch(String newSellerID, long salesID, String newCustomCode, String newStatus, Date newMinDate, Date newMaxDate, int newPageSize, int newPageNo) throws Exception
  {

    customCode = newCustomCode;
    status = newStatus;
    minDate = newMinDate;
    maxDate = newMaxDate;
    sellerID = newSellerID;

    String strSqlWhere = getSellerSqlWhere();
    String strSql = new StringBuffer().append(
        "select a.*,c.seller_name,g.name,g.buyer_code, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum from t_porder a,t_seller c,t_buyer g where a.seller_id=").append(
        getSellerIDValue()).append(
        " and  a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= '0' and a.porder_status <= '9' ").toString();

    // A salesID of 0 or less means every salesperson. The same SALES_ID test is added to the row,
    // count and total queries, so they stay consistent.
    if (salesID > 0)
      strSql = new StringBuffer().append(strSql).append(
          " and a.SALES_ID = ").append(salesID).append(" ").toString();

    strSql = new StringBuffer().append(strSql).append(strSqlWhere).append(
        " order by a.Porder_ID desc").toString();

    String strSqlCount = new StringBuffer().append(
        "select count(*)  from t_porder a,t_seller c,t_buyer g where  a.seller_id=").append(
        getSellerIDValue()).append(
        " and a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= '0' and a.porder_status <= '9' ").toString();

    if (salesID > 0)
      strSqlCount = new StringBuffer().append(strSqlCount).append(
          " and a.SALES_ID = ").append(salesID).append(" ").toString();

    strSqlCount = new StringBuffer().append(strSqlCount).append(strSqlWhere).toString();

    init(strSql, strSqlCount, newPageSize, newPageNo);

    // total cash of the matching orders
    strSql =
        new StringBuffer().append(
        "select sum(a.tot_cash) as tot_cash from t_porder a,t_seller c,t_buyer g where  a.seller_id=").append(
        getSellerIDValue()).append(
        " and a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' and a.porder_status<>'3' and a.buyer_id = g.buyer_id ").toString();

    if (salesID > 0)
      strSql = new StringBuffer().append(strSql).append(
          " and a.SALES_ID = ").append(salesID).append(" ").toString();

    strSql = new StringBuffer().append(strSql).append(strSqlWhere).toString();

    try
    {
      RsContainEx rs = new RsContainEx(strSql, 1, 1);
      allAccount = rs.getFloat("tot_cash");
    }
    catch (Exception e)
    {
      System.out.println("Porders3:Porders3" + e.getMessage());
    }
  }

  /**
   * Dates are parsed with a lenient yyyy-MM-dd SimpleDateFormat, so an out-of-range month or day
   * rolls over instead of failing. A ParseException propagates to the caller. No total is
   * computed, so getAllAccount keeps the value from an earlier search.
   */
  public void ShipSearch(String newSellerID, String newStatus, String newMinDate, String newMaxDate, int newPageSize, int newPageNo) throws Exception
  {
    status = newStatus;
    sellerID = newSellerID;

    java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd");

    if (newMaxDate != null && !newMaxDate.trim().equals(""))
      maxDate = new Date(fmt.parse(newMaxDate).getTime());

    if (newMinDate != null && !newMinDate.trim().equals(""))
      minDate = new Date(fmt.parse(newMinDate).getTime());

    String strSqlWhere = getSellerSqlWhere();
    String strSql = new StringBuffer().append(
        "select a.*, g.name, g.buyer_code, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum from t_porder a, t_buyer g where a.buyer_id = g.buyer_id and a.seller_id=").append(
        getSellerIDValue()).append(
        " and a.porder_status >= '0' and a.porder_status <= '9' ").append(strSqlWhere).append(
        " order by a.Porder_ID desc").toString();

    // The count query reads t_porder alone without the buyer join, with the same seller and status
    // filters.
    String strSqlCount = new StringBuffer().append(
        "select count(*)  from t_porder a where  a.seller_id=").append(getSellerIDValue()).append(
        " and a.porder_status >= '0' and a.porder_status <= '9' ").append(strSqlWhere).toString();

    init(strSql, strSqlCount, newPageSize, newPageNo);

  }

  /**
   * RFQ rows use letter statuses 'A' to 'Z', in contrast to the digit range used for orders. No
   * total is computed.
   */
  public void SellerRFQSearch(String newSellerID, long salesID, String newCustomCode, String newStatus, Date newMinDate, Date newMaxDate, int newPageSize, int newPageNo)
  {
    customCode = newCustomCode;

    status = newStatus;

    minDate = newMinDate;
    maxDate = newMaxDate;
    sellerID = newSellerID;

    String strSqlWhere = getSellerRFQSqlWhere();
    String strSql = new StringBuffer().append(
        "select a.*,c.seller_name,g.name,g.buyer_code, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum from t_porder a,t_seller c,t_buyer g where a.seller_id=").append(
        getSellerIDValue()).append(
        " and  a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= 'A' and a.porder_status <= 'Z' ").toString();

    if (salesID > 0)
      strSql = new StringBuffer().append(strSql).append(
          " and a.SALES_ID = ").append(salesID).append(" ").toString();

    strSql = new StringBuffer().append(strSql).append(strSqlWhere).append(
        " order by a.Porder_ID desc").toString();

    String strSqlCount = new StringBuffer().append(
        "select count(*)  from t_porder a,t_seller c,t_buyer g where  a.seller_id=").append(
        getSellerIDValue()).append(
        " and a.seller_id=c.seller_id and a.buyer_id = g.buyer_id and a.porder_status >= 'A' and a.porder_status <= 'Z' ").toString();

    if (salesID > 0)
      strSqlCount = new StringBuffer().append(strSqlCount).append(
          " and a.SALES_ID = ").append(salesID).append(" ").toString();

    strSqlCount = new StringBuffer().append(strSqlCount).append(strSqlWhere).toString();

    init(strSql, strSqlCount, newPageSize, newPageNo);

  }

  public float getAllAccount()
  {
    return allAccount;
  }

  public String getAllAccounts()
  {
    // Going through String avoids float-widening noise. For example, 0.1f widened directly is
    // 0.10000000149011612, while parsing "0.1" gives 0.1.
    double dbAccount = Double.parseDouble(String.valueOf(allAccount));
    String strRet = Utility.formatCurrency(dbAccount);
    return strRet;
  }

  /**
   * Returns the buyer name for Distributor_ID when it is non-zero and differs from Seller_ID, and
   * otherwise returns "None". If the lookup or column read throws, it returns "".
   */
  public String getDistributerName()
  {
    String strRet = "";

    try
    {
      if (mvarRs.getLong("Seller_ID") != mvarRs.getLong("Distributor_ID") &&
          mvarRs.getLong("Distributor_ID") != 0)
      {
        com.lansalio.sysadmin.Buyer by = new com.lansalio.sysadmin.Buyer(mvarRs.getLong("Distributor_ID"));
        strRet = by.getBuyerName();
      }
      else
        strRet = "None";
    }
    catch (Exception e)
    {

    }

    return strRet;
  }

  /**
   * Returns "" when no bound is set, and otherwise the yyyy-mm-dd text from Date.toString.
   * getMinDate works the same way.
   */
  public String getMaxDate()
  {
    if (maxDate == null)
      return "";
    return String.valueOf(maxDate);
  }

  public String getMinDate()
  {
    if (minDate == null)
      return "";

    return String.valueOf(minDate);
  }

  public String getSearchCustomCode()
  {

    return customCode;
  }

  public String getSearchSellerID()
  {

    return sellerID;
  }

  public String getSearchStatus()
  {

    return status;
  }
}
