/*
 * Maintains the sales branches of the user's corporation. doPost checks the session user and right
 * 9 and builds a SalesAndBranch for the corp ID. It adds a branch when BranchNew is posted, or
 * deletes one when BranchDelete is posted. It then forwards the object as "SalesAndBranch" to
 * Branches.jsp, and any exception goes to the error page with its message.
 */
package com.lansalio.seller;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.SalesAndBranch;
import com.lansalio.esuite.user.User;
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

public class MaintainBranches extends HttpServlet {
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
	try {
		
		HttpSession session = request.getSession();
		User user = (User) session.getValue("userBag");
		if (user == null)
			throw new EsuiteException(" User Not In Session");
		user.getCorpID();
		boolean bRight = user.validateRight(9);
		if (!bRight)
			throw new EsuiteException(" Invalid Function");
		
		
		String strDelete = request.getParameter("BranchDelete");
		String strNew = request.getParameter("BranchNew");
		
		// Built before the action so the same object is handed to the page after the insert or
		// delete.
		SalesAndBranch sAb = new SalesAndBranch(user.getCorpID());
		// Each flag counts only when its value equals its own name. If both are posted, only the
		// insert runs; if neither is, the page just lists the branches.
		if (strNew !=null&&strNew.equals("BranchNew")){
			
			String strBranchName= request.getParameter("BranchName");					
			
			sAb.insertABranch(strBranchName,user.getCorpID(),true);
	
		}else if (strDelete !=null&&strDelete.equals("BranchDelete")){
		
			// A missing or non-numeric BranchID makes parseLong throw before any delete is
			// attempted.
			long bID = Long.parseLong(request.getParameter("BranchID"));
			sAb.deleteABranch(bID);
			
		}
		request.setAttribute("SalesAndBranch",sAb);

			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/seller/Branches.jsp").toString());
			rd.forward(request, response);

	} catch (Exception e) {
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		request.setAttribute("userErr", e.getMessage());
		String strNextUrl = new StringBuffer().append(
				com.lansalio.esuite.util.Utility.getServletDir()).append(
				"/theme/ErrorDisp.jsp").toString();
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				strNextUrl);
		rd.forward(request, response);
	}
}
}
