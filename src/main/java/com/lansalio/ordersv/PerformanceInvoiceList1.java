/*
 * Searches the RFQ-form orders for the list page. It checks the optional date range, requires a
 * logged-in user, then builds a Porders1 from the filters, the fixed status "E", a buyer ID from
 * the user's corp ID, 10 and the requested PageNo, and the user's seller ID. The result goes to
 * PerformanceInvoiceList.jsp as userObj; any failure goes to the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porders1;

import java.io.IOException;
import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: eSuiteDemo</p>
 * <p>Description: Servlet class for Porderlist</p>
 */
public class PerformanceInvoiceList1 extends HttpServlet {
    public void doPost (HttpServletRequest req,HttpServletResponse res)
        throws ServletException,IOException {
        try {
            //get the parameter
            String strCustomerPO = req.getParameter("CustomerPO");
            String strRFQID= req.getParameter("RFQID");
            String strSellerName =req.getParameter("SellerName");
            // "E" is the status PerformanceInvoiceSave stores when an RFQ is saved without
            // converting it.
            String strStatus = "E";
            String strDateMax = req.getParameter("DateMax");
            String strDateMin =req.getParameter("DateMin");
            // The dates must be both empty or both filled, so one without the other is rejected.
            // Both parameters must be sent, because equals on a missing one throws and the request
            // ends on the error page.
            if ((strDateMax.equals("")&&(!strDateMin.equals("")))||((!strDateMax.equals(""))&&strDateMin.equals("")))
				 	{
				 		throw new EsuiteException("Please enter Search Date range");
				  }

				  // Date.valueOf accepts only hyphen-separated year-month-day text; the parsed
				  // values are discarded and the strings are passed on as typed.
				  if ((! strDateMax.equals(""))&& (! strDateMin.equals(""))){
				  	try
				  	{
				  		Date.valueOf(strDateMax);
				  		Date.valueOf(strDateMin);
				  	}
				  	catch (Exception e)
				  	{
				  		throw new EsuiteException("Please enter Date in correct format");
				  	}
				  }

            String strPageNo = req.getParameter("PageNo");
            // The "1" is replaced in both branches below whenever a user exists.
            String strBuyerID="1";

            HttpSession usersession = req.getSession(false);
            User user = (User)usersession.getValue("userBag");
						if (user == null)
						throw new EsuiteException("Your login has timed out. Please re-logon");
				    // Both branches use the corp ID, so the section type does not change the buyer
				    // ID.
				    if (user.getSectionType().equals("0")) {
							strBuyerID=String.valueOf(user.getCorpID()) ;
				    }
				    else {
				       strBuyerID = String.valueOf(user.getCorpID());
				    }
						// The remaining filters are passed as raw request strings, null included
						// when a parameter is absent; PageNo must parse as a whole number.
						Porders1 pos = new Porders1(strCustomerPO ,strRFQID,strBuyerID ,strSellerName ,strStatus ,strDateMin,strDateMax,10, Integer.parseInt(strPageNo),true,user.getSellerID());

            req.setAttribute("userObj",pos);
            String strNextUrl = (String)Utility.getServletDir()+"/MarketPlace/PerformanceInvoiceList.jsp";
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
