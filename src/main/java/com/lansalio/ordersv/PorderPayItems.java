/*
 * Loads the payment items of the order named by PorderID and forwards them to the seller's order
 * payment JSP. No session or user is consulted. Errors are logged and shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.PaymentItems;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PorderPayItems extends HttpServlet {
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
    
      boolean newapprove=true;
       String strporderID = req.getParameter("PorderID");
       // A PorderID that is missing or not a long makes parseLong throw before any loading
       // happens.
       PaymentItems pitm= new PaymentItems(Long.parseLong(strporderID));
       // The JSP reads the loaded payment items from userObj.
       req.setAttribute("userObj",pitm);
    	
      String strNextUrl = Utility.getServletDir() + "/seller/orderpayment.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
      
    } catch (Exception e) {
      // The message is logged at SEVERE and passed through userErr to the error page.
      GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }
}
