/*
 * Loads the payment items for the purchase order named by PorderID and forwards them as userObj to
 * the seller payment page. A missing or non-numeric ID, or any other exception, forwards the
 * message to the shared error page instead.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.PaymentItems;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Porderorderpay extends HttpServlet
{
    public Porderorderpay()
    {

    }
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException {
        try {
            String strporderID = req.getParameter("PorderID");
            // PorderID is required: Long.parseLong throws NumberFormatException on null or
            // non-numeric input.
            PaymentItems pItems = new PaymentItems(Long.parseLong(strporderID));
            req.setAttribute("userObj",pItems); 
            String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/seller/POrderPayItems.jsp").toString();

            RequestDispatcher rd =getServletContext().getRequestDispatcher(strNextUrl);

            rd.forward(req,res);
        }
        catch (Exception e) {
           // The message is logged and passed as userErr for the error page to display.
           GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr", e.getMessage());
            String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
        }

    }
}
