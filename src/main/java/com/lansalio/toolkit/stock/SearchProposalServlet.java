/*
 * Searches stock proposals for the corporation of the logged-in user. It requires a User stored as
 * userBag that holds right 17. It reads the page number, proposal type and vendor, and builds a
 * ten-row ManagePOProposal page only when proType is present. The firstInvok attribute tells
 * StockProposal.jsp whether a search was run. Both EsuiteException and any other failure forward
 * to ProposalInfo.jsp with the exception text in message.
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

public class SearchProposalServlet extends BaseServlet

{

	public void performTask(HttpServletRequest request, HttpServletResponse response)



	{

		int pageNo = 0;

		// Fixed rows per page passed to ManagePOProposal; only the page number comes from the
		// request.
		int pageSize = 10;

		int catalogID=0;

		String proType = null;

		String vendor = null;

		ManagePOProposal proposal = null;

		String firstInvok = null;

		long userID = -1;
		
		long corpID=0;

		// MUST HAVE A USER IN THE SESSION

		try

		{

			response.setContentType("html/text");

			HttpSession session = request.getSession();

			User user = (User)session.getValue("userBag");

			if (user == null)

			{

				throw new EsuiteException(" User Not In Session");

			}

			boolean bRight = user.validateRight(17);

			if (!bRight)

			{

				throw new EsuiteException(" Invalid Function");

			}
			corpID=user.getCorpID();

			corpID = user.getCorpID();

			// A missing PageNo means page 1. A non-numeric value throws NumberFormatException,
			// which the general catch handles.
			if(request.getParameter("PageNo") != null)

			{

				pageNo = Integer.parseInt(request.getParameter("PageNo").toString());

			}

			else

			{

				pageNo = 1;

			}
			proType = request.getParameter("proType");
			vendor=request.getParameter("vendor");
			if(vendor!=null)

				vendor =vendor.toString();			
			else
				vendor="";
              
			// Only a present proType runs a search. Without it, for example on the first display
			// of the form, the JSP gets isFirst and a null proposal.
			if (proType!=null)

			{

				firstInvok= "notFirst";
				long typeID=Long.parseLong(proType.toString().trim());
				// The vendor is uppercased before the search, and the uppercased value is sent
				// back to the page, so a search for abc is redisplayed as ABC.
				vendor=vendor.toUpperCase();
				proposal = new ManagePOProposal(corpID,typeID,vendor,pageSize,pageNo
				);
				request.setAttribute("proType",proType);
				request.setAttribute("vendor",vendor);
				request.setAttribute("firstInvok", firstInvok);

				request.setAttribute("proposal", proposal);

			}

			else

			{

				firstInvok= "isFirst";

				request.setAttribute("firstInvok", firstInvok);

				request.setAttribute("proposal", proposal);

			}

			String toURL = new StringBuffer().append(

				Utility.getServletDir()).append(

					"/toolkit/StockProposal.jsp").toString();

					RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);

					rd.forward(request, response);

		}

		catch(EsuiteException e)

		{

			Debug.print(e);

			String message = e.toString();

			try

			{

				request.setAttribute("message", message);

				String toURL = new StringBuffer().append(

					Utility.getServletDir()).append(

						"/toolkit/ProposalInfo.jsp").toString();

						RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);

						rd.forward(request, response);

			}

			catch (Exception err)

			{

				Debug.print(err);

			}

		}

		catch(Exception err)

		{

			// Unlike the EsuiteException branch, this branch also logs the failure as SEVERE
			// before forwarding to the info page.
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());

			Debug.print(err);

			String message = err.toString();

			try

			{

				request.setAttribute("message", message);

				String toURL = new StringBuffer().append(

					Utility.getServletDir()).append(

						"/toolkit/ProposalInfo.jsp").toString();

						RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);

						rd.forward(request, response);

			}

			catch (Exception e)

			{

				Debug.print(e);

			}

		}















	}

}
