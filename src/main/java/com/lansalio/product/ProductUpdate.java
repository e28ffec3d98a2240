/*
 * Opens an existing product on the seller product page. The product ID comes from the "choice"
 * parameter, and a Product constructed from it is set as "userObj". The search key is passed back
 * as "userObj1", and errors go to the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductUpdate extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			String strProductID = req.getParameter("choice");
			
			String strProductKey = req.getParameter("ProductKey");
			
			// A missing or non-numeric choice throws NumberFormatException here, and the request
			// ends on the error page.
			Product pi =  new Product(Long.parseLong(strProductID));
			
			req.setAttribute("userObj", pi);
			
			// The key is forwarded as it is, null included, alongside the product.
			req.setAttribute("userObj1", strProductKey);
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/Product.jsp")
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
