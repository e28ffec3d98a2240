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

public class RFQDisp1 extends HttpServlet
{

  /**
  *
  * This is the default constructor of <code> RFQDisp1 </code> class.
  * <code> RFQDisp1 </code> This servlet returns the description of a perticular RFQ passing the
  * request.
  *
  *
  **/
  public RFQDisp1()
  {
  }
   // doPost: gets the description of a perticular RFQ to download.

  public void doPost(HttpServletRequest req, HttpServletResponse res)

  throws ServletException, IOException {

        try {


            String strRFQID = req.getParameter("RFQID");
            String strPageNo = req.getParameter("PageNo");
           // create a Porder object for get RFQ stuff.
            Porder po = new Porder(Long.parseLong(strRFQID), true);
             PorderItems pois = po.getPorderItems(10, Integer.parseInt(strPageNo));
           //send the Porder object, Porder items to rendering page through request object
              req.setAttribute("userObj", po);
              req.setAttribute("userObj1", pois);
            //Get the URL of rendering page.
              String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/MarketPlace/RFQDisp.jsp").toString();
             // asks the servlet engine for a RequestDispatcher
               RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
                //call the render modul to render in the page
                   rd.forward(req,res);
    }
    catch (Exception e) {
            
            
                    GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
                    req.setAttribute("userErr", e.getMessage());
                    String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
                   RequestDispatcher rd =getServletContext().getRequestDispatcher(strNextUrl);
                      rd.forward(req,res);
      }

  }

}
