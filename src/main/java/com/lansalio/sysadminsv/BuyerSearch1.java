/*
 * Searches buyers by both name and code and forwards the BuyerAction, carrying the result in
 * userObj, to the buyer list page. It differs from the name-only search in the extra BuyerCode
 * argument and the target page; errors, including a bad PageNo, end on the error page.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.BuyerAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BuyerSearch1 extends HttpServlet
{
	/**
	 * handle the http post request, search buyers by name and code and show one page of the result
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strBuyerName=req.getParameter("BuyerName");
			String strBuyerCode=req.getParameter("BuyerCode");
			String strPageNo=req.getParameter("PageNo");
			// Without PageNo the first page is requested; a value like 3 is parsed to the int 3,
			// while text such as abc throws and is handled by the catch block.
			if (strPageNo==null||strPageNo.equals(""))
				strPageNo="1";
			BuyerAction ba=new BuyerAction();
			ba.searchByName(strBuyerName,strBuyerCode,10,Integer.parseInt(strPageNo));
			req.setAttribute("userObj",ba);
			String strNextURL=Utility.getServletDir()+"/sysadmin/BuyerList.jsp";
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
