/*
 * Deletes one price row by its ID, then reloads the current seller's full price list for the same
 * product and hands it to the seller price page. Parameters are parsed, the delete runs, the list
 * is queried again by product and by the session user's corporate ID, and the request is
 * forwarded. Any exception along the way is logged and forwarded to the shared error page, with
 * its message under "userErr".
 */
package com.lansalio.product;

import com.lansalio.common.AboutPrice;
import com.lansalio.common.Price;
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

public class ProductPriceDelete extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			//Preload	
			long 	lngPriceID = Long.parseLong(req.getParameter("priceID"));
			
			String 	strMiniMum = req.getParameter("miniMum");
			String 	strStartDate = req.getParameter("startDate");
			String 	strBuyerType = req.getParameter("buyerType");
			String 	strUnitPrice = req.getParameter("unitPrice");
			String 	strProductID = req.getParameter("productID");
			String 	strUnitCode = req.getParameter("unitCode");
			
			//Events
			HttpSession usersession = req.getSession(false);
			User user = (User) usersession.getValue("userBag"); 
			
			Price aPrice = new Price(lngPriceID);
			// The delete runs before the search, so the list built below no longer holds this
			// price; if the search then fails, the delete has already happened.
			AboutPrice.deletePrice(aPrice);
			//--price search
			String strProductIDdisp = req.getParameter("productID");
			// Both IDs enter the SQL text as parsed numbers, and rows come back newest start date
			// first.
			String strSQL = "select * from t_price where item_id = " + Long.parseLong(strProductIDdisp) + " and seller_id = " + user.getCorpID() + " ORDER BY START_DATE DESC";
			AboutPrice aboutprice = new AboutPrice();
			ArrayList priceResult = aboutprice.searchPrice(strSQL);
			
			
			req.setAttribute("priceResult", priceResult);
			req.setAttribute("productID",strProductID);
			req.setAttribute("buyerType",strBuyerType);
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/prices.jsp")
			.toString();
			
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(
					Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
			rd.forward(req, res);
		}

	}
}
