/*
 * Builds paged SQL queries over orders and RFQs, each paired with a matching count query, and
 * passes both with the page size and page number to the inherited init. The constructors choose
 * the mode: either an explicit list of order ids, or a filtered search whose criteria are stored
 * in fields and turned into AND clauses by getSqlWhere. searchAsSo is a second search, limited to
 * the distributor id given to setBuyerID, and it builds its clauses in getSearchAsSoWhere. The
 * tot-cash methods rerun the stored criteria as a sum query. getDistributerName reads the current
 * row of the inherited mvarRs.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.util.Utility;

import java.util.StringTokenizer;

public class Porders1 extends PordersBase {

    /**
     * Both date bounds go into inclusive DATE '...' literals, and a date filter is added only when
     * both are non-blank.
     */
    private String dateMin = null;
    private String dateMax = null;
    /**
     * Search criteria read by the where-builders. The constructor fills either RFQID or porderID,
     * never both.
     */
    private String RFQID;
    private String buyerID;
    private String sellerName;
    private String status;
    private String code;
    private String porderID;
    private String customerName;
    private String customerPO;
    /**
     * Distributor id used only by searchAsSo and getSoTotCash. It stays 0 until setBuyerID is
     * called, so that call must come first.
     */
    private long buyerIDmgh;

    public Porders1() {
    }

    /**
     * POIDs is a comma list of order ids. Each token passes through Long.parseLong, so only
     * numbers reach the IN list, and a token with spaces or letters throws NumberFormatException.
     */
    public Porders1(String POIDs, int newPageSize, int newPageNo) {
        StringTokenizer token = null;
        String values = null;
        if (POIDs != null) {
            token = new StringTokenizer(POIDs, ",");
        }
        // Rebuilds the list from the parsed values, so "12,007" becomes "12,7".
        while (token.hasMoreElements()) {
            if (values != null) {
                values = new StringBuffer().append(values).append(",").append(Long.parseLong(token.nextToken())).toString();
            } else {
                values = new StringBuffer().append("").append(Long.parseLong(token.nextToken())).toString();
            }
        }

        String sqlCmd = new StringBuffer().append(" Select * from v_porder  where porder_id in(   ").append(values).append(" )").toString();
        // The count query uses the same IN list as the row query, so the total matches the rows
        // that can be paged.
        String sqlCount =  new StringBuffer().append(" Select count(*) from v_porder  where porder_id in(   ").append(values).append(" )").toString();
        init(sqlCmd, sqlCount, newPageSize, newPageNo);
    }

    /**
     * isRFQ decides whether id filters on RFQ_ID or Porder_ID and which status range is searched.
     * A sellerID of 0 or below leaves out the seller filter.
     */
    public Porders1(String cID, String id, String newBuyerID, String newSellerName, String newStatus, String newDateMin, String newDateMax, int newPageSize, int newPageNo, boolean isRFQ, long sellerID) {
        if (isRFQ == true) {
            RFQID = id;
        } else {
            porderID = id;
        }

        customerPO = cID;
        buyerID = newBuyerID;
        sellerName = newSellerName;
        status = newStatus;
        dateMin = newDateMin;
        dateMax = newDateMax;

        String strSql = "select a.*,c.seller_name, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum from t_porder a,t_seller c where  a.seller_id=c.seller_id ";
        if (sellerID > 0) {
            strSql = new StringBuffer().append(strSql).append(" and a.seller_id=").append(sellerID).toString();
        }
        // RFQs are rows whose status is a letter from A to Z, and orders are rows whose status is
        // a digit from 0 to 9. Both the row and the count query apply this split.
        if (isRFQ == true) {
            strSql = new StringBuffer().append(strSql).append(" and a.porder_status >= 'A' and a.porder_status <= 'Z' ").toString();
        } else {
            strSql = new StringBuffer().append(strSql).append(" and a.porder_status >= '0' and a.porder_status <= '9' ").toString();
        }
        // getSqlWhere reads the fields assigned above, so those assignments must run before it.
        strSql = new StringBuffer().append(strSql).append(getSqlWhere(isRFQ)).toString();


        if (isRFQ == true) {
            strSql = new StringBuffer().append(strSql).append(" order by a.RFQ_ID desc").toString();
        } else {
            strSql = new StringBuffer().append(strSql).append(" order by a.Porder_ID desc").toString();
        }

        // Has the same AND clauses as the row query, in a different order, which gives the same
        // count. It has no item subquery or ordering, since only rows are counted.
        String strSqlCount = "select count(*) from t_porder a,t_seller c where  a.seller_id=c.seller_id ";
        if (sellerID > 0) {
            strSqlCount = new StringBuffer().append(strSqlCount).append(" and a.seller_id=").append(sellerID).toString();
        }
        strSqlCount = new StringBuffer().append(strSqlCount).append(getSqlWhere(isRFQ)).toString();
        if (isRFQ == true) {
            strSqlCount = new StringBuffer().append(strSqlCount).append(" and a.porder_status >= 'A' and a.porder_status <= 'Z' ").toString();
        } else {
            strSqlCount = new StringBuffer().append(strSqlCount).append(" and a.porder_status >= '0' and a.porder_status <= '9' ").toString();
        }
        init(strSql, strSqlCount, newPageSize, newPageNo);
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal.
    private static String quote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns clauses that each begin with " and ", or "" when no criterion is set, so the result
     * can follow a WHERE that already has conditions. customerPO and sellerName match as
     * case-insensitive substrings. buyerID, RFQID and porderID are appended unquoted, as numbers.
     */
    private String getSqlWhere(boolean isRFQ) {
        String strRet = "";
        String strLine = "";
        if (customerPO != null && customerPO.trim().length() > 0) {
            strRet = new StringBuffer().append(strRet).append(" and upper(a.SELLER_ORDER_CODE) like '%").append(quote(customerPO.toUpperCase())).append("%'").toString();
        }
        if (buyerID != null && !buyerID.trim().equals("")) {
            strRet = new StringBuffer().append(strRet).append(" and a.Buyer_ID = ").append(buyerID).toString();
        }
        if (sellerName != null && !sellerName.trim().equals("")) {
            strLine = new StringBuffer().append(" and upper(c.Seller_Name) like '%").append(quote(sellerName.toUpperCase())).append("%'").toString();
            if (strRet == null) {
                strRet = strLine;
            } else {
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }
        }
        if (isRFQ == true) {
            // For RFQs, G and H are not matched as literal statuses. G adds no status clause, so
            // every letter status is returned.
            if (status != null && !status.trim().equals("") && !status.trim().equals("G") && !status.trim().equals("H")) {
                strLine = new StringBuffer().append(" and a.porder_status = '").append(quote(status)).append("'").toString();
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }
            // H returns every RFQ status except E.
            if (status != null && status.equals("H")) {
                strRet = new StringBuffer().append(strRet).append(" and a.porder_status <> 'E' ").toString();
            }
            if (RFQID != null && !RFQID.trim().equals("")) {
                strLine = new StringBuffer().append(" and a.RFQ_ID = ").append(RFQID).toString();
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }
            // Compares RFQ_CREATE_DATE for RFQs. Orders use Create_Date or SHIP_DATE below.
            if (dateMax != null && dateMin != null && !dateMax.trim().equals("") && !dateMin.trim().equals("")) {
                strLine = new StringBuffer().append(" and a.RFQ_CREATE_DATE >= DATE '").append(quote(dateMin)).append("' and a.RFQ_CREATE_DATE <= DATE '").append(quote(dateMax)).append("'").toString();

                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }


        } else {
            // For orders, "9" means any status except '3'. "S" adds no status clause but switches
            // the date filter to SHIP_DATE.
            if (status != null && !status.trim().equals("")) {
                if (!status.trim().equals("S")) {
                    if (status.trim().equals("9")) {
                        strLine = " and a.porder_status <> '3'";
                    } else {
                        strLine = new StringBuffer().append(" and a.porder_status = '").append(quote(status)).append("'").toString();
                    }
                }
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }

            if (porderID != null && !porderID.trim().equals("")) {
                strLine = new StringBuffer().append(" and a.Porder_id = ").append(porderID).toString();
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }

            // With status "S" and both bounds set, the range tests SHIP_DATE. Any other status
            // tests Create_Date.
            if (dateMax != null && dateMin != null && !dateMax.trim().equals("") && !dateMin.trim().equals("")) {
                if (status != null && status.trim().equals("S")) {
                    strLine = new StringBuffer().append(" and a.SHIP_DATE >= DATE '").append(quote(dateMin)).append("' and a.SHIP_DATE <= DATE '").append(quote(dateMax)).append("'").toString();

                } else {
                    strLine = new StringBuffer().append(" and a.Create_Date >= DATE '").append(quote(dateMin)).append("' and a.Create_Date <= DATE '").append(quote(dateMax)).append("'").toString();
                }
                strRet = new StringBuffer().append(strRet).append(strLine).toString();
            }
        }


        return strRet;
    }

    public String getCode() {
        return code;
    }

    public String getDateMax() {
        return dateMax;
    }

    public String getDateMin() {
        return dateMin;
    }

    /**
     * Reads the current row of mvarRs. When Distributor_ID is non-zero and differs from Seller_ID,
     * it loads that Buyer and returns its name, and otherwise it returns "None". Any exception
     * leaves "" as the result.
     */
    public String getDistributerName() {
        String strRet = "";
        try {
            if ((mvarRs.getLong("Seller_ID") != mvarRs.getLong("Distributor_ID"))
                    && (mvarRs.getLong("Distributor_ID") != 0)) {
                com.lansalio.sysadmin.Buyer by = new com.lansalio.sysadmin.Buyer(mvarRs.getLong("Distributor_ID"));
                strRet = by.getBuyerName();
            } else {
                strRet = "None";
            }
        } catch (Exception e) {
            //do nothing
        }
        return strRet;
    }

    /**
     * Joins the set criteria with " and " and prefixes " and a.Mkp <> 'N' and " only when at least
     * one is set, so the Mkp filter applies only to filtered searches. With code "X1" and status
     * "9", the result is " and a.Mkp <> 'N' and a.PORDER_CODE = 'X1' and  a.porder_status <> '3'".
     */
    private String getSearchAsSoWhere() {
        String strRet = null;
        String strLine;

        if (code != null && !code.trim().equals("")) {
            strLine = new StringBuffer().append("a.PORDER_CODE = '").append(quote(code)).append("'").toString();
            strRet = strLine;
        }

        if (status != null && !status.trim().equals("")) {
            if (status.trim().equals("9")) {
                strLine = " a.porder_status <> '3'";
            } else {
                strLine = new StringBuffer().append(" a.porder_status = '").append(quote(status)).append("'").toString();
            }

            if (strRet == null) {
                strRet = strLine;
            } else {
                strRet = new StringBuffer().append(strRet).append(" and ").append(strLine).toString();
            }
        }

        if (customerName != null && !customerName.trim().equals("")) {
            // Alias e is t_buyer, so this clause only works in queries that join t_buyer as e, as
            // searchAsSo and getSoTotCash do.
            strLine = new StringBuffer().append(" upper(e.name) like '%").append(quote(customerName.toUpperCase())).append("%'").toString();
            if (strRet == null) {
                strRet = strLine;
            } else {
                strRet = new StringBuffer().append(strRet).append(" and ").append(strLine).toString();
            }
        }

        if ((dateMax != null) && (dateMin != null) && !dateMax.trim().equals("") && !dateMin.trim().equals("")) {
            strLine = new StringBuffer().append(" a.Create_Date >= DATE '").append(quote(dateMin)).append("' and a.Create_Date <=DATE '").append(quote(dateMax)).append("'").toString();
            if (strRet == null) {
                strRet = strLine;
            } else {
                strRet = new StringBuffer().append(strRet).append(" and ").append(strLine).toString();
            }
        }

        if (strRet != null) {
            strRet = new StringBuffer().append(" and a.Mkp <> 'N' and ").append(strRet).toString();
        } else {
            strRet = "";
        }

        return strRet;
    }

    public String getSearchCustomName() {
        return customerName;
    }

    public String getSearchPorderID() {
        return porderID;
    }

    public String getSearchRFQID() {
        return RFQID;
    }

    public String getSearchSellerName() {
        return sellerName;
    }

    public String getSearchStatus() {
        return status;
    }

    /**
     * Sums tot_cash for the criteria from the last searchAsSo call and the current distributor id.
     * Any exception is printed and 0 is returned.
     */
    public float getSoTotCash() {
        float floRet = 0.0f;
        try {
            String strSql = new StringBuffer().append("select sum(a.tot_cash) as totalCash from t_porder a,t_seller c, t_buyer e where  a.buyer_id=e.buyer_id and a.distributor_id = ").append(buyerIDmgh).append(getSearchAsSoWhere()).append(" and a.seller_id=c.seller_id and a.porder_status >= '0' and a.porder_status <= '9' ").toString();
            RsContainEx rs = new RsContainEx(strSql, 10, 1);
            floRet = rs.getFloat("totalCash");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return floRet;
    }

    /**
     * Always uses the order-mode filter, getSqlWhere(false), over digit statuses, even after an
     * RFQ search. In that case RFQID is ignored and status is read as an order status.
     */
    public float getTotCash() {
        float floRet = 0.0f;
        try {
            String strSql = new StringBuffer().append("select sum(a.tot_cash) as totalCash from t_porder a,t_seller c where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' ").append(getSqlWhere(false)).toString();
            RsContainEx rs = new RsContainEx(strSql, 10, 1);
            floRet = rs.getFloat("totalCash");

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return floRet;
    }

    /**
     * Runs the same sum as getTotCash but returns it formatted by Utility.formatCurrency. A failed
     * query formats 0.
     */
    public String getTotCashStr() {
        float floRet = 0.0f;
        try {
            String strSql = new StringBuffer().append("select sum(a.tot_cash) as totalCash from t_porder a,t_seller c where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' ").append(getSqlWhere(false)).toString();

            RsContainEx rs = new RsContainEx(strSql, 10, 1);
            floRet = rs.getFloat("totalCash");

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // Going through the decimal string widens the float to the double it prints as. For
        // example, 0.1f becomes 0.1 and not 0.10000000149011612.
        String strRet = String.valueOf(floRet);
        double dbRet = Double.parseDouble(strRet);
        strRet = Utility.formatCurrency(dbRet);
        return strRet;
    }

    /**
     * Overwrites code, customerName, status and the dates, and leaves the constructor's other
     * criteria as they were. The left join keeps orders whose pay_code has no t_payment row, with
     * PAY_MODE left null.
     */
    public void searchAsSo(String newCode, String newCustomerName, String newStatus, String newDateMin, String newDateMax, int newPageSize, int newPageNo) {
        code = newCode;
        customerName = newCustomerName;

        status = newStatus;
        dateMin = newDateMin;
        dateMax = newDateMax;


        String strSql = new StringBuffer().append("select a.*,c.seller_name,d.PAY_MODE,e.name, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum  from t_porder a left join t_payment d on d.pay_code=a.pay_code,t_seller c, t_buyer e  where  a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9'  and  a.buyer_id=e.buyer_id and a.distributor_id = ").append(buyerIDmgh).append(getSearchAsSoWhere()).append(" order by a.Porder_ID desc").toString();
        // The count query has the same distributor and criteria filters as the row query but no
        // payment join or ordering.
        String strSqlCount = new StringBuffer().append("select count(*) from t_porder a,t_seller c,t_buyer e where  a.buyer_id=e.buyer_id and a.distributor_id = ").append(buyerIDmgh).append(getSearchAsSoWhere()).append(" and a.seller_id=c.seller_id  and a.porder_status >= '0' and a.porder_status <= '9' ").toString();
        init(strSql, strSqlCount, newPageSize, newPageNo);
    }

    /**
     * Sets the distributor id used by searchAsSo, not the buyerID filter that getSqlWhere reads.
     */
    public void setBuyerID(long newBuyerID) {
        this.buyerIDmgh = newBuyerID;
    }
}
