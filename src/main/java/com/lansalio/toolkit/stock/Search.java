/*
 * Runs read-only stock queries for the web request passed to setRequest. Most query methods take
 * the buyer's corporation id from the "userBag" session attribute and refuse users whose section
 * type is not "0". They then open a connection from DatabaseConnection and run one parameterised
 * select over location, inventory, transaction or item tables. fillContainer copies the rows into
 * a DataSetContainer before the finally block closes the result set, statement and connection. The
 * request and the three JDBC handles are instance fields shared by every method, so an instance
 * runs one query at a time. SQLExceptions are printed and rethrown as EsuiteException with fixed
 * text.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Every query method returns a freshly filled DataSetContainer, or null when the session-based
 * path skips the query; the caller gets rows, never live JDBC objects.
 */
public class Search {
    /**
     * The connection, result set and statement are fields rather than locals so each finally block
     * can close whatever the current call managed to open; every query method overwrites them.
     */
    private Connection connection = null;
    /**
     * Set only through setRequest; every method that calls getSession or getParameter throws
     * NullPointerException if this is still null.
     */
    private HttpServletRequest request = null;
    private ResultSet rs = null;
    private PreparedStatement stmt = null;

    /**
     * Returns all t_location rows of the logged-in buyer. When the session has no userBag,
     * buyer_id stays the empty string and the query still runs with that string bound through
     * setString.
     */
    public DataSetContainer allLocationSel() throws EsuiteException {
        String sqlStr = "select * from t_location where buyer_id = ?";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                // Only section type "0" passes; any other value aborts with EsuiteException before
                // a connection is opened in this call.
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                // Concatenating with "" turns the corporation id into the string that setString
                // binds below.
                buyer_id = uu.getCorpID() + "";
            }

            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setString(1, buyer_id);

