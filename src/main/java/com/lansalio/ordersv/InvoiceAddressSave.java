/*
 * Updates the street address, city, country, phone and post code of one invoice address chosen by
 * InvoiceAddressID, then writes a plain-text result instead of forwarding to a page. The text
 * follows the boolean returned by save(); exceptions, including a non-numeric ID, go to the error
 * page instead.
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

public class InvoiceAddressSave extends HttpServlet {


    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException, IOException {

        try {

            String strInvoiceAddressID = req.getParameter("InvoiceAddressID");
            String strAddress = req.getParameter("Address");
            String strCity = req.getParameter("City");
            String strCountry = req.getParameter("Country");
            String strPhone = req.getParameter("Phone");
            String strPostCode = req.getParameter("PostCode");

            boolean blnSave = true;

            // Only the five fields below are set here; the contact, remark and courier fields that
            // AddressSave sets are left as the object holds them.
            InvoiceAddress ia = new InvoiceAddress(Long.parseLong(strInvoiceAddressID));

            ia.setAddress(strAddress);
            ia.setCity(strCity);
            ia.setCountry(strCountry);
            ia.setPhone(strPhone);
            ia.setPostCode(strPostCode);

            blnSave = ia.save();

            // The client gets "Save Success" or "Save Failed" as the response body text.
            if (blnSave)
              res.getWriter().print("Save Success");
            else
              res.getWriter().print("Save Failed");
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
