/*
 * Shows one product's details to a logged-in user who holds right 1. The session user is checked
 * first. Then the itemID request parameter is parsed and used both to build a Product and to load
 * its properties through PropertyAction. Both objects go on the request, with the user's
 * corporation ID as buyerID, before the request is forwarded to the details JSP. An
 * EsuiteException from the access checks sends its text to the message page; any other failure is
 * logged and forwarded to the theme error page.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.product.PropertyAction;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProDetailsListServlet extends BaseServlet{
	public void performTask(HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			
			response.setContentType("text/html");
			
			HttpSession session = request.getSession();
			
			//Validate Access User
			User user = (User) session.getValue("userBag");
			// A missing userBag attribute means nobody is logged in; throwing EsuiteException here
			// routes to the message page rather than the error page.
			if (user == null) 
			{	throw new EsuiteException(" User Not In Session"); }
			
			boolean bRight = user.validateRight(1);
			if (!bRight) {
				throw new EsuiteException(" Invalid Access Right");
			}
		
		
			// Long.parseLong throws NumberFormatException on a null or non-numeric itemID, which
			// the generic handler below catches.
			long itemID =Long.parseLong(request.getParameter("itemID"));
		
			Product product = new Product(itemID);
			PropertyAction property = new PropertyAction();
			property.searchInProduct(itemID);
			
			long buyerID = user.getCorpID();
			// buyerID is stored as a String, so the JSP reads it as text.
			request.setAttribute("buyerID",String.valueOf(buyerID));
			request.setAttribute("propertys",property);
			request.setAttribute("product",product);
			
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/ShowProDetailsList.jsp");
			rd.forward(request, response);
			
		}
		catch (EsuiteException e) 
		{
			Debug.print(e);
			String message = e.toString();
			try
			{
				request.setAttribute("message",message);
				RequestDispatcher rd=getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/Message.jsp");
				rd.forward(request,response);
			}
			catch(Exception err){}
		}catch (Exception err) {
			try {
				GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
				request.setAttribute("userErr", err.getMessage());
				String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(request, response);			}
				catch(Exception ww)
				{
				
				}
		}
		
	}


}
