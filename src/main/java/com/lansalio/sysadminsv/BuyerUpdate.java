/*
 * Loads one existing buyer by the BuyerID parameter and forwards it as userObj to the buyer update
 * form page.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.Buyer;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BuyerUpdate extends HttpServlet
{
	/**
	 * handle the http post request, load the buyer and show the update form
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strBuyerID=req.getParameter("BuyerID");
			// Long.parseLong throws on a null or non-numeric BuyerID, which the catch block turns
			// into the error page with the message in userErr.
			Buyer by=new Buyer(Long.parseLong(strBuyerID));
			req.setAttribute("userObj",by);
			String strNextURL=Utility.getServletDir()+"/sysadmin/BuyerBaseUpdate.jsp";
			RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextURL);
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
