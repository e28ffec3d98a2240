/*
 * Shows one page of catalog products to a session user who holds right 1. A Products list is built
 * only when the search or pagination parameter equals "byCatalog", from the catalog in fatherID,
 * the user's seller ID, a page size of 10 and the requested page. It is stored together with
 * fatherID and pagination, so the result page receives the catalog mode with the list. In every
 * other case CatalogSearchResultList.jsp is forwarded without products. grandpaID is always copied
 * through.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Products;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CatalogProductServlet extends BaseServlet { 
	public void performTask(HttpServletRequest request, HttpServletResponse response){
		
		int currPageNo = 0;
		// Fixed page size passed to Products, so PageNo=3 asks for the third block of ten.
		int pageSize = 10;
		int catalogID = 0;
		Products products = null;
		String search = null;
		String pagination = null;
		String fatherID = null;
		long itemID = 0;
		
		try{
			response.setContentType( "html/text" );
			HttpSession session = request.getSession();     
			User user = (User)session.getValue("userBag"); 
			if(user == null ) throw new EsuiteException( " User Not In Session");
			itemID = user.getUserID();            
			boolean bRight = user.validateRight(1);              
			if(!bRight) throw new EsuiteException(" Invalid Function");    
			
			search = (String)request.getParameter("search");
			pagination = (String)request.getParameter("pagination");

			if (search!= null)
				search = search.toString(); 
			else
				search = "";   

			if (pagination!= null)
				pagination = pagination.toString(); 
			else
				pagination = "";   
				
			// Without fatherID the catalog stays 0; non-numeric text throws NumberFormatException,
			// which redirects to Error.jsp.
			fatherID = (String)request.getParameter("fatherID");  
			
			if(fatherID != null) 
				catalogID = Integer.parseInt(fatherID.toString());   

			// A missing PageNo starts at page 1.
			if (request.getParameter("PageNo") != null)    
				currPageNo = Integer.parseInt(request.getParameter("PageNo").toString());  
			else
				currPageNo = 1;

			// Copied into the request even when null, so the result page always gets the
			// attribute.
			String gpID = (String)request.getParameter("grandpaID");
			request.setAttribute("grandpaID",gpID);
			
			// Either parameter is enough, so a page link that sends only pagination=byCatalog
			// rebuilds the list.
			if (search.equals("byCatalog") || pagination.equals("byCatalog")) {
				products = new Products(catalogID,user.getSellerID(),pageSize,currPageNo);    
				request.setAttribute("products",products);
				request.setAttribute("fatherID",String.valueOf(catalogID));
				// pagination is set back to byCatalog so the result page keeps the mode whichever
				// parameter triggered the branch.
				request.setAttribute("pagination","byCatalog");
			}
				
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/CatalogSearchResultList.jsp").toString());
			rd.forward(request,response);

		}catch( EsuiteException e ){
			// Unlike the generic catch below, this branch neither logs nor prints the exception;
			// it only shows its text on Message.jsp.
			String szMessage = e.toString();
			try {
				request.setAttribute("message", szMessage);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/Message.jsp").toString());
				rd.forward(request,response);  
			} catch(Exception err) {}
		}catch( Exception err ){
			// Other failures, including number parsing, go to errorPage/Error.jsp rather than
			// sysError.jsp.
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print( err );       
			try{
				response.sendRedirect( new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/errorPage/Error.jsp").toString() );
			}catch(Exception e){}
		}
	}
}
