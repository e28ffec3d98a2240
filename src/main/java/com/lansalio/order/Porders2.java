/*
 * Turns a buyer's data into purchase-order rows in t_porder. createBlankRFQOrder inserts one empty
 * quote request with no item lines. createPO opens a connection, turns off auto-commit and has
 * createDbSP turn the user's valid t_shopping rows into one order per seller, then commits. Both
 * paths copy into each new row the buyer's shipping, invoice and courier data from t_buyer, the
 * ordering user's contact details from T_USER, and the sales contact found through SalesAndBranch.
 * The instance fields only carry the user and buyer that createPO hands to createDbSP.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.message.Message;
import com.lansalio.esuite.user.SalesAndBranch;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;

/**
 * Holds one user and buyer pair for createPO; the two static methods take their ids as arguments
 * and keep no state between calls.
 */
public class Porders2
{
    /**
     * Ordering user, passed by createPO as the cart owner, order creator and rfq creator.
     */
    private long userID;
    /**
     * Buyer whose t_buyer row supplies delivery terms and whose cart rows are converted by
     * createPO.
     */
    private long buyerID;

    public Porders2(long newUserID, long bID)
    {
        userID = newUserID;
        buyerID = bID;
    }

    /**
     * Inserts one quote-request order with status A, a zero total and no item lines, and returns
     * the new rfq_id, not the porder_id. The method opens its own connection and closes it in the
     * finally block. An EsuiteException for a missing buyer and any SQLException pass to the
     * caller.
     */
    public static long createBlankRFQOrder(long userID, long sellerID, long buyerID, String strDescription) throws EsuiteException, SQLException
    {
        Connection conn = null;
        PreparedStatement preStmt = null;
        PreparedStatement preStmt1 = null;
        ResultSet rs = null;
        try
        {
            // saving new porder to the database
            java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());
            // Both ids are drawn from SequenceID before the buyer lookup, so they are used up even
            // when the method then throws.
            long orderID = SequenceID.getNextVal1("s_t_porder.porder_id");

            long rfqID = SequenceID.getNextVal1("s_t_porder.rfq_id");
            String strSql1 = "select a.ship_address,a.ship_city,a.ship_postcode,a.ship_country,a.ship_province, " +
                    "a.ship_phone,a.invoice_address,a.invoice_city,a.invoice_postcode,a.invoice_country," +
                    "a.invoice_province,a.invoice_phone, a.courier, a.buyer_id, a.name from t_buyer a where a.buyer_id = ?";
            conn = DbConnectOdbc.getConnection();
            preStmt = conn.prepareStatement(strSql1);
            preStmt.setLong(1, buyerID);
            rs = preStmt.executeQuery();
            // A buyer id with no t_buyer row stops the call before anything is inserted.
            if (!rs.next())
                throw new EsuiteException("Porders2.createBlankRFQOrder(): No data returned");

            // Setup delivery data
            String ship_address = rs.getString("SHIP_ADDRESS");
            String ship_city = rs.getString("SHIP_CITY");
            String ship_postcode = rs.getString("SHIP_POSTCODE");
            String ship_province = rs.getString("SHIP_PROVINCE");
            String ship_country = rs.getString("SHIP_COUNTRY");
            String ship_phone = rs.getString("SHIP_PHONE");

            String invoice_address = rs.getString("INVOICE_ADDRESS");
            String invoice_city = rs.getString("INVOICE_CITY");
            String invoice_postcode = rs.getString("INVOICE_POSTCODE");
            String invoice_province = rs.getString("INVOICE_PROVINCE");
            String invoice_country = rs.getString("INVOICE_COUNTRY");
            String invoice_phone = rs.getString("INVOICE_PHONE");

            String courier = rs.getString("COURIER");


            String buyer_name = rs.getString("NAME");
            // porder_code records who created the order and when: user 7, buyer 12 and seller 30
            // give userID:7-buyerID:12-sellerID:30-0: followed by today's date in the JVM default
            // locale's short format. The fixed 0 sits where createDbSP writes its running serial.
            String user_code = new StringBuffer().append("userID:").append(userID).append("-buyerID:").append(buyerID).append("-sellerID:").append(sellerID).append("-0:").append(DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)).toString();
            rs.close();

            preStmt.close();

