/*
 * Saves a product's category assignment chosen on the category pages. It parses ProductID,
 * CategoryID and the AddOrReplace mode as longs, calls Product.saveCategory and forwards a success
 * or failure message to ProductCateSave.jsp. Any missing or non-numeric parameter throws during
 * parsing and goes to the error page instead.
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

public class ProductCategorySave extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
	     String strProductID = req.getParameter("ProductID");
			 String strCategoryID = req.getParameter("CategoryID");
	     String strAddOrReplace = req.getParameter("AddOrReplace");
			 boolean blnSaved = true;
			 // AddOrReplace is passed on as a number and interpreted inside saveCategory; the true
			 // assigned above is always overwritten by this result.
			 blnSaved = Product.saveCategory(Long.parseLong(strProductID), Long.parseLong(strCategoryID), Long.parseLong(strAddOrReplace));
			 String strMessage;
			 if (blnSaved) strMessage = "Save successful";
			 else strMessage = "Save failed";
	       req.setAttribute("userObj", strMessage);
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
