/*
 * Takes a posted order ID and seller ID, parses both as longs and runs a BuyerAction search with
 * them. It then forwards to the seller buyer-list page, with the search object and the order ID as
 * request attributes. Any exception is logged at SEVERE and the request goes to the shared error
 * page, with the message in userErr.
 */
package com.lansalio.sellersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.BuyerAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PorderTransfer extends HttpServlet {

      public void doPost(HttpServletRequest req,HttpServletResponse res)
			throws ServletException,IOException {
        try {
		  String strPorderID = req.getParameter("PorderID");
		  String strSellerID = req.getParameter("SellerID");
		  BuyerAction ba = new BuyerAction();
          // A missing or non-numeric parameter makes Long.parseLong throw NumberFormatException
          // before the search runs, so the request ends on the error page.
          ba.searchDistributer(Long.parseLong(strSellerID),Long.parseLong(strPorderID));
		  req.setAttribute("userObj",ba);
		  req.setAttribute("userObj1",strPorderID);
		 
		  String strNextUrl = Utility.getServletDir() + "/seller/BuyerList.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        } catch(Exception e) { 
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		  req.setAttribute("userErr", e.getMessage());
		  String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        }
      }
}
