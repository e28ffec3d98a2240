/*
 * Loads one customer type for editing. It first checks that the session holds a user with right
 * 34, then fetches the type named by the customerType parameter for that user's corporation and
 * forwards it to the modify page. Every exception, including a missing session, is only logged, so
 * the client gets no error page.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CustomerTypeSelectServlet extends BaseServlet {
  public void performTask(HttpServletRequest request, HttpServletResponse response) {
	try{
		long i = 10;
		//	validate user
		HttpSession session = request.getSession(false);
		User user = (User) session.getValue("userBag");
		if (user == null)
			throw new EsuiteException(" User Not In Session");
		boolean bRight = user.validateRight(34L);
		if (bRight == false)
			throw new EsuiteException(" Invalid Function");
		CustomerTypeMaintain typeMaintain = new CustomerTypeMaintain(user.getCorpID());
		String objectId = request.getParameter("customerType");
		// When no type matches, nothing is forwarded and the response is left as it stands.
		CustomerType type = typeMaintain.fetchItem(objectId);
		if (type != null) {
			request.setAttribute("customer_type", type);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/customer_type_modify.jsp");
			rd.forward(request, response);
		}
    }
    catch(Exception e){
    	GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
    }
  }  
}
