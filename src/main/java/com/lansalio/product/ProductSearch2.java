/*
 * Searches products for the logged-in user's company by key, ten per page, and shows them on the
 * toolkit product list. The session and its user are checked first, and each failure raises the
 * same re-logon message. The corporate ID, key and page number then build a Products4, which the
 * page receives as "userObj". Any exception is logged and shown on the error page.
 */
package com.lansalio.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Products4;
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

public class ProductSearch2 extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			HttpSession usersession = req.getSession(false); 
			
			// The session is checked before getValue, so a missing session gives the re-logon
			// message instead of a NullPointerException.
			if( usersession == null) throw new EsuiteException("Your login has timed out. Please re-logon");
			
			User user = (User) usersession.getValue("userBag"); 
			
			if( user == null) throw new EsuiteException("Your login has timed out. Please re-logon");
			
			String strBuyerID = "";
			
			// Both branches assign the user's corporate ID, so the section type does not change
			// the result; a null section type throws NullPointerException here.
			if( user.getSectionType().equals("0"))
			{	
				
			strBuyerID = String.valueOf(user.getCorpID());
			
			}else{
				
				strBuyerID = String.valueOf(user.getCorpID());
			}
				
			
			String strProductKey =  req.getParameter("ProductKey");
			
			if(strProductKey == null) strProductKey = "";
			
			String strPageNo = req.getParameter("PageNo");
			
			// The page defaults to 1 when absent or blank, but a non-numeric page still throws at
			// parseInt.
			if(strPageNo == null || strPageNo.trim().equals("")) strPageNo = "1";
			
			Products4 pts = new Products4(strBuyerID , strProductKey, 10, Integer.parseInt(strPageNo));
			
			req.setAttribute("userObj", pts);  
			
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/toolkit/ProductList.jsp")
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