            rs = stmt.executeQuery();
            // The container must be filled while rs is still open, because the finally block
            // closes rs, stmt and connection straight after.
            rc = new DataSetContainer(rs);
            rc.fillContainer();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            // Closes in reverse order of opening: result set, then statement, then connection. A
            // failure while closing is printed, not thrown, so a container already built is still
            // returned.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Lists every location of the buyer with the quantity of one item held there. The first half
     * joins locations to the item's inventory rows. The union adds the remaining locations with
     * quantity 0. Example: locations 1, 2, 3 and 5 units of the item at location 2 give (1, 0),
     * (2, 5), (3, 0).
     */
    public DataSetContainer enterStorageSel() throws EsuiteException {
        String sqlStr = "select a.buyer_id,a.loc_id,a.loc_code,b.quantity from t_location a," +
                "t_inventory_item b where a.buyer_id=b.buyer_id and a.loc_id=b.loc_id and a.buyer_id=? and b.item_id=? " +
                "union select buyer_id,loc_id,loc_code,0 quantity from t_location where buyer_id=? and loc_id not in" +
                "(select loc_id from t_inventory_item where buyer_id=? and item_id=?)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            // Unlike allLocationSel, the whole query sits inside this check, so a session without
            // userBag returns null without opening a connection.
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";


                // The connection is opened before the item lookup so TToolItemMaster runs on it
                // and the same finally block closes it.
                connection = DatabaseConnection.getConnection();
                // a catalogue item (mkp=Y) is held in stock under its toolkit id
                String item_id = request.getParameter("item_id");
                if ("Y".equals(request.getParameter("mkp"))) {
                    TToolItemMaster ttim = new TToolItemMaster();
                    ttim.setConnection(connection);
                    // The boolean result of ifHaveItem_id is not checked; the id used below is
                    // whatever getItem_id reports afterwards.
                    ttim.ifHaveItem_id(item_id, buyer_id);
                    item_id = "" + ttim.getItem_id();
                }
                stmt = connection.prepareStatement(sqlStr);
                // Bindings follow the placeholder order: 1 buyer and 2 item for the join, 3 buyer
                // for the union, 4 buyer and 5 item for the subquery. A missing or non-numeric
                // item_id makes Integer.parseInt throw NumberFormatException, which is not caught
                // here.
                stmt.setInt(1, Integer.parseInt(buyer_id));
                stmt.setInt(2, Integer.parseInt(item_id));
                stmt.setInt(3, Integer.parseInt(buyer_id));
                stmt.setInt(4, Integer.parseInt(buyer_id));
                stmt.setInt(5, Integer.parseInt(item_id));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }


        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Runs the same SQL as allLocationSel but binds the buyer as an int. Without a userBag,
     * Integer.parseInt("") throws NumberFormatException before the query executes.
     */
    public DataSetContainer locationSel() throws EsuiteException {
        String sqlStr = "select * from t_location where buyer_id = ?";
        DataSetContainer rc = null;
        String buyerid = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyerid = uu.getCorpID() + "";
            }
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(buyerid));

            rs = stmt.executeQuery();
            rc = new DataSetContainer(rs);
            rc.fillContainer();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Returns, for the item_id request parameter, each of the buyer's locations that has an
     * inventory row for that item. select * over the join yields the columns of both t_location
     * and t_inventory_item.
     */
    public DataSetContainer pickSel() throws EsuiteException {
        String sqlStr = "select * from t_location a," +
                "t_inventory_item b where a.buyer_id=b.buyer_id and a.loc_id=b.loc_id and a.buyer_id=? and b.item_id=?";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            // With no userBag the method skips the query and returns null.
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";

                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                stmt.setInt(1, Integer.parseInt(buyer_id));
                stmt.setInt(2, Integer.parseInt(request.getParameter("item_id")));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }


        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Runs the same join as pickSel() but takes both ids from the caller. It reads neither session
     * nor request, so it works without setRequest and applies no section-type check. The ids are
     * bound as longs.
     */
    public DataSetContainer pickSel(long buyerid, long itemid)  throws  EsuiteException{

        String sqlStr = "select * from t_location a," +
                "t_inventory_item b where a.buyer_id=b.buyer_id and a.loc_id=b.loc_id and a.buyer_id=? and b.item_id=?";
        DataSetContainer rc = null;

        try {
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                stmt.setLong(1, buyerid);
                stmt.setLong(2, itemid);

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();

                 } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Same join as pickSel(), but the request's item_id is first resolved through
     * TToolItemMaster.ifHaveItem_idForPick, and the id it reports replaces the raw parameter.
     */
    public DataSetContainer pickSel11() throws EsuiteException {
        String sqlStr = "select * from t_location a," +
                "t_inventory_item b where a.buyer_id=b.buyer_id and a.loc_id=b.loc_id and a.buyer_id=? and b.item_id=?";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
            }

            // Without a userBag buyer_id stays empty and is passed to the lookup as is; if
            // execution reaches the binding below, Integer.parseInt("") throws
            // NumberFormatException.
            TToolItemMaster ttim = new TToolItemMaster();
            connection = DatabaseConnection.getConnection();
            ttim.setConnection(connection);
            // The empty branch lets a found item continue. A failed lookup aborts with a
            // fixed-text EsuiteException, which the SQLException handler does not rewrap; the
            // finally block still closes the connection opened above.
            if (ttim.ifHaveItem_idForPick(request.getParameter("item_id"), buyer_id)) {
            } else {
                throw new EsuiteException("\u00b5\u00b1\u00c7\u00b0\u00bf\u00e2\u00b4\u00e6\u00c4\u00bf\u00c2\u00bc\u00d6\u00d0\u00c3\u00bb\u00d3\u00d0\u00b8\u00c3\u00b2\u00fa\u00c6\u00b7\u00a3\u00a1\u00a3\u00a1\u00a3\u00a1");
            }
            // Read only after the successful check, so it carries the id the lookup resolved.
            int itemid1 = ttim.getItem_id();

            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(buyer_id));
            stmt.setInt(2, itemid1);

            rs = stmt.executeQuery();
            rc = new DataSetContainer(rs);
            rc.fillContainer();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Must be called before every method except pickSel(long, long); the request is kept until the
     * next call replaces it.
     */
    public void setRequest(HttpServletRequest value) {
        request = value;
    }

    /**
     * Returns the buyer's locations that hold no inventory row for the item chosen in the "choice"
     * parameter. Example: locations 1, 2, 3 with the item stored only at 2 give locations 1 and 3.
     */
    public DataSetContainer storageCorrectAllSel() throws EsuiteException {
        String sqlStr = "select * from t_location where ( buyer_id = ? and loc_id not in (select loc_id from t_inventory_item where buyer_id = ? and item_id = ?))";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                // Placeholders 1 and 2 both take the buyer id, for the outer filter and the
                // subquery; 3 takes the chosen item.
                stmt.setInt(1, Integer.parseInt(buyer_id));
                stmt.setInt(2, Integer.parseInt(buyer_id));
                stmt.setInt(3, Integer.parseInt(request.getParameter("choice")));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Returns the buyer's inventory rows for the "choice" item, each joined to its location. Both
     * tables are filtered on the buyer, so a location row of another buyer sharing the loc_id is
     * not joined. storageMoveSel and storageSelectSel1 run the same SQL with the same bindings.
     */
    public DataSetContainer storageCorrectSel() throws EsuiteException {
        String sqlStr = "select * from t_inventory_item a,t_location b where (a.item_id = ? and a.buyer_id = ? and a.loc_id = b.loc_id and b.buyer_id = ?)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                // Placeholder order is item first, then buyer twice, unlike the location queries
                // above, which bind the buyer first.
                stmt.setInt(1, Integer.parseInt(request.getParameter("choice")));
                stmt.setInt(2, Integer.parseInt(buyer_id));
                stmt.setInt(3, Integer.parseInt(buyer_id));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Returns transactions of one item at one location for the buyer, joined to the t_user row of
     * the user who made them. The three OR branches differ only in action type, so the rows are
     * those with type I, C or M.
     */
    public DataSetContainer storageHistoryInSel() throws EsuiteException {
        String sqlStr = "select * from t_transaction a,t_user b where ((a.item_id = ? and a.loc_id = ? and a.buyer_id = ? and a.action_type = ? and a.userid = b.userid) or (a.item_id = ? and a.loc_id = ? and a.buyer_id = ? and a.action_type = ? and a.userid = b.userid) or (a.item_id = ? and a.loc_id = ? and a.buyer_id = ? and a.action_type = ? and a.userid = b.userid))";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                // Twelve parameters, bound in three groups of four: item, location, buyer, action
                // type. Example: item_id=7 and loc_id=3 match item 7 at location 3 with type "I",
                // then "C", then "M".
                stmt.setInt(1, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(2, Integer.parseInt(request.getParameter("loc_id")));
                stmt.setInt(3, Integer.parseInt(buyer_id));
                stmt.setString(4, new String("I"));
                stmt.setInt(5, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(6, Integer.parseInt(request.getParameter("loc_id")));
                stmt.setInt(7, Integer.parseInt(buyer_id));
                stmt.setString(8, new String("C"));
                stmt.setInt(9, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(10, Integer.parseInt(request.getParameter("loc_id")));
                stmt.setInt(11, Integer.parseInt(buyer_id));
                stmt.setString(12, new String("M"));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    public DataSetContainer storageHistoryOutSel() throws EsuiteException {
        String sqlStr = "select * from t_transaction a,t_user b where ((a.item_id = ? and a.loc_id = ? and a.buyer_id = ? and a.action_type in ('O','I','M') and a.userid = b.userid) or (a.item_id = ? and a.bef_loc_id = ? and a.buyer_id = ? and a.action_type in ('O','I','M') and a.userid = b.userid))";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                // Six parameters in two groups of three: item, location, buyer. The location value
                // goes to loc_id in the first group and to bef_loc_id in the second.
                stmt.setInt(1, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(2, Integer.parseInt(request.getParameter("loc_id")));
                stmt.setInt(3, Integer.parseInt(buyer_id));
                stmt.setInt(4, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(5, Integer.parseInt(request.getParameter("loc_id")));
                stmt.setInt(6, Integer.parseInt(buyer_id));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    public void storageMoveDetailSel() {
    }

    /**
     * Identical SQL and bindings to storageCorrectSel: the buyer's inventory rows for the "choice"
     * item joined to their locations.
     */
    public DataSetContainer storageMoveSel() throws EsuiteException {
        String sqlStr = "select * from t_inventory_item a,t_location b where (a.item_id = ? and a.buyer_id = ? and a.loc_id = b.loc_id and b.buyer_id = ?)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                stmt.setInt(1, Integer.parseInt(request.getParameter("choice")));
                stmt.setInt(2, Integer.parseInt(buyer_id));
                stmt.setInt(3, Integer.parseInt(buyer_id));

                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Returns the inventory rows of the request's item_id. The buyer filter goes through the
     * subquery on t_location, so rows count when their loc_id is one of the buyer's locations,
     * whatever buyer_id the inventory row holds.
     */
    public DataSetContainer storageSel() throws EsuiteException {
        String sqlStr = "select * from t_inventory_item where item_id = ? and loc_id in (select loc_id from t_location where buyer_id = ?)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                stmt.setInt(1, Integer.parseInt(request.getParameter("item_id")));
                stmt.setInt(2, Integer.parseInt(buyer_id));
                // Only two placeholders: item, then buyer for the subquery.
                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            // This handler throws a fixed message of its own instead of the generic connection
            // text the other methods use.
            throw new EsuiteException("\u00ca\u00fd\u00be\u00dd\u00bf\u00e2\u00c1\u00ac\u00bd\u00d3\u00b7\u00a2\u00c9\u00fa\u00b4\u00ed\u00ce\u00f3\u00a3\u00ac\u00c7\u00eb\u00c9\u00d4\u00ba\u00ee\u00d6\u00d8\u00d0\u00c2\u00b2\u00d9\u00d7\u00f7\u00a3\u00a1\u00a3\u00a1\u00a3\u00a1");
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Reads no session, so no section-type check applies. It joins t_inventory_main to
     * t_tool_item_master on item_id for the item in the "choice" parameter, and setRequest must
     * still have been called.
     */
    public DataSetContainer storageSelectSel() throws EsuiteException {
        String sqlStr = "select * from t_inventory_main a,t_tool_item_master b where (a.item_id = ? and  b.item_id = a.item_id)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {

            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            // The single placeholder is the item id; a missing or non-numeric "choice" makes
            // Integer.parseInt throw NumberFormatException, which is not caught.
            stmt.setInt(1, Integer.parseInt(request.getParameter("choice")));
            rs = stmt.executeQuery();
            rc = new DataSetContainer(rs);
            rc.fillContainer();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }

    /**
     * Identical SQL and bindings to storageCorrectSel and storageMoveSel. It returns null when the
     * session has no userBag.
     */
    public DataSetContainer storageSelectSel1() throws EsuiteException {
        String sqlStr = "select * from t_inventory_item a,t_location b where (a.item_id = ? and a.buyer_id = ? and a.loc_id = b.loc_id and b.buyer_id = ?)";
        DataSetContainer rc = null;
        String buyer_id = "";
        try {
            HttpSession session = request.getSession();
            if (session.getValue("userBag") != null) {
                User uu = (User) session.getValue("userBag");
                if (!uu.getSectionType().equals("0")) {
                    String rightRoleError = " Invalid Access Right";
                    throw new EsuiteException(rightRoleError);
                }
                buyer_id = uu.getCorpID() + "";
                connection = DatabaseConnection.getConnection();
                stmt = connection.prepareStatement(sqlStr);
                stmt.setInt(1, Integer.parseInt(request.getParameter("choice")));
                stmt.setInt(2, Integer.parseInt(buyer_id));
                stmt.setInt(3, Integer.parseInt(buyer_id));
                rs = stmt.executeQuery();
                rc = new DataSetContainer(rs);
                rc.fillContainer();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            String DBConnError = " DB Connection Error";
            throw new EsuiteException(DBConnError);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }
        }
        return rc;
    }
}
