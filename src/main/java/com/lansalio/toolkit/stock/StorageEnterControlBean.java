/*
 * Records goods received into storage against a purchase-order line. storageEnter resolves the
 * item and writes one "I" transaction per selected location through Transaction.storageEnterAdd.
 * It then updates the order line with the remaining quantity and marks the order received through
 * TPorderItem. setRequest must be called first. The user and buyer ids come from the session
 * "userBag" user, and every step shares one connection that the finally block closes.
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

public class StorageEnterControlBean {
	
    private Connection 		   connection = null;
    private ResultSet          rs = null;
    private PreparedStatement  stmt = null;
	private HttpServletRequest request = null;
	
	public void setRequest(HttpServletRequest value) {
        request = value;
    }
    
	/**
	 * An SQLException from the work is rolled back and logged but not rethrown, so callers see a
	 * normal return. An EsuiteException, including the access-right one, is rolled back and
	 * replaced by " DB Connection Error".
	 */
	public void storageEnter() throws EsuiteException, SQLException {
		
		try {
			connection = DatabaseConnection.getConnection();
    		Transaction trans = new Transaction();
    		trans.setConnection(connection);
    		HttpSession session = request.getSession();
			connection.setAutoCommit(true);
			String userid = "";
	        String buyerid = "";
	        long itemid = 0;
            
          	  // Without a session user, userid and buyerid stay empty strings and are passed on as
          	  // such.
          	  if(session.getValue("userBag") != null){
	                  User uu=(User)session.getValue("userBag");
	                  if(!(uu.getSectionType().equals("0")))
	                  {
	                    String rightRoleError = " Invalid Access Right";
	                    throw new EsuiteException(rightRoleError);
	                  }
	                  userid = ""+uu.getUserID();
	                  buyerid = ""+uu.getCorpID();
	                  
            }

          	  	  TToolItemMaster ttim = new TToolItemMaster();
      			  ttim.setConnection(connection);
      			  String item_id1 =  request.getParameter("item_id");
      			  
      	          // The "mkp" parameter must be present. With "Y", the item is found for this
      	          // buyer or inserted with the "Y" flag. Otherwise only an existing non-mkp item
      	          // is used, and if none is found, itemid stays 0 and the transactions below are
      	          // written with item "0".
      	          if(request.getParameter("mkp").equals("Y"))
        	      {
        	    	  if(!ttim.ifHaveItem_id(item_id1,buyerid))
        	    	  {
        	    	      itemid = ttim.insert(item_id1,"Y",buyerid);
        			  }
        	    	  else
        	    	  {
        				 itemid = ttim.getItem_id(); 
        			  }
        	      }
              else
                  {
        	    	  if(ttim.ifHaveNonMkpItem_id(item_id1,buyerid))
        	    	  {
					     itemid = ttim.getItem_id(); 
        	    	  }
        	      }
                
        	    
        	    // each selected location is posted as a "cgi<id>" parameter
        	    for (Enumeration keys = request.getParameterNames(); keys.hasMoreElements(); ){
                String key = (String)keys.nextElement();
                
                if(key.substring(0,3).equals("cgi"))
                {
                  String id = key.substring(3);
	              // Order, line, price and unit come from single request parameters, so every
	              // location row shares them. Only loc_id<id> and enterquantity<id> vary per row,
	              // and price must parse as a float.
	              trans.setItem_id(""+itemid);
		          trans.setLoc_id(request.getParameter("loc_id"+id));
		          trans.setAction_type("I");
		          trans.setQuantity(request.getParameter("enterquantity"+id));
		          trans.setOrder_id(request.getParameter("porder"));
		          trans.setOrder_line_id(request.getParameter("porderline"));
		          trans.setPrice(Float.parseFloat(request.getParameter("price")));
		          trans.setUnit_code(request.getParameter("umum"));
		          trans.setUser_id(userid);
		          trans.setBuyer_id(buyerid);
		          trans.storageEnterAdd();
                  
                  
                }
	  }
	  
	  TPorderItem tpi = new TPorderItem();
	  tpi.setConnection(connection);
	  String rnum = request.getParameter("remain");
	  String porder = request.getParameter("porder");
	  String porderline = request.getParameter("porderline");
      // Both counts must parse as ints. With remain 5 and prodamount 5, the line gets status "4"
      // through update. With remain 3 and prodamount 5, it goes through update1 with the remaining
      // count only.
      if(Integer.parseInt(rnum) >= Integer.parseInt(request.getParameter("prodamount")))
	  { 
	     String lstatus = "4";
         tpi.update(rnum,lstatus,porder,porderline);
	  }
      else
	  {
	     tpi.update1( rnum, porder,porderline);
	  }    
	  tpi.setReceive(porder);
          connection.commit(); 
          
		}catch (SQLException e) {
                    connection.rollback();
           System.out.println(e.getMessage());
  		}catch (EsuiteException ee) {
                    connection.rollback();
           String DBConnError = " DB Connection Error";
           throw new EsuiteException(DBConnError);
  		}
	    finally {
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
