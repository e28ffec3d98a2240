/*
 * Chooses the toolkit view for a product from its MkpValid flag. "Y" in any letter case shows the
 * Product1 record on Productdisp.jsp. Any other value loads a ProductToolkit record for the same
 * ID and shows ProductNoOnLineUpdate.jsp.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Product1;
import com.lansalio.esuite.product.ProductToolkit;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductDisp extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
		   String strProductID = req.getParameter("ProductID");
		   Product1  pi = new Product1 (Long.parseLong(strProductID));
		   String strNextUrl = null;
		   // equalsIgnoreCase accepts "y" as well; a null flag throws here and reaches the error
		   // page.
		   if (pi.getMkpValid().equalsIgnoreCase("Y")){
		     req.setAttribute("userObj", pi);
		     strNextUrl = Utility.getServletDir() + "/toolkit/Productdisp.jsp";
		   }
		   else{
		     // Only this branch loads the second record, so the type held in userObj differs
		     // between the two JSPs.
		     ProductToolkit pti = new ProductToolkit(Long.parseLong(strProductID));
		     req.setAttribute("userObj", pti);
		     strNextUrl = Utility.getServletDir() + "/toolkit/ProductNoOnLineUpdate.jsp";
		   }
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
