/*
 * Runs a seller-side RFQ search. Customer, status, date and sales filters are read from the
 * request and parsed, the date range is checked, and the seller ID is taken from the session
 * user's corporation ID. Porders3.SellerRFQSearch then fills the search object for one page of 10
 * rows. The filled object goes to seller/RFQSearch.jsp as "userObj", with "disp" set to "pass".
 * Any failure is logged and forwarded to the error page with its message.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porders3;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;


public class RFQList2 extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		try {
			
			String strCustomerID = (String) req.getParameter("customerID");
			String strStatus = (String) req.getParameter("status");  
			String strMinDate = (String) req.getParameter("minDate");
			String strMaxDate = (String) req.getParameter("maxDate");
					
			java.sql.Date  maxDate =  null;
			java.sql.Date  minDate =  null;
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing. A ParseException from these calls reaches the outer catch with its own
			// message, before the both-or-neither check below runs.
			SimpleDateFormat  dt  =  new  SimpleDateFormat("yyyy-MM-dd"); 								
			if (strMaxDate != null && !strMaxDate.trim().equals(""))
					maxDate =  new java.sql.Date(dt.parse(strMaxDate).getTime());		
			if (strMinDate != null && !strMinDate.trim().equals(""))
					minDate  =  new  Date(dt.parse(strMinDate).getTime());	
					
			String strSalesID = (String)req.getParameter("SalesID");
			long  salesID  = 0;	
			// A blank or absent SalesID is passed to the search as 0.
			if (strSalesID != null && strSalesID.trim().length() > 0)
					salesID = Long.parseLong(strSalesID); 

			// Both bounds must be filled or both left empty; one bound alone raises this error.
			if ((strMaxDate.equals("") && !strMinDate.equals("")) 
													|| (!strMaxDate.equals("") && strMinDate.equals("")))
										throw new EsuiteException(" Date Condition Short");
			
			// This second, stricter parse with java.sql.Date.valueOf only validates the format;
			// the dates passed to the search come from the SimpleDateFormat parse above.
			if (!strMaxDate.equals("")  && !strMinDate.equals("") ) {
				try {
						java.sql.Date dt1 = java.sql.Date.valueOf(strMaxDate);
						dt1 = java.sql.Date.valueOf(strMinDate);
				}
				catch (Exception e) {
						throw new EsuiteException("Please enter Date in right format");
				}
			} 
			String strPageNo = (String) req.getParameter("PageNo");
			// The session is checked only after the parameters have been parsed, so a malformed
			// parameter is reported ahead of a timed-out login.
			HttpSession usersession = req.getSession(false);
			if (usersession == null)
				throw new Exception("Your login has timed out. Please re-logon");
			User user = (User)usersession.getValue("userBag");
			String sellerID = null;
			if (user == null)
				throw new Exception("Your login has timed out. Please re-logon");
			// The seller is identified by the user's corporation ID, not by the user ID.
			sellerID = String.valueOf(user.getCorpID());

			Porders3 pi = new Porders3();
			pi.SellerRFQSearch(sellerID,  salesID, strCustomerID, strStatus, minDate, maxDate, 10, Integer.parseInt(strPageNo)); 
					
			req.setAttribute("userObj",pi);
			// "disp" is set to "pass" alongside the result.
			String  setdisp =  "pass";	
			req.setAttribute("disp",setdisp);

			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/RFQSearch.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);

		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
