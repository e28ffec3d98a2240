/*
 * Handles POSTs that browse the catalog from a parent category, for a logged-in user with right 1.
 * When the category given by fatherID has a product count of zero, a page of Categorys for that
 * fatherID is loaded, ten per page, and forwarded to the detailed catalog JSP. Otherwise the
 * request is forwarded to CatalogProductServlet with search=byCatalog. Access failures go to the
 * message page; anything else is logged and redirected to the error page.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Category;
import com.lansalio.esuite.product.Categorys;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SearchByCatalog extends HttpServlet
{
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
	  int currPageNo=0;
		int pageSize=10; 
		long fatherID=0;
		Categorys catalogs=null;
		
		try
		{
			
			response.setContentType("html/text");
			HttpSession session = request.getSession();
			
			//Validate Access User
			User user = (User) session.getValue("userBag");
			if (user == null) 
			{	throw new EsuiteException(" User Not In Session"); }
			
			boolean bRight = user.validateRight(1);
			if (!bRight) {
				throw new EsuiteException(" Invalid Access Right");
			}
		
		
			// PageNo defaults to 1 when absent, and it is used only by the category listing
			// branch.
			String page=request.getParameter("PageNo");
			if(page!=null)
			{
				currPageNo = Integer.parseInt(page); 
			}
			else
			{
				currPageNo=1;
			}
			// fatherID is required; a missing or non-numeric value throws and ends in the error
			// redirect.
			fatherID=Long.parseLong(request.getParameter("fatherID"));
			new Category(fatherID);
			Category.getProductsCount(fatherID);
			// Example: a fatherID whose product count is 0 lists its Categorys page, while a count
			// of 3 hands the request to the product servlet.
			if(Category.getProductsCount(fatherID)==0)
			{
				catalogs=new Categorys(fatherID,pageSize,currPageNo);				
				request.setAttribute("catalogs",catalogs);
				request.setAttribute("fatherID",fatherID+"");

				String strJSP = "/MarketPlace/DetailedCatalog.jsp" ;
				// This path has no Utility.getServletDir() prefix, unlike the message page used on
				// failure.
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strJSP);
				rd.forward(request,response);
			}
			else
			{
				String linkURL="/servlet/com.lansalio.marketplace.CatalogProductServlet";
				String byCatalog="byCatalog";
				// Under the servlet forwarding rules, the query string adds search=byCatalog to
				// the forwarded request's parameters, and the original ones such as fatherID stay
				// readable.
				RequestDispatcher rd = getServletContext().getRequestDispatcher(linkURL+"?search="+byCatalog);
				rd.forward(request,response);
			}
			
		}
		catch (EsuiteException e) 
		{
			String message = e.toString();
			try
			{
				request.setAttribute("message",message);
				RequestDispatcher rd=getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/Message.jsp");
				rd.forward(request,response);
			}
			catch(Exception err){}
		}catch (Exception err) {
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			try 
			{
					response.sendRedirect(Utility.getServletDir() + "/errorPage/Error.jsp");
			} 
			catch (Exception e) {}
		}
	
	}
}
