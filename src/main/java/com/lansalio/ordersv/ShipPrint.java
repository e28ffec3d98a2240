/*
 * Builds the printable view of one purchase order's shipment. It parses PorderID as a long and
 * loads both the order and its shipment items with that one ID. Both go to ShipPrint.jsp. A
 * missing or non-numeric ID, or a failing load, is logged and its message is shown on the error
 * page instead.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.ShipmentItems;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ShipPrint
 */
public class ShipPrint  extends HttpServlet  {
    public void doPost(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
        try {
            String strPorderID = req.getParameter("PorderID");
            long poID=Long.parseLong(strPorderID);
            Porder po=new Porder(poID,false);
            ShipmentItems poShipItems=new ShipmentItems(poID);
            // The page reads the order under userObj and the shipment items under userObj1.
            req.setAttribute("userObj",po);        
            req.setAttribute("userObj1",poShipItems);
            String strNextUrl = Utility.getServletDir() + "/seller/ShipPrint.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
        
    }catch(Exception e){
        
      GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
      req.setAttribute ("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req,res);        
    }
    }
}
