/*
 * Assigns or changes a buyer's level code for the logged-in seller, then saves the buyer's sales
 * value through SalesAndBranch.saveBuyerSales. The "bNull" flag chooses the path: "true" builds a
 * new BuyerType and calls assignType, and any other value loads the existing one for seller and
 * buyer and calls changeType. The "searchResult" container left in the session by the buyer search
 * servlet is copied back into the request so buyerinformation.jsp shows the same list. Failures go
 * to the toolkit message page with a "back" attribute rather than the theme error page.
 */
package com.lansalio.logon;

import com.lansalio.common.BuyerType;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.SalesAndBranch;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class BuyerInoformationUpdate extends HttpServlet{

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException
	{
		try{
			 String strBuyertypeselect =req.getParameter("buyertypeselect");
			 String strBuyerID = req.getParameter("buyerid");
			 req.getParameter("bSelf");
			 String strBNull = req.getParameter("bNull");
			 String strBuyerSales = req.getParameter("buyerSales");
			 // A missing or blank buyerSales leaves 0, and that 0 is still passed to
			 // saveBuyerSales below. A non-numeric value throws before any type change is made.
			 long lBuyerSales = 0;
			 if ( strBuyerSales != null && strBuyerSales.trim().length() > 0)
			 	lBuyerSales = Long.parseLong(strBuyerSales);
		         HttpSession session =req.getSession();
		         // getSession() creates a session if none exists, so this explicit userBag check
		         // is what turns a request without a logged-in user into an error message.
		         if(session.getValue("userBag") ==null)
		         	throw new EsuiteException(" User Not In Session");
		         User user  = (User)session.getValue("userBag");
	                 long bID = Long.parseLong(strBuyerID);
			 // strBNull is compared directly, so it must be present. Any value other than "true"
			 // takes the change path.
			 if(strBNull.equals("true"))
			 {	 BuyerType buyerType = new BuyerType();
			 	buyerType.setBuyerID(bID);
			 	buyerType.setSellerID(user.getCorpID());
                                 // An empty type is rejected only on the assign path. The change
                                 // path passes the selection straight to setLevelCode and
                                 // changeType.
                                 if(strBuyertypeselect.equals(""))
                                 	throw new EsuiteException(" Invlid Buyer Type");
                                 buyerType.setLevelCode(strBuyertypeselect);
                                 buyerType.assignType();
			 }
			 else
			 {
			 	BuyerType buyerType = new BuyerType(user.getCorpID(),bID);
			 	buyerType.setLevelCode(strBuyertypeselect);
                        	buyerType.changeType(strBuyertypeselect);
			 }
			 //Save sales information;
			             SalesAndBranch.saveBuyerSales(bID,user.getCorpID(),lBuyerSales);
			 // If no search has run in this session, null is read here. Setting an attribute to
			 // null is treated by the servlet API as removing it.
			 IDContainer idContainer= (IDContainer)session.getValue("searchResult");
                     	 session.setAttribute("searchResult",idContainer);
                     	 String flag = "pass";
			 req.setAttribute("searchResult",idContainer);
			 req.setAttribute("flag", flag);
			
			 String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/buyerinformation.jsp").toString();
                         RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
                         rd.forward(req, res);
		}catch(Exception e) {
				GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
				// The message page receives the exception text as "dispmessage" plus "back" set to
				// "pass".
				req.setAttribute("dispmessage", e.getMessage());
				req.setAttribute("back", "pass");
                		String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").toString();
                		RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
                		rd.forward(req, res);
        		}
}
}
