/*
 * Handles a buyer detail request. It builds a Buyer from the posted "buyerid", stores it in the
 * request as "buyerObj" and forwards to the seller buyer detail page. Any exception sends the
 * request to the shared error page instead.
 */
package com.lansalio.logon;

import com.lansalio.common.Buyer;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BuyerDetailInfo extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			String strBuyerID = req.getParameter("buyerid");
			// A missing or non-numeric "buyerid" makes Long.parseLong throw NumberFormatException,
			// which the catch below turns into the error page.
			Buyer buyerDetail = new Buyer(Long.parseLong(strBuyerID));
			req.setAttribute("buyerObj", buyerDetail);
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/buyerinfodetail.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}

		catch (Exception e) {
			// The exception message is both logged and handed to ErrorDisp.jsp as "userErr" for
			// display.
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
