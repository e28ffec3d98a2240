/*
 * Runs a paged product search for one supplier, filtered by a product key, a brand and a price
 * range, and shows the result on the seller product list. The criteria are set on a Products1
 * built from the supplier ID, and Search is then called with the page size and page number. The
 * Products1 itself goes to the page as "userObj". Errors end on the shared error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Products1;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductSearch extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			
			String strProductKey = req.getParameter("ProductKey");
			
			// Key and brand default to an empty string, while blank price bounds default to "0";
			// with PriceMin empty and PriceMax "100", the range passed is 0.0 to 100.0.
			if(strProductKey == null) strProductKey = "";
			
			String strBrand = req.getParameter("Brand");
			
			if(strBrand == null) strBrand = "";
			
			String strPriceMin = req.getParameter("PriceMin");
			
			if(strPriceMin == null || strPriceMin.trim().equals("")) strPriceMin = "0";
			
			String strPriceMax =  req.getParameter("PriceMax");
			
			if(strPriceMax == null || strPriceMax.trim().equals("")) strPriceMax = "0";
			
			// SupplierID, PageSize and PageNo have no defaults, so a missing one makes the parse
			// below throw NumberFormatException.
			String strSupplierID =  req.getParameter("SupplierID");
			
			String strPageSize =  req.getParameter("PageSize");
			
			String strPageNo =  req.getParameter("PageNo");
			
			Products1 pts = new Products1(Long.parseLong(strSupplierID));
			
			pts.setProductKey(strProductKey);
			
			pts.setBrand(strBrand);
			
			pts.setPriceRange(Float.parseFloat(strPriceMin), Float.parseFloat(strPriceMax));
			
			// Search is called after the criteria setters, so it runs with the key, brand and
			// range set above.
			pts.Search(Integer.parseInt(strPageSize), Integer.parseInt(strPageNo));
			
			req.setAttribute("userObj", pts);  
			
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/ProductList.jsp")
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
