/*
 * Records a paid status for a purchase order on behalf of the logged-in user. It then reloads the
 * order's payment items and shows them on the seller payment items page. Failures are logged and
 * shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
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
import javax.servlet.http.HttpSession;

public class PorderPaidStatusSave extends HttpServlet {
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
    	HttpSession usersession = req.getSession(false);
    	// The acting user comes from the userBag session attribute, and that user's ID is recorded
    	// with the status change.
    	User user = (User) usersession.getValue("userBag");
    	
      boolean newapprove=true;
       String strporderID = req.getParameter("PorderID");
       long itemID=0L;
       long poID=Long.parseLong(strporderID);
       // The status is saved before the payment items are loaded, so the page shows the order
       // after the update.
       PaymentItems.savePOStatus(poID,user.getUserID());
       PaymentItems pitm= new PaymentItems(poID);
       // POrderPayItems.jsp reads the payment items from userObj.
       req.setAttribute("userObj",pitm);
    	
      String strNextUrl = Utility.getServletDir() + "/seller/POrderPayItems.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
      
    } catch (Exception e) {
      // Parse, save and load failures all end here with their message in userErr.
      GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }
}
