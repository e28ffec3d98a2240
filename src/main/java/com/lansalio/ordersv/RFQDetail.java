/*
 * Shows one RFQ to a logged-in user. After checking that a session and its user exist, it loads
 * the order for the RFQID with the flag true and fetches ten of its items for the requested page.
 * Both are then forwarded to the seller RFQ detail page. Any failure, including the login checks,
 * is reported through the shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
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
import javax.servlet.http.HttpSession;

public class RFQDetail extends HttpServlet
{


  /**
  *
  * This is the default constructor of <code> RFQDetail </code> class.
  * <code> RFQDetail </code> This servlet returns the description of a perticular RFQ passing the
  * request.
  *
  *
  **/
  public RFQDetail()
  {
  }

  public void doPost(HttpServletRequest req, HttpServletResponse res)

  throws ServletException, IOException {

        try {
        	
        	
        	
          HttpSession usersession = req.getSession(false);
         

           // A missing session and a session without userBag are both treated as a timed-out
           // login. Throwing lets the catch route the message to the error page.
           if (usersession==null)  {
              
              throw new Exception("Your login has timed out. Please re-logon");

           } 

           User user = (User) usersession.getValue("userBag");
           String sellerID = null;

          
           if (user == null)
            {
               throw new Exception("Your login has timed out. Please re-logon"); 
            }
            String strPageNo = req.getParameter("PageNo");
            if (strPageNo == null || strPageNo.trim().equals("")) {
                  strPageNo = "1";
            }

            String strRFQID = req.getParameter("RFQID");
            // Items are fetched by the ID the loaded order reports, not by the raw RFQID
            // parameter.
            Porder po = new Porder(Long.parseLong(strRFQID), true);

             PorderItems pois = new PorderItems(po.getPorderID(), 10, Integer.parseInt(strPageNo));

              req.setAttribute("userObj", po);
              req.setAttribute("userObj1", pois);

            String strNextUrl="";
        

            strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/RFQDetail.jsp").toString();
           
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
             rd.forward(req,res);
    }
    catch (Exception e) {
            
            
                    GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
                    // The exception message, such as the re-logon prompt, becomes userErr for
                    // display.
                    req.setAttribute("userErr", e.getMessage());
                    String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
		    	
                   RequestDispatcher rd =getServletContext().getRequestDispatcher(strNextUrl);
                      rd.forward(req,res);
    }
  }

}