            // user information
            String userFirstName = "";
            String userLastName = "";
            String userPhone = "";
            String userFax = "";
            String userEmail = "";
            String sql = "select CORP_ID, FIRST_NAME, LAST_NAME, USER_TELPHONE, USER_FAX, USER_EMAIL from T_USER " +
                    " where USERID = ?";
            preStmt = conn.prepareStatement(sql);
            preStmt.setLong(1, userID);
            rs = preStmt.executeQuery();
            if (rs.next())
            {
                long corpID = rs.getLong("CORP_ID");
                // Name, phone, fax and email are copied only when CORP_ID is at least 200000;
                // below that the order keeps the empty strings.
                if (corpID >= 200000)   // company user?
                {
                    userFirstName = rs.getString("FIRST_NAME");
                    userLastName = rs.getString("LAST_NAME");
                    userPhone = rs.getString("USER_TELPHONE");
                    userFax = rs.getString("USER_FAX");
                    userEmail = rs.getString("USER_EMAIL");
                }
            }
            rs.close();
            preStmt.close();


            // find sales information
            long salesID = 0;
            String salesName = "";
            String salesEmail = "";
            String salesFax = "";
            String salesPhone = "";
            // Any exception from the sales lookup is dropped and leaves salesID at 0. That skips
            // the T_USER query below, so the order stores sales_id 0 with empty staff details.
            try
            {
                salesID = SalesAndBranch.getBuyerSales(buyerID, sellerID);
            }
            catch (Exception ex)
            {
            }

            if (salesID > 0)
            {
                sql = "select FIRST_NAME, LAST_NAME, USER_TELPHONE, USER_FAX, USER_EMAIL from T_USER " +
                        " where USERID = ?";
                preStmt = conn.prepareStatement(sql);
                preStmt.setLong(1, salesID);
                rs = preStmt.executeQuery();
                if (rs.next())
                {
                    salesName = rs.getString("FIRST_NAME");
                    // The staff name is stored as LAST_NAME,FIRST_NAME, so Smith and Ann give
                    // Smith,Ann. A null column comes out as the text null, because
                    // StringBuffer.append writes a null String that way.
                    salesName = new StringBuffer().append(rs.getString("LAST_NAME")).append(",").append(salesName).toString();
                    salesPhone = rs.getString("USER_TELPHONE");
                    salesFax = rs.getString("USER_FAX");
                    salesEmail = rs.getString("USER_EMAIL");
                }
                rs.close();
                preStmt.close();
            }
            // create order
            String strSql2 = "insert into t_porder(porder_id,rfq_id,buyer_id,seller_id,export_to_mkp,porder_code,tot_cash, " +
                    "porder_status, " +
                    "creator, create_date, rfq_creater, rfq_create_date, courier," +
                    "mkp,ship_address,ship_city,ship_postcode,ship_province,ship_country,ship_phone, " +
                    "invoice_address,invoice_city,invoice_postcode,invoice_province,invoice_country,invoice_phone, " +
                    " first_name, last_name, phone, fax, email, " +
                    "company, remark, sales_id, " +
                    "INTERNAL_STAFF, INTERNAL_STAFF_EMAIL, INTERNAL_STAFF_PHONE, INTERNAL_STAFF_FAX " +
                    ")values(?,?,?,?,'Y',?,?,?,?,?,?,?,?,'Y',?,?,?,?,?,?, ?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The statement has 36 placeholders, while export_to_mkp and mkp are fixed at 'Y' in
            // the SQL text. The binds below must follow the column list in order, skipping those
            // two columns.
            preStmt1 = conn.prepareStatement(strSql2);
            // i walks the parameter positions from 1, so adding or removing one bind shifts every
            // later column.
            int i = 1;
            preStmt1.setLong(i++, orderID);
            preStmt1.setLong(i++, rfqID);
            preStmt1.setLong(i++, buyerID);
            preStmt1.setLong(i++, sellerID);
            preStmt1.setString(i++, user_code);
            // The total is 0 because this request gets no t_porder_item lines.
            preStmt1.setFloat(i++, 0f);
            preStmt1.setString(i++, "A");                    // order status

            // The same user is stored as order creator and rfq creator, both with today's date.
            preStmt1.setLong(i++, userID);       //creator id
            preStmt1.setDate(i++, dtNow);  //create date
            preStmt1.setLong(i++, userID);       //rfq creater id
            preStmt1.setDate(i++, dtNow);  //rfq create date
            preStmt1.setString(i++, courier);

