/*
 * Gates the new-product form on a permission check. The session user must pass validateRight(11)
 * to reach Product1.jsp; otherwise the request goes to nonewproduct.jsp.
 */
package com.lansalio.product;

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

public class ProductAdd extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
	  try{
	    // getSession(false) returns null when there is no session, and the call on it then throws
	    // into the catch block; a missing userBag attribute ends there the same way.
	    HttpSession usersession = req.getSession (false);
	    User user = (User)usersession.getValue ("userBag");
			boolean blnRight = true;
			// 判断权限
			blnRight = user.validateRight (11);
			if (blnRight){
			   String strNextUrl = Utility.getServletDir() + "/seller/Product1.jsp";
			   RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			   rd.forward(req, res);
			}
			else{
			  String strNextUrl = Utility.getServletDir() + "/seller/nonewproduct.jsp";
			  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			  rd.forward(req, res);
			}
	  }
	  catch (Exception e){
	    // Logs at SEVERE and shows the exception message on the shared error page.
	    GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
	  }
	}
}
