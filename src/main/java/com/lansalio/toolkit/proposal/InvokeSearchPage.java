/*
 * Shows the product search input page, but only to a session user who passes right 18. A missing
 * user or right raises EsuiteException, whose text is forwarded to ProposalInfo.jsp; any other
 * exception is also logged as severe before the same forward, and a failure of that forward is
 * only printed.
 */
package com.lansalio.toolkit.proposal;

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

/**
 * This class instantiate the search input page for products ordered from the toolkit.
 */

public class InvokeSearchPage extends BaseServlet {
	
    public void performTask(HttpServletRequest request, HttpServletResponse response) {
    	
    	try {
           	//Validate user
           	HttpSession session = request.getSession();
           	User user = (User)session.getValue("userBag");
        	// getSession() creates a session when none exists, so a first visit reaches this check
        	// with no userBag and is turned away here rather than failing on a null session.
        	if (user == null) throw new EsuiteException(" User Not In Session") ;
			//Validate user right.
			boolean bRight = user.validateRight(18);
			if(!bRight)
				throw new EsuiteException(" Invalid Function") ;

               // No request attributes are set, so the search page receives the request as it
               // arrived.
               String toURL = Utility.getServletDir() + "/toolkit/SearchProFromToolkitInput.jsp";
   				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
   				rd.forward(request, response);
	        
        }catch(EsuiteException ee) {
            Debug.print(ee); 

            String message = ee.toString();

            try {

                request.setAttribute("message", message);
                String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
   				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
   				rd.forward(request, response);

            }catch(Exception e) {
                Debug.print(e); 
            }
        }catch(Exception ee) {
            GlobalLogger.getLogger().log(Level.SEVERE, ee.getMessage());

            Debug.print(ee); 
            String message = ee.toString();
            try {
                request.setAttribute("message", message);

                String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
   				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
   				rd.forward(request, response);

            }catch(Exception e) {
                Debug.print(e); 
            }

        }

    }
}
