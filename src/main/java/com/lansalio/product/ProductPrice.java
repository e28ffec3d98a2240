/*
 * Shows a seller's price history for one item. It builds a t_price query filtered by the chosen
 * item and the logged-in user's corporate ID, with the newest START_DATE first, and runs it
 * through AboutPrice.searchPrice. The rows are forwarded with the buyer type and product ID to
 * prices.jsp.
 */
package com.lansalio.product;

import com.lansalio.common.AboutPrice;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProductPrice extends HttpServlet{
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
      try{
      	String strChoice = req.getParameter("choice");
      	String strBuyerType = req.getParameter("buyerType");
		HttpSession usersession = req.getSession (false);
		User user = (User) usersession.getValue ("userBag");
		// choice is parsed as a long before it is joined into the query, so a non-numeric value
		// throws here and goes to the error page; seller_id comes from the session user, not from
		// the request.
		String strSQL = "select * from t_price where item_id = " + Long.parseLong(strChoice) + " and seller_id = " + user.getCorpID() + " ORDER BY START_DATE DESC";

        AboutPrice aboutPrice = new AboutPrice();
        ArrayList priceResult = aboutPrice.searchPrice(strSQL);
      	// The list is passed as a raw ArrayList, so its element type is whatever searchPrice
      	// returns.
      	req.setAttribute("priceResult",priceResult);
      	req.setAttribute("buyerType",strBuyerType);
      	// productID repeats the choice parameter so the prices page has the item ID under the same
      	// name addprices.jsp uses.
      	req.setAttribute("productID",strChoice);
      	String strNextUrl = Utility.getServletDir() +"/seller/prices.jsp";
	      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
	      rd.forward(req, res);
	  }
		catch (Exception e){
		  GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
