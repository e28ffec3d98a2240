/*
 * Gives the buyer a read-only view of a purchase order's shipment. It loads the shipment items,
 * one page of order items and the order itself, stores them as request attributes and forwards to
 * the marketplace buyer page. Unlike the seller and shipper servlets, it reads no session and
 * performs no writes.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;
import com.lansalio.order.ShipmentItems;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shipment
 *
 */

public class PorderShipBuyer extends HttpServlet
{
  /**
  *
  * This is the default constructor of <code> PorderShipBuyer </code> class.
  * <code> PorderShipBuyer </code> is a servlet that receives update shipping details
  * from user.
  *
  **/
  public PorderShipBuyer()
  {
  };

  //
  // doPost - This method fetches the shipping details
  //

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
      boolean newapprove=true;
      String strporderID = req.getParameter("PorderID");
      long poID = Long.parseLong(strporderID);

      String strPageNo = req.getParameter("PageNo");
      if (strPageNo == null || strPageNo.trim().equals("")) {
       strPageNo = "1";
      }
      ShipmentItems psit = new ShipmentItems(poID);
      // Buyers page through items ten at a time, against 200 on the seller and shipper pages.
      // PageNo defaults to 1 when blank.
      PorderItems pois = new PorderItems(poID, 10, Integer.parseInt(strPageNo));

      // The attribute names userObj, userObj1 and userObj2 must match what the buyer JSP reads.
      req.setAttribute("userObj",psit);
      req.setAttribute("userObj1",pois);
          Porder po = new Porder(poID, false);
      req.setAttribute("userObj2",po);

      String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/MarketPlace/POrderShipItemsBuyer.jsp").toString();

      RequestDispatcher rd =getServletContext().getRequestDispatcher(strNextUrl);

      rd.forward(req,res);
    }
    catch (Exception e) {
         // Any failure, including a missing or non-numeric PorderID or PageNo, forwards the
         // message to the shared error page as userErr.
         GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req,res);
    }
  }}
