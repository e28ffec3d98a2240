/*
 * Handles a request to delete one proposal. It checks that a user is in the session and holds
 * right 18, then deletes the proposal named by the proposalID parameter through a ManagePOProposal
 * scoped to the user's corporate ID. It then forwards to DelProposalProInfo.jsp, echoing back the
 * proType and vendor parameters with a success message. Any failure forwards instead to
 * ProposalInfo.jsp with the exception text as the message.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class DeleteProposalServlet extends BaseServlet
{
	public void performTask(HttpServletRequest request, HttpServletResponse response)
	{
		int pageNo = 0;
		int pageSize = 10;
		int catalogID = 0;
		ManagePOProposal proposal = null;
		String proType = null;
		String vendor = null;
		long userID = -1L;
		long corpID = 0L;
		try
		{
			response.setContentType("html/text");

			HttpSession session = request.getSession();
			User user = (User)session.getValue("userBag");
			if (user == null) {
				throw new EsuiteException(" User Not In Session");
			}

			boolean bRight = user.validateRight(18L);
			if (!bRight) {
				throw new EsuiteException(" Invalid Function");
			}

			corpID = user.getCorpID();
			userID = user.getUserID();
			proType = request.getParameter("proType");
			vendor = request.getParameter("vendor");
			proposal = new ManagePOProposal(corpID);
			String proposalID = request.getParameter("proposalID");

			// A missing proposalID parameter throws NullPointerException and a non-numeric one
			// throws NumberFormatException; both fall through to the generic Exception handler
			// below.
			proposal.doDelte(Long.parseLong(proposalID.toString()));
			String message = "Delete Success";

			String toURL = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/DelProposalProInfo.jsp").toString();
			request.setAttribute("proType", proType);
			request.setAttribute("vendor", vendor);
			request.setAttribute("message", message);
			request.setAttribute("curPos", "Toolkit>>Purchase>>Proposal");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request, response);
		}
		catch (EsuiteException e) {
			Debug.print(e);
			String message = e.toString();
			try {
				request.setAttribute("message", message);
				String toURL = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProposalInfo.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			} catch (Exception err) {
				Debug.print(err);
			}
		}
		catch (Exception err)
		{
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			String message = err.toString();
			try {
				request.setAttribute("message", message);
				String toURL = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProposalInfo.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			} catch (Exception e) {
				Debug.print(e);
			}
		}
	}
}
