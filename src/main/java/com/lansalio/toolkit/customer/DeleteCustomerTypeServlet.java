/*
 * Deletes a customer type for the logged-in user's corporation, but only when the type is not in
 * use; otherwise it shows a refusal. Both outcomes end on the customer warning page, and the
 * success case adds a link back to the type list. Session and right failures show their message on
 * that page, and any other failure is logged and redirected to the system error page.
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

public class DeleteCustomerTypeServlet extends BaseServlet 
{

  public void performTask(HttpServletRequest request, HttpServletResponse response) 
  {	
    try
    {
    	//	validate user
		HttpSession session = request.getSession(false);
		User user = (User) session.getValue("userBag");
		if (user == null)
			throw new EsuiteException(" User Not In Session");
		// Deletion requires right 36, a different right from the 34 checked by the viewing
		// servlets.
		boolean bRight = user.validateRight(36L);
		if (bRight == false)
			throw new EsuiteException(" Invalid Function");
		String objectId = request.getParameter("customerType");
		SQLFactory sqlFactory = new SQLFactory();
		sqlFactory.setBuyerId(user.getCorpID());
		CustomerTypeCollection maintain = new CustomerTypeCollection(sqlFactory);
		// The usage check runs before deleting, so this path never removes a type that is still
		// referenced.
		boolean used = maintain.isThisTypeUsed(objectId);
		if (used) {
			request.setAttribute("warning_sentence", WarningMessage.getCustomTypeDelOrModifyRefuseMsg());
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
			rd.forward(request, response);
		}
		else {
			maintain.deleteType(objectId);
			request.setAttribute("warning_sentence", WarningMessage.getCustomTypeDeleteSuccessMsg());
			request.setAttribute("backLink", Utility.getServletDir()+"/toolkit.customer.ViewCustomerTypeServlet");
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
			rd.forward(request, response);
		}
    }
    catch(EsuiteException e)
    {
    	Debug.print(e);    
    	String message = e.toString();
    	// Errors while showing the warning page are swallowed, so a failed forward leaves no
    	// further response.
    	try{
    	  request.setAttribute("warning_sentence", message);
    	  RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
    	  rd.forward(request, response);
    	  
    	}catch (Exception err) {}
    }    
    catch(Exception e)
    {
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      	Debug.print(e);
      	try{
      		response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");	
    	}catch (Exception err) {}	        
    }
  }
}
