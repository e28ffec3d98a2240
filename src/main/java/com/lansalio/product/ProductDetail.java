/*
 * Loads a product and the first page of its properties, at 10 per page, and forwards both to
 * productdetail.jsp as userObj and userObj1.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.product.Propertys;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductDetail extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
	  try{
	     String strProductID = req.getParameter("ProductID");
			 Product  pi = new Product (Long.parseLong(strProductID));
			 // Both objects are built from the same ProductID; a missing or non-numeric ID fails
			 // at the first parse, before either is loaded.
			 Propertys pi1 = new Propertys(Long.parseLong(strProductID),10, 1);  
	     req.setAttribute("userObj", pi);
			 req.setAttribute("userObj1", pi1);
			 String strNextUrl = Utility.getServletDir() + "/seller/productdetail.jsp";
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
