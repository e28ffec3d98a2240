/*
 * Deletes a buyer type of the logged-in user's corporation. performTask checks the session user
 * and right 9. It calls doDelete with the posted buyerType code on a TypeDefine built from the
 * corp ID, then forwards a success text to the seller message page. On any exception it forwards
 * the exception text to the same page, and a failure of that forward is only printed.
 */
package com.lansalio.seller;

import com.lansalio.common.TypeDefine;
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

public class DeleteBuyerType extends BaseServlet {
	@Override
	public void performTask(HttpServletRequest request,
			HttpServletResponse response) {
		long sellerID = 0;
		try {
		//check session
			HttpSession session = request.getSession();
			User user = (User) session.getValue("userBag");
			if (user == null)throw new EsuiteException(" User Not In Session");
			boolean bRight = user.validateRight(9);
			if (!bRight)  throw new EsuiteException(" Invalid Function");
			
			sellerID = user.getCorpID();
			
			// A missing buyerType makes toString throw NullPointerException, so nothing is deleted
			// and the catch shows the error.
			String levelType = request.getParameter("buyerType").toString();
			// The TypeDefine is built from the corp ID alone, and the code is given to doDelete,
			// so the same code under another corporation is not the one passed.
			TypeDefine levels = new TypeDefine(sellerID);
			levels.doDelete(levelType);
			
			// The success text is set only after doDelete returns normally; any exception it
			// throws replaces this with the exception text.
			request.setAttribute("message", "Successfully deleted buyer type");
			request.setAttribute("curPos", "Delete Buyer Type");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/seller/Message.jsp").toString());
			rd.forward(request, response);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			Debug.print(e);
			String message = e.toString();
			try{
			request.setAttribute("message", message);
			request.setAttribute("curPos", "Delete Buyer Type");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/seller/Message.jsp").toString());
			// If this forward also fails, the error is printed and the response is left as it is.
			rd.forward(request, response);
			}catch(Exception err){
				Debug.print(err);
			}
		}
	}
}
