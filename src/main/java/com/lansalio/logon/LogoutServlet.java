/*
 * Logs the user out by removing the "userBag" user object and invalidating the session, then
 * redirects to the site root index page. It handles requests through performTask, overriding
 * BaseServlet's method, and failures forward to the error page.
 */
package com.lansalio.logon;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.util.GlobalLogger;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LogoutServlet extends BaseServlet {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lansalio.esuite.BaseServlet#performTask(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {

		try {
			HttpSession session = request.getSession(false);
			// With getSession(false), a request that has no session skips straight to the
			// redirect.
			if (session != null) {
				if (session.getValue("userBag") != null) {
					session.removeValue("userBag");
				}
				// invalidate() also unbinds every remaining attribute, so the session cannot be
				// used after this point.
				session.invalidate();
			}
			// Unlike the other servlets' targets, this redirect and the error page below are not
			// prefixed with Utility.getServletDir(); they are absolute from the server root.
			response.sendRedirect("/index.html");
		}

		catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			request.setAttribute("userErr", e.getMessage());
			String strNextUrl = "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(request, response);
		}
	}

}
