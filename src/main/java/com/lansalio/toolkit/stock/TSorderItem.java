/*
 * Holds JDBC helpers for the sales-order line table t_sorder_item and its order header t_sorder.
 * setReceive reads every line of one order and sets the header status to "3" only when all lines
 * already carry status "3". update and update1 write the out_number of one line, and update also
 * writes its line status. Each method gets its own connection from DatabaseConnection and closes
 * it in finally. Errors are printed to standard output and reported as a false return.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TSorderItem {
	/**
	 * Every method below replaces this with a fresh connection from DatabaseConnection, so a value
	 * passed to setConnection is not used by the queries.
	 */
	private Connection connection = null;
    private ResultSet rs = null;
    private PreparedStatement stmt = null;

    public void setConnection(Connection value) {
        this.connection = value;
    }

    /**
     * Returns true when the scan and any header update finish without exception, whether or not
     * the order was marked, and false only when something failed.
     */
    public boolean setReceive(String porderid) throws EsuiteException{
	     String	 sqlStr				= "select * from t_sorder_item where sorder_id = ?";
	    // Starts as true, so an order with no item rows at all is still marked with status "3".
	    boolean ifreceive = true;
	     try{
	         connection = DatabaseConnection.getConnection();
	         stmt = connection.prepareStatement(sqlStr);
	         stmt.setString(1, porderid);

	         rs = stmt.executeQuery();
	         while(rs.next()){
	              String plstatus = rs.getString("line_status");
	              // A null line_status throws here, and the catch turns that into a false result
	              // with no header update.
	              if(!(plstatus.equals("3"))){
	                ifreceive = false;
	              }
	           }
	         // mark the order as received once every line has status "3"
	         if(ifreceive){
	                String sqlStr1 = "update t_sorder set sorder_status=? where sorder_id=?";
	                stmt = connection.prepareStatement(sqlStr1);
	                stmt.setString(1, new String("3"));
	                stmt.setString(2, porderid);
	                stmt.executeQuery();
	              }

	     }catch(Exception ex){
	         System.out.println(ex.getMessage());
	         return false;
	     }finally{
	         try{
	             if(stmt != null) stmt.close();
	             // Closes the connection opened in this call, because each method opens and closes
	             // its own.
	             if(!connection.isClosed()) connection.close();
	         }catch(SQLException sqle){
	             System.out.println("sql error code:"+sqle.getErrorCode());
	             System.out.println("sql state:"+sqle.getSQLState());
	         }
	     }
		return true;
	}
/**
 * Sets out_number and line_status of the one line matched by order id and line id. The three
 * numeric strings go through Integer.parseInt, so a value such as "12a" lands in the catch and
 * returns false; the connection is already open by then, so finally still closes it.
 */
public boolean update(String RNum,String LStatus,String PID,String PLID) throws EsuiteException{
    String	 sqlStr				= "update t_sorder_item set out_number=?,line_status=? where sorder_id=? and sorder_lineid = ?";
   try{
       connection = DatabaseConnection.getConnection();
       stmt = connection.prepareStatement(sqlStr);
       stmt.setInt(1, Integer.parseInt(RNum));
       stmt.setString(2, LStatus);
       stmt.setInt(3, Integer.parseInt(PID));
       stmt.setInt(4, Integer.parseInt(PLID));

       stmt.executeQuery();

   }catch(Exception ex){
       System.out.println(ex.getMessage());
       return false;
   }finally{
       try{
           if(stmt != null) stmt.close();
           if(!connection.isClosed()) connection.close();
       }catch(SQLException sqle){
           System.out.println("sql error code:"+sqle.getErrorCode());
           System.out.println("sql state:"+sqle.getSQLState());
       }
   }
	return true;
}
/**
 * Works the same way as update but leaves line_status unchanged and writes only out_number.
 */
public boolean update1(String RNum,String PID,String PLID) throws EsuiteException{
    String	 sqlStr				= "update t_sorder_item set out_number=? where sorder_id=? and sorder_lineid = ?";
   try{
       connection = DatabaseConnection.getConnection();
       stmt = connection.prepareStatement(sqlStr);
       stmt.setInt(1, Integer.parseInt(RNum));
       stmt.setInt(2, Integer.parseInt(PID));
       stmt.setInt(3, Integer.parseInt(PLID));

       stmt.executeQuery();

   }catch(Exception ex){
       System.out.println(ex.getMessage());
       return false;
   }finally{
       try{
           if(stmt != null) stmt.close();
           if(!connection.isClosed()) connection.close();
       }catch(SQLException sqle){
           System.out.println("sql error code:"+sqle.getErrorCode());
           System.out.println("sql state:"+sqle.getSQLState());
       }
   }
	return true;
}
}
