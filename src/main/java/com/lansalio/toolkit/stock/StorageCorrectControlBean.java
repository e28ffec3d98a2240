/*
 * Applies stock corrections posted from a form. update() walks the request parameters and turns
 * each selected row into a correction transaction written through Transaction.storageCorrectAdd.
 * It then asks Transaction whether a purchase order should be generated for the item. setRequest
 * must be called before update(), because update reads both the parameters and the session user
 * from that request. An SQLException is logged and rethrown as an EsuiteException, and the finally
 * block closes the connection.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class StorageCorrectControlBean {
    private Connection         connection = null;
    private ResultSet          rs = null;
    private PreparedStatement  stmt = null;
	private HttpServletRequest request = null;
	
	public void setRequest(HttpServletRequest value) {
        request = value;
    }
    
	public void update() throws Exception {
	try{
		
    connection = DatabaseConnection.getConnection();
    // One Transaction is reused for every row, so each row's setters overwrite the previous row's
    // values before storageCorrectAdd runs.
    Transaction trans = new Transaction();
    trans.setConnection(connection);
    HttpSession session = request.getSession();

    connection.setAutoCommit(true);
    
    String buyerid = "";
    
	  String item_id = "";
	  // each selected row is posted as a "cgi<id>" parameter
	  for (Enumeration keys = request.getParameterNames(); keys.hasMoreElements(); ){
                String key = (String)keys.nextElement();
                // A key such as "cgi7" gives id "7". That row's values then come from item_id7,
                // loc_id7, to7 (the corrected quantity), quantity7 (the stock before) and reason7.
                if(key.substring(0,3).equals("cgi"))
                {
                  String id = key.substring(3);
                  trans.setItem_id(request.getParameter("item_id"+id));
                  item_id = request.getParameter("item_id"+id);
                  trans.setLoc_id(request.getParameter("loc_id"+id));
                  
                  trans.setAction_type("C");
                  trans.setQuantity(request.getParameter("to"+id));
                  trans.setBefo_action_location(request.getParameter("loc_id"+id));
                  trans.setBefo_action_stock(request.getParameter("quantity"+id));
                  trans.setReason(request.getParameter("reason"+id)); 
                  
                  if(session.getValue("userBag") != null){
	                  User uu=(User)session.getValue("userBag");
	                  // The session user is the same on each pass, so a user whose section type is
	                  // not "0" fails on the first selected row, before any storageCorrectAdd
	                  // call.
	                  if(!(uu.getSectionType().equals("0")))
	                  {
	                    String rightRoleError = " Invalid Access Right";
	                    throw new EsuiteException(rightRoleError);
                  	 }
	                  buyerid = ""+uu.getCorpID();
	                  trans.setUser_id(""+uu.getUserID());
	                  trans.setBuyer_id(""+uu.getCorpID());
                  }
                  trans.storageCorrectAdd();
                  
                }
	  }
    connection.commit();
     
     // item_id holds the last row handled. The container decides the order of parameter names, so
     // with several rows it is not fixed which item this check uses.
     trans.ifGeneratePoSel(item_id,buyerid);
    
    
    
	}catch (SQLException e) {
           System.out.println(e.getMessage());
           try {
        	       connection.rollback();
           } catch (SQLException sqle) {
        	   String DBConnError = " DB Connection Error";
               throw new EsuiteException(DBConnError);
           }
           String DBConnError = " DB Connection Error";
           throw new EsuiteException(DBConnError);
   } finally {
       try {
           if(stmt != null) {
               stmt.close();
           }
           if(!connection.isClosed()) {
                 connection.close();
           }
       } catch (SQLException sqle) {
           System.out.println("sql error code:" + sqle.getErrorCode());
           System.out.println("sql state:" + sqle.getSQLState());
       }
   }
	}
}
