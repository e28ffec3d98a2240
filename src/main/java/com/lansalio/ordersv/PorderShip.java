/*
 * Handles a seller's form post for one purchase order's shipment. It applies at most one change,
 * chosen by which submit parameter is present, then reloads the order and its items and forwards
 * them to the seller shipment page. MarkShipped takes precedence over ShipMasterUpdate, which
 * takes precedence over ShipItemUpdate or ShipItemNew. With none of them present, the page is
 * simply redisplayed. Any exception, such as a missing or non-numeric PorderID, sends its message
 * to the shared error page instead.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;
import com.lansalio.order.ShipmentItems;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Shipment
 *
 */
public class PorderShip extends HttpServlet
{
  /**
  *
  * This is the default constructor of <code> PorderShip </code> class.
  * <code> PorderShip </code> is a servlet that receives update shipping details
  * from user.
  *
  **/
  public PorderShip()
  {
  };

  //
  // doPost - This method fetches the shipping details
  //

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
      // Each write branch passes the user ID of the userBag user from the session, so it is
      // recorded against the change.
      HttpSession usersession = req.getSession(false);
      User user = (User) usersession.getValue("userBag");

      String strporderID = req.getParameter("PorderID");
      long poID = Long.parseLong(strporderID);

      // The same ShipmentItems instance performs the writes below and is later handed to the JSP
      // as userObj.
      ShipmentItems psit = new ShipmentItems(poID);
      boolean newapprove=true;
      String itemUpdate = req.getParameter("ShipItemUpdate");
      String itemNew = req.getParameter("ShipItemNew");
      String statusUpdate = req.getParameter("MarkShipped");
      String masterUpdate = req.getParameter("ShipMasterUpdate");
      if ( statusUpdate != null) {
        psit.saveShippingStatus(poID, user.getUserID());
      }
      else if ( masterUpdate != null) {
        String courier  = req.getParameter("Courier");
        String courierCode  = req.getParameter("CourierCode");
        String noCatons = req.getParameter("NoCatons");
        // Blank or absent fields fall back to defaults instead of failing: one carton, weight 0
        // and no ship date. A value that is present but not numeric still throws and reaches the
        // error page.
        long lNoCatons = 1;
        if (noCatons != null && noCatons.trim().length() > 0) {
          lNoCatons = Long.parseLong(noCatons);
        }
        String weight = req.getParameter("Weight");
        float fWeight = 0;
        if (weight != null && weight.trim().length() > 0) {
          fWeight = Float.parseFloat(weight);
        }
        String trackingNo = req.getParameter("TrackingNo");
        String shipDate = req.getParameter("ShipDate");
        Date dtShipDate = null;
        if (shipDate != null && shipDate.trim().length() > 0) {
          // The date must be in yyyy-MM-dd form; it is parsed to milliseconds and wrapped in a
          // java.sql.Date.
          dtShipDate = new Date((new SimpleDateFormat("yyyy-MM-dd")).parse(shipDate).getTime());
        }
        String jobNo = req.getParameter("JobNo");
        String FOB = req.getParameter("FOB");
        String shippingManager = req.getParameter("ShippingManager");
        String shippingRep = req.getParameter("ShippingRep");
        Porder.updateShipMaster(poID,courier,courierCode, lNoCatons, fWeight, trackingNo, dtShipDate, jobNo, FOB,
          shippingManager, shippingRep, user.getUserID());
      }
      else if (itemUpdate != null || itemNew != null)
      {
      // An ID of 0 denotes a new shipment line; only ShipItemUpdate supplies an existing shipID.
      String strID = "0";
      if ( itemUpdate != null) {
        strID  = req.getParameter("shipID");
      }
      String strLineID  = req.getParameter("LineID");
      String strAmount = req.getParameter("Amount");

      String strMethod = req.getParameter("shipMethod");
        
      String strTrackingCode = req.getParameter("trackingCode");

      String strRemark = req.getParameter("Remark");
      
      String strPackage = req.getParameter("package");
      
      String strShipped = req.getParameter("Shipped");
	  		
      // An absent or empty Shipped value is normalized to an empty string, so save never receives
      // null for it.
      if((strShipped==null) || (strShipped.length()==0))	
      {
      strShipped="";
      }
      
      // LineID and Amount are required here; a missing or non-numeric value throws
      // NumberFormatException, the save does not run and the error page is shown.
      psit.save(Long.parseLong(strID), Long.parseLong(strLineID), Long.parseLong(strAmount), strMethod,
       strTrackingCode, strRemark, strPackage, user.getUserID(), strShipped);	
      }
      
      // PageNo defaults to 1 when absent or blank; order items are then fetched 200 per page.
      String strPageNo = req.getParameter("PageNo");
      if (strPageNo == null || strPageNo.trim().equals("")) {
       strPageNo = "1";
      }
      PorderItems pois = new PorderItems(poID, 200, Integer.parseInt(strPageNo));
       Porder po = new Porder(poID, false);

       // The attribute names userObj, userObj1 and userObj2 must match the names the target JSP
       // reads.
       req.setAttribute("userObj",psit);
       req.setAttribute("userObj1",pois);
       req.setAttribute("userObj2",po);

       String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/seller/PorderShipItems.jsp").toString();

       RequestDispatcher rd =getServletContext().getRequestDispatcher(strNextUrl);

       rd.forward(req,res);
 }
 catch (Exception e) {
         // The exception message is both logged and passed as userErr for the error page to
         // display.
         GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
   req.setAttribute("userErr", e.getMessage());
   String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
   RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
   rd.forward(req,res);
 }
  }
}
