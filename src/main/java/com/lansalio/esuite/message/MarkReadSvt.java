/*
 * Marks the messages whose IDs arrive in the request as read and reports how many were marked.
 * performTask first requires a User under "userBag" in the session, forwarding to
 * LogonInfoPage.jsp with the error text otherwise. It then gathers the numbered MsgID parameters,
 * hands each ID to AboutMSG.setRead, and forwards to InfoPage.jsp with a count or with the text of
 * the exception that stopped it.
 */
package com.lansalio.esuite.message;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *	the MarkReadSvt servlet is used by buyer and seller to mark some  message to read.
 *
 */
public class MarkReadSvt extends BaseServlet
{
    public void performTask(HttpServletRequest request, HttpServletResponse response)
    {
    	long receivID = 0;
 	long readAmount = 0;
	IDContainer container = new IDContainer();

	// get corp ID from the session.
	try
	{
	    // Without a session, getSession(false) returns null and getValue throws; the general catch
	    // below then sends the user to the logon page, the same as when the user is missing.
	    HttpSession session = request.getSession(false);
            User user = (User)session.getValue("userBag");
            if(user == null)
                throw new EsuiteException(" User Not In Session");
	    receivID = user.getCorpID();
	}
	catch (EsuiteException ee)
	{
		try
		{
			Debug.print(ee);
			String msg = ee.toString();
			// forward to LoginInfo page
			String toURL = Utility.getServletDir() + "/logon/LogonInfoPage.jsp";
			request.setAttribute("message",msg);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request,response);
		 }
		 catch(Exception err){
			Debug.print(ee);
		 }
	}
	catch(Exception e)
	{
		try
		 {
			Debug.print(e);
			String msg = e.toString();
			// forward to LoginInfo page
			String toURL = Utility.getServletDir() + "/logon/LogonInfoPage.jsp";
			request.setAttribute("message",msg);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request,response);
		 }
		 catch(Exception err){
			Debug.print(err);
		 }
	}

	// set Read all the message which was selected
	try
	{
		// MsgCount must parse as a long. If it is absent or malformed, the last catch logs the
		// error as SEVERE and shows its message.
		long count = Long.parseLong(request.getParameter("MsgCount"));
		// Only the MsgID parameters that are present are used: with MsgCount=4 and just MsgID1=7
		// and MsgID3=9, two IDs are queued. Each value is trimmed before it is parsed.
		for(long i = 0; i < count; i++)
			  if(request.getParameter("MsgID"+i) != null)
				  container.add(Long.parseLong(request.getParameter("MsgID"+i).toString().trim()));
		// readAmount grows only after setRead returns. A failure on a later ID leaves the earlier
		// messages marked read and replaces the count with the exception text.
		while(container.hasMoreElements())
		{
			AboutMSG.setRead(container.nextElement());
			readAmount ++;
		}
    		//forward to InfoPage.jsp
    		String toURL = Utility.getServletDir() + "/logon/InfoPage.jsp" ;
    		String message = "You have " + readAmount +"read messages";
		request.setAttribute("message",message);
		RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
		rd.forward(request,response);
	}
        	catch(EsuiteException ee)
	{
		try
		 {
			Debug.print(ee);
			String msg = ee.toString();
			// forward to Info page
			String toURL = Utility.getServletDir() + "/logon/InfoPage.jsp";
			request.setAttribute("message",msg);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request,response);
		 }
		 catch(Exception err){
			Debug.print(ee);
		 }
	}
        	catch(Exception e)
	{
		try
		 {
			GlobalLogger.getLogger().log( Level.SEVERE, e.getMessage() );
			Debug.print(e);
			String msg = e.getMessage();
			// forward to Info page
			String toURL = Utility.getServletDir() + "/logon/InfoPage.jsp";
			request.setAttribute("message", msg);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request,response);
		 }
		 catch(Exception err){
			Debug.print(err);
		 }
	}
    }
}
