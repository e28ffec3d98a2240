/*
 * Adds a buyer type for the logged-in user's corporation. performTask checks the session user and
 * right 9, then fills in defaults for missing form fields. It saves a TypeDefine built with the
 * corp ID and forwards a success text to the seller message page. On any exception it forwards the
 * exception text to the same page with the same "curPos", and a failure of that forward is
 * ignored.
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

public class AddNewBuyerType extends BaseServlet {
	@Override
	public void performTask(HttpServletRequest request,
			HttpServletResponse response) {
		long userID = 0;
		try {
		//check session
			HttpSession session = request.getSession();
			User user = (User) session.getValue("userBag");
			if (user == null)throw new EsuiteException(" User Not In Session");
			// Right 9 guards every buyer type and branch action in these servlets.
			boolean bRight = user.validateRight(9);
			if (!bRight)  throw new EsuiteException(" Invalid Function");
			
			userID = user.getCorpID();
			
			String newType = request.getParameter("newType");
			String description = request.getParameter("description");
			String reSale = request.getParameter("reSale");
			// Missing fields get defaults: newType and description become "", reSale becomes "N".
			// Only the description is trimmed.
			if (newType!=null)newType = newType.toString();
			else newType="";
			if (description!=null)description = description.toString().trim();
			else description="";
			if (reSale!=null)reSale = reSale.toString();
			else reSale="N";
			// The corp ID, not a per-user ID, is given to the TypeDefine, so the type is created
			// for the whole corporation.
			TypeDefine define = new TypeDefine(userID);
			define.setLevelCode(newType);
			define.setReSale(reSale);
			define.setDescription(description);

			define.save();
			
			request.setAttribute("message", "Successfully added new buyer type");
			request.setAttribute("curPos", "Add New Buyer Type");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/seller/Message.jsp").toString());
			rd.forward(request, response);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			Debug.print(e);
			// toString adds the exception class name to the message, so the page shows for example
			// "com.lansalio.esuite.EsuiteException:  Invalid Function".
			String message = e.toString();
			try{
			request.setAttribute("message", message);
			request.setAttribute("curPos", "Add New Buyer Type");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(Utility.getServletDir()).append("/seller/Message.jsp").toString());
			rd.forward(request, response);
			}catch(Exception err){}
		}
	}
}
