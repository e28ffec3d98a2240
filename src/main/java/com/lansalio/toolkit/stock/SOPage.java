/*
 * Shows a stored sales-order search result again at a requested page. It takes the IDContainer
 * that SearchSO saved in the session as soObj and rewinds it with reset so that iteration starts
 * from the first element. It then forwards the container and the PageNo parameter to pick0.jsp.
 * Any failure is logged and its message written straight to the response.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.IDContainer;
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

public class SOPage extends HttpServlet
{
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		try
	{
		String strPageNo=req.getParameter("PageNo");

		// getSession(false) returns null when no session exists. The call on it below then throws,
		// and the catch reports the failure.
		HttpSession session=req.getSession(false);
		IDContainer soObj=(IDContainer)session.getValue("soObj");
		soObj.reset();
		req.setAttribute("soObj",soObj);
		req.setAttribute("pageNo",strPageNo);

		String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/stock/pick0.jsp").toString();
		RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
		rd.forward(req,res);
	}
	catch(Exception e)
	{
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		res.getWriter().println(e.getMessage());
	}
	}
}
