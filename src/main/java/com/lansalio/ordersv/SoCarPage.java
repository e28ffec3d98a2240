/*
 * Shows a page of the car list for a customer. It reads PageNo and customerID and searches cars
 * through a CarCollection limited to the session user's corporation as buyer. The page number,
 * customer ID and results go to car_info.jsp. Failures are logged and shown on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.toolkit.customer.CarCollection;
import com.lansalio.toolkit.customer.SQLFactory;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SoCarPage extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  {
        try {
            String strPageNo=req.getParameter("PageNo");
            String strCustomerID = req.getParameter( "customerID");
            // getSession() creates a session when none exists. Without a user under userBag, the
            // getCorpID call throws and the error page is shown.
            HttpSession session = req.getSession();
            User user = (User) session.getValue("userBag");
            SQLFactory sqlFactory = new SQLFactory();
            sqlFactory.setBuyerId(user.getCorpID());
            CarCollection carMaintain = new  CarCollection(sqlFactory);
            Vector carIdVector = carMaintain.search(new Long(strCustomerID));
            // The page number is not used by the search here; it is only handed on as the raw
            // string.
            req.setAttribute("pageNo",strPageNo);
            req.setAttribute("customerID",strCustomerID);
            req.setAttribute("carIdVector",carIdVector);
            String strNextUrl = Utility.getServletDir() + "/toolkit/car_info.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
            
        }catch(Exception e){
            // A non-numeric customerID, a missing user or a failing search all end here with their
            // message as userErr.
            GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
            req.setAttribute ("userErr", e.getMessage());
            String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);       
        }
    }

}
