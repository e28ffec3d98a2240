/*
 * Builds the payment page for one sales order. The order named by sorderID has its sum price
 * calculated, and its total cash, code, ID and customer ID are set as string request attributes.
 * Its payment history and the payment types in the session user's language are added too, with
 * flag set to pass, before the request goes to the payment info page. Any exception is logged and
 * sent to the error page, with its message in userErr.
 */
package com.lansalio.ordersv;

import com.lansalio.common.Payment;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;
import com.lansalio.order.SOrder;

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
 * Shows the payment info of a sales order: totals, payment history and payment types.
 */



public class SoPaymentInfo  extends HttpServlet
{

 


  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {
      String strSorderID = req.getParameter("sorderID");

      SOrder so = new SOrder(Long.parseLong(strSorderID));

      // getTotCash is read from this same SOrder only after calculateSumPrice has been called on
      // it.
      so.calculateSumPrice();

      req.setAttribute("totalCash",so.getTotCash().toString());
      req.setAttribute("sorderCode",so.getSOrderCode());
      req.setAttribute("sorderID",String.valueOf(so.getSOrderID()));
      req.setAttribute("customerID",String.valueOf(so.getCustomID()));


        //get payment info list
        AboutSO aboutSo = new AboutSO(new SOrder(Long.parseLong(strSorderID)));
      
        // The history is read through a second SOrder loaded from the same ID, not through so.
        ArrayList payHistory = aboutSo.getPayHistory();
      
        req.setAttribute("payHistory",payHistory);


      HttpSession session = req.getSession();

      // getSession() creates a session when none exists. In that case userBag is absent, user is
      // null, and the next call throws into the error branch.
      User user = (User) session.getValue("userBag");
      //get paytype list
      ArrayList paymentTypeList = Payment.getPayMode(user.getLanguage());

      req.setAttribute("paymentTypeList",paymentTypeList);


     
      req.setAttribute("flag","pass");

      String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/paymentinfo.jsp").toString();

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
