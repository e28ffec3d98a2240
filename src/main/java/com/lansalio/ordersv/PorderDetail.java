/*
 * Shows one purchase order and one page of its items, 10 per page, to a logged-in user. It first
 * needs an existing session with a user stored under "userBag"; if either is missing it throws a
 * re-logon message that appears on the error page. It then loads the order and the requested item
 * page and forwards both to the seller detail page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: PorderDetail</p>
 * <p>Description: PO detail info </p>
 *
 */

public class PorderDetail extends HttpServlet {

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

    try{
      HttpSession usersession = req.getSession(false);
      // getSession(false) returns null when the session has ended, and this is reported as a login
      // timeout.
      if (usersession == null)
         throw new Exception("Your login has timed out. Please re-logon");
      com.lansalio.esuite.user.User user = (com.lansalio.esuite.user.User)usersession.getValue("userBag");
      String SellerID = null;
      if (user == null) {
        throw new Exception("Your login has timed out. Please re-logon");
      }
      // get PO items info of this PO
      String strPageNo = req.getParameter("PageNo");
      // A missing or blank PageNo means page 1; a non-numeric value throws on parsing.
      if (strPageNo == null || strPageNo.trim().equals(""))
        strPageNo = "1"; //set page 1 as default value if parameter not found in request
      String strporderID = req.getParameter("PorderID");
      // Loads the order header by ID; a missing or non-numeric PorderID throws and goes to the
      // error page.
      Porder po = new Porder(Long.parseLong(strporderID), false);
      // Item pages hold 10 lines, e.g. PageNo 3 asks for the third group of 10 items.
      PorderItems pois = new PorderItems(Long.parseLong(strporderID),10,Integer.parseInt(strPageNo));

      req.setAttribute("userObj",po);
      req.setAttribute("userObj1",pois);

      // The detail JSP reads the order from "userObj" and the items from "userObj1".
      String strNextUrl = Utility.getServletDir() + "/seller/porderdetail.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);

    }catch(Exception e){
      // Timeout and parse errors both end here, with the message passed as "userErr".
      GlobalLogger.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }

}
