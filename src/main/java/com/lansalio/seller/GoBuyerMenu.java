/*
 * Makes the session user act as a chosen buyer. doPost parses BuyerID and keeps the user's own
 * corp ID as seller ID if none is set yet. It then replaces the corp ID with the buyer ID, stores
 * the user back and forwards to the buyer index page. Any failure is logged and forwarded to the
 * logon validate page as "errorMsg".
 */
package com.lansalio.seller;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class GoBuyerMenu extends HttpServlet{
	public void doPost(HttpServletRequest request, HttpServletResponse response){
		try{
			long buyerID = Long.parseLong(request.getParameter("BuyerID"));

			// With getSession(false), a missing session gives null here, and a missing user gives
			// null on the next line. Either way the next call throws NullPointerException into the
			// catch.
			HttpSession usersession = request.getSession(false);
			User user =(User) usersession.getValue("userBag");
			// The seller ID is kept only while it is still 0. So corp 5 switching to buyer 7 and
			// then to buyer 9 keeps seller ID 5 rather than 7.
			if (user.getSellerID() == 0) user.setSellerID(user.getCorpID());
			user.setCorpID(buyerID);
			usersession.putValue("userBag",user);
			RequestDispatcher rd = null;
			// This path has no servlet directory prefix, unlike the error path below.
			rd = getServletContext().getRequestDispatcher("/logon/index_buyer.jsp");
			rd.forward(request,response);
			
		}
		catch (Exception err){
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			String errorMsg = err.toString(); 
			request.setAttribute("errorMsg",errorMsg);System.out.println(err);err.printStackTrace();
			try{
				RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer ().append (
						Utility.getServletDir()).append(("/logon/validate.jsp")).toString());
					rd.forward(request,response);
			} catch(Exception ex){ex.printStackTrace();};
		}
	}
}
