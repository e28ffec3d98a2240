/*
 * Deletes one purchase order named by the PorderID request parameter for the user stored in the
 * session, then forwards a success or failure text to a JSP under userObj; any exception logs its
 * message and forwards to the error page instead.
 */
package com.lansalio.toolkit.pordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PorderDel extends HttpServlet {
	public PorderDel() {
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException {
		try {
			// getSession(false) never creates a session, so a request without one gets null here
			// and the next call throws, which ends in the catch block.
			HttpSession usersession = req.getSession(false);
			User user = (User)usersession.getValue("userBag");
			String strPorderID = req.getParameter("PorderID");
	
			boolean blnDelete = true;
			
			// The order is loaded only to read its remark, which goes back into delete with the
			// user id; a missing or non-numeric PorderID makes parseLong throw before any delete
			// runs.
			if (Porder.delete(Long.parseLong(strPorderID), new Porder(Long.parseLong(strPorderID), false).getRemark(), user.getUserID()))
				blnDelete = true;
			else
				blnDelete = false;
			String strMessage = "";
			if (blnDelete)
				strMessage = "Delete Success";
			else
				strMessage = "Delete Failed";
			req.setAttribute("userObj", strMessage);
			String strNextUrl = Utility.getServletDir() + "/seller/ProductCateSave.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
		catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
