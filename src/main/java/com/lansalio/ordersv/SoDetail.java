/*
 * Handles a POST that names a sales order by its sorderID parameter. The order is loaded, each of
 * its item IDs is turned into an SOItem, and that list is stored in the caller's existing session
 * under soItemList. The order and the statusSo parameter are then set as request attributes, and
 * the request goes to the existing order detail page. Any exception is logged, and the request
 * goes to the shared error page with the message in userErr.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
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
 * Feature :
 * ->get back OrderID, load the order and its items and forward to existorderdetail.jsp.
 */


public class SoDetail extends HttpServlet 
{

  

  
  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {

      
      String strSorderID = req.getParameter("sorderID");  

     // Long.parseLong throws NumberFormatException for a null or non-numeric sorderID, and that
     // lands in the catch below.
     SOrder so = new SOrder(Long.parseLong(strSorderID));

     IDContainer soItem = so.getItems();

      ArrayList soItemList = new ArrayList();

      while(soItem.hasMoreElements()){
        SOItem item = new SOItem(Long.parseLong(strSorderID),soItem.nextElement());
        soItemList.add(item);
      }

      // getSession(false) returns null when the caller has no session, so the next line throws and
      // the error page is shown.
      HttpSession session = req.getSession (false);
      session.putValue ("soItemList",soItemList);

      soItem.reset();

      String strSorderCode = (String)req.getParameter("statusSo");

      req.setAttribute("statusSo",strSorderCode);
      req.setAttribute("soObj",(SOrder)so);

      String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/existorderdetail.jsp").toString();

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
