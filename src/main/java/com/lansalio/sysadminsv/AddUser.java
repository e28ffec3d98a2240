/*
 * Prepares the new-user page for one corporation. CorpID and SectionType are passed through as the
 * strings userObj and userObj1. The corporation's branch list goes into userObj3, and its roles,
 * once searchAll has run, go into userObj2, before the request is forwarded to the user base page.
 * A missing or non-numeric CorpID makes Long.parseLong throw; the catch block then logs the
 * message, puts it in userErr and forwards to the error page.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.BranchList;
import com.lansalio.sysadmin.RoleAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddUser extends HttpServlet
{
	/**
	 * handle the http post request, load the branches and roles of the corporation and show the new user form
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strCorpID=req.getParameter("CorpID");
			long corpID=Long.parseLong(strCorpID);
			String strSectionType=req.getParameter("SectionType");
			//user object
			req.setAttribute("userObj",strCorpID);
			req.setAttribute("userObj1",strSectionType);
			BranchList bl=new BranchList(corpID);
			RoleAction ra=new RoleAction(corpID);
			// searchAll runs before the action is stored, so the forwarded object has already been
			// searched for this corporation.
			ra.searchAll();
			req.setAttribute("userObj2",ra);
			req.setAttribute("userObj3",bl);
			String strNextUrl = Utility.getServletDir() + "/sysadmin/UserBase.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl); 

			rd.forward( req, res );
			return;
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
