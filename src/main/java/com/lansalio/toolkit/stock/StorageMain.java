/*
 * Reads and writes rows of t_inventory_main, each keyed by an integer item_id. The String
 * constructor fills every field from one row, select refreshes only on_hand, update rewrites the
 * last-in date and quantity, and enter inserts a row built from item_id, buyer_id, last_in_date
 * and last_in_quantity. Each of these opens its own connection, keeps it and its statement in the
 * shared connection, stmt and rs fields, and closes them before returning. The static
 * reduceStorage uses local handles instead and turns an outgoing quantity into a series of
 * Transaction picks.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StorageMain
{
    /**
     * Every instance method and the constructor reassign these handles, so two calls running at
     * once on one instance would overwrite each other's connection and statement.
     */
    private Connection connection = null;
    private ResultSet rs = null;
    private PreparedStatement stmt = null;
    
    /**
     * Columns are held as strings; update and enter parse item_id, buyer_id and last_in_quantity
     * with Integer.parseInt and last_in_date with Date.valueOf, so they must hold those forms
     * before a write.
     */
    private String item_id;
    private String buyer_id;
    private String last_pick_date;
    private String last_pick_quantity;
    private String last_in_date;
    private String last_in_quantity;
    private String total_quantity;
    private String stock_anti;
    private String recorder_qty;
    private String safe_store;
    private String high_store;
    private String stock_batch;
    private String stock_nadir;
    private long on_hand;
    private String order_qty;
    private String allot_qty;
	
	public void setBuyer_id(String value)
	{
		this.buyer_id = value;
	}
	
	public String getBuyer_id()
	{
		return this.buyer_id;
	}
	
    public StorageMain(){}
    	
    /**
     * Loads the row whose item_id equals in parsed as an int. A non-numeric in or a database error
     * is only printed, and when no row matches every field stays null and on_hand stays 0.
     */
    public StorageMain(String in)
    {
        String sqlStr = "select * from t_inventory_main where item_id = ?";
        
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1, Integer.parseInt(in));

            rs = stmt.executeQuery();
            
            if (rs.next())
            {
                this.item_id = rs.getString("item_id");
                this.buyer_id = rs.getString("buyer_id");
                this.last_pick_date = rs.getString("last_pick_date");
                this.last_pick_quantity = rs.getString("last_pick_quantity");
                this.last_in_date = rs.getString("last_in_date");
                this.last_in_quantity = rs.getString("last_in_quantity");
                this.total_quantity = rs.getString("total_quantity");
                this.stock_anti = rs.getString("stock_anti");
                this.recorder_qty = rs.getString("recorder_qty");
				this.safe_store = rs.getString("safe_store");
				this.high_store = rs.getString("high_store");
				this.stock_batch = rs.getString("stock_batch");
				this.stock_nadir = rs.getString("stock_nadir");
				this.on_hand = rs.getLong("on_hand");
				this.order_qty = rs.getString("order_qty");
				this.allot_qty = rs.getString("allot_qty");
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
        finally
        {
            try
            {
                rs.close();
                stmt.close();
                connection.close();
            }
            catch (java.sql.SQLException sqle){} 
        }
    } 
    
    /**
     * Reloads on_hand for the given item_id and returns it. If no row matches or the query fails,
     * the previous field value is returned, which is 0 on a fresh instance.
     */
    public long select(int primaryKey) throws java.sql.SQLException,EsuiteException
    {
        String sqlStr = "select * from t_inventory_main where item_id = ?";
        try
        {
            connection = DatabaseConnection.getConnection();
            stmt = connection.prepareStatement(sqlStr);
            stmt.setInt(1,primaryKey);

            rs = stmt.executeQuery();
            
            if (rs.next())
            {
                this.on_hand = rs.getLong("on_hand");
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            
        }
        finally{
            try
            {
                rs.close();
                stmt.close();
                connection.close();
            }
            catch (java.sql.SQLException sqle)
            {
                System.out.println("sql error code:" + sqle.getErrorCode());
                System.out.println("sql state:" + sqle.getSQLState());
            }  
        }
        
        return on_hand;
    }
    
    
     public void setItem_id(String value)
	 {
	 	this.item_id = value;
	 }
	
	 public String getItem_id()
	 {
	 	return this.item_id;
	 }
	
	
	 public void setLast_pick_date(String value)
	 {
	 	this.last_pick_date = value;
	 }
	
	 public String getLast_pick_date()
	 {
	 	return this.last_pick_date;
	 }
	
	
	 public void setLast_pick_quantity(String value)
	 {
	 	this.last_pick_quantity = value;
	 }
	
	 public String getLast_pick_quantity()
	 {
	 	return this.last_pick_quantity;
	 }
	
	
	 public void setLast_in_date(String value)
	 {
	 	this.last_in_date = value;
	 }
	
	 public String getLast_in_date()
	 {
	 	return this.last_in_date;
	 }
	
	
	 public void setLast_in_quantity(String value)
	 {
	 	this.last_in_quantity = value;
	 }
	
	 public String getLast_in_quantity()
	 {
	 	return this.last_in_quantity;
	 }
	
	
	 public void setTotal_quantity(String value)
	 {
	 	this.total_quantity = value;
	 }
	
	 public String getTotal_quantity()
	 {
	 	return this.total_quantity;
	 }
	
	
	 public void setStock_anti(String value)
	 {
	 	this.stock_anti = value;
	 }
	
	 public String getStock_anti()
	 {
	 	return this.stock_anti;
	 }
	
	
	 public void setRecorder_qty(String value)
	 {
	 	this.recorder_qty = value;
	 }
	
	 public String getRecorder_qty()
	 {
	 	return this.recorder_qty;
	 }
	 
	 
	public void setSafe_store(String value)
	{
		this.safe_store = value;
	}	
	
	public String getSafe_store()
	{
		return this.safe_store;
	}
	
	
	public void setHigh_store(String value)
	{
		this.high_store = value;
	}	
	
	public String getHigh_store()
	{
		return this.high_store;
	}
	
	
	public void setStock_batch(String value)
	{
		this.stock_batch = value;
	}	
	
	public String getStock_batch()
	{
		return this.stock_batch;
	}
	
	
	public void setStock_nadir(String value)
	{
		this.stock_nadir = value;
	}	
	
	public String getStock_nadir()
	{
		return this.stock_nadir;
	}
	 
	 
	public void setOn_hand(long value)
	{
		this.on_hand = value;
	}	
	
	public long getOn_hand()
	{
		return this.on_hand;
	}
	
	
	public void setOrder_qty(String value)
	{
		this.order_qty = value;
	}	
	
	public String getOrder_qty()
	{
		return this.order_qty;
	}
	
	
	public void setAllot_qty(String value)
	{
		this.allot_qty = value;
	}	
	
	public String getAllot_qty()
	{
		return this.allot_qty;
	}
	
	
	/**
	 * Writes last_in_date and last_in_quantity to the row with this item_id and returns true once
	 * the statement runs. An SQLException becomes an EsuiteException; a date not in yyyy-mm-dd
	 * form or a non-numeric quantity or id throws an unchecked exception instead.
	 */
	public boolean update() throws java.sql.SQLException, com.lansalio.esuite.EsuiteException
	{
	  	  boolean success = false;
	  	  String sqlStr = "update t_inventory_main set last_in_date=?,last_in_quantity=? where item_id=?"; 
	  	  
	  	  try
	  	  {
	  	      
	  	      connection = DatabaseConnection.getConnection();
	  	      stmt = connection.prepareStatement(sqlStr);
	  	      stmt.setDate(1, Date.valueOf(last_in_date));
		      stmt.setInt(2, Integer.parseInt(last_in_quantity));
			  stmt.setInt(3, Integer.parseInt(item_id));
			  
			  stmt.executeQuery();
	  	      success = true;
	  	  }
	  	  catch (SQLException sqlerror)
	  	  {
	  	      throw new EsuiteException("aa");
	  	  }
	  	  finally
	  	  {
	  	      try
	  	      {
	  	          if (stmt != null) stmt.close();
	  	          if (!connection.isClosed())
	  	          {
	  	              connection.close();
	  	          }
	  	      }
	  	      catch (java.sql.SQLException sqle)
	  	      {
	  	          System.out.println("sql error code:" + sqle.getErrorCode());
	  	          System.out.println("sql state:" + sqle.getSQLState());
	  	      }
	  	  }
	  	  
	  	  return success;
	}
	 
	 /**
	  * Inserts only the four listed columns, parsing them by the same rules as update; other
	  * columns are left out of the statement.
	  */
	 public boolean enter() throws java.sql.SQLException, com.lansalio.esuite.EsuiteException
	 {
	 	  boolean success = false;
	 	  String sqlStr = "insert into t_inventory_main (item_id,buyer_id,last_in_date,last_in_quantity) values (?,?,?,?)"; 
	 	  
	 	  try
	 	  {
	 	      
	 	      connection = DatabaseConnection.getConnection();
	 	      stmt = connection.prepareStatement(sqlStr);
	 	      stmt.setInt(1, Integer.parseInt(this.item_id));
			  stmt.setInt(2, Integer.parseInt(buyer_id));
			  stmt.setDate(3, Date.valueOf(this.last_in_date));
			  stmt.setInt(4, Integer.parseInt(this.last_in_quantity));
			  
			  stmt.executeQuery();
	 	      success = true;
	 	  }
	 	  catch (SQLException sqlerror)
	 	  {
	 	      throw new EsuiteException("aa");
	 	  }
	 	  finally
	 	  {
	 	      try
	 	      {
	 	          if (stmt != null) stmt.close();
	 	          if (!connection.isClosed())
	 	          {
	 	              connection.close();
	 	          }
	 	      }
	 	      catch (java.sql.SQLException sqle)
	 	      {
	 	          System.out.println("sql error code:" + sqle.getErrorCode());
	 	          System.out.println("sql state:" + sqle.getSQLState());
	 	      }
	 	  }
	 	  
	 	  return success;
	 }
	
    
	/**
	 * Returns true when stock above the safety level is below recorder_qty: on_hand 50, safe_store
	 * 20, recorder_qty 40 give yu 30 and true, while recorder_qty 30 gives false. The parameters
	 * shadow the fields, which are not read, and a non-numeric argument throws
	 * NumberFormatException.
	 */
	public boolean ifRecorder_qty(String on_hand,String safe_store,String recorder_qty )
	{
	    
	    int on_hand_converse = Integer.parseInt(on_hand);
	    int safe_store_converse = Integer.parseInt(safe_store);
	    int recorder_qty_converse = Integer.parseInt(recorder_qty);
	    
	    int yu = on_hand_converse - safe_store_converse;
	    if (yu < recorder_qty_converse)
	    {
	        return true;
	    }
	    else
	    {
	        return false;
	    }
	}
	
	
	/**
	 * Removes quantity of itemid: it checks on_hand, then walks the records from
	 * Search.pickSel(buyerid, itemid) and makes one pick per record until quantity is used up. Any
	 * failure, including its own checks, leaves as an EsuiteException with the original message.
	 */
	public static void reduceStorage(long itemid,long quantity,long buyerid,long userid) throws EsuiteException
	{
		long onhand = 0L;
		
		String sqlStr = "select * from t_inventory_main where item_id = ?";

        Connection conn						= null;
		PreparedStatement st				= null;
		ResultSet re						= null;
		try
		{
	        conn = DatabaseConnection.getConnection();
		    st   = conn.prepareStatement(sqlStr);
			st.setLong(1, itemid);
			re = st.executeQuery();
			if (re.next())
			{
				onhand = re.getLong("on_hand");
				// For on_hand 10 and quantity 12 the difference is -2 and the removal is refused;
				// reaching exactly 0 is allowed.
				if (onhand - quantity < 0L)
				{
					throw new EsuiteException("  Invalid Out Storage");
				}
								
			}
			else
			{
				throw new EsuiteException("  Product Does Not Exist");
			}
			
			
			
			Search sea = new Search();
			DataSetContainer rc = sea.pickSel(buyerid,itemid);
			
			int jilu = 0;
			int temp = 0;
			boolean conti = true;
			// With no records nothing is picked even though on_hand passed. The do-while handles
			// the current record before calling rc.next(), so the first record is not skipped.
			if (rc.getRecordNum() != 0)
			{											
				do
				{
					// Once conti is false or quantity reaches 0 the loop still runs to the last
					// record but makes no more picks. Example: quantity 7 with record quantities 5
					// then 4 picks 5 (quantity becomes 2), then picks 2 and sets conti false.
					if (conti)
					{
						if (quantity != 0)
						{
							Transaction trans = new Transaction();
							// Each pick is given conn, the connection used for the on_hand query.
							trans.setConnection(conn);
							temp = Integer.parseInt(rc.getItem("quantity").toString());
							
							if (quantity - temp >= 0L)
							{
								trans.setQuantity(temp + "");
								quantity = quantity - temp;
							}
							else
							{
								trans.setQuantity(quantity + "");
								conti = false;
							}
							
							trans.setItem_id(itemid + "");
							trans.setLoc_id(rc.getItem("loc_id") + "");
							trans.setAction_type("O");
							// The before-action stock is the record's full quantity, not the
							// amount picked.
							trans.setBefo_action_stock(rc.getItem("quantity") + "");
							trans.setUser_id(userid + "");
							trans.setBuyer_id(buyerid + "");
							trans.picks();
						}						
					}
				}
				while (rc.next());
			}
		}
		catch (Exception e)
		{
		    // This also wraps the EsuiteExceptions thrown above, keeping only their message.
		    throw new EsuiteException(e.getMessage());
		}
        finally
        {
            try
            {
                re.close();
                st.close();
                conn.close();
            }
            catch (java.sql.SQLException sqlee)
            {
                throw new EsuiteException(sqlee.getMessage());
            }
        }
	}
	
	
	
}
