/*
 * Opens the payment entry page for an order. It copies the posted sorderCode, totalCash, sorderID
 * and customerID back as request attributes, unchanged and unparsed. It also passes through
 * existOrder and statusSo and adds the payment types for the session user's language. Any
 * exception is logged and the error page is shown; this includes a request with no session or no
 * userBag.
 */
package com.lansalio.ordersv;

import com.lansalio.common.Payment;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * @Feature : payment module, passes the order data and the list of payment types
 *            on to payment.jsp.
 */



public class Sopayment  extends HttpServlet
{

  

  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {

      String strSorderCode = req.getParameter("sorderCode");
      String strTotalCash = req.getParameter("totalCash");
      String strSorderID = req.getParameter("sorderID");
      String strCustomerID = req.getParameter("customerID");

      // getSession(false) returns null without an existing session, so the next line throws into
      // the catch.
      HttpSession session = req.getSession (false);

      User user = (User) session.getValue ("userBag");

      
      ArrayList paymentTypeList = Payment.getPayMode(user.getLanguage());



      req.setAttribute("paymentTypeList",paymentTypeList);

      //transmit existorder and show order status param.
      req.setAttribute("existOrder",req.getParameter("existOrder"));
      req.setAttribute("statusSo",req.getParameter("statusSo"));

      req.setAttribute("sorderID",strSorderID);
      req.setAttribute("customerID",strCustomerID);
      req.setAttribute("sorderCode",strSorderCode);
      req.setAttribute("totalCash",strTotalCash);

      String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/payment.jsp").toString();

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
