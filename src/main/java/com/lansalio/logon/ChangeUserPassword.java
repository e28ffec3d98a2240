/*
 * Sets a new password for the user held in the session from the "newpassword1" parameter, then
 * redirects to a confirmation page. Any exception forwards its message to the theme error page.
 */
package com.lansalio.logon;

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

public class ChangeUserPassword extends HttpServlet {
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		long userID = 0;
		try {
			// getSession(false) returns null when there is no session. The NullPointerException
			// that follows on the next line is caught and shown on the error page.
			HttpSession usersession = req.getSession(false);
			User user = (User) usersession.getValue("userBag");
			String strNewPassword = req.getParameter("newpassword1");
			// The value goes to changePWD as received; only "newpassword1" is read from the form.
			user.changePWD(strNewPassword);
			res.sendRedirect(new StringBuffer().append(Utility.getServletDir()).append("/logon/updateok.html")
					.toString());
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
