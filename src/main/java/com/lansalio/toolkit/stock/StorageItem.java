/*
 * Holds one inventory row (item id, location id, quantity and buyer id, all kept as strings) and
 * reads or writes it in the t_inventory_item table. Most database methods get a connection from
 * DatabaseConnection into the shared connection, stmt and rs fields. They bind the string fields
 * parsed as integers, run the statement, and close those resources in a finally block. The two-key
 * constructor loads an existing row. setIncreaseQuantity or setReduceQuantity then changes the
 * quantity in memory, and increase or reduce writes that new absolute value back. move chains
 * these steps for a source row and a target row.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StorageItem {

    private String item_id;

    private String loc_id;

    private String quantity;

    private String buyer_id;

    /**
     * Shared by every database method and closed at the end of each call. The methods other than
     * add replace it with a fresh connection first, while add uses whatever this field holds.
     */
    private Connection connection = null;

    /**
     * Reused by the constructor and select for their query results, and closed in their finally
     * blocks.
     */
    private ResultSet rs = null;

    private PreparedStatement stmt = null;

    public StorageItem() {
    }

    //set the bean to construct a new StorageItem.
    //set the item_id of the bean.parameter item_id is the id of the item
    public void setItem_id(String value) {
        this.item_id = value;
    }

    //set the bean to construct a new StorageItem.
    //set the loc_id of the bean.parameter loc_id is the id of the location
    public void setLoc_id(String value) {
        this.loc_id = value;
    }

    //set the bean to construct a new StorageItem.
    //set the quantity of the bean.parameter quantity is the number of the item in the location
    public void setQuantity(String value) {
        this.quantity = value;
    }

    //set the bean to construct a new StorageItem.
    //set the buyer_id of the bean.parameter buyer_id is the id of the buyer
    public void setBuyer_id(String value) {
        this.buyer_id = value;
    }

    //return the value of the item StorageItem.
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

    //add the item into the database
    public boolean add() throws SQLException, EsuiteException {
        // prepare the sql query
        String sqlStr = "insert into t_inventory_item (item_id,loc_id,quantity,buyer_id) " +
                "values (?,?,?,?)";
        // add never sets this to false, so it either returns true or throws.
        boolean value = true;
        try {
            stmt = connection.prepareStatement(sqlStr);
            // A null or non-numeric field makes parseInt throw NumberFormatException, which is not
            // a SQLException and so passes out of add unwrapped; "12" binds as 12.
            stmt.setInt(1, Integer.parseInt(item_id));
            stmt.setInt(2, Integer.parseInt(loc_id));
            stmt.setInt(3, Integer.parseInt(quantity));
            stmt.setInt(4, Integer.parseInt(buyer_id));
            stmt.executeQuery();
        } catch (SQLException ex) {
            throw new EsuiteException("aa");
        } finally {
            // Closes the statement, then the connection if it is still open; a failure while
            // closing is only printed, not rethrown.
            try {
                if (stmt != null)
                    stmt.close();
                if (!connection.isClosed())
                    connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return value;
    }

    //update the item into the database
    public boolean update() throws EsuiteException {
        // The WHERE clause uses the same item_id and loc_id that are written back, so the key
        // columns keep their values and only quantity and buyer_id can change.
        String sqlStr = "update t_inventory_item set item_id=?,loc_id=?,quantity=?,buyer_id=? where item_id=? and loc_id = ?";
        boolean value = true;
        try {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(item_id));
            stmt.setInt(2, Integer.parseInt(loc_id));
            stmt.setInt(3, Integer.parseInt(quantity));
            stmt.setInt(4, Integer.parseInt(buyer_id));
            stmt.setInt(5, Integer.parseInt(item_id));
            stmt.setInt(6, Integer.parseInt(loc_id));
            stmt.executeQuery();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            value = false;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                if (!connection.isClosed())
                    connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return value;
    }

    //construct the profile of a item
    public StorageItem(String primaryKey1, String primaryKey2) {
        // Loads the row keyed by item id and location id; if no row matches or the query fails,
        // every field stays null and later parses of them throw.
        String sqlStr = "select * from t_inventory_item where item_id=? and loc_id = ?";

        try {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(primaryKey1));
            stmt.setInt(2, Integer.parseInt(primaryKey2));
            rs = stmt.executeQuery();
            // Only the first matching row is read, and columns are taken as strings so the setters
            // and getters keep working with text.
            if (rs.next()) {
                item_id = rs.getString("item_id");
                loc_id = rs.getString("loc_id");
                quantity = rs.getString("quantity");
                buyer_id = rs.getString("buyer_id");
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                // Releases the result set, statement and connection in that order, printing any
                // SQLException raised while closing.
                rs.close();
                stmt.close();
                connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
    }

    //increase the quantity of item into the database
    public boolean increase() {
        String sqlStr = "update t_inventory_item set quantity=? where item_id=? and loc_id = ?";
        boolean value = true;

        try {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            // Writes the quantity field as an absolute value, not a delta, so setIncreaseQuantity
            // must run first; with 10 stored, setIncreaseQuantity("5") makes the field "15" and
            // this writes 15.
            stmt.setInt(1, Integer.parseInt(quantity));
            stmt.setInt(2, Integer.parseInt(item_id));
            stmt.setInt(3, Integer.parseInt(loc_id));
            stmt.executeQuery();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            value = false;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                if (!connection.isClosed())
                    connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return value;
    }

    //move the item in a location to another location
    public boolean move(String fromItem_id, String fromLoc_id, String fromQuantity, String toItem_id, String toLoc_id, String toQuantity) throws Exception {

        try {
            // Reads both rows through the key constructor rather than this instance's fields,
            // subtracts fromQuantity from the source and adds toQuantity to the target. Each
            // update commits on its own connection before the next begins.
            StorageItem reduceItem = new StorageItem(fromItem_id, fromLoc_id);
            reduceItem.setReduceQuantity(fromQuantity);
            reduceItem.reduce();

            StorageItem IncreaseItem = new StorageItem(toItem_id, toLoc_id);
            IncreaseItem.setIncreaseQuantity(toQuantity);
            // The boolean results of reduce and increase are ignored, so move returns false only
            // when an exception reaches the catch, such as a parse failure inside a setter.
            IncreaseItem.increase();
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            return false;

        }
        return true;
    }

    //reduce the quantity of item into the database
    public boolean reduce() {
        String sqlStr = "update t_inventory_item set quantity=? where item_id=? and loc_id = ?";
        boolean value = true;

        try {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            // Like increase, this binds the already adjusted quantity; setReduceQuantity must be
            // called beforehand or the stored value is rewritten unchanged.
            stmt.setInt(1, Integer.parseInt(quantity));
            stmt.setInt(2, Integer.parseInt(item_id));
            stmt.setInt(3, Integer.parseInt(loc_id));
            stmt.executeQuery();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            value = false;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                if (!connection.isClosed())
                    connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return value;
    }

    //judge whether the id of item in the location with a loc_code
    public boolean select(String item_id, String loc_code, String buyer_id) {
        // Matches the item in any location whose loc_code and buyer_id match in t_location; the
        // parameters shadow the fields, which are neither read nor changed.
        String sqlStr = "select * from t_inventory_item where item_id=? and loc_id in (select loc_id from t_location where loc_code=? and buyer_id=?)";
        boolean yes = false;
        try {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(item_id));
            stmt.setString(2, loc_code);
            stmt.setInt(3, Integer.parseInt(buyer_id));
            rs = stmt.executeQuery();
            // True when at least one row matches; false when none matches or when an exception was
            // caught before this point.
            if (rs.next())
                yes = true;
            else
                yes = false;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                rs.close();
                stmt.close();
                connection.close();
            } catch (SQLException sqle) {

                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return yes;
    }

    public void setIncreaseQuantity(String value) {
        // Adds the given amount to the current quantity and stores the sum as decimal text, so
        // "10" plus "5" becomes "15"; a null quantity throws NumberFormatException, and int
        // addition wraps on overflow.
        int origal = Integer.parseInt(quantity);
        int attach = Integer.parseInt(value);
        int total = origal + attach;

        this.quantity = "" + total;

    }

    public void setReduceQuantity(String value) {
        // Subtracts without a lower bound, so "10" minus "15" stores "-5"; the result is only
        // written to the table when reduce is called.
        int origal = Integer.parseInt(quantity);
        int lo = Integer.parseInt(value);
        int total = origal - lo;


        this.quantity = "" + total;

    }


}
