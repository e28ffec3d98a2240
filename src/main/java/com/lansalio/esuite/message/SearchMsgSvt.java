/*
 * Looks up the logged-in user in the current HTTP session and uses the value from user.getCorpID()
 * as the receiver ID for a message query. It then asks AboutMSG for either all messages or only
 * new ones and forwards the resulting IDContainer to message.jsp. The work runs in two guarded
 * phases. A failure in the session phase forwards the error text to the logon info page and stops.
 * A failure in the query phase forwards it to the general info page.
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

//用于展试状态
public class SearchMsgSvt extends BaseServlet {
	public SearchMsgSvt() {}
	public void performTask(HttpServletRequest req, HttpServletResponse resp) {
		
		long receivID=0;
		IDContainer container=new IDContainer();
			try{
			// getSession(false) creates no session, so a request without one yields null here; the
			// next line then throws NullPointerException, which the generic catch below sends to
			// the logon info page.
			HttpSession session = req.getSession(false);
			User user = (User)session.getValue("userBag");
			if (user == null)throw new EsuiteException(" User Not In Session");
			 	receivID=user.getCorpID();
			}catch(EsuiteException ee){
				try {
					Debug.print(ee);
					String msg = ee.toString();	//传给页面的错误信息
					//传回信息的JSP 页面
					String toURL = Utility.getServletDir() + "/logon/LogonInfoPage.jsp";
					req.setAttribute("message",msg);

					javax.servlet.RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
					rd.forward(req,resp);
				} catch(Exception err) {
					Debug.print(ee);
				}
				// Returning here keeps the message query from running once an error page has been
				// forwarded.
				return;
			}

			catch(Exception e) {
				try {
						GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
						Debug.print(e);
						
						String msg = e.toString();	//传给页面的错误信息
						//传回信息的JSP 页面
						String toURL = Utility.getServletDir() + "/logon/LogonInfoPage.jsp";
						req.setAttribute("message",msg);

						javax.servlet.RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
						rd.forward(req,resp);
					}
				catch(Exception err) {
				   Debug.print(err);
			}
				return;

		}
			
		try {
			// Only whether the parameter is present matters: any value, even an empty string,
			// selects new messages, and leaving it out selects all messages.
			if(req.getParameter("AllOrNew")==null){
				container=AboutMSG.getAllMSG(receivID);	
			}else{
				container=AboutMSG.getNewMSG(receivID);
			}
			
				String toURL = Utility.getServletDir() + "/logon/message.jsp";
			req.setAttribute("container",container);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				//forward 
				rd.forward(req,resp);
			}
			catch(EsuiteException ee) {
				try {
					Debug.print(ee);
					String msg = ee.toString();	//传给页面的错误信息
					//传回信息的JSP 页面
					String toURL = Utility.getServletDir() + "/logon/InfoPage.jsp";
					req.setAttribute("message",msg);

					javax.servlet.RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
					rd.forward(req,resp);
				} catch(Exception err) {
					Debug.print(ee);
				}
			}

			catch(Exception e) {
				try {
						Debug.print(e);
						// Unlike the other handlers, this one passes getMessage() rather than
						// toString(), so the page may receive null when the exception carries no
						// message.
						String msg = e.getMessage();	//传给页面的错误信息
						//传回信息的JSP 页面
						String toURL = Utility.getServletDir() + "/logon/InfoPage.jsp";
						req.setAttribute("message",msg);

						javax.servlet.RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
						rd.forward(req,resp);
					}
				catch(Exception err) {
				   Debug.print(err);
			}

		}
		}
	}
