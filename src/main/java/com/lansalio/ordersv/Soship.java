/*
 * Marks one existing order as shipped: the posted order ID builds an SOrder, AboutSO wraps it, and
 * shipIt is called with the ID of the User stored in the session as userBag. Success and failure
 * both end on dispmessage.jsp. Success shows the text Order Shipped; failure shows the exception
 * message, logs it at SEVERE and sets the back flag.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;
import com.lansalio.order.SOrder;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Soship extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        try {
            String strSorderID = req.getParameter("sorderID");
            HttpSession session = req.getSession(false);
            User user = (User) session.getValue("userBag");
            // A missing or non-numeric sorderID makes Long.parseLong throw NumberFormatException,
            // which the catch below shows on the message page.
            AboutSO aSo = new AboutSO(new SOrder(Long.parseLong(strSorderID)));
            aSo.shipIt(user.getUserID());
            // Only the error path sets the back attribute; the success page gets the message
            // alone.
            req.setAttribute("dispmessage", "Order Shipped");
            String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").
                    toString();
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("dispmessage", e.getMessage());
            req.setAttribute("back", "pass");
            String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").
                    toString();
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
