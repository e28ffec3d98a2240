/*
 * Loads a purchase order and asks it for a 10-item page of its lines, then forwards the order
 * alone to the stock seller display page. Errors are logged and shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: PorderDisp</p>
 * <p>Description: Order display for stock seller</p>
 *
 */

public class PorderDisp extends HttpServlet {


  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

    try{
      // get PO items info of this PO
      String strPorderID = req.getParameter("PorderID");
      // PageNo has no default here, so a missing or non-numeric value throws on parsing and goes
      // to the error page.
      String strPageNo = req.getParameter("PageNo");
      Porder po = new Porder(Long.parseLong(strPorderID), false);
      // Asks the order for the requested page of 10 items; only the Porder itself is put into the
      // request.
      po.getPorderItems(10,Integer.parseInt(strPageNo));

      req.setAttribute("userObj",po);

      // The stock page reads everything it needs from "userObj".
      String strNextUrl = Utility.getServletDir() + "/stock/PorderDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);

    }catch(Exception e){
      // Logs the failure and shows its message on the error page.
      GlobalLogger.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }

}
