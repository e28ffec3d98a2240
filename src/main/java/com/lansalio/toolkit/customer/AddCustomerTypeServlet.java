/*
 * Adds a customer type for the logged-in user's corporation once the user holds right 36. Only
 * name and description are read from the request. CustomerTypeMaintain validates them, checks
 * whether the type already exists, and adds it otherwise. The outcome, or the text of any
 * EsuiteException, is forwarded to customer/warning.jsp in warning_sentence. Other exceptions are
 * logged at SEVERE and redirect to errorPage/sysError.jsp.
 */
package com.lansalio.toolkit.customer;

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

public class AddCustomerTypeServlet extends BaseServlet {

	public AddCustomerTypeServlet() {
		super();
	}

	public void performTask(HttpServletRequest request, HttpServletResponse response) {
		try {
			HttpSession session = request.getSession(false);
			User user = (User) session.getValue("userBag");
			if (user == null)
				throw new EsuiteException(" User Not In Session");
			// This servlet checks right 36, while the customer and car servlets check 35.
			boolean bRight = user.validateRight(36L);
			if (!bRight)
				throw new EsuiteException(" Invalid Function");

			CustomerTypeMaintain maintain = new CustomerTypeMaintain(user.getCorpID());
			CustomerTypeInfo typeInfo = new CustomerTypeInfo();
			typeInfo.setName(request.getParameter("name"));
			typeInfo.setDescription(request.getParameter("description"));

			// The order is validity first, then the duplicate check, then the insert, so an
			// invalid form never reaches the database check.
			if (maintain.isCustTypeInfoValid(typeInfo)) {
				if (maintain.isCustomerTypeExist(typeInfo)) {
					request.setAttribute("warning_sentence", WarningMessage.getCustomerTypeExistMessage());
					RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
					rd.forward(request, response);
				} else {
					maintain.addCustomerType(typeInfo);
					request.setAttribute("warning_sentence", WarningMessage.getCustomerTypeAddSuccessMessage());
					RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
					rd.forward(request, response);
				}
			} else {
				request.setAttribute("warning_sentence", WarningMessage.getNotAllRequiredInfoReadyMessage());
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
		} catch (EsuiteException e) {
			Debug.print(e);
			String message = e.toString();
			try {
				request.setAttribute("warning_sentence", message);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
			catch (Exception err) {}
		} catch (Exception err) {
			// Only err.getMessage() goes to the logger, and it can be null for exceptions created
			// without a message.
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			try {
				response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");
			} catch (Exception e) {}
		}
	}
}
