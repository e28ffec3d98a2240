/*
 * Copies a product ID and a buyer type from the request into attributes for addprices.jsp, with no
 * lookup or validation. Both forward targets are context-relative paths used without the
 * servlet-directory prefix.
 */
package com.lansalio.product;

import com.lansalio.esuite.util.GlobalLogger;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductAddPrice extends HttpServlet{
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
      try{
      	// Parameter names are lower camel case here, and the attribute names match them, so the
      	// JSP reads productID and buyerType.
      	String strProductID    = req.getParameter("productID");
      	String strBuyerType    = req.getParameter("buyerType");

      	req.setAttribute("productID",strProductID);
      	req.setAttribute("buyerType", strBuyerType);
      	String strNextUrl = "/seller/addprices.jsp";
	    RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
	    rd.forward(req, res);
	  }
		catch (Exception e){
		  GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
