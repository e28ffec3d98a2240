/*
 * Shows one purchase order and one page of its items. The order ID and page number come from
 * PorderID and PageNo. The order header is loaded as a Porder and the items as a PorderItems with
 * 10 per page, and both go to the PO detail page as userObj and userObj1. A missing or non-numeric
 * ID or page number throws NumberFormatException, which is logged and shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Function description : according to param --porder id,
 *     1.get porder info and show them in sorderpodetail.jsp
 *     2.also get the requested page of porderItems, 10 per page
 */



public class SorderPoDetail extends HttpServlet
{
   public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
   {

      try {
          String strPorderID = req.getParameter("PorderID");
          String strPageNo = req.getParameter("PageNo");

         Porder po = new Porder(Long.parseLong(strPorderID),false);
         // The page size of 10 is fixed here for every request, while the page number is taken as
         // sent, with no range check in this method.
         PorderItems pois = new PorderItems(Long.parseLong(strPorderID),10,Integer.parseInt(strPageNo));

         req.setAttribute("userObj",po);
         req.setAttribute("userObj1",pois);

         String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/sorderpodetail.jsp").toString();

         RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

         rd.forward (req, res);
      }
      catch (Exception e) {

         GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());

         req.setAttribute("userErr", e.getMessage());

         String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();

         RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

         rd.forward (req, res);
        }

  }

}
