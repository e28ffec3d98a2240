/*
 * Lists the users of one corporation. The CorpID parameter is parsed, a UserAction searches by
 * that corporation, and the action object is forwarded in userObj to the user list page. A missing
 * or non-numeric CorpID, or a failing search, ends on the error page with the message in userErr.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.UserAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CorpUser extends HttpServlet
{
	/**
	 * handle the http post request, list the users of the corporation
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strCorpID=req.getParameter("CorpID");
			
			//user object
			UserAction ua=new UserAction();
			// Long.parseLong runs before the call, so a bad CorpID throws before any search is
			// made.
			ua.searchByCorp(Long.parseLong(strCorpID));
			req.setAttribute("userObj",ua);
			
			String strNextUrl = Utility.getServletDir() + "/sysadmin/UserList.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req,res);
		}
		catch ( Exception e )
		{
			GlobalLogger.getLogger().log( Level.SEVERE, e.getMessage() );
			req.setAttribute( "userErr", e.getMessage() );

			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher( strNextUrl );
			rd.forward( req, res );

			return;
		}
	}
}
