/*
 * Loads one invoice address by the numeric InvoiceAddressID request parameter and forwards it to
 * the invoice address page as the "userObj" attribute. A missing or non-numeric ID, or any failure
 * loading the address, is logged and sent to the shared error page with the message in "userErr".
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.InvoiceAddress;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InvoiceAddressDisp extends HttpServlet {


    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException, IOException {

        try {

            String strInvoiceAddressID = req.getParameter("InvoiceAddressID");
            // Long.parseLong throws NumberFormatException when the parameter is absent or not a
            // whole number, which lands in the catch block.
            InvoiceAddress ia = new InvoiceAddress(Long.parseLong(strInvoiceAddressID));

            req.setAttribute("userObj", ia);

            // The page path is built under the directory returned by Utility.getServletDir().
            String strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/InvoiceAddress.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());
            String strNextUrl = (String)Utility.getServletDir()+"/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
