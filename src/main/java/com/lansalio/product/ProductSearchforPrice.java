/*
 * Lists the logged-in seller's products that match a key, ten per page, and carries the buyer type
 * through to the price product list page. It works like the seller product search: the seller ID
 * comes from the session user, the key and page from the request, and a Products2 is passed as
 * "userObj". Errors go to the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Products2;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProductSearchforPrice extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			String strBuyerType = req.getParameter("buyerType");
			HttpSession usersession = req.getSession(false); 
			
			User user = (User) usersession.getValue("userBag"); 
			
			String sellerID = "";
			
			// This check is reached only when a session exists; with none, getValue above throws
			// NullPointerException first.
			if( user == null) throw new Exception("Logon first"); 
			
			sellerID = String.valueOf(user.getCorpID());
			
			// The key is read under the name "ProdcutKey", as in the seller product search.
			String strProductKey =  req.getParameter("ProdcutKey");
			
			if(strProductKey == null) strProductKey = "";
			
			// PageNo has no default here, so a missing value makes Integer.parseInt throw
			// NumberFormatException, and the error page is shown.
			String strPageNO = req.getParameter("PageNo");
			
			Products2 pts = new Products2(strProductKey , Long.parseLong(sellerID), 10, Integer.parseInt(strPageNO));
			
			req.setAttribute("userObj", pts);
			// buyerType is passed on unchanged, null included, for the next page.
			req.setAttribute("buyerType", strBuyerType);
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/ProductListprice.jsp")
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
