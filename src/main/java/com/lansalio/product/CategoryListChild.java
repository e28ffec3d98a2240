/*
 * Lists one page of child categories beneath a required FatherID, at 15 per page, and forwards the
 * Categorys object to the theme's CategoryList2.jsp. A missing FatherID is turned into an
 * exception with a readable message, which the catch block logs and shows on the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Categorys;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CategoryListChild extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
			String strFatherID = req.getParameter("FatherID");
			// The explicit check gives the user a clear prompt instead of a number-parsing
			// failure.
			if (strFatherID == null || strFatherID.equals("")) throw new Exception("Select a parent type first");
			String strPageNo = req.getParameter("PageNo");
			// A blank or missing page defaults to 1; a non-numeric value throws in parseInt and
			// goes to the error page.
			if (strPageNo == null || strPageNo.equals("")) strPageNo = "1";
			
			Categorys  cts = new Categorys(Long.parseLong(strFatherID), 15, Integer.parseInt(strPageNo));
	    req.setAttribute("userObj", cts);
      String strNextUrl = Utility.getServletDir() + "/theme/CategoryList2.jsp";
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
