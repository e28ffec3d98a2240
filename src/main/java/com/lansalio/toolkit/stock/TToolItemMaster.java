/*
 * Looks up and inserts rows of t_tool_item_master, the per-buyer item master, over a connection
 * the caller supplies through setConnection. The lookup methods report whether a matching row
 * exists and store its item_id for getItem_id. The insert methods draw the new item_id from
 * SequenceID. The select methods hand back live result sets. The statement and result set are
 * shared fields, and no method here closes them or the connection.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.SequenceID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class TToolItemMaster {
    /**
     * The lookup methods set this from the first matching row, and getItem_id reads it back. It
     * keeps its old value when a lookup finds nothing or fails.
     */
    private int item_id;
    /**
     * Must be set with setConnection before any other call.
     */
    private Connection connection = null;
    private ResultSet rs = null;
    /**
     * All methods share this field, so each call replaces the statement and result set of the call
     * before it.
     */
    private PreparedStatement stmt = null;
    private int default_supplier;
    private int item_id1;
    private String mkp_valid;

    public int getItem_id() {
        return this.item_id;
    }

    public void setConnection(Connection value) {
        this.connection = value;
    }

    /**
     * Matches on item_id1 and buyer_id and returns true when a row exists. Both keys are parsed as
     * ints, and a parse or SQL failure is printed and reported as false.
     */
    public boolean ifHaveItem_id(String primaryKey,
    		String buyerid) {
        String sqlStr = "select item_id,item_id1 from t_tool_item_master where item_id1 = ? and buyer_id = ?";
        boolean ifhaveitemid = false;
        try {
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(primaryKey));
            stmt.setInt(2, Integer.parseInt(buyerid));

            rs = stmt.executeQuery();
            if (rs.next()) {
            	item_id = rs.getInt("item_id");
                ifhaveitemid = true;
            } else {
                ifhaveitemid = false;
            }

        } catch(Exception e) {
            System.out.println(e.getMessage());
        }

        return ifhaveitemid;
    }
    
    /**
     * Runs the same query as ifHaveItem_id and gives the same result.
     */
    public boolean ifHaveItem_idForPick(String primaryKey,
    		String buyerid) {
        String sqlStr = "select item_id,item_id1 from t_tool_item_master where item_id1 = ? and buyer_id = ?";
        boolean ifhaveitemid = false;
        try {
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(primaryKey));
            stmt.setInt(2, Integer.parseInt(buyerid));

            rs = stmt.executeQuery();
            if (rs.next()) {
            	item_id = rs.getInt("item_id");
                ifhaveitemid = true;
            } else {
                ifhaveitemid = false;
            }

        } catch(Exception e) {
            System.out.println(e.getMessage());
        }

        return ifhaveitemid;
    }

    /**
     * Unlike the two lookups above, this one matches on item_id itself rather than on item_id1.
     */
    public boolean ifHaveNonMkpItem_id(String primaryKey,
      String buyerid) {
     String sqlStr = "select item_id from t_tool_item_master where item_id=? and buyer_id = ?";
     boolean ifhaveitemid = false;
     try {
         stmt = connection.prepareStatement(sqlStr);
         stmt.setInt(1, Integer.parseInt(primaryKey));
         stmt.setInt(2, Integer.parseInt(buyerid));
         rs = stmt.executeQuery();
         if(rs.next()) {
             ifhaveitemid = true;
             item_id=rs.getInt("item_id");
         } else {
             ifhaveitemid = false;
         }
     } catch(Exception e) {
         System.out.println(e.getMessage());
     }

     return ifhaveitemid;
 }



    /**
     * Takes the new item_id from the sequence, then inserts it with the parsed item_id1 and buyer
     * id. It returns 0 only when the sequence call fails; if the insert itself fails, the drawn
     * key is still returned.
     */
    public long insert(String itemid1, String mkpvalid,String buyerid) {
        String sqlStr =
                "insert into t_tool_item_master (item_id,item_id1,mkp_valid,buyer_id) values (?,?,?,?)";
       long key = 0;
        try {
            key = SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID");
            stmt = connection.prepareStatement(sqlStr);
            stmt.setLong(1, key);
            stmt.setInt(2, Integer.parseInt(itemid1));
            stmt.setString(3, mkpvalid);
            stmt.setInt(4,Integer.parseInt(buyerid));
            stmt.executeQuery();

        } catch(Exception e) {
            System.out.println(e.getMessage());
        }

        return key;
    }

    /**
     * Leaves item_id1 unset. A sequence failure propagates to the caller, while errors from the
     * insert are only printed.
     */
    public void insertNonMkp(  String mkpvalid,String buyerid) throws
            Exception {
    	long lID=SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID");
        String sqlStr =
                new StringBuffer()
                .append("insert into t_tool_item_master (item_id,mkp_valid,buyer_id) values (")
                .append(lID)
                .append(",?,?)").toString();
        try {
            stmt = connection.prepareStatement(sqlStr);
            stmt.setString(1, mkpvalid);
            stmt.setInt(2,Integer.parseInt(buyerid));
            stmt.executeQuery();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }
    /**
     * Returns the open result set of all items for the buyer, which the caller must read before
     * the next call on this object replaces rs. On failure it returns the previous rs, or null if
     * none was set yet.
     */
    public ResultSet select( long buyerid) {        
        String sqlStr = "select * from t_tool_item_master where buyer_id = ?";
        try{            
            stmt = this.connection.prepareStatement(sqlStr);            
            stmt.setLong(1, buyerid);
            rs = stmt.executeQuery();
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
        return rs;     
    }
    /**
     * Works like select but narrows the rows to one item_id.
     */
    public ResultSet select1( long itemid,long buyerid) {        
        String sqlStr = "select * from t_tool_item_master where item_id = ? and buyer_id = ?";
        try{            
            stmt = this.connection.prepareStatement(sqlStr);            
            stmt.setLong(1, itemid);
            stmt.setLong(2, buyerid);
            rs = stmt.executeQuery();
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
        return rs;     
    }

}
