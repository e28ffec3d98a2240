/*
 * Deletes a purchase order on request. It stamps the buyer remark with the session user and
 * today's date, calls Porder.delete with the remark and the user ID, and forwards a success or
 * failure message to a shared save-result page. Exceptions, including a bad order ID, are logged
 * and shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;

import java.io.IOException;
import java.text.DateFormat;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: PorderDel</p>
 * <p>Description: Order delete</p>
 *
 */

public class PorderDel extends HttpServlet {


  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

    try{
      // get user
      HttpSession usersession = req.getSession(false);
      // Reads the logged-in user stored under "userBag" in the existing session.
      com.lansalio.esuite.user.User user = (com.lansalio.esuite.user.User)usersession.getValue("userBag");
      String userID = "";
      if (user !=null)
        userID = "" + user.getUserID();
      // remark
      String strBuyerRemark = req.getParameter("BuyerRemark");
      String strNewRemark = req.getParameter("NewRemark");
      java.util.Date utilDate = new java.util.Date();
      java.sql.Date dtNow = new java.sql.Date(utilDate.getTime());
      // Stamp that starts each new remark entry, e.g. "\n[42,<locale short date>] - " for user 42.
      String label = "\n["+userID+","+DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)+"] - " ;
      // The remark becomes old text + stamp + new text; with no old remark it starts with the
      // stamp.
      if (strBuyerRemark !=null)
        strBuyerRemark = strBuyerRemark + label;
      else
        strBuyerRemark = label;
      if (strNewRemark !=null)
        strBuyerRemark = strBuyerRemark + strNewRemark ;
      // delete this PO
      String strPorderID = req.getParameter("PorderID");
      boolean blnDelete = true;

      // The result of Porder.delete decides which message is shown; only a thrown exception goes
      // to the error page.
      if (Porder.delete(Long.parseLong(strPorderID),strBuyerRemark,user.getUserID()))
        blnDelete = true;
      else
        blnDelete = false;

      // E.g. order 1005 gives "Purchase Order(PO): 1005 has been delete successfully".
      String strMessage;
      if (blnDelete)
        strMessage = "Purchase Order(PO): "+ strPorderID + " has been delete successfully";
      else
        strMessage = "Failed to delete";

      req.setAttribute("userObj",strMessage);

      // Uses the generic save-result page to show the message in "userObj".
      String strNextUrl = Utility.getServletDir() + "/seller/ProductCateSave.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);

    }catch(Exception e){
      // Logs the exception and forwards its message to the error page.
      GlobalLogger.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }

}
