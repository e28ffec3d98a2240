/*
 * Starts a new sales order for a chosen customer and opens the order entry form. doPost discards
 * any soHead and soItemList left in the session and requires a logged-in user.
 * AboutSO.createSOHead then builds the order header for that user and customer ID, which is
 * forwarded to neworder.jsp as "soObj" along with the customer ID; failures go to the shared error
 * page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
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

/**
 * Servlet implementation class for Servlet : SellerOrder
 * 
 */
public class SellerOrder extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			// get submited parameter
			String strCustomerID = req.getParameter("customerID");
			HttpSession session = req.getSession(false);
			// Remove soHead, soItem
			if (session.getValue("soHead") != null) {
				session.removeValue("soHead");
			}

			if (session.getValue("soItemList") != null) {
				session.removeValue("soItemList");
			}

			if (session.getValue("userBag") == null) {
				throw new EsuiteException(" User Not In Session");
			}
			User user = (User) session.getValue("userBag");
			// customerID must be a number; missing or non-numeric text throws
			// NumberFormatException before any header is created.
			SOrder so = AboutSO.createSOHead(user, Long.parseLong(strCustomerID));

			req.setAttribute("soObj", so);

			req.setAttribute("customerID", strCustomerID);

			// forward jsp
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").toString();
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
