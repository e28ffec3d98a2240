/*
 * Applies quantity changes to selected purchase-proposal rows for the logged-in user's
 * corporation. performTask first requires a session user holding right 18. It then scans ten
 * indexed row slots and, for each ticked row, appends that row's proposal ID and quantity to two
 * parallel comma-separated strings, which are passed together to ManagePOProposal.modify. On
 * success it forwards to DelProposalProInfo.jsp with the proposal filter and a count message; on
 * any exception it forwards to ProposalInfo.jsp with the exception text as the message.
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

public class ModifyPOProposalServlet extends BaseServlet{

	public void performTask(HttpServletRequest request, HttpServletResponse response){
		
		ManagePOProposal proposal = null;
		
		String proposalIDs = null;
		String numbers = null;
		
		String proType = null;
		String vendor = null;
		
		long userID = -1;
		long corpID = 0;
		
		long count = 0;
		
		try{
			response.setContentType("html/text");
			HttpSession session = request.getSession();
			User user = (User)session.getValue("userBag");
			if(user == null)
			   throw new EsuiteException(" User Not In Session");
			   
			boolean bRight = user.validateRight(18L);
			if(!bRight)
			   throw new EsuiteException(" Invalid Function");
			   
			userID = user.getUserID();
		    corpID = user.getCorpID();
		    
		    // The proposal manager is scoped to the user's corporation ID, so only that
		    // corporation's proposals are targeted.
		    proposal = new ManagePOProposal(corpID);
		    
		    proType = request.getParameter("proType");
		    vendor = request.getParameter("vendor");
		    
			// Only slots 0 through 9 are read, so at most ten rows are applied per submit; a
			// missing or empty checkN skips that slot, and its quantity and propID fields are
			// ignored.
			for (int i=0; i<10; i++){
				String check = "check" + Integer.toString(i);
				check = request.getParameter(check);
				
				if (check != null){
					check = check.toString();
				} else {
					check = "";
				}
				
				if (check.length() != 0){
					String quantity = "quantity" + Integer.toString(i);
					String propID = "propID" + Integer.toString(i);
					
					quantity = request.getParameter(quantity);
					propID = request.getParameter(propID);
					
					if(proposalIDs != null){
						proposalIDs = proposalIDs.toString();
					} else {
						proposalIDs = "";
					}
					if(numbers != null){
						numbers = numbers.toString();			
					} else {
						numbers = "";
					}
					
					// The two lists grow in step, so the Nth ID pairs with the Nth quantity; for
					// example, ticking rows 1 and 4 with IDs 7 and 9 and quantities 2 and 5 gives
					// "7,9" and "2,5", and count ends at 2.
					if (proposalIDs.length() == 0){
						proposalIDs = propID;
					} else {
						proposalIDs = proposalIDs + "," + propID;
					}
					
					if (numbers.length() == 0){
						numbers = quantity;
					} else {
						numbers = numbers + "," + quantity;
					}
					count ++;
				}
			}
			
			// When no row was ticked, both strings are still null at this call.
			proposal.modify(proposalIDs, numbers);
			
			String message = "You have changed " + count + "products";
			String toURL = Utility.getServletDir() + "/toolkit/DelProposalProInfo.jsp";
			
			// The proposal type and vendor are echoed back so the result page can show the same
			// proposal selection again.
			request.setAttribute("proType", proType);
			request.setAttribute("vendor", vendor);
			
			request.setAttribute("message", message);
			request.setAttribute("curPos", "Toolkit>>Buy>>Purchase Proposal");
	
			RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
			rd.forward(request, response);
			
		} catch (EsuiteException e) {
			// Failures of the session and right checks arrive here, and so does any
			// EsuiteException from modify; the text goes to the info page instead of the success
			// page.
			Debug.print(e);
			String message = e.toString();
			try{
				request.setAttribute("message", message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			} catch (Exception err){
				Debug.print(err);
			}
		} catch (Exception err) {
			// Any other exception is first logged at SEVERE and then handled like the branch
			// above.
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			String message = err.toString();
			try{
				request.setAttribute("message", message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			} catch (Exception e){
				Debug.print(e);
			} 
		}
	}
}
