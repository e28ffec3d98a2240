/*
 * Shows a buyer the change history and items of one purchase order, and saves a new change request
 * first when the form includes SaveNew. When saving, it parses per-line parallel arrays and takes
 * each line's price from the stored order items, not from the request. It walks a cursor over
 * those items in step with the submitted lines and rejects any requested quantity below the stored
 * one before anything is saved. It then always loads the changes and the first 200 items and
 * forwards them, with the charge-back items, to the buyer change page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.ChargeBackItems;
import com.lansalio.order.PorderChanges;
import com.lansalio.order.PorderItems;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: PorderChangeBuyer </p>
 * <p>Description: allow buyer to view and request PO changes </p>
 *
 */

public class PorderChangeBuyer extends HttpServlet {

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

    boolean newapprove = true;
    try{
      String strporderID = req.getParameter("PorderID");
      long poID = Long.parseLong(strporderID);
      String strSaveNew = req.getParameter("SaveNew");
      long buyerID = Long.parseLong(req.getParameter("BuyerID"));
      long sellerID = Long.parseLong(req.getParameter("SellerID"));
      // Built before the save branch so the same charge-back object is used by saveNewChanges and
      // then shown on the page as "userObj2".
      ChargeBackItems cbi = new ChargeBackItems(buyerID, sellerID, "CHANGES");
      
     
      // Only the presence of SaveNew matters, not its value; without it the servlet just displays.
      if (strSaveNew != null) {
        long changeTimes = Long.parseLong(req.getParameter("ChangeTimes"));
        // get PO items requests changed

        String[] LineIDs = req.getParameterValues("LineID");
        // Every array is sized by the LineID count, so each other line parameter must have at
        // least as many entries or the loop throws.
        long[] lLineIDs = new long[LineIDs.length];
        String[] ProductIDs = req.getParameterValues("ProductID");
        long[] lProductIDs = new long[LineIDs.length];
        String[] Prices = req.getParameterValues("Price");
        float[] fPrices = new float[LineIDs.length];
        String[] Approved = req.getParameterValues("Approved");
        long[] lApproved = new long[LineIDs.length];
        String[] ApprovedDate = req.getParameterValues("ApprovedDate");
        java.sql.Date[] dtApprovedDate = new java.sql.Date[LineIDs.length];
        // newly requests
        String[] NewRequest = req.getParameterValues("NewRequest");
        long[] lNewRequest = new long[LineIDs.length];
        String[] NewDesireDate = req.getParameterValues("NewDesireDate");
        java.sql.Date[] dtNewDesireDate = new java.sql.Date[LineIDs.length];
        // Remarks
        String[] Remarks = req.getParameterValues("Remark");

        // Loads up to 200 items of page 1 and moves to the first one; the loop moves this cursor
        // one item per submitted line, so the form lines must come in the same order as the stored
        // items.
        PorderItems pois1 = new PorderItems(poID,200,1);
        pois1.first();
        // prices are taken from the stored PO items, not from the request
        for (int i = 0; i < LineIDs.length ; i++) {
          lLineIDs[i] = Long.parseLong(LineIDs[i]);
          lProductIDs[i] = Long.parseLong(ProductIDs[i]);
          // Price comes from the stored item at the cursor, so a price edited in the form has no
          // effect here.
          fPrices[i] = pois1.getPrice();
          lApproved[i] = Long.parseLong(Approved[i]);
          // A missing or empty date becomes null; otherwise it must be yyyy-MM-dd, and a parse
          // failure throws ParseException.
          if (ApprovedDate[i] == null || ApprovedDate[i].length() == 0)
            dtApprovedDate[i] = null;
          else
            dtApprovedDate[i] = new java.sql.Date( new java.text.SimpleDateFormat("yyyy-MM-dd").parse(ApprovedDate[i]).getTime());

          // newly requests
          lNewRequest[i] = Long.parseLong(NewRequest[i]);
          // E.g. a stored quantity of 10 with a new request of 8 throws, and the error page shows
          // this message; 10 or more passes. Because this runs before saveNewChanges, one bad line
          // stops the whole save.
          if (lNewRequest[i] < pois1.getShopNumber())
            throw new Exception("New order amount has to be bigger than old amount");

          if (NewDesireDate[i] == null || NewDesireDate[i].length() == 0)
            dtNewDesireDate[i] = null;
          else
            dtNewDesireDate[i] = new java.sql.Date( new java.text.SimpleDateFormat("yyyy-MM-dd").parse(NewDesireDate[i]).getTime());

          // Moves to the next stored item so that the price and quantity checks line up with line
          // i + 1.
          pois1.next();
        }
        // Saves all lines in one call, with the change count taken from the form.
        PorderChanges.saveNewChanges(poID,changeTimes,buyerID,sellerID, lLineIDs,lProductIDs,fPrices,lApproved,dtApprovedDate,
                            lNewRequest,dtNewDesireDate,Remarks,cbi);

      }

      // The page shown afterwards is always page 1.
      String strPageNo = "1";
      PorderChanges psit = new PorderChanges(poID);
      PorderItems pois = new PorderItems(poID,200,Integer.parseInt(strPageNo));
      req.setAttribute("userObj",psit);
      req.setAttribute("userObj1",pois);
      req.setAttribute("userObj2",cbi);

      // Forwards to the buyer change page, which reads "userObj", "userObj1" and "userObj2".
      String strNextUrl = Utility.getServletDir() + "/MarketPlace/POrderChangeBuyer.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);

    }catch(Exception e){
      // Any parse, validation or save failure is logged and its message is shown on the error
      // page.
      GlobalLogger.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }

}
