/*
 * Deletes a product through Product.delete rather than Product1. On success the message includes
 * an HTML link back to the product search page, and everything is shown on ProductCateSave.jsp.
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

public class ProductDel1 extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
		   String strProductID = req.getParameter("ProductID");
			 boolean blnSucess = true;
			 blnSucess = Product.delete(Long.parseLong(strProductID));
			 String strMsg = "";
			 // The message is HTML built with the servlet-directory prefix, so the link only works
			 // if the result page writes userObj without escaping.
			 if (blnSucess) strMsg = "Delete success <p><a href='" + Utility.getServletDir() + "/seller/search1.jsp'>Return to product search</a>";
			 else strMsg = "Delete failed, please contact your admin";
		     // A failed delete returns only text; an exception skips this and goes to the error
		     // page.
		     req.setAttribute("userObj", strMsg);
		     String strNextUrl = Utility.getServletDir() + "/seller/ProductCateSave.jsp";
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
