/*
 * Records one payment against a sales order and then shows the order again. A SalCash is filled
 * from the posted order ID, customer ID, cash amount, payment type and operation, plus the session
 * user's ID, and is passed to SalCash.pay. An existOrder of "1" reloads the saved order, rebuilds
 * soItemList in the session and goes to the existing order detail page. Any other value reloads
 * the order, sets its operation flag, and goes to the new order page with flag set to pass.
 * Exceptions are logged and shown on the error page with their message in userErr.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
import com.lansalio.order.SOrder;
import com.lansalio.order.SalCash;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * @Feature : payment module, background servlet that records the payment of the current order,
 *            then returns to existorderdetail.jsp for an existing order or to neworder.jsp otherwise.
 */


public class SopaymentSave  extends HttpServlet
{
  

  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {
     String strSorderCode = req.getParameter("sorderCode");
     String strTotalCash = req.getParameter("totalCash");
     String strSorderID = req.getParameter("sorderID");
     String strCustomerID = req.getParameter("customerID");


     String strCash = req.getParameter("cash");
     String strPaymentType = req.getParameter("paymentType");
     String strOperation = req.getParameter("operation");

     // getSession(false) returns null when no session exists, so the next line throws before any
     // payment is built.
     HttpSession session = req.getSession (false);

     User user = (User) session.getValue ("userBag");

     SalCash payment = new SalCash ();
    
     payment.setSorderID(Long.parseLong(strSorderID));
     payment.setCustomID(Long.parseLong(strCustomerID));
     payment.setCustomID(Long.parseLong(strCustomerID));
     // new BigDecimal keeps the cash string's exact decimal digits; for example, "12.50" stays
     // 12.50 with scale 2. A null or non-numeric cash throws before pay is reached.
     payment.setCash(new BigDecimal(strCash) );
     payment.setPayCode(strPaymentType);
     payment.setSubject(-1L);
     // user is null when userBag is absent, so this line throws before pay is called.
     payment.setUserID (user.getUserID());
     payment.setContact (strOperation);

    

     SalCash.pay(payment);    

      String strExistOrder = req.getParameter("existOrder");

      // strExistOrder.equals throws when existOrder is not posted. That happens after pay has run,
      // so the error page is shown for a payment that was already passed on.
      if( strExistOrder.equals("1")){

        SOrder so = new SOrder(Long.parseLong(strSorderID));

        IDContainer soItem = so.getItems();

        ArrayList soItemList = new ArrayList();

          while(soItem.hasMoreElements()){
            SOItem item = new SOItem(Long.parseLong(strSorderID),soItem.nextElement());
            soItemList.add(item);
          }

          // This branch stores soItemList in the session the same way SoDetail does, so the detail
          // page sees the same data either way.
          session.putValue ("soItemList",soItemList);

          soItem.reset();

          String strSorderCode1 = (String)req.getParameter("statusSo");

          req.setAttribute("statusSo",strSorderCode1);
          req.setAttribute("soObj",(SOrder)so);

          String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/existorderdetail.jsp").toString();

          RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

          rd.forward (req, res);

      }else{


          // This branch stores nothing in the session. It forwards a freshly loaded order rather
          // than the session's soHead.
          SOrder so = new SOrder(Long.parseLong(strSorderID));

          so.setOperationFlag("4");

          req.setAttribute("soObj",(SOrder)so);

          String  flag = "pass";

          req.setAttribute("flag",flag);

          String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").toString();

          RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

          rd.forward (req, res);
        }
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