            preStmt1.setString(i++, ship_address);
            preStmt1.setString(i++, ship_city);
            preStmt1.setString(i++, ship_postcode);
            preStmt1.setString(i++, ship_province);
            preStmt1.setString(i++, ship_country);
            preStmt1.setString(i++, ship_phone);

            preStmt1.setString(i++, invoice_address);
            preStmt1.setString(i++, invoice_city);
            preStmt1.setString(i++, invoice_postcode);
            preStmt1.setString(i++, invoice_province);
            preStmt1.setString(i++, invoice_country);
            preStmt1.setString(i++, invoice_phone);

            preStmt1.setString(i++, userFirstName);
            preStmt1.setString(i++, userLastName);
            preStmt1.setString(i++, userPhone);
            preStmt1.setString(i++, userFax);
            preStmt1.setString(i++, userEmail);

            // company takes the buyer's name from t_buyer, and remark takes the caller's
            // description.
            preStmt1.setString(i++, buyer_name);
            preStmt1.setString(i++, strDescription);

            preStmt1.setLong(i++, salesID);

            preStmt1.setString(i++, salesName);
            preStmt1.setString(i++, salesEmail);
            preStmt1.setString(i++, salesPhone);
            preStmt1.setString(i++, salesFax);

            preStmt1.executeUpdate();

            // no order items in this order

