/*
 * Adds one or more selected products to the logged-in buyer's toolkit. It needs a session holding
 * a userBag user and takes that user's corporate ID as the buyer. It passes every ProductID value
 * to Product1.addToToolkit in one call and forwards a success, failure or selection message to
 * ProductCateSave.jsp.
 */
package com.lansalio.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Product1;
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

public class ProductAddTkt extends HttpServlet {
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{
	    HttpSession usersession = req.getSession (false);
			User user = (User)usersession.getValue ("userBag");
			// A session without a user gives a re-logon message through the catch block; a missing
			// session fails earlier on getValue and also ends there.
			if (user == null) throw new EsuiteException("Your login has timed out. Please re-logon");

			// The buyer ID is taken from the user's corporate ID in both branches, then parsed
			// back to a long for the toolkit call.
			String strBuyerID = null;
			if (user.getSectionType().equals("0")){
				strBuyerID = String.valueOf(user.getCorpID());
			}
			else{
				strBuyerID = String.valueOf(user.getCorpID());
			}

			// getParameterValues collects every submitted ProductID; null or empty means nothing
			// was selected, which gives the prompt message without calling the toolkit.
			String[] strProductIDs = req.getParameterValues("ProductID");
			String strMessage = "";
			if (strProductIDs!= null && strProductIDs.length != 0){
				  boolean blnSaved = true;
					// All IDs go in one call, so the single boolean reports the outcome for the
					// whole batch.
					blnSaved = Product1.addToToolkit(strProductIDs,Long.parseLong(strBuyerID));
					if (blnSaved) strMessage = "Add success";
					else strMessage = "Add failed, please contact your admin";
			}
			else strMessage = "Select a product first";

      req.setAttribute("userObj", strMessage);

      String strNextUrl = Utility.getServletDir() + "/seller/ProductCateSave.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
		}
		catch (Exception e){
		  GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
