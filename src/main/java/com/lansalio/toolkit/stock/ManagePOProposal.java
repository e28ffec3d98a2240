/*
 * Lists one buyer's purchase proposals from t_proposal, filtered by item type and optionally by a
 * seller-name substring, and changes them: it flags selected proposals valid or not, edits
 * quantities, deletes them and calls the sure_shopping stored procedure. The five-argument
 * constructor builds a row query and a count query and passes both, with page size and page
 * number, to the inherited init. The row getters then read columns of the current row of the
 * inherited mvarRs, returning a default when a column is null and logging any error. The batch
 * methods changState, resetState and finishDelte read the comma-separated ids stored by
 * setProposalIDs, so that setter must be called first. Each batch opens its own connection and
 * commits once after every row is updated, rolling back when a statement touches other than one
 * row.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.ZhCollection;
import com.lansalio.esuite.util.Debug;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Purchase proposals of a buyer (table t_proposal).
 * The selected proposals are turned into a PO by a stored procedure.
 */
public class ManagePOProposal extends ZhCollection {
    /**
     * Sets only buyerID and passes no query to init, unlike the five-argument constructor.
     */
    public ManagePOProposal(long buyerID) {
        this.buyerID = buyerID;
    }

    /**
     * Builds the row and count queries for proposals of buyerID whose item has type typeID.
     * Catalog proposals (catalog_flag 'Y') take item details from ct_item_master through item_id1
     * of t_tool_item_master, and others ('N') take them from t_tool_item_master itself; the union
     * merges both. A non-empty vendor adds a case-insensitive substring match on seller_name.
     */
    public ManagePOProposal(long buyerID, long typeID, String vendor, int newPageSize, int newPageNo) {
        String sqlCmd = null;
        String sqlCount = null;
        this.buyerID = buyerID;
        // The field keeps vendor as passed, before the quote doubling below.
        this.vendor = vendor;
        this.proType = proType;
        if (vendor != null) {
            vendor = vendor.toString();
        } else {
            vendor = "";
        }
        // vendor is embedded in SQL string literals below
        vendor = vendor.replace("'", "''");
        // Doubling quotes keeps a name such as O'Neil inside the literal: after upper-casing it
        // becomes '%O''NEIL%'. A null or empty vendor selects the queries without the seller-name
        // filter.
        if (vendor.length() != 0) {
            // buyerID and typeID are numbers appended directly into the text; both union branches
            // also join t_seller to get seller_name.
            sqlCmd = new StringBuffer().append(" select a.*,d.seller_name,b.item_name, b.chop_desc,b.item_spec,b.stand_unit, b.unit_price,b.delivery_days,c.item_id1 ").
                append("  from t_proposal a,ct_item_master b, t_tool_item_master c,t_seller d ").
                append(" where a.catalog_flag='Y' ").append(" and a.item_id=c.item_id ").
                append(" and c.item_id1=b.item_id ").append(" and a.seller_id=d.seller_id ").
                append(" and a.buyer_id = ").append(buyerID).append(" ").append(" and b.type_id=").
                append(typeID).append(" ").append(" and upper(d.seller_name) like '%").append(vendor.toUpperCase()).
                append("%' ").append(" union ").append("   select a.*,d.seller_name,c.item_name,c.chop_desc,").
                append("   c.item_spec ,c.stand_unit,c.unit_price,c.delivery_days,c.item_id1 ").append(
                    "   from t_proposal a,t_tool_item_master c,t_seller d ").append(
                    "   where a.catalog_flag='N'").append("   and a.item_id=c.item_id ").append(
                        "   and a.seller_id=d.seller_id ").append(" and a.buyer_id = ").append(buyerID).
                append(" ").append("   and c.type_id=").append(typeID).append(" ").append(
                    "   and upper(d.seller_name) like '%").append(vendor.toUpperCase()).append("%' ").
                toString();
            // The count uses one four-table join with OR instead of the union. count(distinct
            // proposal_id) is needed because in the 'N' branch ct_item_master b has no join
            // condition, so each such proposal would otherwise appear once per row of b.
            sqlCount = new StringBuffer().append(
                    " select count(distinct a.proposal_id) from t_proposal a,ct_item_master b, t_tool_item_master c,t_seller d ").
                append(" where (a.catalog_flag='Y' ").append(" and a.item_id=c.item_id ").append(
                    " and c.item_id1=b.item_id ").append(" and a.seller_id=d.seller_id ").append(
                    " and a.buyer_id = ").append(buyerID).append(" ").append(" and upper(d.seller_name) like '%").
                                  append(vendor.toUpperCase()).append("%' ").append(" and b.type_id=").append(
                                      typeID).append("  ) ").append(" or ( a.catalog_flag='N' ").append(
                                          " and a.item_id=c.item_id ").append(" and a.seller_id=d.seller_id ").
                                  append(" and a.buyer_id = ").append(buyerID).append(" ").append(
                                      " and upper(d.seller_name) like '%").append(vendor.toUpperCase()).append("%' ").
                                  append(" and c.type_id= ").append(typeID).append("  )").toString();
        } else {
            // Same pair of queries without the seller_name condition.
            sqlCmd = new StringBuffer().append(" select a.*,d.seller_name,b.item_name, b.chop_desc,b.item_spec,b.stand_unit, b.unit_price,b.delivery_days,c.item_id1 ").append(" from t_proposal a,ct_item_master b, t_tool_item_master c,t_seller d ").append(" where a.catalog_flag='Y' ").append(" and a.item_id=c.item_id ").append(" and c.item_id1=b.item_id ").append(" and a.seller_id=d.seller_id ").append(" and a.buyer_id = ").append(buyerID).append(" ").append(" and b.type_id=").append(typeID).append(" ").append(" union ").append("   select a.*,d.seller_name,c.item_name,c.chop_desc,").append("   c.item_spec ,c.stand_unit,c.unit_price,c.delivery_days,c.item_id1 ").append("   from t_proposal a,t_tool_item_master c,t_seller d ").append("   where a.catalog_flag='N'").append("   and a.item_id=c.item_id ").append("   and a.seller_id=d.seller_id ").append("   and a.buyer_id = ").append(buyerID).append(" ").append("   and c.type_id=").append(typeID).append(" ").toString();
            sqlCount = new StringBuffer().append(" select count(distinct a.proposal_id) from t_proposal a,ct_item_master b, t_tool_item_master c,t_seller d ").append(" where (a.catalog_flag='Y' ").append(" and a.item_id=c.item_id ").append(" and c.item_id1=b.item_id ").append(" and a.seller_id=d.seller_id ").append(" and a.buyer_id = ").append(buyerID).append(" ").append(" and b.type_id=").append(typeID).append("  ) ").append(" or ( a.catalog_flag='N' ").append(" and a.item_id=c.item_id ").append(" and a.seller_id=d.seller_id ").append(" and a.buyer_id = ").append(buyerID).append(" ").append(" and c.type_id= ").append(typeID).append("  )").toString();
        }
        // Hands both queries, with page size and page number, to the inherited init.
        init(sqlCmd, sqlCount, newPageSize, newPageNo);
    }