            return rfqID;
        }
        finally
        {
            // The connection is closed whether the insert succeeds or throws.
            if (conn != null)
                conn.close();
        }
    }

    /**
     * Turns the cart rows with valid_flag 'Y' for userID and buyerID into one t_porder row per
     * seller, each with its item lines, then deletes those cart rows. It returns the new ids as a
     * comma-separated string: rfq_ids when isRFQ, porder_ids otherwise, e.g. 501,502 for two
     * sellers. An empty cart gives an empty string. The method uses the caller's connection and
     * neither commits nor closes it, so the caller decides whether the work is kept.
     */
    public static String createDbSP(Connection conn, long userID, long buyerID, boolean isRFQ) throws Exception
    {

        String v_porder = "";
        long v_seller_id = -1;
        long v_distributor_id = -1;
        String v_porder_code = "";
        // v_serial numbers the orders made in this call from 1 and goes into each porder_code, so
        // orders for different sellers in one call get distinct codes.
        long v_serial = 1;

        java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());

        // copy buyer delivery terms
        String sql = "select a.ship_address,a.ship_city,a.ship_postcode,a.ship_country,a.ship_province, " +
                " a.ship_phone,a.invoice_address,a.invoice_city,a.invoice_postcode, a.invoice_country," +
                "a.invoice_province,a.invoice_phone, a.courier,  a.name from t_buyer a where a.buyer_id = ?";
        PreparedStatement preStmt = conn.prepareStatement(sql);
        preStmt.setLong(1, buyerID);
        ResultSet rs = preStmt.executeQuery();
        // A missing buyer throws before any order is inserted or any cart row is deleted.
        if (!rs.next())
            throw new EsuiteException("createDbSP(): No data returned");

        // Setup delivery data
        String v_ship_address = rs.getString("ship_address");
        String v_ship_city = rs.getString("ship_city");
        String v_ship_postcode = rs.getString("ship_postcode");
        String v_ship_province = rs.getString("ship_province");
        String v_ship_country = rs.getString("ship_country");
        String v_ship_phone = rs.getString("ship_phone");
        String v_invoice_address = rs.getString("invoice_address");
        String v_invoice_city = rs.getString("invoice_city");
        String v_invoice_postcode = rs.getString("invoice_postcode");
        String v_invoice_province = rs.getString("invoice_province");
        String v_invoice_country = rs.getString("invoice_country");
        String v_invoice_phone = rs.getString("invoice_phone");

        String v_courier = rs.getString("courier");

        String buyerName = rs.getString("name");
        rs.close();
        preStmt.close();

        // user information
        sql = "select CORP_ID, FIRST_NAME, LAST_NAME, USER_TELPHONE, USER_FAX, USER_EMAIL from T_USER " +
                " where USERID = ?";
        preStmt = conn.prepareStatement(sql);
        preStmt.setLong(1, userID);
        rs = preStmt.executeQuery();
        String userFirstName = "";
        String userLastName = "";
        String userPhone = "";
        String userFax = "";
        String userEmail = "";
        // As in createBlankRFQOrder, only a user with CORP_ID of at least 200000 has contact
        // details copied; otherwise the empty strings are stored.
        if (rs.next())
        {
            long corpID = rs.getLong("CORP_ID");
            if (corpID >= 200000)   // company user?
            {
                userFirstName = rs.getString("FIRST_NAME");
                userLastName = rs.getString("LAST_NAME");
                userPhone = rs.getString("USER_TELPHONE");
                userFax = rs.getString("USER_FAX");
                userEmail = rs.getString("USER_EMAIL");
            }
        }
        rs.close();
        preStmt.close();

        // create porder for each seller
        sql = "select a.seller_id, sum(a.pur_number*a.price)  from t_shopping a" +
                "  where a.valid_flag='Y' and a.userid = ? and a.buyer_id = ?  group by a.seller_id";
        // Grouping by seller gives one row per seller with its cart total. For example, cart rows
        // of 3 x 2.50 and 1 x 4.00 for one seller give a tot_cash of 11.5.
        preStmt = conn.prepareStatement(sql);
        preStmt.setLong(1, userID);
        preStmt.setLong(2, buyerID);

        rs = preStmt.executeQuery();
        boolean b1st = true;
        // This result set stays open while each pass inserts orders and deletes cart rows on the
        // same connection.
        while (rs.next())
        {
            // A comma is added before every id except the first, so the result has no leading or
            // trailing separator.
            if (!b1st)
                v_porder = new StringBuffer().append(v_porder).append(",").toString();
            b1st = false;

            v_seller_id = rs.getLong(1);
            float v_tot_cash = rs.getFloat(2);


            // find sales information
            String salesName = "";
            String salesEmail = "";
            String salesFax = "";
            String salesPhone = "";
            long salesID = 0;
            // Any failure here leaves salesID at 0, and the order is stored with empty staff
            // fields.
            try
            {
                salesID = SalesAndBranch.getBuyerSales(buyerID, v_seller_id);
            }
            catch (Exception ex)
            {
            }

            PreparedStatement preStmt1 = null;
            ResultSet rs1 = null;
            if (salesID > 0)
            {
                sql = "select FIRST_NAME, LAST_NAME, USER_TELPHONE, USER_FAX, USER_EMAIL from T_USER " +
                        " where USERID = ?";
                preStmt1 = conn.prepareStatement(sql);
                preStmt1.setLong(1, salesID);
                rs1 = preStmt1.executeQuery();
                if (rs1.next())
                {
                    salesName = rs1.getString("FIRST_NAME");
                    salesName = new StringBuffer().append(rs1.getString("LAST_NAME")).append(",").append(salesName).toString();
                    salesPhone = rs1.getString("USER_TELPHONE");
                    salesFax = rs1.getString("USER_FAX");
                    salesEmail = rs1.getString("USER_EMAIL");
                }
                rs1.close();
                preStmt1.close();
            }


            // order code
            String v_seller_code = new StringBuffer().append("userID:").append(userID).append("-buyerID:").append(buyerID).append("-sellerID:").append(v_seller_id).append("-").append(v_serial).append(":").append(DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)).toString();

            //get distributor
            String sql1 = "select a.distributor_id  from t_buyer_distributor a where  a.buyer_id =? and seller_id= ?";
            // The seller is its own distributor unless t_buyer_distributor maps this buyer and
            // seller to another id; only the first matching row is read.
            preStmt1 = conn.prepareStatement(sql1);
            preStmt1.setLong(1, buyerID);
            preStmt1.setLong(2, v_seller_id);
            rs1 = preStmt1.executeQuery();
            v_distributor_id = v_seller_id;
            if (rs1.next())
                v_distributor_id = rs1.getLong(1);
            rs1.close();
            preStmt1.close();
            // Each seller's order draws a fresh porder_id. An rfq_id is drawn only for quote
            // requests; otherwise the rfq_id column gets 0.
            long v_porder_id = SequenceID.getNextVal1("s_t_porder.porder_id");
            long v_rfq_id = 0;
            if (isRFQ)
                v_rfq_id = SequenceID.getNextVal1("s_t_porder.rfq_id");

            sql1 = "insert into t_porder(porder_id, buyer_id,export_to_mkp,porder_code,tot_cash,porder_status," +
                    "distributor_id, seller_id,creator,create_date,mkp,ship_address," +
                    " ship_city,ship_postcode,ship_country,ship_province,ship_phone,invoice_address," +
                    " invoice_city,invoice_postcode,invoice_country,invoice_province,invoice_phone, " +
                    "rfq_id, rfq_creater, rfq_create_date, courier, " +
                    "sales_id, COMPANY, FIRST_NAME, LAST_NAME, PHONE, FAX, EMAIL, " +
                    "INTERNAL_STAFF, INTERNAL_STAFF_EMAIL, INTERNAL_STAFF_PHONE, INTERNAL_STAFF_FAX " +
                    ")values(?,?,'Y',?,?,?,?,?,?,?,'Y',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?,?)";
            // There are 36 placeholders, with export_to_mkp and mkp fixed at 'Y' in the SQL. Here
            // the ship and invoice columns list country before province, and the binds below
            // follow that order.
            preStmt1 = conn.prepareStatement(sql1);
            int i = 1;
            preStmt1.setLong(i++, v_porder_id);
            preStmt1.setLong(i++, buyerID);
            preStmt1.setString(i++, v_seller_code);
            preStmt1.setFloat(i++, v_tot_cash);
            // Quote requests start with status A and plain orders with 0.
            if (isRFQ)
                preStmt1.setString(i++, "A");
            else
                preStmt1.setString(i++, "0");
            preStmt1.setLong(i++, v_distributor_id);
            preStmt1.setLong(i++, v_seller_id);
            preStmt1.setLong(i++, userID);
            preStmt1.setDate(i++, dtNow);

            preStmt1.setString(i++, v_ship_address);
            preStmt1.setString(i++, v_ship_city);
            preStmt1.setString(i++, v_ship_postcode);
            preStmt1.setString(i++, v_ship_country);
            preStmt1.setString(i++, v_ship_province);
            preStmt1.setString(i++, v_ship_phone);

            preStmt1.setString(i++, v_invoice_address);
            preStmt1.setString(i++, v_invoice_city);
            preStmt1.setString(i++, v_invoice_postcode);
            preStmt1.setString(i++, v_invoice_country);
            preStmt1.setString(i++, v_invoice_province);
            preStmt1.setString(i++, v_invoice_phone);

            preStmt1.setLong(i++, v_rfq_id);
            preStmt1.setLong(i++, userID);
            preStmt1.setDate(i++, dtNow);
            preStmt1.setString(i++, v_courier);
            preStmt1.setLong(i++, salesID);
            preStmt1.setString(i++, buyerName);
            preStmt1.setString(i++, userFirstName);
            preStmt1.setString(i++, userLastName);
            preStmt1.setString(i++, userPhone);
            preStmt1.setString(i++, userFax);
            preStmt1.setString(i++, userEmail);
            preStmt1.setString(i++, salesName);
            preStmt1.setString(i++, salesEmail);
            preStmt1.setString(i++, salesPhone);
            preStmt1.setString(i++, salesFax);

            preStmt1.executeUpdate();
            preStmt1.close();

            // The serial goes up only after the insert, so the first seller's code carries 1, the
            // second 2, and so on.
            v_serial++;
            String v_porder1;

            // The id appended to the result matches the mode: the rfq_id for quote requests, since
            // their porder_id is not returned.
            if (isRFQ)
                v_porder1 = new StringBuffer().append("").append(v_rfq_id).toString();
            else
                v_porder1 = new StringBuffer().append("").append(v_porder_id).toString();
            v_porder = new StringBuffer().append(v_porder).append(v_porder1).toString();

            //get the item details for each seller's order, and insert them into the t_porder_item table
            long v_porder_lineid = 1;
            sql1 = " select a.item_id,a.pur_number,a.unit_code,a.price,a.desire_date,a.remark " +
                    " from t_shopping a " +
                    " where a.valid_flag='Y' and a.userid=? and a.seller_id = ? and a.buyer_id = ?";
            preStmt1 = conn.prepareStatement(sql1);
            preStmt1.setLong(1, userID);
            preStmt1.setLong(2, v_seller_id);
            preStmt1.setLong(3, buyerID);

            rs1 = preStmt1.executeQuery();
            v_porder_lineid = 1;
            while (rs1.next())
            {
                long v_item_id = rs1.getLong(1);
                long v_pur_number = rs1.getLong(2);
                String v_unit_code = rs1.getString(3);
                float v_price = rs1.getFloat(4);
                java.sql.Date v_desire_date = rs1.getDate(5);
                String v_shopping_remark = rs1.getString(6);

                sql1 = "insert into t_porder_item(porder_id,porder_lineid,shopping_number," +
                        "require_date, approv_number, unit_code, item_id, price, remark, line_status, charge_back) " +
                        "values(?, ?, ?, ?, 0, ?, ?, ?, ?,'0', 0)";
                // A new statement is prepared for each cart row. approv_number and charge_back are
                // fixed at 0, line_status is '0', and require_date takes the cart's desire_date.
                PreparedStatement preStmt2 = conn.prepareStatement(sql1);
                int k = 1;
                preStmt2.setLong(k++, v_porder_id);
                preStmt2.setLong(k++, v_porder_lineid);
                preStmt2.setLong(k++, v_pur_number);
                preStmt2.setDate(k++, v_desire_date);
                preStmt2.setString(k++, v_unit_code);
                preStmt2.setLong(k++, v_item_id);
                preStmt2.setFloat(k++, v_price);
                preStmt2.setString(k++, v_shopping_remark);
                preStmt2.executeUpdate();
                preStmt2.close();
                v_porder_lineid++;
            }
            rs1.close();
            preStmt1.close();

            // Only real orders send messages; a quote request notifies nobody here.
            if (!isRFQ)
            {

                // notify the distributor, if it differs from the seller, and the seller
                if (v_distributor_id != v_seller_id)
                    Message.sendMessage(buyerID,
                            v_distributor_id,
                            new StringBuffer().append("PO CREATED, Order ID = ").append(v_porder_id).toString(),
                            new StringBuffer().append("Order ID ").append(v_porder_id).append(": order has been created").toString(),
                            userID, 0L, null, 2);
                // The seller is always messaged for a real order, after the distributor when the
                // two differ.
                Message.sendMessage(buyerID,
                        v_seller_id,
                        new StringBuffer().append("PO CREATED, Order ID = ").append(v_porder_id).toString(),
                        new StringBuffer().append("Order ID ").append(v_porder_id).append(": order has been created").toString(),
                        userID, 0L, null, 2);
            }
            // clear shopping cart
            sql = "delete from t_shopping where userid=? and seller_id= ? and buyer_id=? and valid_flag='Y'";
            // The delete uses the same userid, seller_id, buyer_id and valid_flag filter as the
            // item query, so it removes the rows just copied into t_porder_item.
            preStmt1 = conn.prepareStatement(sql);
            preStmt1.setLong(1, userID);
            preStmt1.setLong(2, v_seller_id);
            preStmt1.setLong(3, buyerID);
            preStmt1.executeUpdate();
            preStmt1.close();
        }
        // The per-seller result set and its statement are closed only after every seller has been
        // handled.
        rs.close();
        preStmt.close();
        return v_porder;
    }

    /**
     * Runs createDbSP on a new connection with auto-commit off, commits, and returns the id list.
     * The connection is closed in the finally block whether or not the commit ran. An SQLException
     * is printed and rethrown as an EsuiteException carrying only its message; other exceptions,
     * including EsuiteException from createDbSP, pass through unchanged.
     */
    public String createPO(boolean isRFQ) throws Exception
    {
        String serialNo = null;
        try
        {
            Connection conn = null;
            try
            {
                conn = DbConnectOdbc.getConnection();
                // A null connection becomes an EsuiteException before any work starts.
                if (conn == null)
                {
                    throw new EsuiteException(" DB Connection Error");
                }
                // With auto-commit off, every insert and delete in createDbSP waits for the commit
                // below to become permanent.
                conn.setAutoCommit(false);

                //create purchase order records
                serialNo = createDbSP(conn, userID, buyerID, isRFQ);
                conn.commit();
            }
            finally
            {
                //close connection
                if (null != conn && !conn.isClosed())
                {
                    // The connection is closed only if it exists and is still open.
                    conn.close();
                }
            }

            return serialNo;
        }
        catch (SQLException e)
        {
            System.out.println(e);
            throw new EsuiteException(e.getMessage());
        }
    }
}
