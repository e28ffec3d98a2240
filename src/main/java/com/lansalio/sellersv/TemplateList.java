/*
 * Loads every template through TemplateAction.searchAll and forwards it, with the posted product
 * ID, to the seller template-list page. Errors are logged and sent to the shared error page.
 */
package com.lansalio.sellersv;

import com.lansalio.esuite.product.TemplateAction;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TemplateList extends HttpServlet {

      public void doPost(HttpServletRequest req,HttpServletResponse res)
			throws ServletException,IOException {
        try {
		  String strProductID = req.getParameter("ProductID");
		  TemplateAction ta = new TemplateAction();
          // searchAll takes no product ID, so the same list is built whatever product was posted.
          ta.searchAll();
		  req.setAttribute("userObj",ta);
		  // ProductID is passed on unparsed and unchecked, so a missing parameter reaches the page
		  // as a null attribute instead of failing here.
		  req.setAttribute("userObj1",strProductID);
		  String strNextUrl = Utility.getServletDir() + "/seller/TemplateList.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        } catch(Exception e) { 
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
		  req.setAttribute("userErr", e.getMessage());
		  String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
		  RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
		  rd.forward(req,res);
        }
      }
}
