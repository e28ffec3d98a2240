/*
 * Runs a recalculation for the logged-in buyer's corporation by calling
 * Transaction.viewIfGeneratePo, then shows a finished message on ProposalInfo.jsp. The user must
 * be in the session and pass right 18 first. Every path, success or failure, forwards to the same
 * page with the text under the message attribute; failures other than EsuiteException are also
 * logged as severe.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.toolkit.stock.Transaction;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *	Caculate stock statics function
 */

public class CaculateAgainSvt extends BaseServlet {
	
	public void performTask(HttpServletRequest request, HttpServletResponse response) {
		try{
			 HttpSession session = request.getSession();
	         User user = (User) session.getValue("userBag"); 
	         // The session and right checks throw EsuiteException so that they land in the first
	         // catch, which shows the text without a severe log entry.
	         if (user == null) throw new EsuiteException(" User Not In Session") ;
	           //Validate user right.
	         boolean bRight = user.validateRight(18);
	         if(!bRight)
	        	throw new EsuiteException(" Invalid Function") ;
	         
			long buyerID = user.getCorpID();
			Transaction tranObj = new Transaction();
			// The corporation id, not the user id, identifies the buyer here, matching how the
			// proposal servlets set buyerID.
			tranObj.viewIfGeneratePo(buyerID);
			request.setAttribute("message","Recalculation Finished");
			String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request, response);
		}catch (EsuiteException e){ 
			Debug.print(e);
			String message = e.toString();
			try{
				request.setAttribute("message",message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			}catch(Exception err){
				Debug.print(err);
			}
		}
		catch (Exception err){ 
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			String message = err.toString();
			try{
				request.setAttribute("message",message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			}catch(Exception e){
				Debug.print(e);
			}
		}
	}
}