    /**
     * Sets valid_flag to 'Y' for every id in proposalIDs within one transaction. Ids must be plain
     * integers with no spaces around them, because tokens are not trimmed; "12,15" updates
     * proposals 12 and 15.
     */
    public void changState() throws EsuiteException {
        long temp = 0;
        String sqlCmd = null;
        sqlCmd = " update t_proposal " +
            " set valid_flag = 'Y' "
            +
            " where proposal_id = ? ";
        StringTokenizer token = new StringTokenizer(proposalIDs, ",");
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        try {
            try {
                tmpCon = DbConnectOdbc.getConnection();
                preStmt = tmpCon.prepareStatement(sqlCmd);
                // With auto-commit off, the whole list commits or rolls back together.
                tmpCon.setAutoCommit(false);
                int count = 0;
                while (token.hasMoreElements()) {
                    temp = Long.parseLong(token.nextToken());
                    // The id is bound as a BigDecimal built from its double value.
                    preStmt.setBigDecimal(1, new BigDecimal((double) temp));
                    count = preStmt.executeUpdate();
                    // An id matching no row (count 0) aborts the batch. resetState first sets
                    // valid_flag back to 'N' for the whole list on its own connection, and then
                    // this connection rolls back. The EsuiteException is not an SQLException, so
                    // it leaves without passing through the catch below.
                    if (count != 1) {
                        this.resetState();
                        tmpCon.rollback();
                        throw new EsuiteException(" Create PO Error");
                    }
                }
                // Commits only after every id has updated exactly one row.
                tmpCon.commit();
            } finally {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null && !tmpCon.isClosed()) {
                    tmpCon.close();
                }
            }
        } catch (SQLException e) {
            // A database error also resets the whole list to 'N' before it is rethrown as an
            // EsuiteException.
            this.resetState();
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * 执行已被选采购建议到采购单的存储过程
     * @return String 存储过程返回的订单流水号
     * @throws EsuiteException
     */
    public String createPO() throws EsuiteException {
        int count = 0;
        String strRet = null;
        try {
            Connection tmpCon = null;
            CallableStatement calStmt = null;
            try {
                tmpCon = DbConnectOdbc.getConnection();
                // A null connection is reported as an EsuiteException instead of failing at the
                // first call on it.
                if (tmpCon == null) {
                    throw new EsuiteException(" DB Connection Error");
                }
                // The procedure's changes stay uncommitted until its update count has been
                // checked.
                tmpCon.setAutoCommit(false);
                calStmt = tmpCon.prepareCall("{call sure_shopping(?,?)}");
                count =
                    calStmt.executeUpdate();
                // Any count other than 1 rolls back the procedure's work.
                if (count != 1) {
                    tmpCon.rollback();
                    throw new EsuiteException(" Create PO Error");
                }
                // store procedure 返回新订单流水号
                strRet = calStmt.getString(2);
                // Commits only after the serial number has been read.
                tmpCon.commit();
            }
           finally {
             // The statement and the connection are closed whether or not the call succeeded.
             if (calStmt != null)
               calStmt.close();
            if (null != tmpCon && !tmpCon.isClosed())
               tmpCon.close();
            // errors in the block above are swallowed; the serial number read so far is returned
            return strRet;
           }
        } catch (SQLException e) {
           // Reached by an SQLException from closing the statement or the connection, because such
           // an exception stops the finally block before its return.
           Debug.print(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * Deletes one proposal by id in its own transaction. When no row matches, it rolls back and
     * throws; the generic catch rewraps that as a new EsuiteException with the same message. An
     * SQLException is only logged, so the caller gets no exception for it.
     */
    public void doDelte(long proposalID) throws EsuiteException {
        int count = 0;
        String sqlCmd = null;
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        try {
            sqlCmd = "Delete from   t_proposal   " +
                " where proposal_id=? ";
            tmpCon = DbConnectOdbc.getConnection();
            preStmt = tmpCon.prepareStatement(sqlCmd);
            tmpCon.setAutoCommit(false);
            preStmt.setLong(1, proposalID);
            count = preStmt.executeUpdate();
            // Count 0 means the id matched no row, and more than 1 means several rows were
            // deleted; both cases roll back.
            if (count != 1) {
                tmpCon.rollback();
                throw new EsuiteException("Chang state failed!");
            }
            tmpCon.commit();
        } catch (SQLException e) {
            Debug.print(e);
        } catch (Exception e) {
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        } finally {
            // Closing always runs, and errors while closing are logged, not thrown.
            try {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null) {
                    tmpCon.close();
                }
            } catch (SQLException err) {
                Debug.print(err);
            }
        }
    }

    /**
     * Deletes each comma-separated id in strProposalIDs in one transaction. Tokens are trimmed, so
     * " 12 , 15 " deletes 12 and 15. Unlike finishDelte, it takes the list as a parameter instead
     * of reading the proposalIDs field.
     */
    public void doDelte(String strProposalIDs) throws EsuiteException {
        long temp = 0;
        int count = 0;
        String sqlCmd = null;
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        StringTokenizer token = new StringTokenizer(strProposalIDs, ",");
        try {
            sqlCmd = "Delete from   t_proposal   " +
                " where proposal_id=? ";
            tmpCon = DbConnectOdbc.getConnection();
            preStmt = tmpCon.prepareStatement(sqlCmd);
            tmpCon.setAutoCommit(false);
            while (token.hasMoreElements()) {
                // A non-numeric token throws NumberFormatException, which is caught below and
                // rethrown as an EsuiteException before commit.
                temp = Long.parseLong(token.nextToken().toString().trim());
                preStmt.setLong(1, temp);
                count = preStmt.executeUpdate();
                // The first id matching no row rolls back all deletes made so far in the batch.
                if (count != 1) {
                    tmpCon.rollback();
                    throw new EsuiteException(" Delete Proposal Error");
                }
            }
            tmpCon.commit();
        } catch (SQLException e) {
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        } catch (Exception e) {
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        } finally {
            try {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null) {
                    tmpCon.close();
                }
            } catch (SQLException err) {
                Debug.print(err);
            }
        }
    }

    /**
     * Deletes every id in the proposalIDs field set by setProposalIDs, committing once at the end.
     * Every exception, including the EsuiteException for an unmatched id, is caught and logged, so
     * the method returns normally whether or not rows were deleted.
     */
    public void finishDelte() throws EsuiteException {
        long temp = 0;
        int count = 0;
        StringTokenizer token = null;
        String sqlCmd = null;
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        try {
            if (proposalIDs != null) {
                token = new StringTokenizer(proposalIDs, ",");
            }
            sqlCmd = "Delete from   t_proposal   " +
                " where proposal_id=? ";
            tmpCon = DbConnectOdbc.getConnection();
            preStmt = tmpCon.prepareStatement(sqlCmd);
            tmpCon.setAutoCommit(false);
            tmpCon.setAutoCommit(false);
            while (token.hasMoreElements()) {
                temp = Long.parseLong(token.nextToken());
                preStmt.setLong(1, temp);
                count = preStmt.executeUpdate();
                // Rolls back the batch's earlier deletes when an id matches no row.
                if (count != 1) {
                    tmpCon.rollback();
                    throw new EsuiteException("Chang state failed!");
                }
            }
            tmpCon.commit();
        } catch (Exception e) {
            Debug.print(e);
        } finally {
            try {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null) {
                    tmpCon.close();
                }
            } catch (SQLException err) {
                Debug.print(err);
            }
        }
    }

    /**
     * Returns chop_desc of the current row, or an empty string when it is null; if reading throws,
     * the error is logged and null is returned.
     */
    public String getBrand() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("chop_desc") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("chop_desc"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    public long getBuyerID() {
        return buyerID;
    }

    /**
     * Defaults to "N" when the column is null, unlike the other text getters, which default to an
     * empty string.
     */
    public String getCatalogFlag() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("catalog_flag") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("catalog_flag"));
            } else {
                strRet = "N";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    /**
     * Parses the text of delivery_days; a null value, or text that is not a plain integer such as
     * "7.0", yields 0.
     */
    public long getDeliveryDays() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("delivery_days") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("delivery_days")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    /**
     * Same pattern as the other numeric getters: 0 when the column is null or its text cannot be
     * parsed.
     */
    public long getItemID() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("ITEM_ID") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("ITEM_ID")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    /**
     * Reads the same ITEM_ID1 column as getMKPItemID, so both return the same value.
     */
    public long getItemID1() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("ITEM_ID1") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("ITEM_ID1")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    public String getItemName() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("item_name") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("item_name"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    public long getMKPItemID() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("ITEM_ID1") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("ITEM_ID1")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    /**
     * Maps the catalog flag to one of two fixed display strings: the first when the flag equals
     * "Y" ignoring case, and the second for anything else, including null.
     */
    public String getMKPValid() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("CATALOG_FLAG") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("CATALOG_FLAG"));
            } else {
                strRet = "";
            }
            if (strRet.equalsIgnoreCase("Y")) {
                strRet = "\u00ca\u00c7";
            } else {
                strRet = "\u00b7\u00f1";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    /**
     * Parses UNIT_PRICE as a float, so "12.50" gives 12.5f; a null or unparseable value gives 0.
     */
    public float getPrice() {
        float floRet = 0;
        try {
            if (this.mvarRs.getItem("UNIT_PRICE") != null) {
                floRet = Float.parseFloat(String.valueOf(this.mvarRs.getItem("UNIT_PRICE")));
            } else {
                floRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return floRet;
    }

    /**
     * Reads prop_number, the column that modify writes.
     */
    public long getPropNumber() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("PROP_NUMBER") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("PROP_NUMBER")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    public long getProposalID() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("PROPOSAL_ID") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("PROPOSAL_ID")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    public String getProType() {
        return proType;
    }

    public long getSellerID() {
        long lngRet = 0;
        try {
            if (this.mvarRs.getItem("SELLER_ID") != null) {
                lngRet = Long.parseLong(String.valueOf(this.mvarRs.getItem("SELLER_ID")));
            } else {
                lngRet = 0;
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return lngRet;
    }

    public String getSellerName() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("SELLER_NAME") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("SELLER_NAME"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    public String getSpec() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("item_spec") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("item_spec"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    public String getUnitCode() {
        String strRet = null;
        try {
            if (this.mvarRs.getItem("stand_unit") != null) {
                strRet = String.valueOf(this.mvarRs.getItem("stand_unit"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            Debug.print(e);
        }
        return strRet;
    }

    /**
     * Returns vendor as given to the constructor, without the doubled quotes used in the SQL.
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * update t_proposal
     * set prop_number=
     * where proposal_id=
     *
     */
    public void modify(String proposalIDs, String quantitys) throws EsuiteException {
        // Pairs the two comma-separated lists by position: ids "7,9" with quantities "3,5" set
        // prop_number to 3 on proposal 7 and to 5 on proposal 9. The loop stops at the end of the
        // shorter list, so extra entries in the longer one are ignored. The proposalIDs parameter
        // hides the field of the same name.
        StringTokenizer tokenIDs = null;
        StringTokenizer tokenValues = null;
        int count = 0;
        long propID = 0;
        long quantity = 0;
        if (proposalIDs != null) {
            tokenIDs = new StringTokenizer(proposalIDs, ",");
        }
        if (proposalIDs != null) {
            tokenValues = new StringTokenizer(quantitys, ",");
        }
        String sqlCmd = null;
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        try {
            sqlCmd = " Update t_proposal " +
                " set prop_number = ? " +
                " where proposal_id= ? ";
            tmpCon = DbConnectOdbc.getConnection();
            preStmt = tmpCon.prepareStatement(sqlCmd);
            tmpCon.setAutoCommit(false);
            while (tokenIDs.hasMoreElements() &&
                   tokenValues.hasMoreElements()) {
                propID = Long.parseLong(tokenIDs.nextToken());
                quantity = Long.parseLong(tokenValues.nextToken());
                preStmt.setLong(1, quantity);
                preStmt.setLong(2, propID);
                count = preStmt.executeUpdate();
                // An id matching no row throws before commit, so this method commits none of the
                // batch's updates.
                if (count != 1) {
                    throw new EsuiteException(" Modify Proposal Error");
                }
            }
            tmpCon.commit();
        } catch (SQLException e) {
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        } finally {
            try {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null) {
                    tmpCon.close();
                }
            } catch (SQLException e) {
                // Unlike the other methods, a failure while closing is rethrown here.
                Debug.print(e);
                throw new EsuiteException(e.getMessage());
            }
        }
    }

    /**
     * Sets valid_flag back to 'N' for every id in proposalIDs, in one transaction on its own
     * connection; changState calls it when its batch fails. An id matching no row rolls back this
     * batch too and throws.
     */
    public void resetState() throws EsuiteException {
        long temp = 0;
        String sqlCmd = null;
        sqlCmd = " update t_proposal " +
            " set valid_flag = 'N' "
            +
            " where proposal_id = ? ";
        StringTokenizer token = new StringTokenizer(proposalIDs, ",");
        Connection tmpCon = null;
        PreparedStatement preStmt = null;
        try {
            try {
                tmpCon = DbConnectOdbc.getConnection();
                preStmt =
                    tmpCon.prepareStatement(sqlCmd);
                tmpCon.setAutoCommit(false);
                int count = 0;
                while (token.hasMoreElements()) {
                    temp = Long.parseLong(token.nextToken());
                    preStmt.setBigDecimal(1, new BigDecimal((double) temp));
                    count = preStmt.executeUpdate();
                    if (count != 1) {
                        tmpCon.rollback();
                        throw new EsuiteException(" Create PO Error");
                    }
                }
                tmpCon.commit();
            } finally {
                if (preStmt != null) {
                    preStmt.close();
                }
                if (tmpCon != null && !tmpCon.isClosed()) {
                    tmpCon.close();
                }
            }
        } catch (SQLException e) {
            Debug.print(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * Stores the comma-separated id list read by changState, resetState and finishDelte; the list
     * is not parsed or checked until one of them runs.
     */
    public void setProposalIDs(String ProposalIDs) {
        proposalIDs = ProposalIDs;
    }

    private long proposalID = -1;
    private long buyerID = -1;
    private long itemID = -1;
    private String unitCode = null;
    private long quantity = -1;
    private String involvedMKP = null;
    private long sellerID = -1;
    private float Price = 0;
    /**
     * Comma-separated proposal ids shared by the batch methods; null until setProposalIDs is
     * called.
     */
    private String proposalIDs = null;
    public String proType = null;
    /**
     * Seller-name filter as passed to the constructor.
     */
    private String vendor = null;
}
