/*
 * Deletes a product through Product1.delete and reports the outcome as a plain message on
 * ProductCateSave.jsp. Errors from parsing or deletion are logged and shown on the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Product1;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductDel extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
		   String strProductID = req.getParameter("ProductID");
			 boolean blnSucess = true;
			 // The boolean return picks the message; an exception from parsing or deletion skips
			 // it and goes to the error page.
			 blnSucess = Product1.delete(Long.parseLong(strProductID));
			 String strMessage = "";
			 if (blnSucess) strMessage = "Delete success";
			 else strMessage = "Delete failed, please contact your admin";
			   req.setAttribute("userObj", strMessage);
			   // The category-save result page doubles as a general message display.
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
