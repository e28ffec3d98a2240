/*
 * Applies a batch of stock moves posted in one request, one Transaction per row of form fields,
 * all on a single connection. setRequest must be called before update.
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

public class StorageMoveControlBean
{
	private Connection connection					= null;
	private ResultSet rs							= null;
	private PreparedStatement stmt					= null;
	
	private HttpServletRequest request				= null;
	
	public void setRequest(HttpServletRequest value)
	{
		this.request	= value;
	}
	
	public void update() throws EsuiteException
    {
	    try
	    {
	    	connection						= DatabaseConnection.getConnection();
	    	Transaction trans				= new Transaction();
			trans.setConnection(connection);
			HttpSession session				= request.getSession();
			String userid					= "";
			String corpid					= "";
			// Without userBag in the session userid and corpid stay empty strings; with one, only
			// section type "0" may move stock.
			if (session.getValue("userBag") != null)
	        {
	            User uu = (User)session.getValue("userBag");
	            
	            if (!uu.getSectionType().equals("0"))
	            {
	                String rightRoleError = " Invalid Access Right";
	                 throw new EsuiteException(rightRoleError);
	            }   
	            userid 						= uu.getUserID() + "";
	            corpid						= uu.getCorpID() + "";
	        }
			connection.setAutoCommit(true);
	        // Each row is marked by a parameter named cgi plus a suffix; for cgi3 the suffix is 3,
	        // and item, target location, moved quantity, old location and old stock come from
	        // cgi3, to3, toquantity3, loc_id3 and quantity3.
	        Enumeration keys = request.getParameterNames();
	        while (keys.hasMoreElements()) 
	        {
	            String key = (String) keys.nextElement();
	            if (key.startsWith("cgi"))
	            {
	            	String id = key.substring(3);
	            	
	            	// One Transaction serves every row; all its setters run again before each
	            	// storageMoveAdd, so no value carries over between rows.
	            	trans.setItem_id(request.getParameter("cgi" + id));
	            	trans.setLoc_id(request.getParameter("to" + id));
	            	trans.setAction_type("M");
	            	trans.setQuantity(request.getParameter("toquantity" + id));
	            	trans.setBefo_action_location(request.getParameter("loc_id" + id));
	            	trans.setBefo_action_stock(request.getParameter("quantity" + id));
	            	trans.setUser_id(userid);
	            	trans.setBuyer_id(corpid);
	            	trans.storageMoveAdd();
	            }
	        }
	        connection.commit();
	    }
	    catch (SQLException e)
	    {
	        // Only SQLException is handled here: it is printed, a rollback is tried, and either
	        // way the caller gets an EsuiteException with the same message.
	        System.out.println(e.getMessage());
	        try
	    	{
	        	connection.rollback();
	    	}
	    	catch (SQLException sqle)
	    	{
	    		String DBConnError = " DB Connection Error";
	    		throw new EsuiteException(DBConnError);
	    	}
	        String DBConnError = " DB Connection Error";
		    throw new EsuiteException(DBConnError);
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
 	}

}
