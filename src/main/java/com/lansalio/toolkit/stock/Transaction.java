/*
 * Records stock movements in the t_transaction table and raises purchase proposals when inventory
 * runs low. To write a movement, a caller fills the fields through setters, supplies a connection
 * with setConnection, and then calls one of the insert methods; each method binds a different
 * subset of fields. add closes that connection afterwards, while the other insert methods leave it
 * open. The String constructor instead loads an existing row by io_no on a connection it opens
 * itself. The reorder methods read item master data through TToolItemMaster and stock levels from
 * t_inventory_main, and when stock above the safety level falls below the reorder quantity they
 * build a Proposal and pass it to AboutPOProposal.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.product.Product1;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Transaction {
  /**
   * Ids and the quantity are held as text and parsed with Integer.parseInt when bound, so a null
   * or non-numeric value makes an insert throw NumberFormatException before any SQL runs.
   */
  private String item_id;

  private String loc_id;

  private String quantity;

  private String buyer_id;

  /**
   * The constructor, every insert method and the reorder methods all use this connection. The
   * insert methods use it as set by setConnection, so it must be assigned before they are called.
   * ifGeneratePoSel and viewIfGeneratePo replace it with a fresh connection and close it.
   */
  private Connection connection = null;

  /**
   * The statement and result set fields are reused by each method that runs SQL, so every call
   * overwrites whatever an earlier call left here.
   */
  private ResultSet rs = null;

  private PreparedStatement stmt = null;

  private String action_date;

  private String action_type;

  private String affirm_date;

  /**
   * storageCorrectAdd and storageMoveAdd bind this into the bef_loc_id column, while the
   * constructor reads it from a column of the same name.
   */
  private String befo_action_location;

  /**
   * pick, pickM, picks, storageCorrectAdd and storageMoveAdd bind this into the bef_quantity
   * column.
   */
  private String befo_action_stock;

  private String io_no;

  private String order_id;

  private String order_line_id;

  /**
   * Kept as a float: the constructor parses it from the column's text, and pick and
   * storageEnterAdd bind it with setFloat.
   */
  private float price;

  private String reason;

  private String remark;

  private String unit_code;

  /**
   * Every insert method except add binds this into a column named userid.
   */
  private String user_id;

  public Transaction() {

  }

  public void setItem_id(String value) {
    this.item_id = value;
  }

  public void setLoc_id(String value) {
    this.loc_id = value;
  }

  public void setQuantity(String value) {
    this.quantity = value;
  }

  public void setBuyer_id(String value) {
    this.buyer_id = value;
  }

  public String getItem_id() {
    return item_id;
  }

  public String getLoc_id() {
    return loc_id;
  }

  public String getQuantity() {
    return quantity;
  }

  public String getBuyer_id() {
    return buyer_id;
  }

  /**
   * Loads the row whose io_no equals primaryKey, parsed as an int, on a connection obtained here
   * and closed before returning. If no row matches, every field keeps its default. Any exception,
   * including a parse failure of primaryKey or of the price text, is only printed and leaves the
   * fields not yet read at their defaults, so a caller cannot tell a missing row from a failure.
   */
  public Transaction(String primaryKey) {
    String sqlStr = "select * from t_transaction where io_no = ?";

    try {

      connection = DatabaseConnection.getConnection();
      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(primaryKey));
      rs = stmt.executeQuery();
      if (rs.next()) {
        io_no = rs.getString("io_no");
        item_id = rs.getString("item_id");
        loc_id = rs.getString("loc_id");
        action_type = rs.getString("action_type");
        action_date = rs.getString("action_date");
        quantity = rs.getString("quantity");
        befo_action_location = rs.getString("befo_action_location");
        befo_action_stock = rs.getString("befo_action_stock");
        order_id = rs.getString("order_id");
        order_line_id = rs.getString("order_line_id");
        remark = rs.getString("remark");
        reason = rs.getString("reason");
        // The price column is read as text and parsed, so a null price throws here and the catch
        // skips the fields after it.
        price = Float.parseFloat(rs.getString("price"));
        unit_code = rs.getString("unit_code");
        user_id = rs.getString("user_id");
        affirm_date = rs.getString("affirm_date");
        buyer_id = rs.getString("buyer_id");
      }
    }
    catch (Exception e) {
      System.out.println(e.getMessage());
    }
    finally {
      try {
        rs.close();
        stmt.close();
        connection.close();
      }
      catch (SQLException sqle) {
        System.out.println("sql error code:" + sqle.getErrorCode());
        System.out.println("sql state:" + sqle.getSQLState());
      }
    }

  }

  /**
   * Inserts this record with a new io_no taken from the T_TRANSACTION.IO_NO sequence and written
   * straight into the SQL text, with both dates filled by the database's sysdate. It prepares the
   * statement on the connection from setConnection and closes both the statement and that
   * connection in finally, so the connection cannot be used again after this call. A SQLException
   * is rethrown as an EsuiteException with a fixed message.
   */
  public boolean add() throws SQLException, EsuiteException {
    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date"
        + "quantity" + "befo_action_location,"
        + "befo_action_stock" + "order_id," + "order_line_id" + "remark," + "reason," + "price"
        + "unit_code," + "user_id" + "affirm_date," + "buyer_id" + ") " + "values (" + lID
        + ",?,?,?,sysdate," + "?,?," + "?,?,?,?,?," + "?,?,?,sysdate,?)";
    try {
      stmt = connection.prepareStatement(sqlStr);
      // Parameters are bound by position in this order: item, location, action type, quantity,
      // previous location, previous stock, reason, user and buyer.
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_location));
      stmt.setInt(6, Integer.parseInt(this.befo_action_stock));
      stmt.setString(7, this.reason);
      stmt.setInt(8, Integer.parseInt(this.user_id));
      stmt.setInt(9, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException e) {
      throw new EsuiteException("aa");
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        if (!connection.isClosed()) {
          connection.close();
        }
      }
      catch (SQLException sqle) {
        System.out.println("sql error code:" + sqle.getErrorCode());
        System.out.println("sql state:" + sqle.getSQLState());
      }
    }
  }

  public String getAction_date() {
    return this.action_date;
  }

  public String getAction_type() {
    return this.action_type;
  }

  public String getAffirm_date() {
    return this.affirm_date;
  }

  public String getBefo_action_location() {
    return this.befo_action_location;
  }

  public String getBefo_action_stock() {
    return this.befo_action_stock;
  }

  public String getIo_no() {
    return this.io_no;
  }

  public String getOrder_id() {
    return this.order_id;
  }

  public String getOrder_line_id() {
    return this.order_line_id;
  }

  public float getPrice() {
    return this.price;
  }

  public String getReason() {
    return this.reason;
  }

  public String getRemark() {
    return this.remark;
  }

  public String getUnit_code() {
    return this.unit_code;
  }

  public String getUser_id() {
    return this.user_id;
  }

  /**
   * Checks one item for a buyer and inserts one purchase proposal if its stock is low. Being
   * static, it ignores the instance fields: it opens its own connection, reads the item master row
   * through select1 and the item's inventory row, and in finally closes the inventory result,
   * statement and connection. Exceptions propagate to the caller.
   */
  public static void ifGeneratePo(long itemid, long buyerid) throws Exception {

    int recorder_qty = 0; // 再建点

    int safe_store = 0; // 安全库存

    int on_hand = 0; // 在庫点数

    int stock_batch = 0; // 発注点

    int stock_nadir = 0; // 最低在庫点数

    int minum = 0;

    String mkpvalid = "";

    String standunit = "";

    long sellerid = 0;

    double unitprice = 0;

    int wrapqty = 0;

    ResultSet itemResult = null;

    long itemid1 = 0;
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet re = null;
    String sqlStr = "select * from t_inventory_main where item_id = ?";
    try {
      conn = DatabaseConnection.getConnection();
      TToolItemMaster ttim = new TToolItemMaster();
      ttim.setConnection(conn);
      // If select1 returns no row, the locals keep their defaults: mkpvalid stays empty so the
      // non-catalog branch is taken, with an empty unit, a zero price and a zero wrap quantity.
      itemResult = ttim.select1(itemid, buyerid);

      if (itemResult.next()) {
        mkpvalid = itemResult.getString("mkp_valid");
        standunit = itemResult.getString("stand_unit");
        // This supplier is overwritten by the product's seller before any proposal is built, so it
        // has no effect on the result.
        sellerid = itemResult.getLong("default_supplier");
        unitprice = itemResult.getDouble("unit_price");
        wrapqty = itemResult.getInt("wrap_qty");
        itemid1 = itemResult.getLong("item_id1");
      }

      // Only the item id filters this inventory query, and only the first row is used.
      st = conn.prepareStatement(sqlStr);
      st.setLong(1, itemid);
      re = st.executeQuery();
      if (re.next()) {
        on_hand = re.getInt("on_hand");

        safe_store = re.getInt("safe_store");

        recorder_qty = re.getInt("recorder_qty");

        stock_batch = re.getInt("stock_batch");

        stock_nadir = re.getInt("stock_nadir");

        // A proposal is raised when stock above the safety level is below the reorder quantity.
        // For on_hand 30, safe_store 10 and recorder_qty 25, 30 - 10 = 20 < 25, so one is created;
        // with on_hand 40 the value is 30 and nothing happens.
        if (on_hand - safe_store < recorder_qty) {

          // Product1 is built from the item id only to supply the seller id set on the proposal.
          Product1 product = new Product1(itemid);

          sellerid = product.getSellerID();
          // Builds today's date as year-month-day text. Calendar.MONTH counts from zero, hence the
          // +1, and java.sql.Date.valueOf accepts a month and day without leading zeros.
          Calendar calendar = new GregorianCalendar(); // 当前日期
          int year = calendar.get(Calendar.YEAR); // 取当前日期年份
          int month = calendar.get(Calendar.MONTH) + 1; // 取当前日期月份+1
          int day = calendar.get(Calendar.DATE); // 取当前日
          String sysdate = new StringBuffer().append(year).append("-").append(month).append(
              "-").append(day).toString();

          Date systemDate = Date.valueOf(sysdate);

          // Every proposal gets the item, buyer, request date and seller. The unit, catalog flag
          // and price depend on the branch below, and the proposed quantity depends on stock_batch
          // versus stock_nadir.
          Proposal poObj = new Proposal();

          poObj.setItemID(itemid);

          poObj.setBuyerID(buyerid);

          // Items whose mkp_valid is Y take their unit, flag, price and wrap quantity from the
          // CtItemMaster entry keyed by item_id1 as text. Other items use the values read from the
          // item master row. A null mkp_valid throws NullPointerException here.
          if (mkpvalid.equals(new String("Y"))) {

            CtItemMaster cim = new CtItemMaster(new StringBuffer().append("").append(itemid1)
                .toString());

            poObj.setUnitCode(cim.getStand_unit());

            poObj.setRequestDate(systemDate);

            poObj.setCatalogFlag(cim.getMkp_valid());

            poObj.setSellerID(sellerid);

            poObj.setPrice(new BigDecimal(cim.getUnit_price()));

            // Replacing wrapqty here means the rounding below uses the catalog's wrap quantity.
            wrapqty = cim.getWrap_qty();
          }
          else {

            poObj.setUnitCode(standunit);

            poObj.setRequestDate(systemDate);

            poObj.setCatalogFlag(mkpvalid);

            poObj.setSellerID(sellerid);

            poObj.setPrice(new BigDecimal((double) unitprice));
          }

          // When the order point is below the minimum stock, the minimum itself is proposed:
          // stock_batch 3 and stock_nadir 5 propose 5.
          if (stock_batch < stock_nadir) {
            minum = stock_nadir;
            poObj.setPropNumber(minum);

            AboutPOProposal poProposalObj = new AboutPOProposal();
            poProposalObj.insert(poObj);
          }
          else {
            int multiple = wrapqty;

            // The difference is cut down to a whole number of wraps. Under integer division, (k *
            // 10 + 5) / 10 equals k for any k of zero or more, so the result is floor((batch -
            // nadir) / wrap) * wrap. For batch 25, nadir 5 and wrap 6: 20 / 6 = 3, (30 + 5) / 10 =
            // 3, and 3 * 6 = 18. A difference smaller than one wrap gives 0, and a wrap of 0
            // throws ArithmeticException.
            int amount = ((stock_batch - stock_nadir) / multiple * 10 + 5) / 10 * multiple;
            poObj.setPropNumber(amount);

            AboutPOProposal poProposalObj = new AboutPOProposal();
            poProposalObj.insert(poObj);
          }
        }
      }
    }
    finally {
      try {
        re.close();
        st.close();
        conn.close();
      }
      catch (SQLException sqle) {
        System.out.println("sql error code:" + sqle.getErrorCode());
        System.out.println("sql state:" + sqle.getSQLState());
      }
    }
  }

  /**
   * Runs the same reorder check as ifGeneratePo, but as an instance method that takes string ids.
   * It replaces this object's connection, stmt and rs with its own and closes them, along with the
   * item result, in finally. The lookups use primaryKey and buyerid, while the proposal's item and
   * buyer come from this object's item_id and buyer_id fields, so those fields must hold numeric
   * text before the call.
   */
  public void ifGeneratePoSel(String primaryKey, String buyerid) throws Exception {
    int recorder_qty = 0; // 再建点

    int safe_store = 0; // 安全库存

    int on_hand = 0; // 在庫点数

    int stock_batch = 0; // 発注点

    int stock_nadir = 0; // 最低在庫点数

    int minum = 0;

    String mkpvalid = "";

    String standunit = "";

    long sellerid = 0;

    double unitprice = 0;

    int wrapqty = 0;

    ResultSet itemResult = null;

    long itemid1 = 0;

    String sqlStr = "select * from t_inventory_main where item_id = ?";
    try {
      connection = DatabaseConnection.getConnection();
      TToolItemMaster ttim = new TToolItemMaster();
      ttim.setConnection(connection);
      // Both ids must parse as long here, and primaryKey must also parse as an int for the
      // inventory query; otherwise a NumberFormatException propagates.
      itemResult = ttim.select1(Long.parseLong(primaryKey), Long.parseLong(buyerid));

      // The supplier is not read from the item master here; it comes only from Product1 below.
      if (itemResult.next()) {
        mkpvalid = itemResult.getString("mkp_valid");
        standunit = itemResult.getString("stand_unit");
        unitprice = itemResult.getDouble("unit_price");
        wrapqty = itemResult.getInt("wrap_qty");
        itemid1 = itemResult.getLong("item_id1");
      }

      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(primaryKey));
      rs = stmt.executeQuery();
      if (rs.next()) {
        on_hand = rs.getInt("on_hand");

        safe_store = rs.getInt("safe_store");

        recorder_qty = rs.getInt("recorder_qty");

        stock_batch = rs.getInt("stock_batch");

        stock_nadir = rs.getInt("stock_nadir");

        // The trigger, date building, branch choice and rounding are the same as in ifGeneratePo,
        // including the zero-wrap and null mkp_valid cases.
        if (on_hand - safe_store < recorder_qty) {

          Product1 product = new Product1(Long.parseLong(primaryKey));

          sellerid = product.getSellerID();
          Calendar calendar = new GregorianCalendar(); // 当前日期
          int year = calendar.get(Calendar.YEAR); // 取当前日期年份
          int month = calendar.get(Calendar.MONTH) + 1; // 取当前日期月份+1
          int day = calendar.get(Calendar.DATE); // 取当前日
          String sysdate = new StringBuffer().append(year).append("-").append(month).append(
              "-").append(day).toString();

          Date systemDate = Date.valueOf(sysdate);

          Proposal poObj = new Proposal();

          poObj.setItemID(Long.parseLong(this.item_id));

          poObj.setBuyerID(Long.parseLong(this.buyer_id));

          if (mkpvalid.equals(new String("Y"))) {

            CtItemMaster cim = new CtItemMaster(new StringBuffer().append("").append(itemid1)
                .toString());

            poObj.setUnitCode(cim.getStand_unit());

            poObj.setRequestDate(systemDate);

            poObj.setCatalogFlag(cim.getMkp_valid());

            poObj.setSellerID(sellerid);

            poObj.setPrice(new BigDecimal(cim.getUnit_price()));

            wrapqty = cim.getWrap_qty();
          }
          else {

            poObj.setUnitCode(standunit);

            poObj.setRequestDate(systemDate);

            poObj.setCatalogFlag(mkpvalid);

            poObj.setSellerID(sellerid);

            poObj.setPrice(new BigDecimal((double) unitprice));
          }

          if (stock_batch < stock_nadir) {
            minum = stock_nadir;
            poObj.setPropNumber(minum);

            AboutPOProposal poProposalObj = new AboutPOProposal();
            poProposalObj.insert(poObj);
          }
          else {
            int multiple = wrapqty;

            int amount = ((stock_batch - stock_nadir) / multiple * 10 + 5) / 10 * multiple;
            poObj.setPropNumber(amount);

            AboutPOProposal poProposalObj = new AboutPOProposal();
            poProposalObj.insert(poObj);
          }
        }
      }
    }
    finally {
      try {
        itemResult.close();
        rs.close();
        stmt.close();
        connection.close();
      }
      catch (SQLException sqle) {
        System.out.println("sql error code:" + sqle.getErrorCode());
        System.out.println("sql state:" + sqle.getSQLState());
      }
    }
  }

  /**
   * Inserts an order-linked movement that carries the previous stock, the order and order line ids
   * and the price, with a sequence io_no and sysdate for both dates. It leaves the statement and
   * the caller's connection open. A SQLException becomes an EsuiteException with a fixed message,
   * and a null or non-numeric field throws NumberFormatException.
   */
  public boolean pick() throws SQLException, EsuiteException {
    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"
        + "quantity," + "bef_quantity," + "order_id," + "order_lineid," + "price," + "userid,"
        + "affirm_date," + "buyer_id" + ")" + " values (" + lID + ",?,?,?,sysdate,"
        + "?,?,?,?,?,?,sysdate,?)";
    try {

      stmt = connection.prepareStatement(sqlStr);
      // Positions follow the column list: item, location, action type, quantity, bef_quantity from
      // befo_action_stock, order_id, order_lineid from order_line_id, price, userid from user_id,
      // and buyer.
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_stock));
      stmt.setInt(6, Integer.parseInt(this.order_id));
      stmt.setInt(7, Integer.parseInt(this.order_line_id));
      stmt.setFloat(8, this.price);
      stmt.setInt(9, Integer.parseInt(this.user_id));
      stmt.setInt(10, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }
  }

  /**
   * Inserts a movement without order data: item, location, action type, quantity, previous stock
   * as bef_quantity, user and buyer, with both dates from sysdate. The statement and connection
   * stay open for the caller.
   */
  public boolean pickM() throws SQLException, EsuiteException {
    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"

        + "quantity," + "bef_quantity," + "userid," + "affirm_date," + "buyer_id" + ")" + " values ("
        + lID + ",?,?,?,sysdate," + "?,?,?,sysdate,?)";

    try {

      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_stock));
      stmt.setInt(6, Integer.parseInt(this.user_id));
      stmt.setInt(7, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }
  }

  /**
   * Builds and binds exactly the same insert as pickM, so either call writes an identical row from
   * the same fields.
   */
  public boolean picks() throws SQLException, EsuiteException {
    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"

        + "quantity," + "bef_quantity," + "userid," + "affirm_date," + "buyer_id" + ")" + " values ("
        + lID + ",?,?,?,sysdate," + "?,?,?,sysdate,?)";

    try {

      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_stock));
      stmt.setInt(6, Integer.parseInt(this.user_id));
      stmt.setInt(7, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }
  }

  public void setAction_date(String value) {
    this.action_date = value;
  }

  public void setAction_type(String value) {
    this.action_type = value;
  }

  public void setAffirm_date(String value) {
    this.affirm_date = value;
  }

  public void setBefo_action_location(String value) {
    this.befo_action_location = value;
  }

  public void setBefo_action_stock(String value) {
    this.befo_action_stock = value;
  }

  /**
   * Supplies the connection that every insert method prepares its statement on. add closes it and
   * the other inserts do not, while ifGeneratePoSel and viewIfGeneratePo overwrite it.
   */
  public void setConnection(Connection value) {
    this.connection = value;
  }

  public void setIo_no(String value) {
    this.io_no = value;
  }

  public void setOrder_id(String value) {
    this.order_id = value;
  }

  public void setOrder_line_id(String value) {
    this.order_line_id = value;
  }

  public void setPrice(float value) {
    this.price = value;
  }

  public void setReason(String value) {
    this.reason = value;
  }

  public void setRemark(String value) {
    this.remark = value;
  }

  public void setUnit_code(String value) {
    this.unit_code = value;
  }

  public void setUser_id(String value) {
    this.user_id = value;
  }

  /**
   * Inserts a correction row that records the previous location in bef_loc_id, the previous stock
   * in bef_quantity and a reason, along with item, location, action type, quantity, user and
   * buyer. Both dates come from sysdate, and the connection is left open.
   */
  public boolean storageCorrectAdd() throws SQLException, EsuiteException {
    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"

        + "quantity," + "bef_loc_id," + "bef_quantity," + "reason," + "userid," + "affirm_date,"

        + "buyer_id" + ")" + " values (" + lID + ",?,?,?,sysdate," + "?,?,?,?,?,sysdate,?)";

    try {
      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_location));
      stmt.setInt(6, Integer.parseInt(this.befo_action_stock));
      stmt.setString(7, this.reason);
      stmt.setInt(8, Integer.parseInt(this.user_id));
      stmt.setInt(9, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }
  }

  /**
   * Inserts a row carrying order_id, order_lineid, the float price and the unit code, besides
   * item, location, action type, quantity, user and buyer. No previous location or stock is
   * recorded.
   */
  public boolean storageEnterAdd() throws SQLException, EsuiteException {

    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"

        + "quantity," + "order_id," + "order_lineid," + "price," + "unit_code," + "userid,"
        + "affirm_date," + "buyer_id" + ")" + " values (" + lID + ",?,?,?,sysdate,?,?,"
        + "?,?,?,?,sysdate,?)";
    try {
      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.order_id));
      stmt.setInt(6, Integer.parseInt(this.order_line_id));
      stmt.setFloat(7, this.price);
      stmt.setString(8, this.unit_code);
      stmt.setInt(9, Integer.parseInt(this.user_id));
      stmt.setInt(10, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }

  }

  /**
   * Inserts a row with the previous location in bef_loc_id and the earlier stock in bef_quantity.
   * It differs from storageCorrectAdd only in having no reason column.
   */
  public boolean storageMoveAdd() throws SQLException, EsuiteException {

    long lID = SequenceID.getNextVal1("T_TRANSACTION.IO_NO");
    String sqlStr = "insert into t_transaction (io_no,item_id,loc_id,action_type,action_date,"
        + "quantity," + "bef_loc_id," + "bef_quantity," + "userid," + "affirm_date," + "buyer_id" + ")"
        + " values (" + lID + ",?,?,?,sysdate,?,?,?,?,sysdate,?)";
    try {
      stmt = connection.prepareStatement(sqlStr);
      stmt.setInt(1, Integer.parseInt(this.item_id));
      stmt.setInt(2, Integer.parseInt(this.loc_id));
      stmt.setString(3, this.action_type);
      stmt.setInt(4, Integer.parseInt(this.quantity));
      stmt.setInt(5, Integer.parseInt(this.befo_action_location));
      stmt.setInt(6, Integer.parseInt(this.befo_action_stock));
      stmt.setInt(7, Integer.parseInt(this.user_id));
      stmt.setInt(8, Integer.parseInt(this.buyer_id));

      stmt.executeQuery();
      return true;
    }
    catch (SQLException sqlError) {
      String DBConnError = " DB Connection Error";
      throw new EsuiteException(DBConnError);
    }

  }

  /**
   * Creates purchase proposals for every item of the buyer whose stock has
   * fallen below its reorder level.
   *
   * @param buyerid long
   * @throws Exception
   */
  public void viewIfGeneratePo(long buyerid) throws Exception {

    // Walks every item row that TToolItemMaster.select returns for the buyer and applies the
    // ifGeneratePo check to each. Here, though, the inventory query also filters by buyer_id, and
    // an item without an inventory row is skipped.
    long itemId = 0;

    String mkpvalid = "";

    int recorder_qty = 0; // 再建点

    int safe_store = 0; // 安全库存

    int on_hand = 0; // 在庫点数

    int stock_batch = 0; // 発注点

    int stock_nadir = 0; // 最低在庫点数

    int minum = 0;

    long itemid1 = 0;

    int wrapqty = 0;

    String standunit = null;

    long sellerid = 0;

    double unitprice = 0;

    ResultSet itemResult = null;

    String sqlStr = "select * from t_inventory_main where item_id = ?"
                      + " and buyer_id = ?";

    try {
      // The connection field is replaced by a new connection, which is committed after the loop
      // and closed in finally.
      connection = DatabaseConnection.getConnection();
      TToolItemMaster ttim = new TToolItemMaster();
      ttim.setConnection(connection);
      itemResult = ttim.select(buyerid);

      while (itemResult.next()) {

        itemId = itemResult.getLong("item_id");

        mkpvalid = itemResult.getString("mkp_valid");

        itemid1 = itemResult.getLong("item_id1");

        standunit = itemResult.getString("stand_unit");

        unitprice = itemResult.getDouble("unit_price");

        wrapqty = itemResult.getInt("wrap_qty");

        stmt = connection.prepareStatement(sqlStr);
        stmt.setLong(1, itemId);

        stmt.setLong(2, buyerid);

        rs = stmt.executeQuery();

        if (rs.next()) {
          on_hand = rs.getInt("on_hand");

          safe_store = rs.getInt("safe_store");

          recorder_qty = rs.getInt("recorder_qty");

          stock_batch = rs.getInt("stock_batch");

          stock_nadir = rs.getInt("stock_nadir");

          // For on_hand 12, safe_store 4 and recorder_qty 10, 12 - 4 = 8 < 10, so this item gets a
          // proposal.
          if (on_hand - safe_store < recorder_qty) {

            Product1 product = new Product1(itemId);

            sellerid = product.getSellerID();
            Calendar calendar = new GregorianCalendar(); // 当前日期
            int year = calendar.get(Calendar.YEAR); // 取当前日期年份
            int month = calendar.get(Calendar.MONTH) + 1; // 取当前日期月份+1
            int day = calendar.get(Calendar.DATE); // 取当前日
            String sysdate = new StringBuffer().append(year).append("-").append(
                month).append("-").append(day).toString();

            Date systemDate = Date.valueOf(sysdate);

            Proposal poObj = new Proposal();

            poObj.setItemID(itemId);

            poObj.setBuyerID(buyerid);

            if (mkpvalid.equals(new String("Y"))) {

              CtItemMaster cim = new CtItemMaster(new StringBuffer().append("")
                  .append(itemid1).toString());

              poObj.setUnitCode(cim.getStand_unit());

              poObj.setRequestDate(systemDate);

              poObj.setCatalogFlag(cim.getMkp_valid());

              poObj.setSellerID(sellerid);

              poObj.setPrice(new BigDecimal(cim.getUnit_price()));

              wrapqty = cim.getWrap_qty();
            }
            else {

              poObj.setUnitCode(standunit);

              poObj.setRequestDate(systemDate);

              poObj.setCatalogFlag(mkpvalid);

              poObj.setSellerID(sellerid);

              poObj.setPrice(new BigDecimal((double) unitprice));
            }

            // A stock_batch below stock_nadir proposes stock_nadir itself; otherwise the gap is
            // rounded down to whole wraps.
            if (stock_batch < stock_nadir) {
              minum = stock_nadir;
              poObj.setPropNumber(minum);

              AboutPOProposal poProposalObj = new AboutPOProposal();
              poProposalObj.insert(poObj);
            }
            else {
              int multiple = wrapqty;

              // The rounding down to whole wraps is unchanged: for batch 50, nadir 10 and wrap 12,
              // 40 / 12 = 3, (30 + 5) / 10 = 3, giving 36.
              int amount = (( (stock_batch - stock_nadir) / multiple) * 10 + 5) /
                  10 * multiple;
              poObj.setPropNumber(amount);

              AboutPOProposal poProposalObj = new AboutPOProposal();
              poProposalObj.insert(poObj);
            }
          }
        }
      }

      // The commit is reached only when every item has been processed; any exception skips it and
      // goes straight to the closing in finally.
      connection.commit();
    }
    finally {
      try {
        itemResult.close();
        rs.close();
        stmt.close();
        connection.close();
      }
      catch (SQLException sqle) {
        System.out.println("sql error code:" + sqle.getErrorCode());
        System.out.println("sql state:" + sqle.getSQLState());
      }
    }
  }

}
